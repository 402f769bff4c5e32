/*
 * Binds the item_cardview layout through the shared binding-fragment base. initView and onClick
 * have empty bodies, so the layout is shown as inflated, with no data loaded or listeners attached
 * here.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import android.support.v4.app.Fragment;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ItemCardviewBinding;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;

import java.util.ArrayList;

public class StarsFragment extends BaseBindingFragment<ItemCardviewBinding> implements View.OnClickListener {

    private final String[] mTitles = {"Android"};
    private ArrayList<Fragment> mFragments;

    @Override
    protected void initView() {

    }

    @Override
    protected int setContent() {
        return R.layout.item_cardview;
    }

    @Override
    public void onClick(View view) {

    }

}
