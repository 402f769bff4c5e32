/*
 * Shows a person's profile for the user id passed in the intent: the avatar, ratings, labels,
 * counts, the activities they took part in and the first page of their dynamics. initView reads
 * the intent extras, binds the star views and click listeners, and fires three independent
 * requests. Each request's success callback fills one part of the screen: the activity list goes
 * into the horizontal RecyclerView, dynamics go into the grid adapter, and profile data goes
 * through updateUI. Errors, failures and non-zero return codes leave the views as laid out. Clicks
 * open more dynamics, the enlarged avatar or a dynamic's detail screen, or switch between the
 * evaluation and data panels.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.databinding.ActivityPersonDetailBinding;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.model.PersonInfoData;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.ActhorAdapter;
import com.milevan.onenoticebusiness.ui.adapter.DynamicFragmentGvAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 人员详情页面
 */

public class PersonDetailActivity extends BaseBindingActivity<ActivityPersonDetailBinding> implements View.OnClickListener {
    /**
     * Five star views for the matching score, filled by initStars; index i holds star i+1, and
     * setStar recolours them.
     */
    private ImageView[] miaoshuStars = new ImageView[5];
    /**
     * Same five-slot layout for the major score.
     */
    private ImageView[] zhuanyeStars = new ImageView[5];
    /**
     * Id from the "userid" extra, 0 when absent. It is the key for all three requests and is
     * passed on to the more-dynamics screen.
     */
    private int userid;
    private ActiviListModel activiListModel;//我参与的活动
    private LoginBean.DataBean user;
    /**
     * Avatar URL from the intent. When it is empty the default avatar resource is shown, and the
     * avatar click hands this value to the photo viewer.
     */
    private String headurl ;
    private String path;
    /**
     * The first-page dynamics list from the last successful response, the same list handed to the
     * grid adapter.
     */
    private ArrayList<BaseDynamicBean.DataBean> dataBeanArrayList;
    private DynamicFragmentGvAdapter gvAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        userid=getIntent().getIntExtra("userid",0);
        headurl = getIntent().getStringExtra("headurl");
        ImgLoadUtil.displayCircle(mBinding.mineFragmentHeadIv, TextUtils.isEmpty(headurl)?R.mipmap.touxiang:headurl);
        user = UserManager.getInstance().getUser();
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The overall rating bar is display only; its value comes from updateUI.
        mBinding.evaluateStar.setClickable(false);
        // initStars must run before any profile response reaches updateUI, because setStar
        // dereferences every slot of both arrays.
        initStars();
        initData();
        mBinding.noticeRv.setHasFixedSize(true);
        // A single span laid out horizontally, so the activity list scrolls sideways as one row.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        mBinding.noticeRv.setLayoutManager(staggeredGridLayoutManager);
        gvAdapter = new DynamicFragmentGvAdapter(this);
        mBinding.dynamicGv.setAdapter(gvAdapter);
        mBinding.moredynamicLl.setOnClickListener(this);
        mBinding.tagLl.setOnClickListener(this);
        mBinding.pingjiaLl.setOnClickListener(this);
        mBinding.mineFragmentHeadIv.setOnClickListener(this);
        mBinding.dynamicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list held by the adapter itself. The null and size check keeps
                // get(position) from running before any dynamics have arrived.
                ArrayList<BaseDynamicBean.DataBean> mData = gvAdapter.getmData();
                if (mData != null &&mData.size()>0){
                    int postId = mData.get(position).getId();
                    int identity = mData.get(position).identity;
                    int crown = mData.get(position).crown;
                    int userid = mData.get(position).getUserid();
                    Intent intent = new Intent(PersonDetailActivity.this, DynamicDetailsActivity.class);
                    intent.putExtra("id",postId );
                    intent.putExtra("identity",identity);
                    intent.putExtra("crown",crown);
                    intent.putExtra("userid",userid);
                    intent.putExtra("type" ,2);
                    startActivity(intent);
                }
            }
        });
    }

    private void initStars() {
        // Slots follow the layout's star order 1 to 5, so setStar's index maps straight onto the
        // views.
        miaoshuStars[0] = mBinding.personDetailMiaoshuStar1Iv;
        miaoshuStars[1] = mBinding.personDetailMiaoshuStar2Iv;
        miaoshuStars[2] = mBinding.personDetailMiaoshuStar3Iv;
        miaoshuStars[3] = mBinding.personDetailMiaoshuStar4Iv;
        miaoshuStars[4] = mBinding.personDetailMiaoshuStar5Iv;
        zhuanyeStars[0] = mBinding.personDetailZhuanyeStar1Iv;
        zhuanyeStars[1] = mBinding.personDetailZhuanyeStar2Iv;
        zhuanyeStars[2] = mBinding.personDetailZhuanyeStar3Iv;
        zhuanyeStars[3] = mBinding.personDetailZhuanyeStar4Iv;
        zhuanyeStars[4] = mBinding.personDetailZhuanyeStar5Iv;
    }

    private void initData() {
        // Activity list: on retCode 0 a new ActhorAdapter replaces whatever the RecyclerView held.
        // Any other code, error or failure leaves it unchanged.
        RequestPresenter.getRequestCenter().getMyActorLists(userid, 2, 1, 10, ActiviListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object object, Call call) {
                activiListModel = (ActiviListModel) object;
                if (activiListModel.retCode == 0) {
                    ActhorAdapter acthorAdapter = new ActhorAdapter(activiListModel.data);
                    mBinding.noticeRv.setAdapter(acthorAdapter);
                }
            }

            @Override
            public void onError(Response response, int i, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
        // Dynamics: the list reaches the grid only when the response reports current page 1, so a
        // response for any other page changes nothing here.
        RequestPresenter.getRequestCenter().getDynamicList(userid,2,2, 1,BaseDynamicBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object object, Call call) {
                BaseDynamicBean baseDynamicBean = (BaseDynamicBean) object;
                if (baseDynamicBean.getRetCode() == 0){
                    if (baseDynamicBean.getPage().getCurPage() ==1 ){
                        dataBeanArrayList = baseDynamicBean.getData();
                        gvAdapter.setData(dataBeanArrayList);
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
        // Profile: updateUI runs only for retCode 0 with a non-null data body.
        RequestPresenter.getRequestCenter().requestPersonData(userid, PersonInfoData.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object object, Call call) {
                Log.e("TAG", object.toString());
                PersonInfoData data = (PersonInfoData) object;
                if (data.retCode==0){
                    PersonInfoData.DataBean dataBean = data.data;
                    if (dataBean!=null){
                        updateUI(dataBean);
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    /**
     * Copies the profile fields into the views. evaluate, matching and major go through
     * Float.parseFloat, so they are expected to hold numeric strings.
     */
    private void updateUI(PersonInfoData.DataBean dataBean) {
        mBinding.mineFragmentNickTv.setText(dataBean.merchantname);
        mBinding.pinpaiIntroduceTv.setText(dataBean.introduce);
        mBinding.followNumTv.setText(dataBean.follownum+"人关注");
        mBinding.oprationNumTv.setText(dataBean.cooperation+"人合作");
        mBinding.evaluateTv.setText("评分"+dataBean.evaluate);
        float dataBeanEvaluate = Float.parseFloat(dataBean.evaluate);
        // Rounds the score and caps it at 5 for the five-star bar. For example, 4.4 gives 4, 4.5
        // gives 5, and 6.8 rounds to 7 and is capped to 5.
        mBinding.evaluateStar.setStar(Math.round(dataBeanEvaluate)>5?5f:Math.round(dataBeanEvaluate));
        mBinding.pingpaiFormTv.setText(dataBean.origin);
        if (!TextUtils.isEmpty(dataBean.image)){
            ImgLoadUtil.displayImage(mBinding.dianzhaoIv,dataBean.image);
        }

        if (!TextUtils.isEmpty(dataBean.userlabel)){
            // Drops one trailing 、 separator, so "A、B、" shows as "A、B"; a label without it is
            // shown as is.
            mBinding.usertagTv.setText(dataBean.userlabel.endsWith("、")?dataBean.userlabel.substring(0,dataBean.userlabel.length()-1):dataBean.userlabel);
        }

        if (!TextUtils.isEmpty(dataBean.stylelabel)){
            // Same single trailing-separator trim for the style labels.
            mBinding.userStyleTv.setText(dataBean.stylelabel.endsWith("、")?dataBean.stylelabel.substring(0,dataBean.stylelabel.length()-1):dataBean.stylelabel);
        }
        mBinding.personDetailTonggaoTv.setText(dataBean.announcementcount+"个");
        mBinding.personDetailPingjiaTv.setText(dataBean.comprehensive);
        mBinding.personDetailMiaoshuTv.setText(dataBean.matching);
        mBinding.personDetailZhuanyeTv.setText(dataBean.major);
        mBinding.personDetailKeywprdTv.setText(dataBean.keyword);
        float miaoshuTv = Float.parseFloat(dataBean.matching);
        float zhuanyeTv= Float.parseFloat(dataBean.major);
        // Each sub-score rounds to a whole star count, for example 3.6 gives 4. Counts outside 0
        // to 5 are still handled by setStar's comparison.
        int miaoshuStar = Math.round(miaoshuTv);
        int zhuanyeStar = Math.round(zhuanyeTv);
        setStar(miaoshuStar,miaoshuStars);
        setStar(zhuanyeStar,zhuanyeStars);
    }

    /**
     * Sets all five views visible, showing stars 1 to count filled and the rest as outlines. For
     * count 3, stars 1–3 are filled and 4–5 outlined; 0 or a negative count outlines all five, and
     * anything above 5 fills all five.
     */
    private void setStar(int miaoshuStar,ImageView[] views) {
        for (int i = 1;i<6;i ++){

            if (i <= miaoshuStar){
                views[i-1].setImageResource(R.mipmap.yellow_stars_fill);
                views[i-1].setVisibility(View.VISIBLE);
            }else {
                views[i-1].setImageResource(R.mipmap.yellow_stars);
                views[i-1].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id for the four views registered in initView. The two tab rows each show
        // one panel and hide the other.
        switch (v.getId()){
            case R.id.moredynamic_ll:
                Intent ldynamicIntent = new Intent(this, ShangMoreDynamicActivity.class);
                ldynamicIntent.putExtra("userid", userid);
                startActivity(ldynamicIntent);
                break;
            case R.id.pingjia_ll:
                mBinding.personDetailEvashowLl.setVisibility(View.VISIBLE);
                mBinding.personDetailDataShowLl.setVisibility(View.GONE);
                break;
            case R.id.mine_fragment_head_iv:
                Intent intent = new Intent(this, PhotoViewActivity.class);
                // The trailing ";" matches PhotoViewActivity, which splits this extra on ";"; that
                // yields a single page, and position 0 opens it.
                intent.putExtra("worksimg", headurl + ";");
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.tag_ll:
                mBinding.personDetailEvashowLl.setVisibility(View.GONE);
                mBinding.personDetailDataShowLl.setVisibility(View.VISIBLE);
                break;
        }
    }
}
