/*
 * Shows a video list filtered by a label, with a horizontal label strip, a popup for picking
 * labels, pull-to-refresh, and page-by-page loading on scroll. requestVideoListData starts a fresh
 * query and replaces the list, while loadMore appends the next page for the same label. Both call
 * RequestPresenter and share curpage, totalpage, clickFlag and isFirst. Each response either fills
 * the list or swaps the refresh layout for the empty view. onCreate must find the views in
 * initView before the two RecyclerViews are set up and the first request for label "1" is sent.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.LabelListDetailModel;
import com.milevan.onenoticebusiness.models.LabelVideoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.LabelAdapter;
import com.milevan.onenoticebusiness.ui.adapter.LabelVectorAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.popup.LabelWindowMenu;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 会员达人列表
 */
public class MenberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of the next page to fetch, not the page last shown; each request passes curpage++, so
     * it is 2 once the first page has been requested.
     */
    private int curpage =1;
    private int pageSize = 10;
    private LinearLayout back_ll;

    private ImageView iv_search,imageView_label;
    private RecyclerView recyclerView_label;
    private LabelAdapter adapter;
    private LabelWindowMenu labelWindowMenu;
    /**
     * Label list as last passed in by the popup; the strip's click handler indexes into it by the
     * clicked position.
     */
    private List<LabelListDetailModel> Label_data;
    private LabelVideoModel mData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView menber_label_videlist;
    private LabelVectorAdapter labelVectorAdapter;
    /**
     * Stays 0 when UserManager has no user; the same value goes to the video adapter and to every
     * request.
     */
    private int userid;
    private LinearLayout empty_ll;
    /**
     * Total page count from the latest successful response; it is 0 until one arrives, so reaching
     * the end before then takes the "no more data" branch.
     */
    private int totalpage;
    /**
     * Lets the "no more data" toast show only once per fresh request; requestVideoListData sets it
     * back to true.
     */
    private boolean isFirst = true;
    /**
     * Label id sent with every request; refresh and loadMore reuse it, so picking a label also
     * changes what later pages load.
     */
    private String clickFlag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber);
        if (UserManager.getInstance().getUser() != null) {
            userid = UserManager.getInstance().getUser().getId();
        }
        initView();
        initPop();
        initRecyclerViewLabel();
        initRecyclerViewVideo();
        // Runs last because its callbacks write to the adapter and views created above.
        requestVideoListData("1");
    }
    private void initView(){
        iv_search = (ImageView) findViewById(R.id.activity_search_iv);
        iv_search.setOnClickListener(this);
        recyclerView_label = (RecyclerView) findViewById(R.id.recyclerview_label);
        imageView_label = (ImageView) findViewById(R.id.iv_label);
        imageView_label.setOnClickListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_menber_activity);
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE,Color.RED);
        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        back_ll.setOnClickListener(this);
        empty_ll = (LinearLayout) findViewById(R.id.empty_ll);
    }
    private void initPop(){
        labelWindowMenu = new LabelWindowMenu(MenberActivity.this,new LabelWindowMenu.OnItemClick() {
            @Override
            public void OnClick(List<LabelListDetailModel> list, int position) {
                // The popup's list is kept so later clicks on the strip resolve ids from the same
                // list; the strip is then told which position is selected.
                Label_data = list;
                clickFlag = list.get(position).id;
                requestVideoListData(clickFlag);
                adapter.setData(Label_data,position);
            }
        });
    }
    /**
     * 初始化标签
     */
    private void initRecyclerViewLabel(){
        adapter  = new LabelAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_label.setLayoutManager(linearLayoutManager);
        recyclerView_label.setAdapter(adapter);
        adapter.setOnItemClickListener(new LabelAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Marks the clicked label, then restarts the list from page 1 for its id.
                adapter.setData(Label_data,position);
                clickFlag = Label_data.get(position).id;
                requestVideoListData(clickFlag);
            }
        });
    }
    /**
     * 初始化视频列表
     */
    private void initRecyclerViewVideo(){
        menber_label_videlist = (RecyclerView) findViewById(R.id.menber_label_videlist);
        labelVectorAdapter = new LabelVectorAdapter(this,userid);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menber_label_videlist.setLayoutManager(linearLayoutManager);
        menber_label_videlist.setAdapter(labelVectorAdapter);
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // clickFlag starts as "1", the label used by the first request in onCreate, and
                // changes when a label is picked.
                requestVideoListData(clickFlag);
            }
        });
        //上拉加载
        menber_label_videlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isSlidingUpward = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // With an empty list both sides are -1, so this branch is taken then too.
                    if (lastVisibleItem == (totalItemCount - 1)) {//最后一条展示就加载
                        Toast.makeText(MenberActivity.this,"加载数据",Toast.LENGTH_SHORT).show();
                        // Example: with totalPage 3, curpage is 2 after the first load, so pages 2
                        // and 3 are fetched and curpage becomes 4; at the next end 4 > 3 and the
                        // toast shows instead.
                        if (curpage<=totalpage){
                            loadMore();
                        }else {
                            if (isFirst){
                                isFirst = false;
                                Toast.makeText(MenberActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //大于0表示正在向上滚动
                isSlidingUpward = dy > 0;
            }
        });
    }
    /**
     * 上拉加载更多
     */
    private void loadMore(){
        // Advances curpage before the response, so another scroll to the end while this call is in
        // flight asks for the following page, not this one again.
        final int page = curpage++;
        RequestPresenter.getRequestCenter().requestVideoListData(clickFlag, userid, 2, pageSize, page, LabelVideoModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                // Rolls back so the same page can be fetched again, but only if nothing moved
                // curpage meanwhile; e.g. page 2 leaves curpage at 3, and if a fresh request reset
                // it to 2 the check fails and it is left alone.
                if (curpage == page + 1) curpage = page;
                // A failure shows the empty view only when no rows are loaded yet. A later
                // successful response with data reverses this.
                if (labelVectorAdapter.getItemCount() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                if (curpage == page + 1) curpage = page;
            }

            @Override
            public void onSuccess(Response response, Object t, Call call) {
                mData = (LabelVideoModel) t;
                if (mData.retCode==0){
                    totalpage = mData.page.totalPage;
                    if (mData.data.size()!=0){
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        empty_ll.setVisibility(View.GONE);
                        // Appends to the rows already shown, unlike the fresh request, which
                        // replaces them.
                        labelVectorAdapter.setAddData(mData.data);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else if (labelVectorAdapter.getItemCount() == 0) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                }else if (labelVectorAdapter.getItemCount() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * 请求视频列表数据
     */
    private void requestVideoListData(String label){
        // Resets paging so a new label or a refresh begins at page 1 and the "no more data" toast
        // can show again.
        curpage =1;
        isFirst = true;
        // Sends page 1 and leaves curpage at 2, the next page for loadMore.
        RequestPresenter.getRequestCenter().requestVideoListData(label, userid, 2, pageSize, curpage++, LabelVideoModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                empty_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                // Stops the refresh spinner and keeps the current rows, unlike onFailure, which
                // swaps them for the empty view.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MenberActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response response, Object t, Call call) {
                mData = (LabelVideoModel) t;
                if (mData.retCode==0){
                    totalpage = mData.page.totalPage;
                    if (mData.data.size()!=0){
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        empty_ll.setVisibility(View.GONE);
                        // Replaces the list, so results for the previous label are dropped.
                        labelVectorAdapter.setData(mData.data);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else {
                        // For a fresh request, an empty page or a nonzero retCode shows the empty
                        // view even if rows were shown before.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                }else {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Search opens NewSearchActivity, the label icon opens the popup anchored to itself, and
        // the back area closes the activity.
        switch (v.getId()){
            case R.id.activity_search_iv:
                Intent intent = new Intent(MenberActivity.this,NewSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_label:
                labelWindowMenu.showPopupWindow(v);
                break;
            case R.id.back_ll://返回
                finish();
                break;
        }
    }
}
