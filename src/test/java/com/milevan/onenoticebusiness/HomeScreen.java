/*
 * Static helpers the home screen tests share. open() starts the test server, builds HomeActivity,
 * drains the activity starts the application recorded and confirms any consent dialog, so a test
 * begins on the home screen itself. signOut clears the stored login first when a test needs a
 * signed-out start. The other helpers support interaction: fragment finds a tab through nested
 * fragment managers, dialogText reads the showing dialog, drag and pullToRefresh build touch
 * gestures, and runUntil polls a condition while advancing the main looper.
 */
package com.milevan.onenoticebusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogCancel;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;




import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the tests of the home screen and its tabs: opens HomeActivity as the start does
 * (agreeing to its consent dialog), finds a tab's fragment, reads what a dialog says.
 */
public final class HomeScreen {

    /**
     * Private, since the class only holds static helpers.
     */
    private HomeScreen() {
    }

    /** Forgets any signed-in merchant (the app keeps its preferences and user in static fields). */
    public static void signOut() {
        // All three must be cleared, because the flag, the stored id and the in-memory user are
        // read separately.
        SPUtils.getInstance().putBoolean("is_login", false);
        SPUtils.getInstance().putInt("user_id", 0);
        UserManager.getInstance().removeUser();
    }

    /** Starts the home screen against the replacement server and agrees to the consent dialog. */
    public static HomeActivity open() {
        TestServer.start();
        SPUtils.getInstance().putBoolean("SHOW_UPDATE", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the permission request HomeActivity makes on start
        while (nextFromApp() != null) {
            continue;
        }
        // Every consent dialog shown so far is confirmed through its right button, not only the
        // latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogCancel) {
                dialog.findViewById(R.id.dialog_cancel_right).performClick();
            }
        }
        return home;
    }

    /** The first fragment of that class, searched through the nested fragment managers. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // A fragment without a host is skipped rather than asked for its child manager, so
            // detached fragments end the search there.
            T found = f.getHost() == null ? null : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of a TextView of the latest dialog, or "" when no dialog shows. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing is checked to avoid reading stale
        // text.
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        View view = dialog.findViewById(id);
        // An id that is missing from the dialog, or that names a view without text, also gives an
        // empty string.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The activity the application was last asked to start (items of the lists start through it). */
    public static android.content.Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drags a finger over the view from y0 to y1 (at its middle) and lets go, as a user scrolls or pulls it. */
    public static void drag(View view, float y0, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        // The touches land at the horizontal middle of the view's current width.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves split the distance evenly: from 10 to 710, each step adds 70.
            float y = y0 + (y1 - y0) * i / 10;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // All the events share the down time t. The up comes 110 ms after it, 10 ms after the last
        // move.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y1, 0));
        // Two seconds of looper time let the posted callbacks and animations the gesture started
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Like TestServer.idleUntil, but lets the main looper's clock run on, so that frames are drawn
     * (layout after a scroll, Glide waiting for a view's size).
     */
    public static void runUntil(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is measured in wall-clock time, so the timeout holds even though each round
        // advances the looper by 50 ms.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not done within " + timeoutMs + " ms");
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The short sleep gives background threads time to post their results to the main
            // looper before the next check.
            Thread.sleep(20);
        }
    }

    /**
     * Pulls the list down as a user does; the spinner then turns on. Robolectric draws no frames,
     * so the spinner's animation never ends and never calls the refresh listener: this calls it,
     * as the animation's end would.
     */
    public static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        // A long pull, from y 10 to 90% of the layout's height.
        drag(layout, 10, layout.getHeight() * 0.9f);
        // Checking isRefreshing proves the gesture itself was recognised before the listener is
        // called by hand.
        if (!layout.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        // The listener is a private field, so reflection reads mListener. If that field name
        // changes in the library, this fails with NoSuchFieldException.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
