/*
 * Helpers shared by the VIP video tests, all static and without state. Orders are read straight
 * from TestServer. newestOrder orders them by id, and signInAs logs a second seed merchant in and
 * stores the session where the app reads it. The row helpers force a RecyclerView to lay out so
 * its rows can be found and clicked without a real screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared by the VIP video screens' tests: server posts, another merchant's sign-in, list rows. */
final class VideoScreens {

    private VideoScreens() {
    }

    /** a file from the replacement server */
    static byte[] download(String url) throws Exception {
        // try-with-resources closes the response after its whole body is read into memory.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** the orders sold by sellerid (0: times packages), as the server keeps them */
    static JsonArray orders(int sellerid) throws Exception {
        // pageSize 100 is large enough for the whole list to come back on one page.
        return TestServer.post("payOrder/qryVideoOrderList", "userid", String.valueOf(sellerid), "pageSize", "100").getAsJsonArray("data");
    }

    /** of the orders sold by sellerid, the one placed skip orders before the newest */
    static JsonObject newestOrder(int sellerid, int skip) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        orders(sellerid).forEach(o -> list.add(o.getAsJsonObject()));
        // Orders are sorted by id from high to low, so the highest id counts as the newest; skip 0
        // gives the newest, skip 1 the one before it, and a skip past the end throws.
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return list.get(skip);
    }

    /** signs a seed merchant other than TestServer's in, as LoginActivity keeps the session */
    static void signInAs(String phone, String password) throws Exception {
        // TestServer's own sign-in runs first, and then the login is posted for the other
        // merchant.
        TestServer.signIn();
        JsonObject answer = TestServer.post("user/merchantLogin", "phonene", phone, "password", password, "registerid", "", "os", "1");
        LoginBean.DataBean user = new Gson().fromJson(answer.get("data"), LoginBean.DataBean.class);
        // The user id goes into SPUtils and the user into UserManager, because that is where the
        // screens read the session.
        SPUtils.getInstance().putInt("user_id", user.getId());
        UserManager.getInstance().setUser(user);
    }

    /** row position of a list, laid out tall enough to hold every row */
    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 6000 pixels so that it binds a view holder
        // for every row that fits; a row beyond that height comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** the row of a list whose text view textId shows text, or null */
    static View row(RecyclerView list, int textId, String text) {
        // Each index is laid out again through row(list, i), and the first row whose text matches
        // exactly is returned.
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            // Rows that are not bound are skipped; the view under textId must be a TextView.
            if (row != null && text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        // A list with no adapter counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
