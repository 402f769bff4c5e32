/*
 * Abstract fragment that inflates a subclass layout with data binding, lets the subclass set up
 * its views, and returns the binding root. It keeps a reference to the host activity from onAttach
 * until onDetach. The flow is onAttach, then onCreateView (inflate, initView, return root), then
 * eventually onDetach, which clears mActivity.
 */
package com.milevan.onenoticebusiness.ui.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends Fragment {

    public VB mBinding;
    protected Activity mActivity;

    protected abstract void initView();

    protected abstract int setContent();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is only non-null between onAttach and onDetach; code running after detach must
        // not use it.
        mActivity = activity;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with a null parent and attachToParent false. The root's layout_* attributes are
        // therefore not resolved against the container. getActivity() is non-null at this stage
        // because the fragment is attached.
        mBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), setContent(), null, false);
        // initView runs before the root is returned. Fragment.getView() is still null here, so
        // subclasses must reach views through mBinding, not getView(int).
        initView();
        return mBinding.getRoot();
    }

    /**
     * Unchecked cast: a mismatched T fails with ClassCastException at the caller. It works only
     * after onCreateView has returned.
     */
    protected <T extends View> T getView(int id) {
        return (T) (getView().findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
