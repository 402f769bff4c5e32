/*
 * Shows a paged grid of people fetched with requestRedpeopleData (first argument 2), filled
 * through RedWeekAdapter. onCreateView reads the user id, calls initView to attach the adapter and
 * listeners, then calls initData for page 1. Pull-to-refresh reloads from page 1. When the grid
 * stops on its last cell, loadMore asks for the next page while pages remain. The listeners and
 * callbacks share currentPage, totalPage and isFirst, and rollBackPage undoes a page advance whose
 * load failed. Tapping a cell opens RenDetailsActivity with that entry's id and attention flag.
 */
package com.milevan.onenoticebusiness.ui.fragment.redpeoplefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.RedActorDataModel;
import com.milevan.onenoticebusiness.model.RedActorModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.base.BaseFragment;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class WeekRedFragment extends BaseFragment {
    private View mContentView;
    private GridView mGridView;
    /**
     * Page most recently asked for; loadMore raises it before sending, and initData resets it to
     * 1.
     */
    private int currentPage = 1;
    /**
     * Set only from replies with retCode 0; while it is 0, reaching the bottom never calls
     * loadMore.
     */
    private int totalPage = 0;
    /**
     * Limits the no-more-data toast to once until the next initData.
     */
    private boolean isFirst = true;
    private RedWeekAdapter redWeekAdapter;
    private RedActorModel mModel;
    private int userid;
    private SwipeRefreshLayout mSwl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.item_week_gridview, container, false);
        mGridView = (GridView) mContentView.findViewById(R.id.red_week_gv);
        // Uses 0 when UserManager has no user. The id is read once here and sent with every
        // request this fragment makes.
        userid = UserManager.getInstance().getUser()==null?0:UserManager.getInstance().getUser().getId();

        mSwl = (SwipeRefreshLayout) mContentView.findViewById(R.id.swipe_refresh_layout);
        initView();
        initData();
        return mContentView;
    }

    private void initView() {
        // Must come before initData in onCreateView, since the success callback calls setData on
        // this adapter.
        redWeekAdapter = new RedWeekAdapter(getContext());
        mGridView.setAdapter(redWeekAdapter);
        mSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwl.setRefreshing(true);
                initData();
            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Requires the scroll to have stopped and the last item to be showing; for
                // example, with 10 items the last visible position must be 9.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {//滑动到最后一条
                    if (CommonUtils.isFastDoubleClick()) { //防止多次重复点击加载更多
                        return;
                    }
                    // Example: totalPage 2 with page 1 loaded. The first stop at the bottom loads
                    // page 2. The next stop finds 2 < 2 false and shows the toast once.
                    if (currentPage < totalPage) {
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
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because RedWeekAdapter holds RedActorDataModel entries. The
                // tapped entry's own id goes into the extra named userid.
                RedActorDataModel model = (RedActorDataModel) parent.getAdapter().getItem(position);
                int mId = model.id;
                Intent i = new Intent(getContext(), RenDetailsActivity.class);
                i.putExtra("userid",mId);
                i.putExtra("attention",model.attention);

                startActivity(i);

            }
        });
    }

    private void initData() {
        // Starting over at page 1 discards any advance made by earlier loadMore calls.
        currentPage = 1;
        isFirst = true;
        // Same call as in MonthRedFragment, except that the first argument is 2.
        RequestPresenter.getRequestCenter().requestRedpeopleData(2,userid, 10,currentPage, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mSwl.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mSwl.setRefreshing(false);
                mModel = (RedActorModel) result;
                // Only retCode 0 replaces the grid contents and updates totalPage; other codes
                // leave the current grid and page count as they were.
                if (mModel.retCode == 0) {
                    totalPage = mModel.page.totalPage;
                    redWeekAdapter.setData(mModel.data);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mSwl.setRefreshing(false);
            }

        });
    }

    private void loadMore() {
        // The page is raised before the request and kept in requestedPage, so a failing callback
        // can undo exactly this advance.
        currentPage = currentPage + 1;
        final int requestedPage = currentPage;
        RequestPresenter.getRequestCenter().requestRedpeopleData(2,userid, 10, currentPage, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mSwl.setRefreshing(false);
                rollBackPage(requestedPage);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mSwl.setRefreshing(false);
                mModel = (RedActorModel) result;
                // On success, addData appends the new page after the entries already shown.
                if (mModel.retCode == 0) {
                    totalPage = mModel.page.totalPage;
                    redWeekAdapter.addData(mModel.data);

                } else {
                    // A nonzero retCode counts as a failure, so the advance is undone.
                    rollBackPage(requestedPage);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mSwl.setRefreshing(false);
                rollBackPage(requestedPage);
            }

        });
    }

    private void rollBackPage(int requestedPage) {
        // Only undo the advance if no refresh or later load has changed the page since.
        if (currentPage == requestedPage) {
            // Example: loadMore moved the page from 3 to 4 and that load failed. With currentPage
            // still 4, it goes back to 3, so the next stop at the bottom retries page 4.
            currentPage = requestedPage - 1;
        }
    }


}
