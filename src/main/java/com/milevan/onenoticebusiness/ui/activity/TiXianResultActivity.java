/*
 * Shows the outcome of a withdrawal on the pay-result layout, choosing the image, title, tip and
 * title color from the integer result extra.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityPayResultBinding;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public class TiXianResultActivity extends BaseBindingActivity<ActivityPayResultBinding> {

    private int comefrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        // 根据result的值决定显示成功还是失败的页面
        int result = getIntent().getIntExtra("result", -1);
        // Only 0 counts as success; any other value, including the -1 default when the extra is
        // missing, selects all four failure resources.
        mBinding.payIv.setImageResource(result == 0 ? R.mipmap.pay_success : R.mipmap.pay_fail);
        mBinding.payTv.setText(result == 0 ? R.string.tixian_success : R.string.tixian_fail);
        mBinding.payTvTips.setText(result == 0 ? R.string.tixian_success_tips : R.string.tixian_fail_tips);
        mBinding.payTv.setTextColor(result == 0 ? getResources().getColor(R.color.pay_success) : getResources().getColor(R.color.pay_fail));

        // The close control simply finishes the screen, with the same effect as the back key.
        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
