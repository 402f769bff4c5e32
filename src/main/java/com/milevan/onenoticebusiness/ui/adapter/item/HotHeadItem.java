/*
 * Binds the header row of a multi-type list. It fills an auto-rotating image banner from a
 * BannerModel and routes taps on the banner and on five shortcut views to other screens.
 * customView must run before initBanner, because initBanner writes to the binding that customView
 * stores. refreshBanner only asks the model to reload through initList; new images reach the
 * banner only when initBanner is later called with a BannerModel. Most taps first read the stored
 * is_login flag and show a login dialog instead of navigating when it is false. Every screen is
 * started from the application instance with FLAG_ACTIVITY_NEW_TASK.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ItemHotHeaderBinding;
import com.milevan.onenoticebusiness.model.BannerModel;
import com.milevan.onenoticebusiness.model.HotHeadModel;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.BrandCertificationActivity;
import com.milevan.onenoticebusiness.ui.activity.LoginActivity;
import com.milevan.onenoticebusiness.ui.activity.MenberActivity;
import com.milevan.onenoticebusiness.ui.activity.ProductDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.RedPeopleActivity;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.WebActivity;
import com.milevan.onenoticebusiness.ui.activity.ZhuanTiActivity;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.image.GlideImageLoader;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 描述: 轮播图
 *
 */
public class HotHeadItem extends BaseItem<HotHeadModel> implements OnBannerListener, View.OnClickListener {


    /**
     * Set in customView; initBanner and the banner setup depend on it being assigned before they
     * run.
     */
    private ItemHotHeaderBinding mBinding;
    /**
     * Banner image URLs, rebuilt in initBanner in the same order as the BannerModel entries, so a
     * banner position indexes both this list and mBannerModel.data.
     */
    public List<String> mImages = new ArrayList<>();
    private HotHeadModel hotHeadModel;
    /**
     * Last model passed to initBanner; OnBannerClick looks up the tapped entry here, so it has to
     * match the images currently shown.
     */
    public BannerModel mBannerModel;
    /**
     * Used only to show the login dialog; navigation starts activities from the application
     * instance instead.
     */
    public Context context;




    /**
     * The model is kept in its own field as well as handed to the base class so that refreshBanner
     * can call initList on it.
     */
    public HotHeadItem(HotHeadModel hotHeadModel, MultiTypeAdapter adapter, Context context) {
        super(hotHeadModel, adapter);
        this.hotHeadModel = hotHeadModel;
        this.context = context;

    }

    @Override
    public void customView(ViewDataBinding viewDataBinding) {
        // The cast holds because getLayout returns item_hot_header, whose generated binding is
        // ItemHotHeaderBinding.
        mBinding = (ItemHotHeaderBinding) viewDataBinding;
        initView();

    }

    /**
     * All five shortcut views share this item as their listener; onClick tells them apart by view
     * id.
     */
    private void initView() {
        mBinding.bangdanLl.setOnClickListener(this);
        mBinding.gonglvLl.setOnClickListener(this);
        mBinding.zhuantiLl.setOnClickListener(this);
        mBinding.pinpaiLl.setOnClickListener(this);
        mBinding.fragmentMenmberLl.setOnClickListener(this);
    }



    @Override
    public int getLayout() {
        return R.layout.item_hot_header;
    }

    public void refreshBanner() {
        // A null model makes refreshBanner do nothing.
        if (hotHeadModel != null) {
            hotHeadModel.initList();
        }
    }

    public void initBanner(BannerModel bannerModel) {
        this.mBannerModel = bannerModel;
        // mBannerModel is replaced even when its list is null or empty; in that case the old
        // images keep showing while OnBannerClick finds no entries and returns without navigating.
        if (mBannerModel.data != null && mBannerModel.data.size() > 0) {
            // Clearing first keeps repeated calls from appending: a second call with three entries
            // after a first with three leaves three URLs, not six.
            mImages.clear();
            for (BannerModel.DataBean dataBean : mBannerModel.data) {
                mImages.add(dataBean.bannerurl);
            }

            Banner banner = mBinding.hotBanner;
            banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(mImages);
            banner.setBannerAnimation(Transformer.Default); //效果
            banner.isAutoPlay(true); //自动轮播
            // Delay is in milliseconds, so slides change every four seconds.
            banner.setDelayTime(4 * 1000);
            banner.setIndicatorGravity(6);
            banner.start();
            // The tap listener is attached after start, on the same Banner instance.
            banner.setOnBannerListener(this);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Login is checked before the model, so a signed-out user gets the dialog even when no
        // banner data exists.
        boolean is_login = SPUtils.getInstance().getBoolean("is_login", false);
        if (!is_login) {
            CommonUtils.showLoginDialog(context);
        } else {
            if (mBannerModel == null)
                return;
            List<BannerModel.DataBean> banner = mBannerModel.data;
            if (banner == null || banner.size() == 0)
                return;


            // The position comes straight from the banner and indexes data in the same order used
            // to build mImages.
            BannerModel.DataBean bannerBean = banner.get(position);
            // Types 1 to 4 each pick a destination screen; any other type value falls through and
            // nothing opens.
            switch (bannerBean.type) {
                case 1://艺人
                    Intent intent1 = new Intent(OneNoticeBusiness.getInstance(), RenDetailsActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // bannerid is sent as the userid extra for this type.
                    intent1.putExtra("userid", bannerBean.bannerid);
                    OneNoticeBusiness.getInstance().startActivity(intent1);
                    break;
                case 2://作品
                    Intent intent2 = new Intent(OneNoticeBusiness.getInstance(), ProductDetailsActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("id", bannerBean.bannerid);
                    // useid is sent along as followId.
                    intent2.putExtra("followId", bannerBean.useid);
                    OneNoticeBusiness.getInstance().startActivity(intent2);
                    break;
                case 3://链接
                    Intent intent3 = new Intent(OneNoticeBusiness.getInstance(), WebActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The link type reuses bannerurl, the same field that supplies the banner
                    // image, as the page to load, with an empty title.
                    intent3.putExtra("url", bannerBean.bannerurl);
                    intent3.putExtra("title", "");
                    OneNoticeBusiness.getInstance().startActivity(intent3);

                    break;
                case 4://活动
                    Intent intent4 = new Intent(OneNoticeBusiness.getInstance(), ActiviDetailsActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent4.putExtra("id", bannerBean.bannerid);
                    // useid is sent as merchantid for the activity type.
                    intent4.putExtra("merchantid", bannerBean.useid);
                    OneNoticeBusiness.getInstance().startActivity(intent4);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bangdan_ll://榜单
                if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                    CommonUtils.showLoginDialog(context);
                } else {
                    Intent intent = new Intent(OneNoticeBusiness.getInstance(), RedPeopleActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(intent);
                }
                break;

            case R.id.gonglv_ll://艺人攻略
                if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                    CommonUtils.showLoginDialog(context);
                } else {
                    Intent intent2 = new Intent(OneNoticeBusiness.getInstance(), WebActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Fixed page address opened with a fixed title.
                    intent2.putExtra("url", "http://app.example:9999/star/strategy/starStrategy.html");
                    intent2.putExtra("title", "艺人攻略");
                    OneNoticeBusiness.getInstance().startActivity(intent2);
                }

                break;
            case R.id.fragment_menmber_ll://会员
                // The member shortcut checks for a stored user id instead of is_login: zero, the
                // default, opens the login screen directly rather than showing the dialog.
                int userID = SPUtils.getInstance().getInt("user_id", 0);
                if (userID != 0) {
                    Intent intent3 = new Intent(OneNoticeBusiness.getInstance(), MenberActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(intent3);
                } else {
                    Intent loginIntent = new Intent(OneNoticeBusiness.getInstance(), LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(loginIntent);
                }
                break;
            case R.id.pinpai_ll://品牌认证
                boolean is_login = SPUtils.getInstance().getBoolean("is_login", false);
                if (!is_login) {
                    CommonUtils.showLoginDialog(context);
                } else {
                    Intent intent5 = new Intent(OneNoticeBusiness.getInstance(), BrandCertificationActivity.class);
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(intent5);
                }
                break;
            // Last case; with no break, control simply leaves the switch.
            case R.id.zhuanti_ll://专题
                if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                    CommonUtils.showLoginDialog(context);
                } else {
                    Intent intent6 = new Intent(OneNoticeBusiness.getInstance(), ZhuanTiActivity.class);
                    intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(intent6);
                }

        }
    }

}
