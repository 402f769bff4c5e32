/*
 * Shows a paged, pull-to-refresh list of messages for one category chosen by the "type" intent
 * extra. initView sets the title, links the refresh gesture to initData, attaches the adapter,
 * loads the first page and adds a scroll listener that calls loadMore at the bottom of the list.
 * initData resets paging and replaces the adapter's rows, and loadMore appends the next page.
 * curPage always holds the number of the next page to request, and totalPage holds the last page
 * number the server reported. SYSTEM_TYPE goes through getMessageTypeListNew with a fixed 2, and
 * the other types pass type to getMessageTypeList.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityMessageListBinding;
import com.milevan.onenoticebusiness.model.MessageTypeModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.MessageListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MessageListActivity extends BaseBindingActivity<ActivityMessageListBinding> {

    /**
     * Values of the "type" extra. A missing extra gives 0, which sets no title and requests
     * getMessageTypeList with type 0.
     */
    public static final int SYSTEM_TYPE = 1;
    public static final int QUANZI_TYPE = 2;
    public static final int NOTICE_TYPE = 3;
    private int type;
    private int pageSize = 10;
    /**
     * Next page to fetch, not the last page loaded: right after initData requests page 1, it is 2.
     */
    private int curPage = 1;
    /**
     * Stays 0 until a page with rows arrives, so before that the bottom-of-list check takes the
     * "no more data" branch.
     */
    private int totalPage;

    /**
     * Limits the "no more data" toast to once per load cycle; initData sets it back to true.
     */
    private boolean isFirst = true;
    private MessageListAdapter messageListAdapter;
    private int userid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        // Falls back to 0 when no user id has been saved.
        userid = SPUtils.getInstance().getInt("user_id", 0);

        type = getIntent().getIntExtra("type", 0);

        switch (type) {

            case SYSTEM_TYPE:
                mBinding.title.setText(getString(R.string.system_notication));
                break;
            case QUANZI_TYPE:
                mBinding.title.setText(getString(R.string.quanzi));
                break;
            case NOTICE_TYPE:
                mBinding.title.setText(getString(R.string.my_notic));
                break;
        }

        mBinding.swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Every callback in initData turns the spinner off again, on success,
                        // failure and error.
                        mBinding.swipeRefreshLayout.setRefreshing(true);

                        initData();
                    }
                }
        );
        messageListAdapter = new MessageListAdapter(this);
        mBinding.messageList.setAdapter(messageListAdapter);

        initData();

        mBinding.messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE) { //当停止滚动时
                    // The list counts as scrolled to the bottom when the last visible position is
                    // the adapter's last index, count minus one.
                    if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) { //滑到底部
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Example: initData loads page 1 and leaves curPage at 2; with
                            // totalPage 3, pages 2 and 3 are loaded, after which curPage is 4,
                            // which is past 3, so the toast shows once.
                            if (curPage <= totalPage) {
                                loadMore();
                            } else if (isFirst) {
                                isFirst = false;
                                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadMore() {
        if (type == SYSTEM_TYPE) {
            // The post-increment sends the current number and moves curPage on at once, so a
            // second scroll before the reply asks for the page after it.
            final int page = curPage++;
            RequestPresenter.getRequestCenter().getMessageTypeListNew(userid, 2, pageSize, page,
                    MessageTypeModel.class, new BaseCallback() {
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {
                            // Rolls back only if no later loadMore has moved curPage since.
                            // Example: page 2 fails while curPage is still 3, so curPage returns
                            // to 2 and the next scroll retries page 2; if another request already
                            // moved it to 4, it is left alone.
                            if (curPage == page + 1) curPage = page;
                        }

                        @Override
                        public void onSuccess(Response response, Object object, Call call) {
                            MessageTypeModel model = (MessageTypeModel) object;
                            if (model.retCode == 0) {
                                if (model.data != null && model.data.size() != 0) {
                                    // Rows are appended after the existing ones; an empty page
                                    // adds nothing and leaves totalPage unchanged.
                                    messageListAdapter.addData(model.data);
                                    totalPage = model.page.totalPage;
                                }
                            } else {
                                // A non-zero retCode shows the server's message, and curPage stays
                                // advanced past the rejected page.
                                Toast.makeText(OneNoticeBusiness.getInstance(), model.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {
                            if (curPage == page + 1) curPage = page;
                        }
                    });
        } else {
            // Same paging and rollback as the SYSTEM_TYPE branch, but the activity's own type is
            // sent to getMessageTypeList.
            final int page = curPage++;
            RequestPresenter.getRequestCenter().getMessageTypeList(userid, type, pageSize, page,
                    MessageTypeModel.class, new BaseCallback() {
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {
                            if (curPage == page + 1) curPage = page;
                        }

                        @Override
                        public void onSuccess(Response response, Object object, Call call) {
                            MessageTypeModel model = (MessageTypeModel) object;
                            if (model.retCode == 0) {
                                if (model.data != null && model.data.size() != 0) {
                                    messageListAdapter.addData(model.data);
                                    totalPage = model.page.totalPage;
                                }
                            } else {
                                Toast.makeText(OneNoticeBusiness.getInstance(), model.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {
                            if (curPage == page + 1) curPage = page;
                        }
                    });
        }

    }

    private void initData() {
        // Refresh always restarts from page 1 and allows the "no more data" toast to appear again.
        curPage = 1;
        isFirst = true;
        if (type == SYSTEM_TYPE) {
            // The post-increment sends page 1 and leaves curPage at 2, ready for the first
            // loadMore.
            RequestPresenter.getRequestCenter().getMessageTypeListNew(userid, 2, pageSize, curPage++,
                    MessageTypeModel.class, new BaseCallback() {
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(Response response, Object object, Call call) {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                            MessageTypeModel model = (MessageTypeModel) object;
                            if (model.retCode == 0) {
                                // An empty first page shows the no-data view and leaves the
                                // adapter's rows and totalPage as they were.
                                if (model.data == null || model.data.size() == 0) {
                                    mBinding.nodataLl.setVisibility(View.VISIBLE);
                                } else {
                                    // setData replaces the rows instead of appending, so a refresh
                                    // does not add the first page a second time.
                                    messageListAdapter.setData(model.data);
                                    totalPage = model.page.totalPage;
                                    mBinding.nodataLl.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                Toast.makeText(OneNoticeBusiness.getInstance(), model.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        } else {
            // Same handling as the SYSTEM_TYPE branch, but sent through getMessageTypeList with
            // this activity's type.
            RequestPresenter.getRequestCenter().getMessageTypeList(userid, type, pageSize, curPage++,
                    MessageTypeModel.class, new BaseCallback() {
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(Response response, Object object, Call call) {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                            MessageTypeModel model = (MessageTypeModel) object;
                            if (model.retCode == 0) {
                                if (model.data == null || model.data.size() == 0) {
                                    mBinding.nodataLl.setVisibility(View.VISIBLE);
                                } else {
                                    messageListAdapter.setData(model.data);
                                    totalPage = model.page.totalPage;
                                    mBinding.nodataLl.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                Toast.makeText(OneNoticeBusiness.getInstance(), model.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }
}
