/*
 * Shows the message settings screen: a back button that closes it and one switch whose listener
 * applies each toggle by calling setState with the new value. The switch state is kept only in the
 * view and is not stored or sent anywhere in this code.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityMessageSettingBinding;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.view.SwitchView;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public class MessageSettingActivity extends BaseBindingActivity<ActivityMessageSettingBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mBinding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // toggleToOn and toggleToOff each pass the matching value to setState, so the switch shows
        // the state the user asked for.
        mBinding.switch1.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                mBinding.switch1.setState(true);
            }

            @Override
            public void toggleToOff() {
                mBinding.switch1.setState(false);
            }
        });
    }
}
