/*
 * Binds a sample AttentionModel.DataBean to the activity_test layout through data binding. Each
 * tap on the cancel button flips its fields and binds it again.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityTestBinding;
import com.milevan.onenoticebusiness.model.AttentionModel;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;

public class TestActivity extends BaseBindingActivity<ActivityTestBinding> {
    private AttentionModel.DataBean dataBean;

    @Override
    protected void initView() {
        dataBean = new AttentionModel.DataBean();
        dataBean.nickname = "张三";
        dataBean.identity = 0;
        dataBean.crown = 0;

        mBinding.setUser(dataBean);

        mBinding.cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the nickname between the two sample names and flips identity between 0
                // and 1.
                dataBean.nickname = dataBean.nickname.equals("张三") ? "李四" : "张三";
                dataBean.identity = dataBean.identity == 0 ? 1 : 0;
                // crown is worked out from the already flipped identity: when identity becomes 1,
                // crown is 0, and when it becomes 0, crown is 1.
                dataBean.crown = dataBean.identity == 0 ? 1 : 0;
                // The fields are set directly, so setUser is called again to send the new values
                // to the views.
                mBinding.setUser(dataBean);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }
}
