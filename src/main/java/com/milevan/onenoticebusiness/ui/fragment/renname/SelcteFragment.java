/*
 * Lists the status 2 entries for one id in a pull-to-refresh list and opens a detail screen for
 * the tapped entry. newInstance stores the id in the arguments, and onCreate reads it back and
 * calls refreshData. initView builds the adapter, the swipe listener and the row click handler.
 * Each refresh replaces the adapter data when retCode is 0 and stops the spinner on every outcome.
 */
package com.milevan.onenoticebusiness.ui.fragment.renname;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.FragmentSelecteBinding;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.model.BaoMingModel;
import com.milevan.onenoticebusiness.model.EnrolllistDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.ReadySelectAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SelcteFragment extends BaseBindingFragment<FragmentSelecteBinding> {

    private ReadySelectAdapter readySelectAdapter;
    private ActiviListModel activiListModel;
    private int id;
    private int userid;

    /**
     * Only the id is passed. Unlike BaoMingFragment, no quota is needed because nothing is picked
     * here.
     */
    public static SelcteFragment newInstance(int id) {

        Bundle args = new Bundle();
        SelcteFragment fragment = new SelcteFragment();
        args.putInt("pId", id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {
        // Read from shared preferences, falling back to 0 when the key is absent.
        userid = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);

        readySelectAdapter = new ReadySelectAdapter();
        mBinding.baomingList.setAdapter(readySelectAdapter);

        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and turned off again by each callback in
                // refreshData.
                mBinding.swipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });

        mBinding.baomingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's model comes from the adapter by position, and its userid is handed to
                // RenDetailsActivity under the "userid" extra.
                EnrolllistDataModel enrolllistDataModel = readySelectAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), RenDetailsActivity.class);
                intent.putExtra("userid",enrolllistDataModel.userid);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, id stays 0 and nothing loads until the user swipes to refresh.
            id = bundle.getInt("pId");
            refreshData();
        }
    }

    private void refreshData() {
        // This is the same status 2 request that BaoMingFragment uses only for its count, but here
        // the returned records themselves fill the list.
        RequestPresenter.getRequestCenter().getBaoMingStatusList(id, 2, 10, BaoMingModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
                BaoMingModel model = (BaoMingModel) result;
                Log.e("TAG", result.toString());
                // A non-zero retCode keeps the previously shown data.
                if (model.retCode == 0) {
                    ArrayList<EnrolllistDataModel> datas = model.data;
                    readySelectAdapter.setData(model.data);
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
        return R.layout.fragment_selecte;
    }

}
