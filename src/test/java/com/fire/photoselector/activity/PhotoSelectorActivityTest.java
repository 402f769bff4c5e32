/*
 * A Robolectric test of PhotoSelectorActivity's selection limit and its result. Pictures is a fake
 * provider that answers every query with five fixed paths. The test registers it, grants the
 * images permission, sets the static limit to 3, and starts the picker with one path already
 * chosen. It then clicks grid cells, presses the done button and reads the result intent. find
 * walks the decor view, so the grid and the button are reached without resource ids.
 */
package com.fire.photoselector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.fire.photoselector.models.PhotoSelectorSetting;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo picker's rule the report and publish screens rest on: it keeps to the maximum the
 * screen sets in PhotoSelectorSetting.MAX_PHOTO_SUM (the report allows 3) and hands the chosen
 * paths back in "last_modified_list", the earlier choice first.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorActivityTest {

    /** The device's pictures, newest first, as MediaStore answers them. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the projection, selection and order: every query gets the same five rows, p1
            // to p5, in one DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = 1; i <= 5; i++) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/p" + i + ".jpg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes are not supported: they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void keepsToTheMaximumAndHandsBackTheChosenPaths() {
        // Registering under MediaStore.AUTHORITY sends the picker's MediaStore queries to
        // Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // These settings are static fields, so they must be set before the activity is built. They
        // stay set for any later test in the same process.
        PhotoSelectorSetting.MAX_PHOTO_SUM = 3;
        PhotoSelectorSetting.COLUMN_COUNT = 4;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectorActivity.class);
        // p4 is preselected, so one of the three slots is already taken.
        start.putExtra("last_modified_list", new ArrayList<>(Arrays.asList("/sdcard/DCIM/p4.jpg")));
        ActivityController<PhotoSelectorActivity> controller =
                Robolectric.buildActivity(PhotoSelectorActivity.class, start).setup();
        PhotoSelectorActivity activity = controller.get();
        GridView grid = findGrid(activity);
        // All five rows from Pictures reach the grid.
        assertEquals(5, grid.getAdapter().getCount());

        // Position 0 selects p1 (2 of 3). Position 1 selects p2 and the repeated click deselects
        // it. Position 2 selects p3 (3 of 3). Position 4 would be a fourth and is refused with the
        // toast.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 4, 4);
        assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());

        clickDone(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result keeps the order of choosing: the preselected p4 first, then p1 and p3. The
        // toggled p2 leaves no trace, and p5 is absent.
        assertEquals(Arrays.asList("/sdcard/DCIM/p4.jpg", "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p3.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("last_modified_list"));
    }

    private static GridView findGrid(Activity activity) {
        return (GridView) find(activity.getWindow().getDecorView(), GridView.class, null);
    }

    private static void clickDone(Activity activity) {
        // Matched by prefix, so the button still matches if any text follows 完成 on it.
        find(activity.getWindow().getDecorView(), Button.class, "完成").performClick();
    }

    /** The first view of the type (whose text starts with the prefix, if one is given). */
    private static View find(View view, Class<?> type, String prefix) {
        // The text check casts to TextView, so a prefix works only with TextView types such as
        // Button.
        if (type.isInstance(view)
                && (prefix == null || ((TextView) view).getText().toString().startsWith(prefix))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
