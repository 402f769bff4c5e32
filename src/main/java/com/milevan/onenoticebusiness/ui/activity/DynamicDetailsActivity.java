/*
 * Shows one post's detail screen: a header with the author's avatar, name, badges, text, images,
 * time, liker avatars and counts, above a paged comment list with a comment box and like, collect
 * and follow actions. onCreate reads the post and author data from the launching Intent, then
 * initView builds the header and adapter and calls requestData. requestData loads comment page 1,
 * loads the detail from an endpoint chosen by type, and posts a status with ftype 3. Network
 * callbacks fill the fields mModel, attention, like, collect, curPage, totalPage and totalCout,
 * which the click handlers and the scroll listener later read. A successful like, collect or
 * follow fetches the detail again; a new comment or a CommentModel event received while resumed
 * reloads the comments from page 1.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.bean.PageDataModel;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.CommentInfoModel;
import com.milevan.onenoticebusiness.model.DynamicDetailModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.CommentInfoAdapter;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.ui.adapter.PicAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态详情
 */

public class DynamicDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the header view and the comment rows; its bottom position triggers paging in the
     * scroll listener.
     */
    private ListView mDynamicDetailsLV;
    private ImageView mCommentIV;
    /**
     * Post id from the "id" extra; the target of the detail, comment, like, collect and status
     * requests, and passed to the comment adapter.
     */
    private int id;
    /**
     * From the "identity" extra; 1 shows the identity badge in the header and any other value
     * hides it.
     */
    private int identity;
    /**
     * From the "crown" extra; 1 shows the crown badge and any other value hides it.
     */
    private int crown;
    /**
     * Author's user id from the "userid" extra; compared with userid to hide the follow icon, and
     * sent as the target of a follow request.
     */
    private int followId;
    /**
     * Chooses the detail endpoint: 2 uses requestDynamicDetailData and hides the personal info
     * row, 1 uses requestRenDynamicDetailData and shows that row only when its fields are filled;
     * any other value requests no detail.
     */
    private int type;
    /**
     * Header inflated in initView and added to the list before the adapter is set.
     */
    private View mHead;
    private ImageView mHeadHeadIV;
    /**
     * Logged-in user's id; stays 0 when UserManager has no user, and that 0 is then sent with
     * every request.
     */
    private int userid;
    private LoginBean.DataBean user;
    private TextView mHeadNicknameTV;
    private ImageView mHeadIdentityIV;
    private ImageView mHeadCrown;
    private TextView mHeadHeightTV;
    private View mLine;
    private TextView mHeadJobTV;
    private ImageView mHeadAttionIV;
    private TextView mHeadDescTV;
    private TextView mHeadActiviTV;
    private TextView mHeadTimeTV;
    private LinearLayout mHeadFollowLL;
    private TextView mHeadFillowTV;
    private TextView mHeadCollectTV;
    private LinearLayout mHeadCollectLL;
    private ImageView mHead1CIV;
    private ImageView mHead2CIV;
    private ImageView mHead3CIV;
    private ImageView mHead4CIV;
    private ImageView mMoreIV;
    /**
     * Last detail response; null until a detail request succeeds, so click handlers check it
     * before reading data.
     */
    private DynamicDetailModel mModel;
    /**
     * Page number for the next comment request; each request passes curPage++, so after the first
     * load it holds 2.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private ImageView mZanIV;
    private ImageView mCollectIV;
    private TextView mHeadFollowAllTV;
    private TextView mHeadCollectAllTV;
    private TextView mHeadLookAllTV;
    /**
     * Avatar URLs split from the detail's imageurl; the first one is shown in the header and
     * passed to PersonDetailActivity.
     */
    private String[] imageurls;
    /**
     * Total comment pages reported by the last comment response; loadMore runs only while curPage
     * is not past it.
     */
    private int totalPage = 1;
    /**
     * Lets the "no more comments" toast appear once per reload; requestCommentData sets it back to
     * true.
     */
    private boolean isFirst = true;
    /**
     * Total comment count from the last response; the "no more" toast needs at least 10.
     */
    private int totalCout = 0;
    private EditText mPinglunET;
    private Button mPinglunBtn;
    /**
     * Last comment page response, shared by requestCommentData and loadMore.
     */
    private CommentInfoModel mData;
    private CommentInfoAdapter commentInfoAdapter;
    private PublishBean cModel;
    private LinearLayout mRenInfoLL;
    private CustomGridView mDynamicDetailsGV;
    /**
     * Follow state from the detail, 1 for followed and 0 for not; a follow request is sent only
     * while it is 0.
     */
    private int attention;
    /**
     * Like state, 1 or 0; set to 1 right after a successful like, and a click sends a request only
     * while it is 0.
     */
    private int like;
    /**
     * Collect state, 1 or 0; updated the same way as like.
     */
    private int collect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById calls below can find anything.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details_layout);
        //修改状态栏颜色为白色
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mDynamicDetailsLV = (ListView) findViewById(R.id.dynamic_detail_lv);
        //头像
        mCommentIV = (ImageView) findViewById(R.id.dynamic_detail_userhead_civ);

        // Missing extras fall back to 0, which for type means no detail request and for followId
        // means the follow icon shows unless userid is also 0.
        Intent intent = getIntent();
        this.id = intent.getIntExtra("id", 0);
        identity = intent.getIntExtra("identity", 0);
        crown = intent.getIntExtra("crown", 0);
        followId = intent.getIntExtra("userid", 0);
        type = intent.getIntExtra("type", 0);

        // userid must be set before initView, because initView compares it with followId and
        // starts requests that send it.
        user = UserManager.getInstance().getUser();
        if (user != null) {
            userid = user.getId();
        }

        //头像
        ImgLoadUtil.displayCircle(this.mCommentIV, user != null && user.logo != null ? (user.logo) : Integer.valueOf(R.mipmap.touxiang));

        // Runs after every Intent field is read, since it passes id to the adapter and fires the
        // first requests.
        initView();

        /*
         * 返回
		 */
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes the screen; nothing is saved.
                finish();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing the list as parent with attachToRoot false keeps the layout params, and
        // addHeaderView then makes the header row 0 of the list.
        mHead = inflater.inflate(R.layout.item_dynamic_details_head, mDynamicDetailsLV, false);
        mDynamicDetailsLV.addHeaderView(mHead);

        // Looked up in mHead because requestDetailData hides or shows this row for the current
        // type.
        mRenInfoLL = (LinearLayout) mHead.findViewById(R.id.ren_info_ll);

        //头像
        mHeadHeadIV = (ImageView) findViewById(R.id.dynamic_detail_head_head_iv);
        // The header avatar opens a profile screen; see onClick for which one by type.
        mHeadHeadIV.setOnClickListener(this);

        //名字
        mHeadNicknameTV = (TextView) findViewById(R.id.dynamic_detail_head_nick_tv);
        //身份
        mHeadIdentityIV = (ImageView) findViewById(R.id.dynamic_detail_head_identity_iv);
        //皇冠
        mHeadCrown = (ImageView) findViewById(R.id.dynamic_detail_head_crown_iv);
        //高矮
        mHeadHeightTV = (TextView) findViewById(R.id.dynamic_detail_head_height_tv);
        mLine = findViewById(R.id.detail_info_line);
        //职业
        mHeadJobTV = (TextView) findViewById(R.id.dynamic_detail_head_job_tv);
        //关注
        mHeadAttionIV = (ImageView) findViewById(R.id.dynamic_detail_head_attention_iv);
        mHeadAttionIV.setOnClickListener(this);
        //描述
        mHeadDescTV = (TextView) findViewById(R.id.dynamic_detail_head_desc_tv);
        //活动
        mHeadActiviTV = (TextView) findViewById(R.id.dynamic_detail_head_activi_tv);
        //时间
        mHeadTimeTV = (TextView) findViewById(R.id.dynamic_detail_head_time_tv);

        //点赞
        mHeadFollowLL = (LinearLayout) findViewById(R.id.dynamic_detail_head_follow_ll);
        // Tapping the like area sends a like, or shows a toast when like is already 1.
        mHeadFollowLL.setOnClickListener(this);
        mHeadFillowTV = (TextView) findViewById(R.id.dynamic_detail_head_follow_tv);
        //收藏
        mHeadCollectTV = (TextView) findViewById(R.id.dynamic_detail_head_collect_tv);
        mHeadCollectLL = (LinearLayout) findViewById(R.id.dynamic_detail_head_collect_ll);
        // Tapping the collect area sends a collect, or shows a toast when collect is already 1.
        mHeadCollectLL.setOnClickListener(this);
        //头像
        mHead1CIV = (ImageView) findViewById(R.id.dynamic_detail_head1_civ);
        mHead2CIV = (ImageView) findViewById(R.id.dynamic_detail_head2_civ);
        mHead3CIV = (ImageView) findViewById(R.id.dynamic_detail_head3_civ);
        mHead4CIV = (ImageView) findViewById(R.id.dynamic_detail_head4_civ);
        //跳转
        mMoreIV = (ImageView) findViewById(R.id.more_zan_iv);
        // The arrow next to the liker avatars opens the full like list.
        mMoreIV.setOnClickListener(this);
        //点赞、收藏图标
        mZanIV = (ImageView) mHead.findViewById(R.id.zan_icon);
        // These two icons are switched right after a like or collect succeeds, before the detail
        // reload arrives.
        mCollectIV = (ImageView) mHead.findViewById(R.id.collect_icon);
        //点赞、收藏、围观数量文字
        mHeadFollowAllTV = (TextView) findViewById(R.id.dynamic_detail_head_followall_tv);
        mHeadCollectAllTV = (TextView) findViewById(R.id.dynamic_detail_head_collectall_tv);
        mHeadLookAllTV = (TextView) findViewById(R.id.dynamic_detail_head_lookall_tv);

        //底部gridview
        mDynamicDetailsGV = (CustomGridView) findViewById(R.id.dynamic_details_head_gv);

        //评论
        mPinglunET = (EditText) findViewById(R.id.dynamic_detail_pinglun_et);
        //评论
        mPinglunBtn = (Button) findViewById(R.id.fabu_btn);
        // The send button posts the trimmed text in mPinglunET as a comment.
        mPinglunBtn.setOnClickListener(this);

        //网络请求
        requestData();
        //关注图标隐藏
        mHeadAttionIV.setVisibility(followId == userid ? View.INVISIBLE : View.VISIBLE);

        //隐藏EditText
        CommonUtils.hideEditText(mPinglunET, getApplicationContext());

        //适配器
        commentInfoAdapter = new CommentInfoAdapter(this, id, null);
        // The adapter starts with null data; requestCommentData's callback fills it through
        // setData.
        mDynamicDetailsLV.setAdapter(commentInfoAdapter);

        //用户交互滑动
        mDynamicDetailsLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //防止暴力点击，对其进行过滤
                        if (!CommonUtils.isFastDoubleClick()) {
                            //对是否是最后一页判断
                            if (curPage <= totalPage) {
                                //底部判断是否还有更多
                                loadMore();
                            } else {
                                // Example: 25 comments with pageSize 10 give totalPage 3; after
                                // pages 1 to 3 curPage is 4, so the next stop at the bottom shows
                                // the toast once. With 7 comments totalCout is below 10 and no
                                // toast is shown.
                                if (isFirst && totalCout >= 10) {
                                    isFirst = false;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多评论了", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }

            // Paging is driven only by scroll state changes, so this callback is left empty.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }


    /**
     * 数据请求
     */
    private void requestData(){
        //评论
        requestCommentData();

        //详情数据
        requestDetailData();

        // Posts btype 3 and ftype 3 for this post; the success switch has no case for ftype 3, so
        // success only calls requestDetailData again, and the detail is requested twice on open.
        saveStateToSystem(id, 3, 3);
    }

    /**
     * 获取详情数据
     */
    private void requestDetailData() {
        // Both branches handle the response the same way; they differ in the endpoint and in
        // hiding the info row for type 2.
        if (type == 2) {
            mRenInfoLL.setVisibility(View.GONE);

            RequestPresenter.getRequestCenter().requestDynamicDetailData(id, userid,
                    DynamicDetailModel.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object object, Call call) {
                            mModel = (DynamicDetailModel) object;
                            // retCode 0 means success; any other code shows the server message in
                            // a dialog and leaves the header unchanged.
                            if (mModel.retCode == 0) {
                                System.out.println("动态详情页头布局数据");

                                // A success with null data leaves the header as it was.
                                if (mModel.data != null) {
                                    upHeadDataUI();
                                }
                            } else {
                                String errorMsg = mModel.message;
                                CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(DynamicDetailsActivity.this);
                                dialog.show();
                                dialog.setDialogDescribe(errorMsg);
                            }
                        }

                        // Error and failure callbacks do nothing, so the header keeps its layout
                        // defaults.
                        @Override
                        public void onError(Response response, int errorCode, Exception e, Call call) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }
                    });
        } else if (type == 1) {
            // Type 1 keeps the info row visible here; upHeadDataUI hides it later if height,
            // weight or jobname is empty.
            RequestPresenter.getRequestCenter().requestRenDynamicDetailData(id, userid,
                    DynamicDetailModel.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object object, Call call) {
                            mModel = (DynamicDetailModel) object;
                            if (mModel.retCode == 0) {
                                System.out.println("动态详情页头布局数据");

                                if (mModel.data != null) {
                                    upHeadDataUI();
                                }
                            } else {
                                String errorMsg = mModel.message;
                                CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(DynamicDetailsActivity.this);
                                dialog.show();
                                dialog.setDialogDescribe(errorMsg);
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e, Call call) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }
                    });
        }
    }

    /**
     * 初始化评论得数据获取
     */
    public void requestCommentData() {
        // Resetting both fields lets a reload after a new comment or event start paging again from
        // page 1.
        isFirst = true;
        curPage = 1;
        // curPage++ sends 1 and leaves curPage at 2 for the first loadMore.
        RequestPresenter.getRequestCenter().requestCommentInfo(id, 3,
                pageSize, curPage++,
                CommentInfoModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object object, Call call) {
                        mData = (CommentInfoModel) object;
                        if (mData.retCode == 0) {
                            PageDataModel pgModel = mData.page;
                            totalPage = pgModel.totalPage;
                            totalCout = pgModel.counts;
                            // setData replaces the list, unlike addData in loadMore, so a reload
                            // never shows a comment twice.
                            commentInfoAdapter.setData(mData.data);
                        } else {
                            String errorMsg = mData.message;
                            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(DynamicDetailsActivity.this);
                            dialog.show();
                            dialog.setDialogDescribe(errorMsg);
                        }
                    }

                    // Error and failure are ignored; totalPage and the list keep their previous
                    // values.
                    @Override
                    public void onError(Response response, int errorCode, Exception e, Call call) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }
                });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // curPage is advanced when the request is sent, not when it returns; with totalPage 3, the
        // loads send pages 2 and 3 and leave curPage at 4.
        RequestPresenter.getRequestCenter().requestCommentInfo(id, 3,
                pageSize, curPage++,
                CommentInfoModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object object, Call call) {
                        mData = (CommentInfoModel) object;
                        if (mData.retCode == 0) {
                            PageDataModel pgModel = mData.page;
                            totalPage = pgModel.totalPage;
                            totalCout = pgModel.counts;
                            // Appends the page to the rows already shown.
                            commentInfoAdapter.addData(mData.data);
                        } else {
                            String errorMsg = mData.message;
                            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(DynamicDetailsActivity.this);
                            dialog.show();
                            dialog.setDialogDescribe(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e, Call call) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }
                });
    }


    /**
     * 更新头布局数据
     */
    private void upHeadDataUI() {
        String worksimg;
        //头像
        String imageurl = mModel.data.imageurl;
        if (!TextUtils.isEmpty(imageurl)) {
            // imageurl holds ";"-separated URLs; only the first becomes the header avatar.
            imageurls = imageurl.split(";");
            ImgLoadUtil.displayCircle(mHeadHeadIV, imageurls[0]);
        }

        //名字
        mHeadNicknameTV.setText(mModel.data.nickname);
        if (type == 1) {
            // For type 1 an empty nickname hides the name view but keeps its space.
            mHeadNicknameTV.setVisibility(TextUtils.isEmpty(mModel.data.nickname) ? View.INVISIBLE : View.VISIBLE);
            // The info row is visible only when height, weight and jobname are all non-empty.
            mRenInfoLL.setVisibility((TextUtils.isEmpty(mModel.data.height) || TextUtils.isEmpty(mModel.data.weight) || TextUtils.isEmpty(mModel.data.jobname)) ? View.INVISIBLE : View.VISIBLE);
        }
        //身份
        if (identity == 1) {
            // Badges come from the Intent extras, not from the detail response.
            mHeadIdentityIV.setVisibility(View.VISIBLE);
        } else {
            mHeadIdentityIV.setVisibility(View.GONE);
        }
        //皇冠
        if (crown == 1) {
            mHeadCrown.setVisibility(View.VISIBLE);
        } else {
            mHeadCrown.setVisibility(View.GONE);
        }

        // The three states are copied from the response on every refresh, which replaces any local
        // changes made in saveStateToSystem.
        attention = mModel.data.attention;//1：关注  0：没有关注
        like = mModel.data.like;//1：喜欢 0：没有喜欢
        collect = mModel.data.collect;//1：收藏 0：没有收藏

        // Any like value other than 0 shows the liked icon; collect works the same way on the next
        // line.
        mZanIV.setImageResource(like == 0 ? R.mipmap.heart_no_icon : R.mipmap.already_zan);
        mCollectIV.setImageResource(collect == 0 ? R.mipmap.collect_icon : R.mipmap.already_collect);

        // Values other than 0 and 1 leave the follow icon as it was.
        if (attention == 0) {
            mHeadAttionIV.setImageResource(R.mipmap.attention_no);
        } else if (attention == 1) {
            mHeadAttionIV.setImageResource(R.mipmap.attention_yes);
        }

        //高矮
        String height = "";
        // Examples: height "175" and weight "60" give "175/60"; an empty weight gives the raw
        // height alone; an empty height with weight "60" gives "/60".
        height = TextUtils.isEmpty(mModel.data.height) ? "" : (mModel.data.height);
        height = TextUtils.isEmpty(mModel.data.weight) ? (mModel.data.height) : (height + "/" + mModel.data.weight);
        mHeadHeightTV.setText(height);

        // The divider between the size text and the job shows only when both texts are non-empty.
        mLine.setVisibility((TextUtils.isEmpty(height) || TextUtils.isEmpty(mModel.data.jobname)) ? View.GONE : View.VISIBLE);

        //职业
        mHeadJobTV.setText(mModel.data.jobname);

        //底部图片
        worksimg = mModel.data.worksimg;
        if (worksimg != null) {
            // worksimg is ";"-separated; each URL goes into a map under key "image", the form
            // PicAdapter receives.
            String[] valus = worksimg.split(";");
            List<Map<String, String>> picList = new ArrayList<Map<String, String>>();
            for (int i = 0; i < valus.length; i++) {
                Map<String, String> map = new HashMap<String, String>();
                System.out.println("图片地址" + valus[i]);
                map.put("image", valus[i]);
                picList.add(map);
            }
            mDynamicDetailsGV.setAdapter(new PicAdapter(this, picList));
            // Tapping a picture sends the whole worksimg string and the tapped position to
            // PhotoViewActivity.
            mDynamicDetailsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(DynamicDetailsActivity.this, PhotoViewActivity.class);
                    intent.putExtra("worksimg", worksimg);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
        //描述
        mHeadDescTV.setText(mModel.data.title);
        //活动
        mHeadActiviTV.setText(mModel.data.activityDes);
        // Only the first ten characters of time are shown; a null time leaves the old text.
        String times = mModel.data.time;
        if (times != null) {
            mHeadTimeTV.setText(times.substring(0, 10));
        }
        //赞列表
        String fuser = mModel.data.fuser;
        // fuser holds ";"-separated liker avatar URLs; at most four are drawn, and extra entries
        // are left out.
        if (!TextUtils.isEmpty(fuser)) {
            String[] ids = fuser.split(";");
            // String.split drops trailing empty strings, so a fuser of ";" gives zero entries and
            // reaches the GONE branch below.
            if (ids.length > 0) {
                mMoreIV.setVisibility(View.VISIBLE);
            }
            if (ids.length == 0) {
                mMoreIV.setVisibility(View.GONE);
            } else if (ids.length == 1) {
                // Slots past the number of likers are hidden.
                ImgLoadUtil.displayCircle(mHead1CIV, ids[0]);
                mHead2CIV.setVisibility(View.GONE);
                mHead3CIV.setVisibility(View.GONE);
                mHead4CIV.setVisibility(View.GONE);
            } else if(ids.length == 2){
                ImgLoadUtil.displayCircle(mHead1CIV, ids[0]);
                ImgLoadUtil.displayCircle(mHead2CIV, ids[1]);
                mHead3CIV.setVisibility(View.GONE);
                mHead4CIV.setVisibility(View.GONE);
            }else if (ids.length == 3) {
                ImgLoadUtil.displayCircle(mHead1CIV, ids[0]);
                ImgLoadUtil.displayCircle(mHead2CIV, ids[1]);
                ImgLoadUtil.displayCircle(mHead3CIV, ids[2]);
                mHead4CIV.setVisibility(View.GONE);
            } else if (ids.length >= 4) {
                ImgLoadUtil.displayCircle(mHead1CIV, ids[0]);
                ImgLoadUtil.displayCircle(mHead2CIV, ids[1]);
                ImgLoadUtil.displayCircle(mHead3CIV, ids[2]);
                ImgLoadUtil.displayCircle(mHead4CIV, ids[3]);
            }
        } else {
            // No likers hides the more arrow.
            mMoreIV.setVisibility(View.GONE);
        }

        //点赞、收藏、围观数量
        mHeadFollowAllTV.setText(mModel.data.follownum + "赞");
        mHeadCollectAllTV.setText(mModel.data.collectionnum + "收藏");
        mHeadLookAllTV.setText(mModel.data.dznum + "围观");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case keys off a view id registered in initView.
        switch (v.getId()) {
            case R.id.dynamic_detail_head_head_iv:
                // Type 2 opens PersonDetailActivity with the avatar URL; other types open
                // RenDetailsActivity with the follow state; both send userid 0 if the detail has
                // not loaded.
                if (type == 2) {
                    intent = new Intent(this, PersonDetailActivity.class);
                    intent.putExtra("headurl", imageurls != null ? imageurls[0] : "");
                    intent.putExtra("userid", mModel != null && mModel.data != null ? mModel.data.userid : 0);
                } else {
                    intent = new Intent(this, RenDetailsActivity.class);
                    intent.putExtra("userid", mModel != null && mModel.data != null ? mModel.data.userid : 0);
                    intent.putExtra("attention", mModel != null && mModel.data != null ? mModel.data.attention : 0);
                }
                startActivity(intent);
                break;
            case R.id.dynamic_detail_head_attention_iv:
                //关注
                if (attention == 0) {
                    // btype is 1 (star) for type 1 and 5 (merchant) otherwise. Only an author not
                    // yet followed can be followed from here.
                    saveStateToSystem(followId, type == 1 ? 1 : 5, 1);
                }
                break;
            // Likes are one-way here: with like at 1 a tap only shows a toast.
            case R.id.dynamic_detail_head_follow_ll:
                //喜欢
                if (like == 0) {
                    // btype 3 and ftype 4 mark a like on this post.
                    saveStateToSystem(id, 3, 4);
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dynamic_detail_head_collect_ll:
                //收藏
                if (collect == 0) {
                    // ftype 2 marks a collect on this post.
                    saveStateToSystem(id, 3, 2);
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fabu_btn:
                //评论
                String data = mPinglunET.getText().toString().trim();
                // Text that is empty after trimming is never sent.
                if (TextUtils.isEmpty(data)) {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "评论不能为空哦", Toast.LENGTH_SHORT).show();
                } else {
                    //发表评论
                    publishComment(data);
                }
                break;
            case R.id.more_zan_iv:
                // Type 3 tells ZanListActivity the list is for a post; the id extra is left out if
                // the detail has not loaded.
                intent = new Intent(this, ZanListActivity.class);
                intent.putExtra("type", 3);
                if (mModel != null && mModel.data != null) {
                    intent.putExtra("id", mModel.data.id);
                }
                startActivity(intent);
                break;
            case R.id.share_iv:
                Toast.makeText(OneNoticeBusiness.getInstance(), "分享", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * 向后台保存状态,点赞、收藏、关注
     */
    private void saveStateToSystem(int targetid, int btype, final int ftype) {
        // ftype is final so the callback can read it; callers use 4 for like, 2 for collect, 1 for
        // follow and 3 when the screen opens.
        RequestPresenter.getRequestCenter().savaStatus(targetid, userid,
                btype, ftype, PublishBean.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object object, Call call) {
                        cModel = (PublishBean) object;
                        if (cModel.retCode == 0) {
                            // Fetching the detail again refreshes counts, liker avatars and the
                            // follow icon from the server.
                            requestDetailData();
                            // Setting the field and icon at once stops a second tap from sending
                            // again before the detail reload arrives.
                            switch (ftype) {
                                case 4:
                                    //喜欢
                                    like = 1;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
                                    mZanIV.setImageResource(R.mipmap.already_zan);
                                    break;
                                case 2:
                                    //收藏
                                    collect = 1;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
                                    mCollectIV.setImageResource(R.mipmap.already_collect);
                                    break;
                                case 1:
                                    //关注
                                    attention = 1;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;
                            }
                        } else if (cModel.retCode == -1) {
                            switch (ftype) {
                                case 4:
                                    //喜欢
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    //收藏
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    //关注
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已经关注了", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e, Call call) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }
                });
    }

    /**
     * 发表评论
     */
    private void publishComment(String data) {
        // btype 3 marks a comment on a post, the same code the comment list requests use.
        RequestPresenter.getRequestCenter().savaComment(id, userid,
                3, data, PublishBean.class,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object object, Call call) {
                        PublishBean eBean = (PublishBean) object;
                        if (eBean.retCode == 0) {
                            Toast.makeText(OneNoticeBusiness.getInstance(),"评论成功",Toast.LENGTH_LONG).show();
                            // Reloads from page 1 so the new comment shows, and resets paging and
                            // the toast flag.
                            requestCommentData();
                            mPinglunET.setText("");
                            mPinglunET.setHint("说点什么吧...");
                            // The keyboard is closed after success and after -1; other codes leave
                            // the text and keyboard as they are.
                            CommonUtils.hideInputKey(DynamicDetailsActivity.this);
                        } else if (eBean.retCode == -1) {
                           Toast.makeText(OneNoticeBusiness.getInstance(), "评论失败", Toast.LENGTH_SHORT).show();
                            CommonUtils.hideInputKey(DynamicDetailsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e, Call call) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground; the unregister in onPause keeps each register
        // and unregister paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MainThread delivery lets the handler reach the adapter; any CommentModel event reloads
     * comments from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshViewEventBus(CommentModel event) {
        requestCommentData();
    }
}
