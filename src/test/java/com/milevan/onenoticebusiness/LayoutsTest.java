/*
 * Two Robolectric tests over every field of R.layout. Both collect failures instead of stopping at
 * the first, so one run lists every broken layout. Inflation uses a LayoutInflater themed with
 * AppTheme. The binding test asks DataBinderMapperImpl whether a layout is a binding layout,
 * inflates it both through DataBindingUtil.inflate and through a plain inflate followed by bind,
 * and check verifies each binding. rootCause cuts each failure down to its innermost exception for
 * the report.
 */
package com.milevan.onenoticebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of R.layout inflates with the app's theme, and every layout the app's
 * DataBinderMapperImpl maps yields its own binding class, with each view field filled (a wrong
 * root tag, a missing id or a view type other than the binding casts to shows up here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    /**
     * Maps the layout keys back to resource ids, which is how the binding test tells binding
     * layouts from plain ones.
     */
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private LayoutInflater inflater() {
        // A fresh themed context for each call, so theme attributes in the layouts resolve as they
        // do in the app.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds the support libraries' layouts: only the app's own are checked
            if (!new File("src/main/res/layout", field.getName() + ".xml").isFile()) {
                continue;
            }
            count++;
            try {
                // Throwable is caught, so an Error during inflation is recorded too instead of
                // ending the loop.
                inflate(field.getInt(null));
            } catch (Throwable e) {
                failures.add(field.getName() + ": " + rootCause(e));
            }
        }
        // The lower bound catches a run where the relative path does not resolve. Every layout
        // would then be skipped and the test would pass with no failures.
        assertTrue("R.layout has " + count + " layouts", count >= 181);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void everyBindingLayoutGivesItsMappedBinding() throws Exception {
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            // The mapper keys binding layouts as layout/<name>_0. For example, a layout named
            // activity_main is looked up as layout/activity_main_0. A layout the mapper does not
            // know gives a different id and is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            count++;
            try {
                // The FrameLayout parent supplies layout params, and false keeps the root
                // unattached.
                check(name, DataBindingUtil.inflate(inflater(), layoutId, new FrameLayout(RuntimeEnvironment.getApplication()), false));
                // a plain inflate followed by bind() finds the layout from the root tag alone
                View root = inflater().inflate(layoutId, null, false);
                check(name, DataBindingUtil.bind(root));
            } catch (Throwable e) {
                failures.add(name + ": " + rootCause(e));
            }
        }
        // An exact count of 50 catches a binding layout dropping out of the mapper as well as a
        // new one appearing.
        assertEquals("binding layouts", 50, count);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private void check(String name, ViewDataBinding binding) throws Exception {
        if (binding == null) {
            throw new AssertionError("no binding");
        }
        // For example, item_order_list is expected to give ItemOrderListBindingImpl.
        String expected = toClassName(name) + "BindingImpl";
        if (!binding.getClass().getSimpleName().equals(expected)) {
            throw new AssertionError("binding " + binding.getClass().getName() + ", expected " + expected);
        }
        // The view fields are declared on the superclass of the Impl class, so that class is the
        // one scanned.
        for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isPublic(m) && Modifier.isFinal(m) && View.class.isAssignableFrom(f.getType())
                    && f.get(binding) == null) {
                throw new AssertionError("field " + f.getName() + " is null");
            }
        }
        // Running the pending bindings with no variables set exercises the binding expressions
        // against null data.
        binding.executePendingBindings();
    }

    private void inflate(int layoutId) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        try {
            inflater().inflate(layoutId, parent, false);
        } catch (InflateException e) {
            // a <merge> root can only be inflated into a parent
            if (String.valueOf(e.getMessage()).contains("merge")) {
                inflater().inflate(layoutId, parent, true);
            } else {
                throw e;
            }
        }
    }

    private static String toClassName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        for (String part : layoutName.split("_")) {
            // Each underscore-separated part gets its first letter uppercased, and the parts are
            // joined with no separator.
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    private static String rootCause(Throwable e) {
        Throwable t = e;
        // Stops at a cause that points to itself, so the walk cannot loop forever.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t.toString();
    }
}
