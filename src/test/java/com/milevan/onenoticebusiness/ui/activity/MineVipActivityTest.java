/*
 * Signs in, opens MineVipActivity and waits until the remaining-times text and both record lists
 * have loaded from TestServer, then checks the validity line and the first consumption row.
 * Clicking the recharge control swaps which list is visible. The pay button starts
 * VipRechargeActivity, which the test reads back from the shadow's queue of started activities.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My VIP card from the Mine tab: times left, validity, consumption and recharge records, recharge. */
@RunWith(RobolectricTestRunner.class)
public class MineVipActivityTest {

    @Test
    public void showsTimesValidityAndBothRecordsAndOpensRecharge() throws Exception {
        TestServer.signIn();
        MineVipActivity activity = Robolectric.buildActivity(MineVipActivity.class).setup().get();
        TextView times = activity.findViewById(R.id.mine_vip_times);
        RecyclerView consumed = activity.findViewById(R.id.mine_consumer_rl);
        RecyclerView recharged = activity.findViewById(R.id.mine_recharge_rl);
        // A single wait covers all three conditions, since each of them may fill in at a different
        // moment.
        TestServer.idleUntil(() -> times.getText().toString().equals("3")
                && VideoScreens.count(consumed) == 2 && VideoScreens.count(recharged) == 1, 10_000);
        assertEquals("有效期至:2027-06-30", ((TextView) activity.findViewById(R.id.mine_vip_time)).getText().toString());
        assertEquals("网剧选角花絮", ((TextView) VideoScreens.row(consumed, 0).findViewById(R.id.vip_cousumer_info_tv)).getText().toString());

        activity.findViewById(R.id.mine_vip_recharge).performClick();
        // The consumption list becomes INVISIBLE, not GONE, so it keeps its space while the
        // recharge list shows.
        assertEquals(View.VISIBLE, recharged.getVisibility());
        assertEquals(View.INVISIBLE, consumed.getVisibility());
        assertEquals("45.00", ((TextView) VideoScreens.row(recharged, 0).findViewById(R.id.vip_recharge_item_price)).getText().toString());

        activity.findViewById(R.id.vip_immediately_pay).performClick();
        // getNextStartedActivity pops the next recorded start from this activity's shadow.
        assertEquals(VipRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
