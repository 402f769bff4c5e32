/*
 * Shows one activity's detail page, with its header, merchant card and a paged comment list, and
 * handles like, collect, follow, comment, share and report actions for it. onCreate builds the
 * views, then requestData fires three independent requests for comments, activity detail and
 * merchant card; each callback fills its own part of the screen. A detail response also replaces
 * merchantid and re-requests the merchant card. The user actions go through saveStateToSystem or
 * publishComment, and a successful one refreshes the affected part. The like, collect and
 * attention flags are kept in fields so that repeat taps can be refused without a request.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.bean.PageDataModel;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.bean.ReportEvent;
import com.milevan.onenoticebusiness.model.ActiviDetailModel;
import com.milevan.onenoticebusiness.model.CommentInfoModel;
import com.milevan.onenoticebusiness.model.ShangjiaInfoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.CommentInfoAdapter;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.ui.adapter.PicAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.ShareDialog;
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
 * One onClick handles every clickable view registered in onCreate and initView, switching on the
 * view id.
 */
public class ActiviDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ListView mActiviDetailsLV;
    private CommentInfoAdapter commentInfoAdapter;
    /**
     * Latest activity-detail response; the share callbacks and the like-list button read it, so
     * they check it is loaded first.
     */
    private ActiviDetailModel mModel;
    /**
     * Most recent comment-page response, overwritten by both the first-page and the load-more
     * callbacks.
     */
    private CommentInfoModel infoModel;
    /**
     * Activity id from the "id" extra, or 0 when absent; it keys the detail, comment, like,
     * collect and share requests.
     */
    private int id;
    private TextView mActiviTitleTV,  mActiviArtistTV, mActiviTypeTV, mActiviStatuTV, mActiviTimeTV,
            mActiviBaoTimeTV, mActiviAdressTV, mActiviNumberTV, mHourlyTV, mActiviIntroduceTV;
    private CustomGridView mActiviGV;
    private ImageView mActivimerchantIV;
    private TextView mActivimerchantnameTV,mMerchantAttioTV,mMerchantCooperTV;
    private ImageView mMerchantAttionIV,mZanMoreIV;
    private LinearLayout mInfoLL;
    private RelativeLayout mDianzan_rl;
    private ImageView mLikehead1IV, mLikehead2IV, mLikehead3IV, mLikehead4IV;
    private TextView mLikeNumTV, mCollectNumTV, mBrowseNumTV;
    private View mHead;
    private LinearLayout mPinglunEnterLL, mPinglunLL, mLikeLL, mCollectLL;
    private Button mFabuBtn;
    private EditText mPinglunET;
    private View mContentView;
    private View inflate;
    /**
     * Holds the four liker avatar views in slot order, so index i shows the i-th entry of the
     * detail's fuser list.
     */
    private ArrayList<ImageView> mZanLists;
    private TextView mEnrollnumTV,mActiviEndTimeTV;
    private ImageView mShareIv,mUserHeadCIV,mCollectIV,mZanIV,mCommentIV;
    /**
     * curPage is the next comment page to request. It is already incremented when a request is
     * sent, so it is one ahead of the last page asked for. totalPage comes from the latest comment
     * response.
     */
    private int curPage=1,pageSize=10,totalPage =1;
    /**
     * merchantid starts from the intent extra and is replaced by the merchant id in the detail
     * response. userid is 0 when no user is logged in.
     */
    private int merchantid,userid;
    /**
     * Lets the "no more comments" toast show only once after each reload of page 1.
     */
    private boolean isFirst = true;
    /**
     * Total comment count from the server; the end-of-list toast appears only when it is 10 or
     * more.
     */
    private int totalCout=0;
    /**
     * Last response of saveStateToSystem.
     */
    private PublishBean cModel;
    private CustomGridView mActiviCGV;
    private LoginBean.DataBean user;
    /**
     * Each flag is 0 when the user has not yet followed, collected or liked, and 1 otherwise. The
     * values come from the server and are set to 1 locally after a successful save.
     */
    private int attention;
    private int like;
    private int collect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actividetails);
        StatusBarUtil.setStatusBarColor(ActiviDetailsActivity.this, R.color.white);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        mActiviDetailsLV = (ListView) findViewById(R.id.activi_details_lv);
        mCommentIV = (ImageView) findViewById(R.id.activi_detail_userhead_civ);

        Intent intent=getIntent();
        // Both extras default to 0 when missing.
        id = intent.getIntExtra("id",0);
        merchantid = intent.getIntExtra("merchantid",0);

        user = UserManager.getInstance().getUser();
        userid = user != null ? user.getId() : 0;
        // Shows the user's logo in the comment bar, or the default avatar when no user is logged
        // in or the logo is null.
        ImgLoadUtil.displayCircle(mCommentIV, user != null && user.logo !=null ?  user.logo : R.mipmap.touxiang);

        mShareIv = (ImageView) findViewById(R.id.share_iv);
        mShareIv.setOnClickListener(this);
        // The header is inflated against the list without attaching it, then added before initView
        // sets the adapter, which older ListView versions require.
        mHead = LayoutInflater.from(this).inflate(R.layout.item_activi_details_head, mActiviDetailsLV, false);
        mActiviDetailsLV.addHeaderView(mHead);

        // initView must run first, because the request callbacks write into the views it looks up.
        initView();
        requestData();
        // ftype 3 matches no case in the result switch, so no toast appears. On success this only
        // causes another requestDetailData call, because 3 is not 1.
        saveStateToSystem(id,4,3);

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Sends a state change for target fromuser. ttype is 4 for the activity and 5 for the
     * merchant; ftype 1 follows, 2 collects, 4 likes. On retCode 0 it refreshes the affected data
     * and updates the local flag and icon. On retCode -1 it shows an already-done toast. Other
     * codes and failures are ignored.
     */
    private void saveStateToSystem(int fromuser, int ttype, int ftype) {
        RequestPresenter.getRequestCenter().savaStatus(fromuser,userid, ttype, ftype, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                cModel = (PublishBean) obj;
                if (cModel.retCode == 0){
                    // A follow changes the merchant card, such as its follower count, so only that
                    // card is reloaded. Every other action reloads the activity detail.
                    if (ftype == 1){
                        requestDetailMerchanData();
                    }else{
                        requestDetailData();
                    }

                    // The flag is set to 1 locally so that later taps are refused at once, without
                    // waiting for the reloaded detail.
                    switch (ftype){
                        case 1:
                            attention = 1;
                            Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            collect = 1;
                            Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
                            mCollectIV.setImageResource(R.mipmap.already_collect);
                            break;
                        case 4:
                            like = 1;
                            Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
                            mZanIV.setImageResource(R.mipmap.already_zan);
                            break;
                    }
                }else if (cModel.retCode == -1){
                    // retCode -1 is treated as the action having been done before, and only a
                    // toast is shown.
                    switch (ftype){
                        case 1:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已关注过了", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已点赞过了", Toast.LENGTH_SHORT).show();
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
     * The three requests are independent and their callbacks may finish in any order, because each
     * fills separate views.
     */
    private void requestData(){
        requestCommentData();
        requestDetailData();
        requestDetailMerchanData();
    }
    //请求商家接口
    private void requestDetailMerchanData() {

        // Fetches the merchant card for merchantid. The user id is sent too, so the response can
        // carry this user's follow state.
        RequestPresenter.getRequestCenter().requestActiviMerchanData(userid,merchantid, ShangjiaInfoModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.e("TAG", obj.toString());
                ShangjiaInfoModel model = (ShangjiaInfoModel) obj;
                if(model.retCode ==0) {
                    List<ShangjiaInfoModel.DataBean> data = model.data;
                    // Only the first element of the returned list is shown; a null or empty list
                    // leaves the card unchanged.
                    if (data != null && !data.isEmpty()) {
                        ShangjiaInfoModel.DataBean dataBean = data.get(0);
                        ImgLoadUtil.displayCircle(mActivimerchantIV, dataBean.logo);
                        mActivimerchantnameTV.setText(dataBean.merchantname);
                        mMerchantAttioTV.setText(dataBean.follownum + "人关注");
                        mMerchantCooperTV.setText(dataBean.cooperation + "人合作");
                        // When the merchant id equals the logged-in user's id, the follow icon is
                        // hidden and the attention flag is left unchanged.
                        if (dataBean.merchantid == userid){
                            mMerchantAttionIV.setVisibility(View.INVISIBLE);
                        }else{
                            // Stores the server follow state so that onClick refuses a second
                            // follow when it is 1.
                            attention = dataBean.attention;
                            mMerchantAttionIV.setImageResource(dataBean.attention == 0 ? R.mipmap.attention_no : R.mipmap.attention_yes);
                        }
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
    //请求活动详情
    private void requestDetailData() {

        // Loads the activity detail; the header is filled only when retCode is 0 and data is
        // present.
        RequestPresenter.getRequestCenter().requestActiviDetailData(userid,id, ActiviDetailModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                mModel = (ActiviDetailModel) obj;
                if(mModel.retCode ==0) {
                    if (mModel.data != null) {
                        updataHeadUI();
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
     * 请求评论信息
     */
    public void requestCommentData() {
        // Resets paging so that a reload starts from page 1 and the end-of-list toast can show
        // again.
        curPage=1;
        isFirst = true;
        // curPage++ sends page 1 and leaves curPage at 2, so the next loadMore asks for page 2.
        RequestPresenter.getRequestCenter().requestCommentInfo(id,1,pageSize,curPage++,CommentInfoModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                infoModel = (CommentInfoModel) obj;

                if(infoModel.retCode ==0){
                    PageDataModel page = infoModel.page;
                    // totalPage and totalCout are refreshed on every page, so the scroll limit
                    // follows the server's latest counts.
                    totalPage = page.totalPage;
                    totalCout = page.counts;
                    // setData replaces the list, unlike loadMore, which appends.
                    commentInfoAdapter.setData(infoModel.data);
                }else{
                    // A non-zero retCode shows the server message in a dialog, and the list keeps
                    // its old content.
                    String message = infoModel.message;
                    CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(ActiviDetailsActivity.this);
                    customImageNoticeDialog.show();
                    customImageNoticeDialog.setDialogDescribe(message);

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
     * 加载更多请求
     */
    public void loadMore() {

        // Sends curPage, then increments it before any response arrives. With totalPage 3 the
        // calls ask for pages 2 and 3, leaving curPage at 4, which stops further loads.
        RequestPresenter.getRequestCenter().requestCommentInfo(id,1,pageSize,curPage++,CommentInfoModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                infoModel = (CommentInfoModel) obj;
                if(infoModel.retCode ==0){
                    PageDataModel page = infoModel.page;
                    totalPage = page.totalPage;
                    totalCout = page.counts;
                    // Appends the new page to the rows already shown.
                    commentInfoAdapter.addData(infoModel.data);
                }else{
                    String message = infoModel.message;
                    CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(ActiviDetailsActivity.this);
                    customImageNoticeDialog.show();
                    customImageNoticeDialog.setDialogDescribe(message);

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
     * Fills the header from mModel.data. It runs only from the detail callback, after data has
     * been checked to be non-null.
     */
    private void updataHeadUI() {
        // The detail's merchant id replaces the intent value, and the merchant card is then
        // requested again with it.
        merchantid =  mModel.data.merchantid;

        requestDetailMerchanData();
        mActiviTitleTV.setText(mModel.data.title);
        mActiviArtistTV.setText(mModel.data.artistname);
        mActiviTypeTV.setText(mModel.data.typename);

        // Icons follow the server flags: 0 shows the empty icon and any other value shows the
        // filled one.
        like = mModel.data.like;
        collect = mModel.data.collect;
        mZanIV.setImageResource(like == 0 ? R.mipmap.heart_no_icon : R.mipmap.already_zan);
        mCollectIV.setImageResource(collect == 0 ? R.mipmap.collect_icon : R.mipmap.already_collect);

        // Status codes 2 to 9 each set a label; any other value leaves the previous text.
        int status = mModel.data.status;
        if (status == 2){
            mActiviStatuTV.setText("报名");
        }else if (status == 3){
            mActiviStatuTV.setText("选人");
        }else if (status == 4){
            mActiviStatuTV.setText("签到");
        }else if (status == 5){
            mActiviStatuTV.setText("完成");
        }else if (status == 6){
            mActiviStatuTV.setText("评价");
        }else if (status == 7){
            mActiviStatuTV.setText("中止");
        }else if (status == 8){
            mActiviStatuTV.setText("结束");
        }else if (status == 9){
            mActiviStatuTV.setText("中止");
        }

        // Codes 7 and 9 share the same label and a grey background; every other code uses the
        // normal status colour.
        mActiviStatuTV.setBackgroundResource(status == 7 || status == 9? R.color.grey : R.color.activi_statu1_color);
        String begintime = mModel.data.begintime;
        String endtime = mModel.data.endtime;
        String beforetime = mModel.data.beforetime;
        // The time views are set only when the field is non-null, so a missing value keeps the
        // layout's text.
        if (beforetime != null)
            mActiviBaoTimeTV.setText(beforetime);
        if (begintime != null)
            mActiviTimeTV.setText(begintime );
        if (endtime != null)
            mActiviEndTimeTV.setText(endtime);
        mActiviAdressTV.setText(mModel.data.detailed);
        mActiviNumberTV.setText(mModel.data.number + "名");
        mHourlyTV.setText(mModel.data.hourly + " RMB");
        mActiviIntroduceTV.setText(mModel.data.introduce);
        String photourl =mModel.data.photourl;
        if (photourl !=null) {
            // photourl is a semicolon-separated list. For example, "u1;u2" becomes two maps with
            // "image" set to u1 and u2, one per grid cell.
            String[] split = photourl.split(";");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < split.length; i++) {
                Map<String, Object> maps = new HashMap<String, Object>();
                System.out.println("图片地址" + split[i]);
                maps.put("image", split[i]);
                list.add(maps);
            }
            // A null photourl leaves the grid without a new adapter.
            mActiviGV.setAdapter(new PicAdapter(ActiviDetailsActivity.this, list));
        }
        // fuser is a semicolon-separated list of liker avatar URLs. The first four fill the avatar
        // slots, and the more button shows only when the list is non-empty.
        String fuser = mModel.data.fuser;
        String[] split;
        if (!TextUtils.isEmpty(fuser)) {
            split = fuser.split(";");
            // Java's split drops trailing empty strings, so a fuser made only of semicolons gives
            // length 0.
            if (split.length == 0){
                mZanMoreIV.setVisibility(View.GONE);
            }else{
                mZanMoreIV.setVisibility(View.VISIBLE);
            }
            // For example, "a;;b" shows slot 0, hides slot 1 because it is empty, shows slot 2 and
            // hides slot 3 because it is past the end.
            for (int i = 0; i < 4; i++) {
                if (i < split.length) {
                    if (split[i].equals("")) {
                        mZanLists.get(i).setVisibility(View.GONE);
                    } else {
                        mZanLists.get(i).setVisibility(View.VISIBLE);
                        ImgLoadUtil.displayCircle(mZanLists.get(i), split[i]);
                    }
                } else {
                    mZanLists.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            mZanMoreIV.setVisibility(View.GONE);
        }


        mLikeNumTV.setText(mModel.data.likenum + "赞");
        mCollectNumTV.setText(mModel.data.collectnum + "收藏");
        mBrowseNumTV.setText(mModel.data.browsenum + "围观");

        mActiviGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(OneNoticeBusiness.getInstance(),PhotoViewActivity.class);
                // The viewer receives the whole semicolon-joined string and the tapped index, not
                // a single URL.
                intent.putExtra("worksimg",photourl);
                intent.putExtra("position",i);
                // The viewer is started from the application context rather than this activity, so
                // the new-task flag is added.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OneNoticeBusiness.getInstance().startActivity(intent);
            }
        });

    }

    /**
     * Looks up the views, wires the click handlers and sets up the comment adapter, along with the
     * scroll listener that pages the comments.
     */
    private void initView() {
        mActiviTitleTV = (TextView) findViewById(R.id.activi_detail_title_tv);
        mActiviArtistTV = (TextView) findViewById(R.id.activi_detail_artistname_tv);
        mActiviTypeTV = (TextView) findViewById(R.id.activi_detail_typename_tv);
        mActiviStatuTV = (TextView) findViewById(R.id.activi_detail_status_tv);
        mActiviTimeTV = (TextView) findViewById(R.id.activi_detail_time_tv);
        mActiviEndTimeTV = (TextView) findViewById(R.id.activi_detail_endtime_tv);
        mActiviBaoTimeTV = (TextView) findViewById(R.id.activi_detail_baotime_tv);
        mActiviAdressTV = (TextView) findViewById(R.id.activi_detail_detailed_tv);
        mActiviNumberTV = (TextView) findViewById(R.id.activi_detail_number_tv);
        mHourlyTV = (TextView) findViewById(R.id.activi_detail_hourly_tv);
        mActiviIntroduceTV = (TextView) findViewById(R.id.activi_detail_introduce_tv);
        mActiviGV = (CustomGridView) findViewById(R.id.activi_details_gv);

        mActivimerchantIV = (ImageView) findViewById(R.id.activi_detail_merchant_head_civ);
        mActivimerchantnameTV = (TextView) findViewById(R.id.activi_detail_merchant_name_tv);
        mMerchantAttioTV = (TextView) findViewById(R.id.activi_detail_merchant_attentnum_tv);
        mMerchantCooperTV = (TextView) findViewById(R.id.activi_detail_merchant_cooperation_tv);
        mMerchantAttionIV = (ImageView) findViewById(R.id.activi_detail_merchant_attention_iv);
        mInfoLL = (LinearLayout) findViewById(R.id.info_ll);
        mLikeLL = (LinearLayout) findViewById(R.id.activi_detail_like_ll);
        mLikeLL.setOnClickListener(this);
        mCollectLL = (LinearLayout) findViewById(R.id.activi_detail_collect_ll);
        mCollectLL.setOnClickListener(this);
        mMerchantAttionIV.setOnClickListener(this);
        mDianzan_rl = (RelativeLayout) findViewById(R.id.dianzan_rl);
        mLikehead1IV = (ImageView) findViewById(R.id.activi_detail_likehead1_civ);
        mLikehead2IV = (ImageView) findViewById(R.id.activi_detail_likehead2_civ);
        mLikehead3IV = (ImageView) findViewById(R.id.activi_detail_likehead3_civ);
        mLikehead4IV = (ImageView) findViewById(R.id.activi_detail_likehead4_civ);
        mZanMoreIV = (ImageView) findViewById(R.id.zan_more);
        // These two icons are found inside the inflated header view, not through the activity.
        mZanIV = (ImageView) mHead.findViewById(R.id.zan_icon);
        mCollectIV = (ImageView) mHead.findViewById(R.id.collect_icon);

        // The add order fixes which fuser index each avatar view shows.
        mZanLists = new ArrayList<>();
        mZanLists.add(mLikehead1IV);
        mZanLists.add(mLikehead2IV);
        mZanLists.add(mLikehead3IV);
        mZanLists.add(mLikehead4IV);

        mLikeNumTV = (TextView) findViewById(R.id.activi_detail_likenum_tv);
        mCollectNumTV = (TextView) findViewById(R.id.activi_detail_collectnum_tv);
        mBrowseNumTV = (TextView) findViewById(R.id.activi_detail_browsenum_tv);
        mPinglunLL = (LinearLayout) findViewById(R.id.pinglun_ll);
        mPinglunLL.setVisibility(View.VISIBLE);
        mFabuBtn = (Button) findViewById(R.id.fabu_btn);
        mFabuBtn.setOnClickListener(this);
        mPinglunET = (EditText) findViewById(R.id.activi_detail_pinglun_et);
        CommonUtils.hideEditText(mPinglunET, getApplicationContext());

        // The adapter starts with null data, and the first comment response fills it through
        // setData.
        commentInfoAdapter = new CommentInfoAdapter(this,id,null);
        mActiviDetailsLV.setAdapter(commentInfoAdapter);
        mActiviDetailsLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Paging triggers only when scrolling stops with the last row visible; getCount
                // includes the header row.
                if (i == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // Further work happens only when CommonUtils.isFastDoubleClick returns false.
                    if (!CommonUtils.isFastDoubleClick()) {
                        // Since curPage is one past the last page requested, curPage <= totalPage
                        // means a page is still left to fetch.
                        if (curPage <= totalPage) {
                            loadMore();
                        } else {
                            // Once every page is loaded, the toast shows at most once per reload
                            // and only when there are at least 10 comments.
                            if (isFirst) {
                                if (totalCout >= 10) {
                                    isFirst = false;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多评论了", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        mZanMoreIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activi_detail_collect_ll:
                // A second collect or like is refused locally from the flag, without a request.
                if (collect == 0){
                    saveStateToSystem(id,4,2);
                }else{
                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.activi_detail_like_ll:
                if (like == 0){
                    saveStateToSystem(id,4,4);
                }else{
                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.activi_detail_merchant_attention_iv:
                // The follow request is sent for the merchant with ttype 5. When attention is
                // already non-zero the tap does nothing.
                if (attention == 0){
                    saveStateToSystem(merchantid,5,1);
                }
                break;
            case R.id.fabu_btn:
                // The text is trimmed, so a comment of only spaces counts as empty and is
                // rejected.
                String pinglun = mPinglunET.getText().toString().trim();
                if (TextUtils.isEmpty(pinglun)) {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "评论不能为空", Toast.LENGTH_LONG).show();
                } else {
                    publishComment(pinglun);
                }
                break;
            case R.id.share_iv:

                // The report type is set on the application object before the dialog is built;
                // reportEventBus compares an event's type with this same constant.
                OneNoticeBusiness.getInstance().setReportType(ReportEvent.ACTOR_REPORT_TYPE);
                ShareDialog dialog = new ShareDialog(this)
                        .builder()
                        .setClickCallBack(onClickCallBack);
                // The dialog is shown only after the detail has loaded, because the share
                // callbacks read mModel.data.
                if (mModel != null && mModel.data !=null)
                dialog.show();
                break;
            case R.id.zan_more:
                Intent intent = new Intent(this,ZanListActivity.class);
                intent .putExtra("type",4);
                // If the detail has not loaded, the like list is opened with type 4 but no id
                // extra.
                if (mModel != null && mModel.data !=null)
                    intent.putExtra("id",mModel.data.id);
                startActivity(intent);
                break;
        }
    }


    /**
     * Posts the comment for this activity as the current user. On retCode 0 it reloads comments
     * from page 1, clears the field, resets the hint and hides the keyboard.
     */
    private void publishComment(String pinglun ) {
        RequestPresenter.getRequestCenter().savaComment(id, userid, 1, pinglun, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                PublishBean cModel = (PublishBean) obj;
                if (cModel.retCode == 0){
                    Toast.makeText(OneNoticeBusiness.getInstance(),"评论成功",Toast.LENGTH_LONG).show();
                    // Reloading from page 1 resets curPage and isFirst, so paging restarts and
                    // includes the new comment.
                    requestCommentData();
                    mPinglunET.setText("");
                    mPinglunET.setHint("说点什么吧...");
                    CommonUtils.hideInputKey(ActiviDetailsActivity.this);
                }else if (cModel.retCode == -1){
                    // retCode -1 hides the keyboard but keeps the typed text so it can be sent
                    // again; other codes do nothing.
                    CommonUtils.hideInputKey(ActiviDetailsActivity.this);
                    Toast.makeText(OneNoticeBusiness.getInstance(),"评论失败",Toast.LENGTH_LONG).show();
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


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A CommentModel event from elsewhere reloads the comment list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshViewEventBus(CommentModel event) {
        requestCommentData();

    }


    /**
     * Only events whose type equals ACTOR_REPORT_TYPE open the report screen; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void reportEventBus(ReportEvent event){
        if(event.type == ReportEvent.ACTOR_REPORT_TYPE) {
            startActivity(new Intent(ActiviDetailsActivity.this, ReportActivity.class));
        }
    }
    /**
     * Share targets build their text from the loaded title and introduction and a link ending in
     * this activity id. Each one reads mModel.data, which is safe only because the dialog is shown
     * after the detail has loaded.
     */
    public ShareDialog.OnClickCallBack onClickCallBack = new ShareDialog.OnClickCallBack() {
        @Override
        public void onWeiXinChatClick() {
            // The two WeChat callbacks differ only in the platform name passed, chat or moments.
            CommonUtils.showWeiXinShare(mModel.data.title,
                    mModel.data.introduce,
                    "http://share.example:9999/app/share/actityDetail.html?id="+id,
                    Wechat.NAME);
        }

        @Override
        public void onWeiXinMonentClick() {
            CommonUtils.showWeiXinShare(mModel.data.title,
                    mModel.data.introduce,
                    "http://share.example:9999/app/share/actityDetail.html?id="+id,
                    WechatMoments.NAME);
        }

        @Override
        public void onQQClick() {

            // The QQ share uses the same title, text and link, but without a platform name.
            CommonUtils.showQQShare(mModel.data.title,
                    mModel.data.introduce,
                    "http://share.example:9999/app/share/actityDetail.html?id="+id);
        }

        @Override
        public void onReportClick() {
            // Opens the report screen for this activity, passing its id and type 4.
            Intent intent = new Intent(ActiviDetailsActivity.this, ReportActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("type",4);
            startActivity(intent);
        }


    };
}
