/*
 * Shows one user's products as a list that refreshes on pull-down and grows a page at a time when
 * scrolled to the bottom, for the user id in the launching intent's "userid" extra. initData
 * fetches page 1 and replaces mList, loadMoreData fetches the next page and appends to it, and
 * both hand that same list to the adapter. The two share curpage, totalpage and isFirst: initData
 * puts curpage back to 1 and rearms the one-time "no more data" toast, and each successful
 * response updates totalpage from the server's page info. Tapping a row opens
 * ProductDetailsActivity for that row.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.BaseHotRecommandModel;
import com.milevan.onenoticebusiness.model.HotProductModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.HotFragmentlvAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**对应的info类是baseHotRecommandModel
 */
public class ProductListActivity extends BaseActivity {
    private ListView mProductShowLV;
    private SwipeRefreshLayout mRfl;
    private BaseHotRecommandModel mModel;
    /**
     * Number of the last page asked for; initData sets it back to 1 and loadMoreData moves it on
     * one step at a time.
     */
    private int curpage = 1;
    private int pageSize = 10;
    ArrayList<HotProductModel> mList = new ArrayList<>();
    private int userid;
    private HotFragmentlvAdapter adapter;
    /**
     * This stays 0 until the first successful response, so a loadMoreData call before then stops
     * at the check against totalpage.
     */
    private int totalpage;
    /**
     * Lets the "no more data" toast show once per initData cycle; loadMoreData clears it after
     * showing the toast.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productshow_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // Falls back to 0 when the extra is missing, and is sent unchanged with every page
        // request.
        userid = getIntent().getIntExtra("userid", 0);
        mProductShowLV = (ListView) findViewById(R.id.product_show_lv);
        mRfl = (SwipeRefreshLayout) findViewById(R.id.personal_product_rfl);
        mRfl.setColorSchemeColors(Color.BLUE, Color.RED);
        mRfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 2000 ms later. initData clears the spinner when its answer or
                // failure comes.
                mRfl.setRefreshing(true);
                //延迟2秒后重新加载数据
                mRfl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 2000);
            }
        });
        adapter = new HotFragmentlvAdapter(this, 1);
        mProductShowLV.setAdapter(adapter);
        // The first page is requested here; the same method serves each later pull-to-refresh.
        initData();
        mProductShowLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页面
                Intent intent = new Intent(OneNoticeBusiness.getInstance(), ProductDetailsActivity.class);
                // position is read straight from mList, the list handed to the adapter by setData;
                // the extras carry that entry's id and userid.
                intent.putExtra("id", mList.get(position).id);
                intent.putExtra("followId", mList.get(position).userid);
                startActivity(intent);
            }
        });
        mProductShowLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a scroll that comes to rest on the last row loads more.
                int lastVisiblePosition = view.getLastVisiblePosition();
                // Index of the last row, e.g. 19 when 20 rows are loaded.
                int size = view.getCount() - 1;
                // 滑动到最后一位
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisiblePosition == size) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        curpage = 1;
        isFirst = true;
        // Always asks for page 1 with pageSize 10; curpage and isFirst are reset first so that
        // loadMoreData continues from page 2 afterwards.
        RequestPresenter.getRequestCenter().getHotWorkList(userid, 2, pageSize, curpage, BaseHotRecommandModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mRfl.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object model, Call call) {
                mModel = (BaseHotRecommandModel) model;
                mRfl.setRefreshing(false);
                if (mModel.retCode == 0) {
                    totalpage = mModel.page.totalPage;
                    // Clearing before adding makes a refresh replace the rows rather than append a
                    // second copy of them.
                    mList.clear();
                    mList.addAll(mModel.data);
                    adapter.setData(mList);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                mRfl.setRefreshing(false);
            }
        });
    }

    public void loadMoreData() {
        // curpage advances only when there is a page to load and steps back when that page fails,
        // so no page is skipped.
        if (curpage + 1 > totalpage) {
            if (isFirst) {
                isFirst = false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        curpage += 1;
        // Captures the page number of this request so the callbacks can see whether curpage has
        // moved on since it was sent.
        final int page = curpage;
        RequestPresenter.getRequestCenter().getHotWorkList(userid, 2, pageSize, curpage, BaseHotRecommandModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mRfl.setRefreshing(false);
                // Rolls back only if curpage still equals page; if initData reset it to 1
                // meanwhile, or another call advanced it, it is left alone. Example: page 3 fails
                // while curpage is 3, so curpage goes back to 2 and the next scroll to the bottom
                // asks for page 3 again.
                if (curpage == page) curpage = page - 1;
            }

            @Override
            public void onSuccess(Response response, Object model, Call call) {
                mModel = (BaseHotRecommandModel) model;
                if (mModel.retCode == 0) {
                    mRfl.setRefreshing(false);
                    totalpage = mModel.page.totalPage;
                    // Appends after the rows already shown, keeping the earlier pages in place.
                    mList.addAll(mModel.data);
                    adapter.setData(mList);
                } else if (curpage == page) {
                    curpage = page - 1;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                mRfl.setRefreshing(false);
                if (curpage == page) curpage = page - 1;
            }
        });
    }
}
