package com.milevan.onenoticebusiness.ui.fragment.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.databinding.FragmentMineNewBinding;
import com.milevan.onenoticebusiness.model.PersonInfoData;
import com.milevan.onenoticebusiness.models.MineInfoCountModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.AboutUsActivity;
import com.milevan.onenoticebusiness.ui.activity.AccountAndSafeActivity;
import com.milevan.onenoticebusiness.ui.activity.AttentionMyActivity;
import com.milevan.onenoticebusiness.ui.activity.BrandCertificationActivity;
import com.milevan.onenoticebusiness.ui.activity.CourseActivity;
import com.milevan.onenoticebusiness.ui.activity.MineVipActivity;
import com.milevan.onenoticebusiness.ui.activity.MyActorActivity;
import com.milevan.onenoticebusiness.ui.activity.MyAttentionActivity;
import com.milevan.onenoticebusiness.ui.activity.MyCollectActivity;
import com.milevan.onenoticebusiness.ui.activity.MyNewAuccountActivity;
import com.milevan.onenoticebusiness.ui.activity.PersonDetailActivity;
import com.milevan.onenoticebusiness.ui.activity.ProductionActivity;
import com.milevan.onenoticebusiness.ui.activity.ScanRecordActivity;
import com.milevan.onenoticebusiness.ui.activity.StudentRightActivity;
import com.milevan.onenoticebusiness.ui.activity.ZhiliaoBianjiActivity;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The "mine" tab. It shows the current user's avatar, name and counters, and opens a screen for
 * each registered row through onClick.
 */
public class MineFragment extends BaseBindingFragment<FragmentMineNewBinding> implements View.OnClickListener {

    private String path;
    private String headIvPath = "";
    private LoginBean.DataBean user;

    @Override
    public void onResume() {
        super.onResume();

        // The user is read again on every resume, so a login or profile change made in another
        // screen shows here when the user returns.
        user = UserManager.getInstance().getUser();

        // The default avatar is drawn first. This replaces any image left from a previous user
        // before the real source is chosen below.
        ImgLoadUtil.displayCircle(mBinding.mineFragmentHeadIv, R.mipmap.touxiang);

        if (user != null) {

            // headIvPath is never null. onClick passes it to PersonDetailActivity as "headurl".
            headIvPath = user.logo != null ? user.logo : "";

            ImgLoadUtil.displayCircle(mBinding.mineFragmentHeadIv, user.logo != null ? user.logo : R.mipmap.touxiang);

            mBinding.mineFragmentNickTv.setText(user.merchantname);
        } else {
            // With no user, the avatar falls back to the stored icon path. An empty path draws the
            // default image.
            path = SPUtils.getInstance().getString("USER_ICON_PATH", "");
            headIvPath = path;

            ImgLoadUtil.displayCircle(mBinding.mineFragmentHeadIv, path.equals("") ? R.mipmap.touxiang : path);
        }
    }

    @Override
    protected void initView() {
        // The user is captured once when the view is built. Both requests below do nothing when it
        // is null, so a later login does not load counts until the view is built again.
        user = UserManager.getInstance().getUser();
        mBinding.mineBianTv.setOnClickListener(this);
        initData();
        mBinding.mineJiayouRl.setOnClickListener(this);
        mBinding.personLl.setOnClickListener(this);
        mBinding.mineBianTv.setOnClickListener(this);
        mBinding.mineCollectRl.setOnClickListener(this);
        mBinding.mineMyfocusRl.setOnClickListener(this);
        mBinding.mineMyplayRl.setOnClickListener(this);
        mBinding.mineFocusmeRl.setOnClickListener(this);
        mBinding.mineSafeRl.setOnClickListener(this);
        mBinding.mineSettingRl.setOnClickListener(this);
        mBinding.mineNoticeRl.setOnClickListener(this);
        mBinding.mineFragmentProduction.setOnClickListener(this);
        mBinding.mineVipLl.setOnClickListener(this);
        mBinding.mineRecordLl.setOnClickListener(this);
        mBinding.mineStudentRl.setOnClickListener(this);
        mBinding.mineCourseLl.setOnClickListener(this);
        requestInfoCountCase();
    }

    /**
     * Fills the four counters from the server. Errors and failures are ignored, so the counters
     * keep whatever the layout shows.
     */
    private void requestInfoCountCase() {
        if (user == null) return;
        RequestPresenter.getRequestCenter().requestInfoCountCase(user.getId(), 2, MineInfoCountModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object result, Call mCall) {
                // The callback's result is the parsed MineInfoCountModel. An error answer has no
                // data.
                MineInfoCountModel bean = (MineInfoCountModel) result;
                if (0 != bean.retCode) return;
                mBinding.mineFansCountTv.setText(bean.data.fansCount);
                mBinding.mineFollowCountTv.setText(bean.data.followCount);
                mBinding.mineWorksCountTv.setText(bean.data.worksCount);
                mBinding.mineCollectCountTv.setText(bean.data.collectCount);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call mCall) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call mCall) {

            }
        });
    }

    /**
     * Loads follower and cooperation counts and the VIP badge for the captured user.
     */
    private void initData() {

        if (null != user) {
            RequestPresenter.getRequestCenter().requestPersonData(user.getId(), PersonInfoData.class, new BaseCallback() {

                @Override
                public void onSuccess(Response response, Object result, Call mCall) {

                    Log.e("TAG", result.toString());
                    PersonInfoData personInfoData = (PersonInfoData) result;
                    // Only retCode 0 updates the views. Any other code leaves them as they were.
                    if (0 == personInfoData.retCode) {
                        PersonInfoData.DataBean data = personInfoData.data;
                        if (null != data) {
                            // The number is joined to a fixed suffix, e.g. follownum 12 gives
                            // "12人关注".
                            mBinding.followNumTv.setText(data.follownum + "人关注");
                            mBinding.oprationNumTv.setText(data.cooperation + "人合作");

                            // The badge is only ever made visible here, never hidden again.
                            if (data.vip > 0) {
                                mBinding.mineFragmentVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                }

                @Override
                public void onError(Response response, int errorCode, Exception e, Call mCall) {

                }

                @Override
                public void onFailure(Request request, Exception e, Call mCall) {

                }
            });
        }
    }

    @Override
    protected int setContent() {
        return R.layout.fragment_mine_new;
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mine_jiayou_rl:
                intent = new Intent(getActivity(), MyActorActivity.class);
                startActivity(intent);
                break;
            case R.id.person_ll://个人详情信息
                intent = new Intent(getContext(), PersonDetailActivity.class);
                // With no user the detail screen gets userid 0.
                intent.putExtra("userid", user != null ? user.getId() : 0);
                intent.putExtra("headurl", headIvPath);
                startActivity(intent);
                break;
            case R.id.mine_bian_tv:
                intent = new Intent(getContext(), ZhiliaoBianjiActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_collect_rl://我的收藏
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_myfocus_rl://我关注的
                intent = new Intent(getActivity(), MyAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_myplay_rl:
                intent = new Intent(getActivity(), MyNewAuccountActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_focusme_rl://关注我的
                intent = new Intent(getActivity(), AttentionMyActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_safe_rl://账号与安全
                intent = new Intent(getActivity(), AccountAndSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_rl://关于我们
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_notice_rl://认证
                intent = new Intent(getActivity(), BrandCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_fragment_production://我的作品
                intent = new Intent(getActivity(), ProductionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_vip_ll:
                intent = new Intent(getActivity(), MineVipActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_record_ll:
                intent = new Intent(getContext(), ScanRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_student_rl:
                intent = new Intent(getContext(), StudentRightActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_course_ll:
                intent = new Intent(getContext(), CourseActivity.class);
                startActivity(intent);
                break;
        }
    }
}
