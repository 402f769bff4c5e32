/*
 * Shows one picture row in a multi-type list and exposes the model's url and name to callers.
 * customView loads the image into the bound view once the adapter has inflated the item layout.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ItemRenPicBinding;
import com.milevan.onenoticebusiness.model.RenPicModel;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;

public class RenPicItem extends BaseItem<RenPicModel> {

    private ItemRenPicBinding mBinding;

    public RenPicItem(RenPicModel itemData, MultiTypeAdapter adapter) {
        super(itemData, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_ren_pic;
    }

    @Override
    public void customView(ViewDataBinding binding) {
        mBinding = (ItemRenPicBinding) binding;

        // Glide is keyed to the image view's context. It loads t.url asynchronously and shows
        // R.drawable.item01 when the load fails.
        Glide.with(mBinding.actorHotIv.getContext())
                .load(t.url)
                .error(R.drawable.item01)
                .into(mBinding.actorHotIv);
    }

    /**
     * Reads straight from t, so it reflects whatever model this item was built with.
     */
    public String getUrl() {
        return t.url;
    }

    public String getName() {
        return t.name;
    }
}
