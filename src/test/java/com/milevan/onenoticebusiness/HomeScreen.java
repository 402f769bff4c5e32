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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the tests of the home screen and its tabs: opens HomeActivity as the start does
 * (agreeing to its consent dialog), finds a tab's fragment, reads what a dialog says.
 */
public final class HomeScreen {

    private HomeScreen() {
    }

    /** Forgets any signed-in merchant (the app keeps its preferences and user in static fields). */
    public static void signOut() {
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
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        View view = dialog.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The activity the application was last asked to start (items of the lists start through it). */
    public static android.content.Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The replacement server's answer to a GET of path (with its query), as the app would get it. */
    public static JsonObject ask(String path) throws IOException {
        Request request = new Request.Builder().url("http://" + TestServer.address() + "/star/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
