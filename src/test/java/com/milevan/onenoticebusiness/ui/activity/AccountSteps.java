/*
 * Static helpers that let account tests act like a user on real activities: spaced taps, typed
 * text, and readers for the latest dialog and the next started screen. signInOnScreen chains these
 * on a fresh LoginActivity. It then waits on TestServer until the login either finishes or shows a
 * notice dialog, so callers must check which of the two happened. smsCode reads the sent code
 * through AccountApi, passing it the server that TestServer.start() returns.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;

import java.util.concurrent.TimeUnit;

import noticeserver.AccountApi;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A user's steps on the account screens, shared by their tests. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** a user's tap, a second after the last one (the sign-in screen drops taps closer than half a second) */
    static void tap(Activity activity, int id) {
        // Idling the main looper for one second runs pending posts and moves the clock past the
        // sign-in screen's half-second guard, so two taps in a row are both accepted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** the message of the latest notice dialog */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_notice_describe_tv)).getText().toString();
    }

    /** the class name of the screen the activity started next, or null */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns. A second call for the same start
        // therefore gives the next screen or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** waits for the server's answer to start the next screen, and gives its intent */
    static Intent awaitNextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array holder lets the lambda keep the intent it consumed, so the intent can still be
        // returned after the wait.
        TestServer.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10_000);
        return next[0];
    }

    /** the SMS code the server sent to the phone */
    static String smsCode(String phone) {
        return AccountApi.smsCode(TestServer.start(), phone);
    }

    /** Ticks the agreement and signs in on the sign-in screen; waits for the answer. */
    static LoginActivity signInOnScreen(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is ticked before the credentials are typed, and both taps pass through
        // tap's one-second spacing.
        tap(login, R.id.login_agree);
        type(login, R.id.login_phonenum_et, phone);
        type(login, R.id.login_mima_et, password);
        tap(login, R.id.login_btn);
        // The wait ends on either outcome: the login finishing, or a CustomImageNoticeDialog
        // appearing. The returned screen may therefore still be open.
        TestServer.idleUntil(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof CustomImageNoticeDialog, 10_000);
        return login;
    }
}
