/*
 * Shows a paged list fetched with requestSpeciallist, ten items per page. Pull-to-refresh reloads
 * page one, and scrolling to the last row appends the next page. refrechData and loadMoreData
 * share three fields: curpage is the next page to ask for, totalpage is the last page count the
 * server reported, and isFirst says whether the end-of-list toast may still show. A refresh
 * replaces the adapter's rows and resets that state, while load-more appends to them. Tapping a
 * row opens WebActivity with that row's url and title.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ZhuanTiModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.ZhuanTiAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ZhuanTiActivity extends BaseActivity implements View.OnClickListener {
    private ListView zhuantiLv;
    private LinearLayout nodataLL;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * curpage always holds the next page to request, so it is 2 once page 1 has been sent.
     * totalpage stays 0 until a successful response sets it, and until then loadMoreData returns
     * early because curpage is already larger.
     */
    private int curpage = 1, totalpage;
    /**
     * Lets the end-of-list toast show only once per refresh; refrechData sets it back to true.
     */
    private boolean isFirst = true;
    private int pageSize = 10;
    private ZhuanTiAdapter zhuanTiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_ti);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        initView();
    }

    private void initView() {
        findViewById(R.id.back_ll).setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        zhuantiLv = (ListView) findViewById(R.id.zhuanti_lv);
        nodataLL = (LinearLayout) findViewById(R.id.nodata_ll);
        refrechData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each callback of refrechData, whether it succeeds or fails, turns the spinner
                // off again.
                swipeRefreshLayout.setRefreshing(true);
                refrechData();
            }
        });
        zhuanTiAdapter = new ZhuanTiAdapter(this);
        zhuantiLv.setAdapter(zhuanTiAdapter);
        zhuantiLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fires on every scroll-state change while the last row is visible. Stopping at
                // the bottom several times therefore asks for successive pages until curpage
                // passes totalpage.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        zhuantiLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<ZhuanTiModel.DataBean> datas = zhuanTiAdapter.getData();
                // The tapped list position indexes the adapter's data directly. The guard skips
                // taps when the data is null or empty.
                if (null != datas && datas.size() > 0 ) {
                    ZhuanTiModel.DataBean mtabModel = datas.get(i);
                    Intent intent = new Intent(ZhuanTiActivity.this, WebActivity.class);
                    intent.putExtra("url",mtabModel.url);
                    intent.putExtra("title",mtabModel.title);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadMoreData() {
        // Example: with totalPage 3, a finished refresh leaves curpage at 2. Load-more then sends
        // page 2 and page 3, leaving curpage at 4, and the next call lands here, shows the toast
        // once and returns.
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst = false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // curpage++ sends the current page and advances before the response arrives; a page
        // whose request fails moves curpage back so it is requested again.
        final int page = curpage++;
        RequestPresenter.getRequestCenter().requestSpeciallist(pageSize, page, new BaseCallback<ZhuanTiModel>() {
            @Override
            public void onSuccess(Response response, ZhuanTiModel zhuanTiModel, Call call) {
                if (zhuanTiModel.retCode == 0) {
                    zhuanTiAdapter.addData(zhuanTiModel.data);
                    // Appended pages never touch nodataLL; only a refresh decides whether the
                    // empty view shows.
                    totalpage = zhuanTiModel.page.totalPage;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                // Rolls back only if no later load has advanced curpage in the meantime. If page 3
                // fails while curpage is 4, curpage goes back to 3. If page 4 was already sent
                // (curpage 5), the value is left alone.
                if (curpage == page + 1) {
                    curpage = page;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                if (curpage == page + 1) {
                    curpage = page;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void refrechData() {
        curpage = 1;
        isFirst = true;
        // Sends page 1 and leaves curpage at 2, so the next load-more asks for page 2.
        RequestPresenter.getRequestCenter().requestSpeciallist(pageSize, curpage++, new BaseCallback<ZhuanTiModel>() {
            @Override
            public void onSuccess(Response response, ZhuanTiModel zhuanTiModel, Call call) {
                if (zhuanTiModel.retCode == 0) {
                    // An empty or null first page shows the empty view, and any other first page
                    // hides it. setData then replaces rows left from earlier pages.
                    nodataLL.setVisibility(zhuanTiModel.data == null || zhuanTiModel.data.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    zhuanTiAdapter.setData(zhuanTiModel.data);
                    totalpage = zhuanTiModel.page.totalPage;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_ll) {
            finish();
        }
    }
}
