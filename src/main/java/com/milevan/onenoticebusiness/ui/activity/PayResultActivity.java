/*
 * Shows the outcome of a payment from two intent extras. A result of 0 selects the success image,
 * texts and colour; any other value, including the default -1 when the extra is absent, selects
 * the failure ones. The close button and the back key leave the same way, driven by the comefrom
 * extra.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityPayResultBinding;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public class PayResultActivity extends BaseBindingActivity<ActivityPayResultBinding> {
    private int comefrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        int result = getIntent().getIntExtra("result", -1);
        comefrom = getIntent().getIntExtra("comefrom", -1);
        //支付结果
        mBinding.payIv.setImageResource(result == 0 ? R.mipmap.pay_success : R.mipmap.pay_fail);
        mBinding.payTv.setText(result == 0 ? R.string.pay_success : R.string.pay_fail);
        mBinding.payTvTips.setText(result == 0 ? R.string.pay_success_tips : R.string.pay_fail_tips);
        mBinding.payTv.setTextColor(result == 0 ? getResources().getColor(R.color.pay_success) : getResources().getColor(R.color.pay_fail));
        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A comefrom of 0 just returns to the previous screen; any other value, including
                // -1 when the extra is absent, opens HomeActivity first.
                if (comefrom == 0) {
                    finish();
                } else {
                    startActivity(new Intent(PayResultActivity.this, HomeActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Kept identical to the close button, so both exits land on the same screen.
        if (comefrom == 0) {
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
