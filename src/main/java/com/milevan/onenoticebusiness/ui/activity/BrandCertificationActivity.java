/*
 * Acts as the hub for personal, company and filing ("备书") certification. On every resume it asks
 * the server for the auth record of the logged-in user id, stores its status, type and id, then
 * chains a second request by that id to show the filing count, and sets the status icons. The
 * click handler reads the same stored status, type, authid and size to decide whether to open a
 * blank form, open a form prefilled from the auth record, or show a tip dialog. Both requests are
 * asynchronous, so clicks made before they answer see the default values (status 0, type 0, authid
 * 0, size 0).
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.databinding.ActivityBrandCertificationBinding;
import com.milevan.onenoticebusiness.model.AuthModel;
import com.milevan.onenoticebusiness.model.BeiShuInfoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomCerDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomChoiceDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BrandCertificationActivity extends BaseBindingActivity<ActivityBrandCertificationBinding> implements View.OnClickListener{
    // 个人认证
    public static final int PERSON_CER = 0;
    // 企业认证
    public static final int COMPANY_CER = 1;

    private static final String TAG = "BrandCertificationActiv";
    private boolean personFirst = true;
    private boolean companyFirst = true;
    private boolean beishuFirst = true;
    /**
     * Filled from the auth response: status uses 0 uncertified, 1 under review, 2 passed, 3
     * failed, and type uses 1 personal and 2 company. Both stay 0 until the first successful
     * response.
     */
    private int status;
    private String merchantname;
    private int userid;
    private Toast toast;
    private AuthModel authModel;
    /**
     * Cached logged-in user; its id becomes the userid sent with the auth request.
     */
    private LoginBean.DataBean user;
    /**
     * Number of filing entries from the last getBeiShuInfo response; it is forwarded to the upload
     * screen.
     */
    private int size;
    /**
     * Server id of the auth record; used for the filing request and passed to both filing screens.
     */
    private int authid;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_certification;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        mBinding.backLl.setOnClickListener(this);
        mBinding.personCerll.setOnClickListener(this);
        mBinding.companyCerll.setOnClickListener(this);
        mBinding.beibaoCerll.setOnClickListener(this);
        mBinding.beibaoCerRl.setOnClickListener(this);
        mBinding.beishuWhatIv.setOnClickListener(this);
        mBinding.cerWhatIv.setOnClickListener(this);

        // 奔溃处理
        user = UserManager.getInstance().getUser();
        if (user!=null) {
            merchantname = user.merchantname;
            userid = user.id;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than initView refreshes status and filing count each time
        // the user returns from a certification or filing screen.
        initData();
    }

    /**
     * Shows the filing count from a stored ";"-separated path string, e.g. "a;b;c" gives "3张" and
     * an empty value gives "未添加".
     */
    private void reSetBeiShu(){
        String string = SPUtils.getInstance().getString("BEISHU_PATH", "");
        if (!string.equals("")) {
            String[] split = string.split(";");
            mBinding.beishuNum.setText(split.length+"张");
        } else {
            mBinding.beishuNum.setText("未添加");
        }
    }

    private void initData() {
        // 1.请求授权接口
        RequestPresenter.getRequestCenter().authStatus(userid, AuthModel.class, new
                BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.d(TAG, obj.toString());
                authModel = (AuthModel) obj;
                // Only a retCode of 0 updates state; any other code, and onError or onFailure,
                // leave the previous status, type and authid in place.
                if (authModel.retCode == 0) {
                    // A success with no data returns early, so the filing request is not made and
                    // the icons keep their layout or previous state.
                    if (authModel.data == null) {
                        return;
                    }
                    status = authModel.data.status;
                    type = authModel.data.type;
                    authid = authModel.data.id;
                    // 根据authid 获取备书信息
                    getBeiShuInfo(authid);
                    // 类型和状态都确定了  直接就确定了使用哪个图标去显示了
                    setCerStatus(authModel.data);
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

    private void getBeiShuInfo(int authid) {
        RequestPresenter.getRequestCenter().getBeiShuInfo(authid, BeiShuInfoModel.class,new
                BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                BeiShuInfoModel beiShuInfoModel = (BeiShuInfoModel)obj;
                if (beiShuInfoModel.retCode == 0 ) {
                    List<BeiShuInfoModel.DataBean> list = beiShuInfoModel.data;
                     // A null list counts as zero, e.g. null or [] shows "未添加" while three entries
                     // show "3张"; size is kept for the upload screen.
                     size = (list == null? 0 : list.size());
                    mBinding.beishuNum.setText(size==0? "未添加" : size+"张");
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

    private void setCerStatus(AuthModel.DataBean data) {
        // The submitter name goes into the row that matches the type; any type other than 1 or 2
        // updates neither row.
        String promulgator = data.promulgator;
        if (type == 1) {
            // 个人认证
            mBinding.personCertv .setText(promulgator);
        } else if (type == 2) {
            // 企业认证
            mBinding.companyCertv.setText(promulgator);
        }

        // This local copy has the same value as the status field assigned just before this call,
        // taken again from data.
        int status = data.status;
        // 认证查看状态 0未认证1已认证审核中2认证通过3认证未通过
        switch (status) {
            case 0 :
                mBinding.personStatusIv.setImageResource(R.mipmap.un_cer);
                mBinding.qiyeStatusCeriv.setImageResource(R.mipmap.un_cer);
                break;
            case 1 :
                mBinding.personStatusIv.setImageResource(type == 1? R.mipmap.cering : R.mipmap
                        .un_cer);
                mBinding.qiyeStatusCeriv.setImageResource(type == 2? R.mipmap.cering : R.mipmap
                        .un_cer);
                break;
            case 2 :
                mBinding.personStatusIv.setImageResource(type == 1? R.mipmap.cer_pass : R.mipmap
                        .un_cer);
                mBinding.qiyeStatusCeriv.setImageResource(type == 2? R.mipmap.cer_pass : R.mipmap
                        .un_cer);

                
                break;
            case 3 :
                mBinding.personStatusIv.setImageResource(type == 1? R.mipmap.cer_fail : R.mipmap
                        .un_cer);
                mBinding.qiyeStatusCeriv.setImageResource(type == 2? R.mipmap.cer_fail : R.mipmap
                        .un_cer);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.cer_what_iv:
                // 提示认证区别
                showCerTips();
                break;
            // The row opens the filing list and the arrow at beibao_cerll opens the upload screen;
            // both receive authid, and the upload screen also gets the current size.
            case R.id.beibao_cer_rl:
                Intent intent2 = new Intent(this, MyBeishuActivity.class);
                intent2.putExtra("authid",authid);
                startActivity(intent2);
                break;
            case R.id.beishu_what_iv:
                //提示备书认证
                showBeiShuTips(getString(R.string.beishu_message));
                break;

            case R.id.beibao_cerll:
                Intent intent = new Intent(this, UpLoadBeishuActivity.class);
                intent.putExtra("authid",authid);
                intent.putExtra("size",size);
                startActivity(intent);


                break;

            case R.id.company_cerll:
                // The company row follows a fixed decision order: status 0 opens a blank form; a
                // company record (type 2) under review shows a tip; a company record in any other
                // status opens a prefilled form; a personal record shows the "already submitted
                // personal" tip. For example, type 1 with status 2 shows "您已提交过个人认证！".
                if (status==0) {
                    startActivity(new Intent(this, CompanyCerActivity.class));
                } else {
                    if (type == 2) {
                        if (status == 1) {
                            showBeiShuTips("已提交认证，正在审核！");
                        } else {
                            Intent companyIntent = new Intent(this, CompanyCerActivity.class);
                            companyIntent.putExtra("status",status);
                            // The prefill extras are added only when the auth record and its data
                            // exist; the status extra is always sent on this branch.
                            if (authModel != null && authModel.data != null) {
                                companyIntent.putExtra("name", authModel.data.promulgator);
                                companyIntent.putExtra("remark", authModel.data.remark);
                                companyIntent.putExtra("phone", authModel.data.phone);
                                companyIntent.putExtra("licensecode", authModel.data.licensecode);
                                companyIntent.putExtra("url", authModel.data.url);
                            }
                            startActivity(companyIntent);
                        }
                    } else {
                        showBeiShuTips("您已提交过个人认证！");
                    }
                }
                break;

            case R.id.person_cerll:
                // 个人认证接口
                if (status==0) {
                    startActivity(new Intent(this, PersonCerActivity.class));
                } else {
                    if (type == 1) {
                        if (status == 1) {
                            showBeiShuTips("已提交认证，正在审核！");
                        } else {
                            Intent personIntent = new Intent(this, PersonCerActivity.class);
                            personIntent.putExtra("status",status);
                            if (authModel != null && authModel.data != null) {
                                personIntent.putExtra("name", authModel.data.promulgator);
                                personIntent.putExtra("identity", authModel.data.identity);
                                personIntent.putExtra("phone", authModel.data.phone);
                                personIntent.putExtra("identityF", authModel.data.identityF);
                                personIntent.putExtra("identityL", authModel.data.identityL);
                                personIntent.putExtra("broker", authModel.data.broker);
                            }
                            startActivity(personIntent);
                        }
                    } else {
                        showBeiShuTips("您已提交过企业认证！");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows both certification explanations in one choice dialog with the arrow hidden; the
     * callbacks are empty, so choosing or cancelling takes no further action here.
     */
    private void showCerTips(){
        CustomChoiceDialog mCustomChoiceDialog = new CustomChoiceDialog(this);
        mCustomChoiceDialog.show();
        mCustomChoiceDialog.setmNoticeTV1(getString(R.string.person_message));
        mCustomChoiceDialog.setmNoticeTV2(getString(R.string.company_message));
        mCustomChoiceDialog.setArrowVisibility(View.INVISIBLE);
        mCustomChoiceDialog.setCallBack(new CustomChoiceDialog.MyCallBack() {
            @Override
            public void choice1() {

            }

            @Override
            public void choice2() {

            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Used both for the filing explanation and for the short status messages from the
     * certification branches.
     */
    private void showBeiShuTips(String s){
        CustomCerDialog mCustomCerDialog = new CustomCerDialog(this);
        mCustomCerDialog.show();
        mCustomCerDialog.setTipText(s);
    }
}
