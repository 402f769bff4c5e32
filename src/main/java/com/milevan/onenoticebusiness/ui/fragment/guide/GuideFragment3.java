/*
 * Third page of the guide. It inflates fragment_guide3 with the container for layout parameters
 * but does not attach it, leaving that to the fragment manager, and keeps the root view in
 * mContentView.
 */
package com.milevan.onenoticebusiness.ui.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseFragment;

public class GuideFragment3 extends BaseFragment {
    private View mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_guide3, container , false);
        return mContentView;
    }
}
