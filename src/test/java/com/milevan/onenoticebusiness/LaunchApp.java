/*
 * Boots one activity, then follows the chain of activities each screen starts, up to ten hops.
 * Between hops it drives the main looper in wall-clock slices so network answers can arrive. When
 * the chain stops, the last activity's decor view is printed as an indented tree of type, id name,
 * text and size, and drawn into a bitmap with native graphics. The loop's local variable activity
 * always holds the screen in front.
 */
package com.milevan.onenoticebusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevan.onenoticebusiness.ui.activity.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: "starts the app". Starts the replacement server (stubs/server) and points the app at
 * it, boots the manifest's launcher Activity (or -Drun.activity=FQCN) under Robolectric, lets the
 * main looper run for -Drun.seconds (default 2) and follows each activity the screen in front
 * starts (on the guide it taps the last page's start button, as a user would), then prints the
 * view tree of the screen in front and writes target/run/<Activity>.png. Its name matches no
 * surefire default include, so `mvn test` skips it; run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Drun.activity wins over the manifest's launcher. With neither there is nothing to
        // start, hence the exception below.
        String name = System.getProperty("run.activity",
                intent == null ? null : intent.getComponent().getClassName());
        if (name == null) {
            throw new IllegalStateException("no launcher activity in the manifest; pass -Drun.activity=FQCN");
        }
        Class<? extends Activity> activityClass = Class.forName(name).asSubclass(Activity.class);
        // Without a launcher intent, a plain explicit intent for the chosen class is used.
        if (intent == null) {
            intent = new Intent(app, activityClass);
        }
        // The server is started before the first activity is built, so that screen's requests can
        // reach it.
        TestServer.start();
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // The cap of 10 screens keeps two activities that start each other from looping forever.
        for (int screens = 0; screens < 10; screens++) {
            idle(Long.getLong("run.seconds", 2));
            if (activity instanceof GuideActivity) {
                ViewPager pager = activity.findViewById(R.id.guide_vp);
                // Jumps to the last page without animation and idles a second before clicking the
                // start button.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                idle(1);
                activity.findViewById(R.id.start_btn).performClick();
            }
            // Only the first activity the screen started is taken from the shadow's queue.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component, such as an implicit action, cannot be built here. Its
            // action is printed and the chain ends.
            if (next == null || next.getComponent() == null) {
                if (next != null) {
                    System.out.println("== " + activity.getClass().getSimpleName() + " asked " + next.getAction());
                }
                break;
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " started "
                    + next.getComponent().getShortClassName());
            // The next activity is built from the recorded intent itself, so its extras arrive as
            // the app sent them.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // name and activityClass are reset to the screen in front, which names the printout and
        // the png.
        name = activity.getClass().getName();
        activityClass = activity.getClass();

        View decor = activity.getWindow().getDecorView();
        System.out.println("== started " + name);
        dump(decor, "  ");
        // The bitmap takes the decor view's laid-out size, and GraphicsMode NATIVE is what lets
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/run/" + activityClass.getSimpleName() + ".png");
        // Creates target/run on first use. The result is ignored because the directory may already
        // exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    /** Runs the main looper for the given seconds, letting OkHttp's answers arrive meanwhile. */
    private static void idle(long seconds) throws InterruptedException {
        // Looper time runs ahead of wall time: each round advances it by 100 ms but lasts only
        // about 20 ms, so a 2-second call moves the looper by several seconds.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void dump(View view, String indent) {
        // Only views with a positive id are named. Views without an id print no name.
        String id = view.getId() > 0 ? safeName(view) : "";
        // Text views print their text in quotes, so the dump shows what the screen reads.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * An id with no resource entry, such as one assigned in code, makes the lookup throw, and the
     * name is then left empty.
     */
    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
