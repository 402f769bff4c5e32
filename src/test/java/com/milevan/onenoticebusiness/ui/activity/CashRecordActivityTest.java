/*
 * Fetches the first page of wallet 1's records from the server, then opens the records screen with
 * walletID 1 and compares its first row with the first fetched record. The expected money text is
 * built from that record: a + when billtype is 1, otherwise a -, followed by consumemoney.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The records of the seed merchant's wallet (id 1), as the wallet screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class CashRecordActivityTest {

    @Test
    public void listsTheWalletsRecordsNewestFirst() throws Exception {
        TestServer.signIn();
        // Asks for page 1 with 10 per page, and the list is expected to hold exactly as many rows
        // as this call returns.
        JsonArray records = TestServer.post("wallet/qryWalletConByUserId", "id", "1", "pageSize", "10", "curPage", "1")
                .getAsJsonArray("data");
        CashRecordActivity activity = Robolectric.buildActivity(CashRecordActivity.class,
                new Intent().putExtra("walletID", 1)).setup().get();
        ListView list = activity.findViewById(R.id.myplay_record_lv);
        // Waits both for the adapter count and for at least one laid-out child, since
        // getChildAt(0) below needs a drawn row, not only data.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == records.size() && list.getChildCount() > 0, 10_000);

        View first = list.getChildAt(0);
        JsonObject newest = records.get(0).getAsJsonObject();
        assertEquals(newest.get("describes").getAsString(), ((TextView) first.findViewById(R.id.cash_tv)).getText().toString());
        assertEquals(newest.get("createtime").getAsString(), ((TextView) first.findViewById(R.id.cash_date)).getText().toString());
        // For example, billtype 1 with consumemoney 50.00 must read +50.00, and any other billtype
        // reads -50.00.
        assertEquals((newest.get("billtype").getAsInt() == 1 ? "+" : "-") + newest.get("consumemoney").getAsString(),
                ((TextView) first.findViewById(R.id.cash_money)).getText().toString());
    }
}
