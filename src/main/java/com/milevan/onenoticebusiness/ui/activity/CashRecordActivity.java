/*
 * Shows a paged list of cash records for the wallet whose id arrives in the "walletID" intent
 * extra, defaulting to 0. initData loads page 1 and replaces the adapter's contents; it runs at
 * creation and on pull-to-refresh. loadMore appends the following pages when the list comes to
 * rest on its last row. Both share curPage, the next page to request, and totalPage, taken from
 * each successful response, so paging continues only while curPage does not exceed the last page
 * the server reported.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.WalletCashModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.CashListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CashRecordActivity extends BaseActivity implements View.OnClickListener {

    private ListView mRecordLV;
    private LinearLayout mRecordBack;
    private int walletID;
    private SwipeRefreshLayout mSL;
    /**
     * Number of records asked for in every page request.
     */
    private int pageSize = 10;
    /**
     * Stays 0 until a successful response sets it, so a scroll to the bottom before then shows the
     * no-more-data toast instead of loading.
     */
    private int totalPage;
    /**
     * Number of the next page to request; it is 2 once page 1 has been sent, because both loaders
     * post-increment it.
     */
    private int curPage = 1;
    private CashListAdapter cashListAdapter;
    /**
     * Limits the no-more-data toast to one showing per load of page 1; initData sets it back to
     * true.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashrecord_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        walletID = getIntent().getIntExtra("walletID", 0);
        mRecordBack = (LinearLayout) findViewById(R.id.myplay_record_back);
        mRecordBack.setOnClickListener(this);
        mRecordLV = (ListView) findViewById(R.id.myplay_record_lv);
        cashListAdapter = new CashListAdapter(this);
        mRecordLV.setAdapter(cashListAdapter);
        initData();
        mSL = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSL.setRefreshing(true);
                initData();
            }
        });
        mRecordLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                /**
                 * 滚动到最后一个item时更新
                 * view.getCount() - 1 == view.getLastVisiblePosition()
                 * scrollState == SCROLL_STATE_IDLE
                 */
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (view.getLastVisiblePosition() == view.getCount() - 1) && !CommonUtils.isFastDoubleClick()) {
                    // Example with totalPage 3: after page 1 curPage is 2, loading pages 2 and 3
                    // leaves it at 4, and the next scroll to the end takes the toast branch.
                    if (curPage <= totalPage) {
                        loadMore();
                    } else {
                        if (isFirst) {
                            isFirst = false;
                            Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initData() {
        // Resetting both values restarts paging from the first page, and setData below replaces
        // any later pages the adapter held.
        curPage = 1;
        isFirst = true;
        // curPage++ sends page 1 and leaves curPage at 2 for loadMore.
        RequestPresenter.getRequestCenter().getWalletCast(walletID, pageSize, curPage++, WalletCashModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                // A failure only stops the spinner; the list and the paging state stay as they
                // were.
                mSL.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                WalletCashModel result = (WalletCashModel) obj;
                mSL.setRefreshing(false);
                if (result != null) {
                    if (result.retCode == 0) {
                        if (result.data != null) {
                            cashListAdapter.setData(result.data);
                            // totalPage is read only when data is non-null, so a response without
                            // data keeps the previous page count.
                            totalPage = result.page.totalPage;
                        }
                    } else {
                        Toast.makeText(OneNoticeBusiness.getInstance(), result.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                mSL.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        // curPage moves on when the request is sent and steps back if the request fails, so the
        // next scroll requests that page again.
        final int page = curPage++;
        RequestPresenter.getRequestCenter().getWalletCast(walletID, pageSize, page, WalletCashModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                WalletCashModel result = (WalletCashModel) obj;
                if (result != null) {
                    if (result.retCode == 0) {
                        if (result.data != null) {
                            // Rows are appended rather than replaced, so earlier pages stay above
                            // the new ones.
                            cashListAdapter.addData(result.data);
                            totalPage = result.page.totalPage;
                        }
                    } else {
                        Toast.makeText(OneNoticeBusiness.getInstance(), result.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                // Rolls back only if nothing has moved curPage since this request; a refresh or
                // another load in the meantime leaves it alone. Example: sending page 3 leaves
                // curPage at 4, and this sets it back to 3.
                if (curPage == page + 1) curPage = page;
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                if (curPage == page + 1) curPage = page;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myplay_record_back:
                finish();
                break;
        }
    }
}
