/*
 * Builds one hot-picture row by hand, with no server involved. A HotPicItem over a bean with fixed
 * ids is added to a fresh MultiTypeAdapter. The test then drives the adapter's create and bind
 * steps the way a RecyclerView would, and taps three views in the data-bound row. Order matters:
 * the listener is set on the item before binding, and the item is added before the view type of
 * position 0 is asked for.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.HotProductionBean;
import com.milevan.onenoticebusiness.databinding.ItemHotPicBinding;
import com.milevan.onenoticebusiness.model.HotPicModel;
import com.milevan.onenoticebusiness.ui.adapter.item.HotPicItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hot feed's like / collect / detail taps rest on this: a bound row's buttons reach the item's
 * click listener, even the like button that the item's own customView gives an empty listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    @Test
    public void boundRowButtonsCallTheItemListener() {
        Context context = RuntimeEnvironment.getApplication();
        HotProductionBean bean = new HotProductionBean();
        bean.id = 11;
        bean.userid = 7;
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        HotPicItem item = new HotPicItem(new HotPicModel(bean), adapter, context);
        // Records view ids in tap order, so the final assertion checks both which buttons reached
        // the listener and in what order.
        final List<Integer> clicked = new ArrayList<>();
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v.getId());
            }
        });
        adapter.addItem(item);

        // The FrameLayout only serves as the parent for inflation. The view type comes from the
        // adapter, so the holder matches the item at position 0.
        MultiTypeAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // Reads the binding attached to the row view, which exists only if the holder inflated its
        // layout through data binding.
        ItemHotPicBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.mineFollowBLl.performClick();
        binding.mineCollectionBLl.performClick();
        binding.hotPicLayout.performClick();

        // Three taps must give exactly these three ids in this order; a tap that went to any other
        // listener leaves its id out and shortens the list.
        assertEquals(Arrays.asList(R.id.mine_follow_b_ll, R.id.mine_collection_b_ll, R.id.hot_pic_layout), clicked);
    }
}
