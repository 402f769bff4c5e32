/*
 * Shows the header row of a multi-type list and reacts to banner taps with a short toast. The
 * adapter inflates the layout named by getLayout, then passes the resulting binding to customView,
 * which keeps it and runs the banner setup.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ItemRenHeadBinding;
import com.milevan.onenoticebusiness.model.RenHeadModel;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.youth.banner.listener.OnBannerListener;

public class RenHeadItem extends BaseItem<RenHeadModel> implements OnBannerListener {

    private ItemRenHeadBinding mBinding;

    public RenHeadItem(RenHeadModel itemData, MultiTypeAdapter adapter) {
        super(itemData, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_ren_head;
    }

    @Override
    public void customView(ViewDataBinding binding) {
        // The cast only succeeds because the adapter inflated the layout returned by getLayout;
        // any other binding would throw ClassCastException here.
        mBinding = (ItemRenHeadBinding) binding;

        initBanner();
    }

    private void initBanner() {
    }

    @Override
    public void OnBannerClick(int position) {
        // For example, tapping banner page 2 shows the toast text "position:2".
        Toast.makeText(OneNoticeBusiness.getInstance(), "position:" + position, Toast.LENGTH_SHORT).show();
    }
}
