/*
 * Renders one person's profile screen from six separate server responses and routes taps to the
 * screens for photos, videos, dynamics, products and reports. onCreate reads the viewed user's id
 * from the Intent and the logged-in user's id from UserManager, finds every view in initView, then
 * fires all requests in initData. Each request callback stores its parsed model in its own field
 * and fills its own block of views, so the blocks appear in whatever order the replies arrive.
 * Later taps read those stored models: the dynamic grid uses dyModel, the head images use
 * imageurl, and sharing uses mData. A single onClick dispatches by view id for every view that
 * registers this activity as its listener.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.bean.ReportEvent;
import com.milevan.onenoticebusiness.model.ActorDetailModel;
import com.milevan.onenoticebusiness.model.BaseHotRecommandModel;
import com.milevan.onenoticebusiness.model.HotProductModel;
import com.milevan.onenoticebusiness.model.JobsModel;
import com.milevan.onenoticebusiness.model.LablesModel;
import com.milevan.onenoticebusiness.model.PingjiaDataModel;
import com.milevan.onenoticebusiness.model.UserLabelDataModel;
import com.milevan.onenoticebusiness.model.UserLabelListModel;
import com.milevan.onenoticebusiness.model.YixiangDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.ActordetailDynamicAdapter;
import com.milevan.onenoticebusiness.ui.adapter.PicAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.ShareDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RenDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mAttentionIV, mStar1IV, mStar2IV, mStar3IV, mStar4IV, mStar5IV;
    private View mContentView, mLine, mActorDetailDataLL, mActorDetailIntentionLL, mActorDetailEvaluateLL;
    private TextView mNicknameTV, mJobTV, mHeightTV, mDataHeightTV, mDataWeightTV, mDataShoeTV, mDataCircumTV, mDataWaistTV, mDataHipTV, mDataStyleTV, mDataBodyTV, mDataTempTV;
    private TextView mDataIntjobTV, mDataIntstyleTV, mDataIntsiteTV, mDataIntjobdecTV;
    private TextView mProductTimeTV, mProductDescTV, mMoreProductTV, mDataPjTV, mTonggaoTV, mZHpingjiaTV, mPipeiTV, mZhuanyeTV, mKeywordTV;
    private ImageView mHead1IV, mHead2IV, mHead3IV, mHead4IV, mHead5IV, mHead6IV;
    private LinearLayout mHeadVipLL, mHeadnoVipLL, mInfoLL, mActorEvaluateLL, mActorIntentionLL, mActorDataLL, mMoreDynamicLL;
    private ImageView mIdentiIV, mCrownIV, mPriductVideoIV;
    private FrameLayout mProductFL;
    private CustomGridView mActorDetailGV, mProductGV;
    private ActordetailDynamicAdapter gvAdapter;

    private ImageView mPipeiStar1IV, mPipeiStar2IV, mPipeiStar3IV, mPipeiStar4IV, mPipeiStar5IV;
    private ImageView mZhuanyeStar1, mZhuanyeStar2, mZhuanyeStar3, mZhuanyeStar4, mZhuanyeStar5;
    private ScrollView mScrollview;

    /**
     * Id of the profile being shown, taken from the "userid" extra; it is 0 when the extra is
     * absent and is sent with every request and forwarded to the screens opened from here.
     */
    private int userid;
    /**
     * Attention state: starts from the "attention" extra, is replaced by the detail response in
     * updateUI, and is set to 1 after a successful save; updateUI treats 0 and 1 as the two known
     * values.
     */
    private int attention;
    /**
     * Logged-in user's id, or 0 when UserManager has no user; updateUI compares it with userid to
     * tell whether the viewer is looking at their own profile.
     */
    private int id;
    /**
     * Semicolon-separated image addresses from the detail response; updateUI splits it to fill the
     * head views, and gotoBigPicActivity passes it whole to the photo viewer.
     */
    private String imageurl;
    /**
     * Reply of the last attention save; written only by saveStateToSystem's callback.
     */
    private PublishBean cModel;
    /**
     * Detail response; it stays null until requestRenDetailData succeeds, and the share button
     * checks it before showing the dialog.
     */
    private ActorDetailModel mData;
    private PingjiaDataModel pjModel;
    private YixiangDataModel yxModel;
    /**
     * Dynamic list response; the grid's item click indexes into its data list by position.
     */
    private BaseDynamicBean dyModel;
    private BaseHotRecommandModel hotProductModel;
    private UserLabelListModel lModel;

    /**
     * Sets up the screen: layout and status bar first, then the ids from the Intent and
     * UserManager, then the views, and only then the requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actordetails);
        StatusBarUtil.setStatusBarColor(RenDetailsActivity.this, R.color.white);
        Intent it = getIntent();
        // The share icon is looked up here rather than in initView, before that method runs, and
        // is bound to the same onClick as the other views.
        mShareIv = (ImageView) findViewById(R.id.share_iv);
        userid = it.getIntExtra("userid", 0);
        attention = it.getIntExtra("attention", 0);
        // When no user is logged in, id becomes 0, so the own-profile check in updateUI matches
        // only when userid is also 0.
        id = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getId() : 0;
        System.out.println("userid" + userid + "attention" + attention);
        mShareIv.setOnClickListener(this);
        // initView must run before initData, because every request callback writes into views that
        // initView looks up.
        initView();
        initData();
        // The back area finishes the activity without any result.
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mScrollview = (ScrollView) findViewById(R.id.scrollview);
        //头像详情
        mNicknameTV = (TextView) findViewById(R.id.actor_detail_nickname_tv);
        mIdentiIV = (ImageView) findViewById(R.id.actor_detail_identity_iv);
        mCrownIV = (ImageView) findViewById(R.id.actor_detail_crown_iv);
        mHeightTV = (TextView) findViewById(R.id.actor_detail_height_tv);
        mLine = findViewById(R.id.ren_detail_line);
        mJobTV = (TextView) findViewById(R.id.actor_detail_job_tv);
        mHead1IV = (ImageView) findViewById(R.id.actor_detail_head1_iv);
        mHead2IV = (ImageView) findViewById(R.id.actor_detail_head2_iv);
        mHead3IV = (ImageView) findViewById(R.id.actor_detail_head3_iv);
        mHead4IV = (ImageView) findViewById(R.id.actor_detail_head4_iv);
        mHead5IV = (ImageView) findViewById(R.id.actor_detail_head5_iv);
        mHead6IV = (ImageView) findViewById(R.id.actor_detail_head6_iv);
        mHeadVipLL = (LinearLayout) findViewById(R.id.actor_detail_vip_ll);
        mHeadnoVipLL = (LinearLayout) findViewById(R.id.actor_detail_no_vip_ll);
        //信息
        mInfoLL = (LinearLayout) findViewById(R.id.info_ll);
        mAttentionIV = (ImageView) findViewById(R.id.actor_detail_attent_iv);
        mAttentionIV.setOnClickListener(this);
        mMoreProductTV = (TextView) findViewById(R.id.actor_detail_more_product_tv);
        mMoreProductTV.setOnClickListener(this);

        mProductGV = (CustomGridView) findViewById(R.id.actor_detail_product_gv);
        mPriductVideoIV = (ImageView) findViewById(R.id.actor_detail_video_iv);
        mProductDescTV = (TextView) findViewById(R.id.actor_detail_product_describe_tv);
        mProductTimeTV = (TextView) findViewById(R.id.actor_detail_product_time_tv);
        mProductFL = (FrameLayout) findViewById(R.id.actor_detail_video_fl);

        mActorDataLL = (LinearLayout) findViewById(R.id.actor_detail_data_ll);
        mActorDataLL.setOnClickListener(this);
        mActorIntentionLL = (LinearLayout) findViewById(R.id.actor_detail_intention_ll);
        mActorIntentionLL.setOnClickListener(this);
        mActorEvaluateLL = (LinearLayout) findViewById(R.id.actor_detail_evaluate_ll);
        mActorEvaluateLL.setOnClickListener(this);
        mActorDetailDataLL = findViewById(R.id.actor_detail_data_show_ll);
        mActorDetailIntentionLL = findViewById(R.id.actor_detail_intention_show_ll);
        mActorDetailEvaluateLL = findViewById(R.id.actor_detail_evaluate_show_ll);
        //数据
        mDataHeightTV = (TextView) findViewById(R.id.actor_detail_height_data_tv);
        mDataWeightTV = (TextView) findViewById(R.id.actor_detail_weight_data_tv);
        mDataShoeTV = (TextView) findViewById(R.id.actor_detail_shoesize_data_tv);
        mDataCircumTV = (TextView) findViewById(R.id.actor_detail_circumn_data_tv);
        mDataWaistTV = (TextView) findViewById(R.id.actor_detail_waist_data_tv);
        mDataHipTV = (TextView) findViewById(R.id.actor_detail_hip_data_tv);
        mDataStyleTV = (TextView) findViewById(R.id.actor_detail_style_data_tv);
        mDataBodyTV = (TextView) findViewById(R.id.actor_detail_body_data_tv);
        mDataTempTV = (TextView) findViewById(R.id.actor_detail_temp_data_tv);
        //意向
        mDataIntstyleTV = (TextView) findViewById(R.id.actor_detail_intstyle_tv);
        mDataIntjobTV = (TextView) findViewById(R.id.actor_detail_intjob_tv);
        mDataIntsiteTV = (TextView) findViewById(R.id.actor_detail_intsite_tv);
        mDataIntjobdecTV = (TextView) findViewById(R.id.actor_detail_int_jobdec_tv);
        //评价
        mDataPjTV = (TextView) findViewById(R.id.actor_detail_pingjia_tv);
        mStar1IV = (ImageView) findViewById(R.id.star1_iv);
        mStar2IV = (ImageView) findViewById(R.id.star2_iv);
        mStar3IV = (ImageView) findViewById(R.id.star3_iv);
        mStar4IV = (ImageView) findViewById(R.id.star4_iv);
        mStar5IV = (ImageView) findViewById(R.id.star5_iv);
        mTonggaoTV = (TextView) findViewById(R.id.actor_detail_tonggao_tv);
        mZHpingjiaTV = (TextView) findViewById(R.id.actor_detail_zonghepingjia_tv);
        //匹配
        mPipeiTV = (TextView) findViewById(R.id.actor_detail_pipei_tv);
        mPipeiStar1IV = (ImageView) findViewById(R.id.actor_detail_pipei_star1_iv);
        mPipeiStar2IV = (ImageView) findViewById(R.id.actor_detail_pipei_star2_iv);
        mPipeiStar3IV = (ImageView) findViewById(R.id.actor_detail_pipei_star3_iv);
        mPipeiStar4IV = (ImageView) findViewById(R.id.actor_detail_pipei_star4_iv);
        mPipeiStar5IV = (ImageView) findViewById(R.id.actor_detail_pipei_star5_iv);
        //专业
        mZhuanyeTV = (TextView) findViewById(R.id.actor_detail_zhuanye_tv);
        mZhuanyeStar1 = (ImageView) findViewById(R.id.actor_detail_zhuanye_star1_iv);
        mZhuanyeStar2 = (ImageView) findViewById(R.id.actor_detail_zhuanye_star2_iv);
        mZhuanyeStar3 = (ImageView) findViewById(R.id.actor_detail_zhuanye_star3_iv);
        mZhuanyeStar4 = (ImageView) findViewById(R.id.actor_detail_zhuanye_star4_iv);
        mZhuanyeStar5 = (ImageView) findViewById(R.id.actor_detail_zhuanye_star5_iv);
        //关键词
        mKeywordTV = (TextView) findViewById(R.id.actor_detail_keyword_tv);
        //动态
        mMoreDynamicLL = (LinearLayout) findViewById(R.id.actordetails_moredynamic_ll);
        mMoreDynamicLL.setOnClickListener(this);
        mActorDetailGV = (CustomGridView) findViewById(R.id.actor_detail_dynamic_gv);
        // The adapter starts with no data; updataDynamic fills it once the dynamic request
        // returns.
        gvAdapter = new ActordetailDynamicAdapter(RenDetailsActivity.this);
        mActorDetailGV.setAdapter(gvAdapter);


        // Opens the tapped dynamic item. The grid has items only after updataDynamic has passed
        // dyModel's list to the adapter, so dyModel is set whenever a position can be clicked. The
        // local id declared here is the item's id and hides the field of the same name.
        mActorDetailGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // id是动态id
                int id = dyModel.getData().get(position).getId();
                int identity = dyModel.getData().get(position).identity;
                int crown = dyModel.getData().get(position).crown;

                Intent intent = new Intent(RenDetailsActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("identity", identity);
                intent.putExtra("crown", crown);
                intent.putExtra("userid", userid);
                // The type value 1 and the owner's userid go along with the item's own id,
                // identity and crown flags.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Scrolls the view to a small offset during setup, before any data has arrived.
        mScrollview.smoothScrollTo(0, 20);
    }

    /**
     * The six requests are started together and nothing orders their replies. updateUI and
     * updateLableUI both write mDataStyleTV, mDataBodyTV and mDataTempTV, so whichever of those
     * two replies is handled last decides what those three fields show.
     */
    private void initData() {
        requestRenDetailData();
        requestPingjiaInfo();
        requestIntInfo();
        requestRecommandProductData();
        requestDynamicData();
        requestUserLabelData();
    }

    private void requestUserLabelData() {
        // Loads the label list for userid; a reply whose retCode is 0 is handed to updateLableUI,
        // and error or failure callbacks change nothing on screen.
        RequestPresenter.getRequestCenter().requestUserLabelData(userid, UserLabelListModel.class, new BaseCallback() {
            // The reply object is stored in lModel before retCode is checked, so lModel holds the
            // last reply even when it is not a success.
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                lModel = (UserLabelListModel) o;
                if (lModel.retCode == 0) {
                    updateLableUI();
                    System.out.println("请求成功changdu:" + lModel.data.size());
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

    private void requestDynamicData() {
        // Requests the dynamic list for userid, passing the numeric arguments 2, 4 and 1 as they
        // stand; only a retCode of 0 reaches the grid.
        RequestPresenter.getRequestCenter().requestDynamicData(userid, 2, 4, 1, BaseDynamicBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                dyModel = (BaseDynamicBean) o;
                if (dyModel.getRetCode() == 0) {
                    updataDynamic();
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

    private void requestRecommandProductData() {
        // Requests the work list for userid with the arguments 2, 10 and 1, then shows only the
        // first entry in the product area.
        RequestPresenter.getRequestCenter().getHotWorkList(userid, 2, 10, 1, BaseHotRecommandModel.class, new BaseCallback() {
            // With retCode 0, an empty or null list hides both the image grid and the video frame.
            // Otherwise the first entry's filetype picks the layout: 0 shows images, 1 shows a
            // video thumbnail, and any other value leaves both views as they already were.
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                hotProductModel = (BaseHotRecommandModel) o;
                if (hotProductModel.retCode == 0) {
                    if (hotProductModel.data == null || hotProductModel.data.size() == 0) {
                        mProductGV.setVisibility(View.GONE);
                        mProductFL.setVisibility(View.GONE);
                    } else {
                        // This final local hides the field of the same name, which is reached here
                        // through RenDetailsActivity.this; being final lets the click listeners
                        // below capture this one entry.
                        final HotProductModel hotProductModel = RenDetailsActivity.this.hotProductModel.data.get(0);
                        int filetype = hotProductModel.filetype;
                        System.out.println("filetype" + filetype);
                        switch (filetype) {
                            case 0://图片
                                mProductGV.setVisibility(View.VISIBLE);
                                mProductFL.setVisibility(View.GONE);

                                String picPathStr = hotProductModel.worksimg;
                                // worksimg holds the image addresses joined by ";". For example,
                                // "a;b;c" gives three maps, each with the key "image", and
                                // PicAdapter shows them as three cells.
                                String[] split = picPathStr.split(";");

                                ArrayList list = new ArrayList();
                                HashMap<String, String> map;
                                for (int i = 0; i < split.length; i++) {
                                    map = new HashMap<String, String>();
                                    System.out.println("图片地址" + split[i]);
                                    map.put("image", split[i]);
                                    list.add(map);
                                }
                                mProductGV.setAdapter(new PicAdapter(RenDetailsActivity.this, list));

                                String title = hotProductModel.title;
                                mProductDescTV.setText(title);

                                // Only the first ten characters of createtime are shown. A
                                // non-empty value shorter than ten characters would make substring
                                // throw, so the server must send at least that many.
                                if (!TextUtils.isEmpty(hotProductModel.createtime)) {
                                    String substring = hotProductModel.createtime.substring(0, 10);
                                    mProductTimeTV.setText(substring);
                                }
                                // A tapped cell opens the photo viewer with the whole worksimg
                                // string plus the tapped index, so the viewer can split it and
                                // start at that image.
                                mProductGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(RenDetailsActivity.this, PhotoViewActivity.class);
                                        intent.putExtra("worksimg", hotProductModel.worksimg);
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                    }
                                });

                                break;
                            case 1://视频
                                mProductGV.setVisibility(View.GONE);
                                mProductFL.setVisibility(View.VISIBLE);
                                // In the video case worksimg is shown as the thumbnail, and
                                // videourl is read only when the thumbnail is tapped.
                                String images = hotProductModel.worksimg;
                                if (!TextUtils.isEmpty(hotProductModel.createtime)) {
                                    String substrings = hotProductModel.createtime.substring(0, 10);
                                    mProductTimeTV.setText(substrings);
                                }
                                ImgLoadUtil.displayImage(mPriductVideoIV, images);
                                mPriductVideoIV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String videourl = hotProductModel.videourl;
                                        Intent intent = new Intent(RenDetailsActivity.this, PlayVideoActivity.class);
                                        intent.putExtra("videourl", videourl);
                                        startActivity(intent);
                                    }
                                });
                                break;
                            default:
                                break;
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

    private void requestIntInfo() {
        // Fills the panel with the view ids actor_detail_intention_* from the reply for userid;
        // only retCode 0 changes the views.
        RequestPresenter.getRequestCenter().requestIntInfo(userid, YixiangDataModel.class, new BaseCallback() {
            // site and jobdescribe are put on screen as they arrive, while jobs and lables are
            // each joined into one line.
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                yxModel = (YixiangDataModel) o;
                if (yxModel.retCode == 0) {
                    //地点
                    String site = yxModel.data.site;
                    mDataIntsiteTV.setText(site);
                    //意向描述
                    String jobdescribe = yxModel.data.jobdescribe;
                    mDataIntjobdecTV.setText(jobdescribe);
                    // The joined text starts with a single space and uses "、" between entries with
                    // none after the last one. For example, jobs named A and B give " A、B"; a null
                    // or empty list leaves just the space.
                    String jobname = " ";
                    //意向职位
                    ArrayList<JobsModel> jobs = yxModel.data.jobs;
                    if (jobs != null) {
                        for (int i = 0; i < jobs.size(); i++) {
                            jobname = jobname + jobs.get(i).jobname + (i == jobs.size() - 1 ? "" : "、");
                        }
                    }
                    mDataIntjobTV.setText(jobname);
                    //班底风格
                    String lablename = " ";
                    // Label names are joined the same way as job names, including the leading
                    // space.
                    ArrayList<LablesModel> lables = yxModel.data.lables;
                    if (lables != null) {
                        for (int i = 0; i < lables.size(); i++) {
                            lablename = lablename + lables.get(i).lablename + (i == lables.size() - 1 ? "" : "、");
                        }
                    }
                    mDataIntstyleTV.setText(lablename);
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

    private void requestPingjiaInfo() {
        // Loads the score data for userid; only a retCode of 0 reaches updataPingjia, which parses
        // the scores as numbers.
        RequestPresenter.getRequestCenter().requestPingjiaInfo(userid, PingjiaDataModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                pjModel = (PingjiaDataModel) o;
                if (pjModel.retCode == 0) {
                    updataPingjia();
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

    private void requestRenDetailData() {
        // Sends both the viewed userid and the viewer's id, so that the reply can carry the
        // viewer's attention state for this profile.
        RequestPresenter.getRequestCenter().requestRenDetailData(userid, id, ActorDetailModel.class, new BaseCallback() {
            // A retCode of 0 fills the header and data views; any other code shows the server's
            // message in a CustomImageNoticeDialog, which is shown first and then given its text.
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                mData = (ActorDetailModel) o;
                if (mData.retCode == 0) {
                    System.out.println("请求成功");
                    updateUI();
                } else {
                    final String message = mData.message;
                    CustomImageNoticeDialog noticeDialog = new CustomImageNoticeDialog(RenDetailsActivity.this);
                    noticeDialog.show();
                    noticeDialog.setDialogDescribe(message);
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
     * Copies each label entry to a data view by its labletype string: "1" to style, "2" to body,
     * "3" to temp. Other types are ignored, and when a type repeats, the later entry overwrites
     * the earlier one.
     */
    private void updateLableUI() {
        for (int i = 0; i < lModel.data.size(); i++) {
            UserLabelDataModel m = lModel.data.get(i);
            String type = m.labletype;
            if (type.equals("1")) {
                String str = m.lablenames;
                mDataStyleTV.setText(str);
            } else if (type.equals("2")) {
                String str = m.lablenames;
                mDataBodyTV.setText(str);
            } else if (type.equals("3")) {
                String str = m.lablenames;
                mDataTempTV.setText(str);
            }
        }
    }

    /**
     * Hands the whole dynamic list to the grid adapter; the item click then indexes the same list
     * from dyModel.
     */
    private void updataDynamic() {
        gvAdapter.setData(dyModel.getData());
    }

    /**
     * Fills the header, the head images and the data tab from mData, which must hold a successful
     * reply with non-null data. It also overwrites the attention field, so later code sees the
     * server's value rather than the Intent extra.
     */
    private void updateUI() {
        String nickname = mData.data.nickname;
        String height = "";
        String weight = "";
        attention = mData.data.attention;

        mNicknameTV.setText(nickname);
        int identity = mData.data.identity;
        // With identity 1, the identity badge and mHeadnoVipLL are shown; for any other value both
        // are removed from the layout.
        if (identity == 1) {
            mIdentiIV.setVisibility(View.VISIBLE);
            mHeadnoVipLL.setVisibility(View.VISIBLE);
        } else {
            mIdentiIV.setVisibility(View.GONE);
            mHeadnoVipLL.setVisibility(View.GONE);
        }
        int crown = mData.data.crown;
        if (crown == 1) {
            mCrownIV.setVisibility(View.VISIBLE);
        } else {
            mCrownIV.setVisibility(View.GONE);
        }
        // On the viewer's own profile the attention button is hidden. Otherwise attention 0 or 1
        // picks the attention_no or attention_yes background, and any other value leaves the
        // button's visibility unchanged.
        if (id == userid) {
            mAttentionIV.setVisibility(View.GONE);
        } else {
            if (attention == 0) {
                mAttentionIV.setVisibility(View.VISIBLE);
                mAttentionIV.setBackgroundResource(R.mipmap.attention_no);
            } else if (attention == 1) {
                mAttentionIV.setVisibility(View.VISIBLE);
                mAttentionIV.setBackgroundResource(R.mipmap.attention_yes);
            }

        }
        /**
         * 头像下方信息
         */
        int visibity = TextUtils.isEmpty(mData.data.nickname) ? View.INVISIBLE : View.VISIBLE;
        // INVISIBLE, not GONE, so an empty nickname still keeps its space in the header row.
        mNicknameTV.setVisibility(visibity);

        //身高
        if (TextUtils.isEmpty(mData.data.height)) {
            // height falls back to "" when it is empty, so it can be joined with weight below.
            height = "";
        } else {
            height = mData.data.height;
        }
        //体重
        if (TextUtils.isEmpty(mData.data.weight)) {
            // The header shows "height/weight" when weight is set; for example, "175" and "60"
            // give "175/60". When weight is empty, only the raw height is shown.
            weight = mData.data.height;
        } else {
            weight = height + "/" + mData.data.weight;
        }
        mHeightTV.setText(weight);
        // The divider appears only when both the height/weight text and the job name are
        // non-empty.
        int lineVisibility = TextUtils.isEmpty(weight) || TextUtils.isEmpty(mData.data.jobname) ? View.GONE : View.VISIBLE;
        mLine.setVisibility(lineVisibility);
        // The data tab uses "0" in place of a missing height or weight, so an empty weight reads
        // "0kg" there, while the header above shows nothing for it.
        String height1 = TextUtils.isEmpty(mData.data.height) ? "0" : mData.data.height;
        String weight1 = TextUtils.isEmpty(mData.data.weight) ? "0" : mData.data.weight;
        String jobname = mData.data.jobname;
        mJobTV.setText(jobname);
        /**
         * 头像开始
         */
        imageurl = mData.data.imageurl;
        // With identity 1, up to six head images are filled in order from the split list. Fewer
        // than four images then hides mHeadnoVipLL again, although it was just made visible. For
        // example, three addresses fill heads 1 to 3 and hide that row.
        if (identity == 1) {
            mHeadnoVipLL.setVisibility(View.VISIBLE);
            if (imageurl == null || imageurl.equals("")) {
            } else {
                String[] imgs = imageurl.split(";");
                if (imgs.length < 4) {
                    mHeadnoVipLL.setVisibility(View.GONE);
                }
                // Each branch fills one head view per address; anything past the sixth address is
                // ignored, and views with no matching address keep whatever the layout gave them.
                if (imgs.length == 1) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                } else if (imgs.length == 2) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                } else if (imgs.length == 3) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                    ImgLoadUtil.displayImage(mHead3IV, imgs[2]);
                } else if (imgs.length == 4) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                    ImgLoadUtil.displayImage(mHead3IV, imgs[2]);
                    ImgLoadUtil.displayImage(mHead4IV, imgs[3]);
                } else if (imgs.length == 5) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                    ImgLoadUtil.displayImage(mHead3IV, imgs[2]);
                    ImgLoadUtil.displayImage(mHead4IV, imgs[3]);
                    ImgLoadUtil.displayImage(mHead5IV, imgs[4]);
                } else if (imgs.length >= 6) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                    ImgLoadUtil.displayImage(mHead3IV, imgs[2]);
                    ImgLoadUtil.displayImage(mHead4IV, imgs[3]);
                    ImgLoadUtil.displayImage(mHead5IV, imgs[4]);
                    ImgLoadUtil.displayImage(mHead6IV, imgs[5]);
                }

            }
        } else {
            // With any other identity the extra row stays hidden, and at most three head images
            // are filled.
            mHeadnoVipLL.setVisibility(View.GONE);
            if (imageurl == null || imageurl.equals("")) {
            } else {
                String[] imgs = imageurl.split(";");
                if (imgs.length == 1) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                } else if (imgs.length == 2) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                } else if (imgs.length >= 3) {
                    ImgLoadUtil.displayImage(mHead1IV, imgs[0]);
                    ImgLoadUtil.displayImage(mHead2IV, imgs[1]);
                    ImgLoadUtil.displayImage(mHead3IV, imgs[2]);
                }
            }
        }
        // All six head views get this listener even when fewer images were loaded. It is attached
        // only here, after imageurl has been assigned, so a tap always uses the address list from
        // the same reply.
        mHead1IV.setOnClickListener(this);
        mHead2IV.setOnClickListener(this);
        mHead3IV.setOnClickListener(this);
        mHead4IV.setOnClickListener(this);
        mHead5IV.setOnClickListener(this);
        mHead6IV.setOnClickListener(this);
        //头像结束
        /**
         * 数据开始
         */
        mDataHeightTV.setText(height1 + "cm");
        // Each measurement uses "0" when it is empty and adds its unit suffix; for example, an
        // empty waistline shows "0cm".
        mDataWeightTV.setText(weight1 + "kg");
        mDataShoeTV.setText((!TextUtils.isEmpty(mData.data.shoesize) ? mData.data.shoesize : "0") + "码");
        mDataCircumTV.setText((!TextUtils.isEmpty(mData.data.circumference) ? mData.data.circumference : "0") + "cm");
        mDataWaistTV.setText((!TextUtils.isEmpty(mData.data.waistline) ? mData.data.waistline : "0") + "cm");
        mDataHipTV.setText((!TextUtils.isEmpty(mData.data.hipline) ? mData.data.hipline : "0") + "cm");
        // These three views are written here and also by updateLableUI; see initData for why the
        // final text depends on which reply arrives last.
        mDataStyleTV.setText(mData.data.style);
        mDataBodyTV.setText(mData.data.body);
        mDataTempTV.setText(mData.data.temp);
    }

    /**
     * Handles every view registered with this listener. The three tab headers switch the visible
     * panel, the attention button saves the attention state, the six head views open the photo
     * viewer at index 0 to 5, and the share icon opens the share dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actordetails_moredynamic_ll:
                Intent intent = new Intent(RenDetailsActivity.this, MoreDynamicActivity.class);
                intent.putExtra("userid", userid);
                startActivity(intent);
                break;
            case R.id.actor_detail_more_product_tv:
                Intent intent1 = new Intent(RenDetailsActivity.this, ProductListActivity.class);
                intent1.putExtra("userid", userid);
                startActivity(intent1);
                break;
            // Tab switching: the tapped header gets actor_detatil_view_bg1, the other two get
            // actor_detail_view_bg2, and only the matching *_show_ll panel stays visible.
            case R.id.actor_detail_data_ll:
                mActorDataLL.setBackgroundResource(R.color.actor_detatil_view_bg1);
                mActorIntentionLL.setBackgroundResource(R.color.actor_detail_view_bg2);
                mActorEvaluateLL.setBackgroundResource(R.color.actor_detail_view_bg2);
                mActorDetailDataLL.setVisibility(View.VISIBLE);
                mActorDetailIntentionLL.setVisibility(View.GONE);
                mActorDetailEvaluateLL.setVisibility(View.GONE);
                break;
            case R.id.actor_detail_intention_ll:
                mActorDataLL.setBackgroundResource(R.color.actor_detail_view_bg2);
                mActorIntentionLL.setBackgroundResource(R.color.actor_detatil_view_bg1);
                mActorEvaluateLL.setBackgroundResource(R.color.actor_detail_view_bg2);
                mActorDetailDataLL.setVisibility(View.GONE);
                mActorDetailIntentionLL.setVisibility(View.VISIBLE);
                mActorDetailEvaluateLL.setVisibility(View.GONE);
                break;
            case R.id.actor_detail_evaluate_ll:
                mActorDataLL.setBackgroundResource(R.color.actor_detail_view_bg2);
                mActorIntentionLL.setBackgroundResource(R.color.actor_detail_view_bg2);
                mActorEvaluateLL.setBackgroundResource(R.color.actor_detatil_view_bg1);
                mActorDetailDataLL.setVisibility(View.GONE);
                mActorDetailIntentionLL.setVisibility(View.GONE);
                mActorDetailEvaluateLL.setVisibility(View.VISIBLE);
                break;
            // The save is sent whether or not attention is already 1; the server's retCode decides
            // which toast appears.
            case R.id.actor_detail_attent_iv:
                saveStateToSystem(userid, 1, 1);
                break;
            case R.id.actor_detail_head1_iv:
                gotoBigPicActivity(0);
                break;
            case R.id.actor_detail_head2_iv:
                gotoBigPicActivity(1);
                break;
            case R.id.actor_detail_head3_iv:
                gotoBigPicActivity(2);
                break;
            case R.id.actor_detail_head4_iv:
                gotoBigPicActivity(3);
                break;
            case R.id.actor_detail_head5_iv:
                gotoBigPicActivity(4);
                break;
            case R.id.actor_detail_head6_iv:
                gotoBigPicActivity(5);
                break;

            case R.id.share_iv:
                // The report type is set on the app instance before the dialog is built, so a
                // report started from the dialog sees the value for this screen.
                OneNoticeBusiness.getInstance().setReportType(ReportEvent.REN_REPORT_TYPE);
                ShareDialog shareDialog = new ShareDialog(RenDetailsActivity.this).builder().setClickCallBack(onClickCallBack);
                // The dialog is built on every tap but shown only once the detail reply has
                // arrived, which is why the share callbacks below can read mData.data directly.
                if (mData != null && mData.data != null) {
                    shareDialog.show();
                }
                break;
        }
    }

    private ImageView mShareIv;
    /**
     * 分享回调
     */
    public ShareDialog.OnClickCallBack onClickCallBack = new ShareDialog.OnClickCallBack() {
        // Both WeChat targets and QQ share the nickname as title, the style as text, and a link
        // built from the profile's id in mData.data; the two WeChat calls differ only in the
        // ShareSDK platform name they pass.
        @Override
        public void onWeiXinChatClick() {
            CommonUtils.showWeiXinShare(mData.data.nickname, mData.data.style, "http://share.example:9999/star/share/artistDetail.html?id=" + mData.data.id, Wechat.NAME);
        }

        @Override
        public void onWeiXinMonentClick() {
            CommonUtils.showWeiXinShare(mData.data.nickname, mData.data.style, "http://share.example:9999/star/share/artistDetail.html?id=" + mData.data.id, WechatMoments.NAME);
        }

        @Override
        public void onQQClick() {
            CommonUtils.showQQShare(mData.data.nickname, mData.data.style, "http://share.example:9999/star/share/artistDetail.html?id=" + mData.data.id);
        }

        // Report opens ReportActivity with the viewed userid under the "id" key and type 1.
        @Override
        public void onReportClick() {
            Intent intentReport = new Intent(RenDetailsActivity.this, ReportActivity.class);
            intentReport.putExtra("id", userid);
            intentReport.putExtra("type", 1);
            startActivity(intentReport);
        }
    };

    /**
     * Opens the photo viewer with the whole semicolon-separated imageurl and the tapped head's
     * index, the same extras the product grid uses for worksimg.
     */
    private void gotoBigPicActivity(int position) {
        Intent intent = new Intent(RenDetailsActivity.this, PhotoViewActivity.class);
        intent.putExtra("worksimg", imageurl);
        intent.putExtra("position", position);
        startActivity(intent);

    }

    /**
     * Shows the count, the three score strings and the keywords, then turns each score into five
     * star images. comp, matching and major must parse as numbers, because Double.parseDouble
     * throws on anything else.
     */
    private void updataPingjia() {
        int participatenum = pjModel.data.participatenum;
        String comp = pjModel.data.comprehensive;
        String matching = pjModel.data.matching;
        String major = pjModel.data.major;
        String keywords = pjModel.data.keyword;
        mZHpingjiaTV.setText(comp);
        // participatenum is an int and is turned into text here; setText with a bare int would be
        // read as a resource id.
        mTonggaoTV.setText(participatenum + "");
        mPipeiTV.setText(matching);
        mZhuanyeTV.setText(major);
        // Drops one trailing comma, so "a,b," shows as "a,b"; a second trailing comma would stay.
        mKeywordTV.setText(keywords.endsWith(",") ? keywords.substring(0, keywords.length() - 1) : keywords);

        // Each whole step fills one more star. For example, 3.5 falls in [3,4) and fills the first
        // three, 5 or more fills all five, and a negative value matches no branch, so the stars
        // keep their previous images.
        double compNum = Double.parseDouble(comp);
        if ((0 <= compNum) && (compNum < 1)) {
            mStar1IV.setImageResource(R.mipmap.yellow_stars);
            mStar2IV.setImageResource(R.mipmap.yellow_stars);
            mStar3IV.setImageResource(R.mipmap.yellow_stars);
            mStar4IV.setImageResource(R.mipmap.yellow_stars);
            mStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((1 <= compNum) && (compNum < 2)) {
            mStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar2IV.setImageResource(R.mipmap.yellow_stars);
            mStar3IV.setImageResource(R.mipmap.yellow_stars);
            mStar4IV.setImageResource(R.mipmap.yellow_stars);
            mStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((2 <= compNum) && (compNum < 3)) {
            mStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar3IV.setImageResource(R.mipmap.yellow_stars);
            mStar4IV.setImageResource(R.mipmap.yellow_stars);
            mStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((3 <= compNum) && (compNum < 4)) {
            mStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar3IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar4IV.setImageResource(R.mipmap.yellow_stars);
            mStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((4 <= compNum) && (compNum < 5)) {
            mStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar3IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar4IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if (compNum >= 5) {
            mStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar3IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar4IV.setImageResource(R.mipmap.yellow_stars_fill);
            mStar5IV.setImageResource(R.mipmap.yellow_stars_fill);
        }

        // The matching score uses the same ladder, applied to the mPipeiStar views.
        double pipeiNum = Double.parseDouble(matching);
        if ((0 <= pipeiNum) && (pipeiNum < 1)) {
            mPipeiStar1IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar2IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar3IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar4IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((1 <= pipeiNum) && (pipeiNum < 2)) {
            mPipeiStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar2IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar3IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar4IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((2 <= pipeiNum) && (pipeiNum < 3)) {
            mPipeiStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar3IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar4IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((3 <= pipeiNum) && (pipeiNum < 4)) {
            mPipeiStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar3IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar4IV.setImageResource(R.mipmap.yellow_stars);
            mPipeiStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if ((4 <= pipeiNum) && (pipeiNum < 5)) {
            mPipeiStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar3IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar4IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar5IV.setImageResource(R.mipmap.yellow_stars);
        } else if (pipeiNum >= 5) {
            mPipeiStar1IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar2IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar3IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar4IV.setImageResource(R.mipmap.yellow_stars_fill);
            mPipeiStar5IV.setImageResource(R.mipmap.yellow_stars_fill);
        }

        // The major score uses the same ladder, applied to the mZhuanyeStar views.
        double majorNum = Double.parseDouble(major);
        if ((0 <= majorNum) && (majorNum < 1)) {
            mZhuanyeStar1.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar2.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar3.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar4.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar5.setImageResource(R.mipmap.yellow_stars);
        } else if ((1 <= majorNum) && (majorNum < 2)) {
            mZhuanyeStar1.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar2.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar3.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar4.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar5.setImageResource(R.mipmap.yellow_stars);
        } else if ((2 <= majorNum) && (majorNum < 3)) {
            mZhuanyeStar1.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar2.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar3.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar4.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar5.setImageResource(R.mipmap.yellow_stars);
        } else if ((3 <= majorNum) && (majorNum < 4)) {
            mZhuanyeStar1.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar2.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar3.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar4.setImageResource(R.mipmap.yellow_stars);
            mZhuanyeStar5.setImageResource(R.mipmap.yellow_stars);
        } else if ((4 <= majorNum) && (majorNum < 5)) {
            mZhuanyeStar1.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar2.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar3.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar4.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar5.setImageResource(R.mipmap.yellow_stars);
        } else if (majorNum >= 5) {
            mZhuanyeStar1.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar2.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar3.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar4.setImageResource(R.mipmap.yellow_stars_fill);
            mZhuanyeStar5.setImageResource(R.mipmap.yellow_stars_fill);
        }

    }

    /**
     * The userid parameter hides the field of the same name; the request sends it along with the
     * viewer's id, the type and the goodstype.
     */
    private void saveStateToSystem(final int userid, final int type, int goodstype) {
        RequestPresenter.getRequestCenter().savaStatus(userid, id, type, goodstype, PublishBean.class, new BaseCallback() {
            // retCode 0 switches the button to attention_yes and sets attention to 1; retCode -1
            // shows a different toast and changes no state. Toasts use the application instance as
            // their context.
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                cModel = (PublishBean) o;
                if (cModel.retCode == 0) {
                    mAttentionIV.setBackgroundResource(R.mipmap.attention_yes);
                    attention = 1;
                    Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功！", Toast.LENGTH_SHORT).show();
                } else if ((cModel.retCode == -1)) {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "已关注过了！", Toast.LENGTH_SHORT).show();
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
     * Adds nothing beyond the base class's teardown; requests still in flight are not cancelled
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
