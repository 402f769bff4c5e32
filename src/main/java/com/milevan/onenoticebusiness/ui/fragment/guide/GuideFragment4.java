/*
 * Last page of the guide: it inflates fragment_guide4 and wires its start button. Pressing the
 * button stores is_show_guide as false through SPUtils, starts HomeActivity and finishes the
 * hosting activity, so going back from the home screen does not return to the guide.
 */
package com.milevan.onenoticebusiness.ui.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.base.BaseFragment;
import com.milevan.onenoticebusiness.utils.SPUtils;

public class GuideFragment4 extends BaseFragment {
    private View mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_guide4, container , false);
        Button startBtn = (Button) mContentView.findViewById(R.id.start_btn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the new screen starts, so it is saved even though the
                // guide's activity finishes right after.
                SPUtils.getInstance().putBoolean("is_show_guide" , false);
                startActivity(new Intent(getContext() , HomeActivity.class));
                getActivity().finish();
            }
        });
        return mContentView;
    }
}
