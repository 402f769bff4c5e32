/*
 * Shows the entries loaded for one id in a pull-to-refresh list and lets the user pick user ids,
 * up to a quota, then submits them. onCreate reads the id and quota that newInstance stored, then
 * calls refreshData, which sends two requests. The status 1 request fills the adapter. The status
 * 2 request only supplies a page count, which is kept in selectCounts. The remaining quota, number
 * minus selectCounts, drives the counter text, the cap in onItemClick and refreshBtnNum. The start
 * and cancel buttons switch the adapter's select mode and swap the panels, and the confirm button
 * joins baomingStr and saves it.
 */
package com.milevan.onenoticebusiness.ui.fragment.renname;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.FragmentBaomingBinding;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.model.BaoMingModel;
import com.milevan.onenoticebusiness.model.EnrolllistDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.BaoMingListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomCerDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BaoMingFragment extends BaseBindingFragment<FragmentBaomingBinding>  implements View.OnClickListener, AdapterView.OnItemClickListener {

    private BaoMingFragment baoMingFragment;
    private String userids;
    /**
     * Holds the picked user ids as strings in click order, and that order carries into the saved
     * comma list. Because they are strings, contains and remove compare by value, not by list
     * index.
     */
    private ArrayList<String> baomingStr = new ArrayList<>();
    private BaoMingListAdapter baoMingListAdapter;
    private ActiviListModel activiListModel;
    private int id;
    private int userid;
    private boolean startSelect;
    /**
     * The quota passed in as pNumber. Every remaining-slot figure is this minus selectCounts.
     */
    private int number;
    /**
     * Set asynchronously from page.counts of the status 2 reply. It stays 0 until that reply
     * arrives, so until then the remaining quota equals number.
     */
    private int selectCounts;

    /**
     * The id and quota travel in the arguments Bundle so that onCreate can read them back under
     * the same keys.
     */
    public static BaoMingFragment newInstance(int id,int number) {

        Bundle args = new Bundle();
        BaoMingFragment fragment = new BaoMingFragment();
        args.putInt("pId", id);
        args.putInt("pNumber", number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        userid = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);

        baoMingListAdapter = new BaoMingListAdapter();
        mBinding.baomingList.setAdapter(baoMingListAdapter);

        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.swipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });


        mBinding.startSelectBtn.setOnClickListener(this);
        mBinding.cancelBtn.setOnClickListener(this);
        mBinding.sureBtn.setOnClickListener(this);
        mBinding.baomingList.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("pId");
            number = bundle.getInt("pNumber");
            // Loading only starts when arguments exist. Without them, id and number stay 0.
            refreshData();
        }
    }

    private void refreshData() {
        // The status 1 request fills the list. The swipe spinner is stopped on failure, on error
        // and on success alike.
        RequestPresenter.getRequestCenter().getBaoMingStatusList(id, 1, 10, BaoMingModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
                BaoMingModel model = (BaoMingModel) result;
                Log.e("TAG", result.toString());
                // A non-zero retCode leaves the list data as it was.
                if (model.retCode == 0) {
                    ArrayList<EnrolllistDataModel> datas = model.data;
                    baoMingListAdapter.setData(model.data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });

        // This request only counts. Its page.counts becomes selectCounts, so number 5 with counts
        // 2 leaves 3 free slots.
        RequestPresenter.getRequestCenter().getBaoMingStatusList(id, 2, 10, BaoMingModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                BaoMingModel model = (BaoMingModel) result;
                Log.e("TAG", result.toString());
                if (model.retCode == 0) {
                    selectCounts = model.page.counts;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int setContent() {
        return R.layout.fragment_baoming;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_select_btn:
                // Enters select mode: the ready panel is hidden, the select panel is shown, and
                // the counter shows the slots left.
                baoMingListAdapter.setCanSelect(true);
                mBinding.readySelectLl.setVisibility(View.INVISIBLE);
                mBinding.selectStatusLl.setVisibility(View.VISIBLE);
                mBinding.selectNum.setVisibility(View.VISIBLE);
                mBinding.selectNum.setText(""+(number-selectCounts));
                break;
            case R.id.cancel_btn:
                // Drops every pick and leaves select mode. The counter is recomputed the next time
                // start is pressed.
                baomingStr.clear();
                baoMingListAdapter.setCanSelect(false);
                mBinding.readySelectLl.setVisibility(View.VISIBLE);
                mBinding.selectStatusLl.setVisibility(View.INVISIBLE);
                break;
            case R.id.sure_btn:
                saveBaoMingList();
                break;
        }
    }

    /**
     * Joins the picks with commas and no trailing comma, so ["7","9"] gives "7,9" and an empty
     * selection sends an empty string.
     */
    private void saveBaoMingList() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < baomingStr.size(); i++) {
            if (i == baomingStr.size() - 1) {
                buffer.append("" + baomingStr.get(i));
            } else
                buffer.append(baomingStr.get(i) + ",");
        }
        userids = buffer.toString();
        RequestPresenter.getRequestCenter().saveSelectList(id, userids, PublishBean.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                Log.e("TAG", result.toString());
                PublishBean publishBean = (PublishBean) result;
                if (publishBean.retCode == 0) {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "选人成功！", Toast.LENGTH_SHORT).show();
                    // On success the host activity closes. getActivity is checked because the
                    // fragment may no longer be attached when the reply arrives.
                    if (getActivity() != null) getActivity().finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row clicks do nothing unless select mode is on.
        if (baoMingListAdapter.isCanSelect()) {
            EnrolllistDataModel model = baoMingListAdapter.getData().get(position);
            // Only rows whose status is 1 can be toggled.
            if (model != null && model.status ==1) {
                ImageView selectIv = view.findViewById(R.id.select_iv);
                // A second click on a picked row unpicks it. Unpicking is allowed even when the
                // quota is full.
                if (baomingStr.contains("" + model.userid)) {
                    baomingStr.remove("" + model.userid);
                    selectIv.setImageResource(R.mipmap.my_discheck);
                } else {
                    // Enforces the cap: with 3 slots and 3 picks, a fourth pick is refused with a
                    // toast and nothing is added.
                    if (baomingStr.size() >= number-selectCounts) {
                        Toast.makeText(OneNoticeBusiness.getInstance(), "没有名额了！", Toast.LENGTH_SHORT).show();
                    } else {
                        baomingStr.add("" + model.userid);
                        selectIv.setImageResource(R.mipmap.select_right);
                    }
                }
                // The counter is updated after every toggle on an eligible row, whether or not the
                // pick was accepted.
                refreshBtnNum();
            }
        }
    }

    private void refreshBtnNum() {
        // The counter hides when the quota is used up exactly, and otherwise shows what is left;
        // for example, 3 slots with 1 pick shows 2.
        if(baomingStr.size() ==(number-selectCounts) ){
            mBinding.selectNum.setVisibility(View.GONE);
        }else if(baomingStr.size() < (number-selectCounts)){
            mBinding.selectNum.setVisibility(View.VISIBLE);
            mBinding.selectNum.setText(""+(number-selectCounts-baomingStr.size()));
        }
    }

    /**
     * 弹窗提示剩余名额
     */
    private void showBeiShuTips(int beishu){
        // The tip text is set after show(), on the dialog that is already visible.
        CustomCerDialog customCerDialog = new CustomCerDialog(getActivity());
        customCerDialog.show();
        customCerDialog.setTipText("还剩"+beishu+"个名额！");
    }
}
