/*
 * Shows the about screen: the installed version name, an update hint, the user agreement and
 * privacy policy opened in WebActivity, and a tappable phone number. On creation it asks the
 * server for the latest version code. When that code is greater than the installed one, it shows
 * the hint and keeps the version and download address in fields. Tapping the update row checks the
 * hint's visibility, so the upgrade dialog only appears after a successful check found a newer
 * build. Confirming the dialog hands the kept values to AppUpgradeService.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.UpdateModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.service.AppUpgradeService;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout user_rule;
    private RelativeLayout update_rl;
    private TextView version_tv;
    private RelativeLayout user_pri;
    private TextView update_point;
    private TextView call;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        version_tv = (TextView) findViewById(R.id.version_tv);
        update_point = (TextView) findViewById(R.id.update_point);
        user_pri = (RelativeLayout) findViewById(R.id.user_rule_pri);
        call = (TextView) findViewById(R.id.call);
        user_rule = (RelativeLayout) findViewById(R.id.user_rule);
        update_rl = (RelativeLayout) findViewById(R.id.update_rl);
        version_tv.setText(CommonUtils.getAppVersionName(this));
        call.setOnClickListener(this);
        user_rule.setOnClickListener(this);
        update_rl.setOnClickListener(this);
        user_pri.setOnClickListener(this);
        // Starts the asynchronous version check; the update row's click behaviour depends on its
        // outcome through update_point's visibility.
        initData();

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Only a response with retCode 0 is acted on. The error and failure callbacks change nothing,
     * so version stays 0, versionAddr stays null and update_point keeps its layout visibility.
     */
    private void initData() {
        RequestPresenter.getRequestCenter().updateVersion(UpdateModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                UpdateModel updateModel = (UpdateModel) obj;
                // Example: installed code 5 and server version 6 shows the hint; server version 5
                // or lower hides it.
                if (updateModel.retCode == 0) {
                    version = updateModel.data.version;
                    versionAddr = updateModel.data.versionaddr;
                    //对比版本 如果没有更新就不显示
                    if (CommonUtils.getAPPVersionCode(getApplicationContext()) < version) {
                        update_point.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the hint's space in the row, so the
                        // layout does not shift.
                        update_point.setVisibility(View.INVISIBLE);
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    /**
     * Written only by the version-check callback and read by the upgrade dialog's confirm handler,
     * so they hold values only after a successful check.
     */
    private String versionAddr;
    private int version;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.update_rl:
                // The hint's visibility records whether a newer version was found; when it is not
                // visible, tapping the row does nothing.
                if (update_point.getVisibility() == View.VISIBLE) {
                    final CustomSelectDialog customSelectDialog = new CustomSelectDialog(this);
                    customSelectDialog.show();
                    // The text shows the integer version code from the server, not a version name.
                    customSelectDialog.setDialogDesc("有新版本" + version + "，请更新");
                    customSelectDialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                        @Override
                        public void ok() {
                            Intent intent = new Intent(OneNoticeBusiness.getInstance(), AppUpgradeService.class);
                            // The value under this key is the int version code, so
                            // AppUpgradeService receives an int here.
                            intent.putExtra("VersionName", version);
                            intent.putExtra("ApkUrl", versionAddr);
                            startService(intent);
                            customSelectDialog.dismiss();
                        }

                        @Override
                        public void cancle() {
                            boolean show_update = SPUtils.getInstance().getBoolean("SHOW_UPDATE", false);
                            customSelectDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.user_rule:
                // Builds the same "url" and "title" extras that toStartActivity builds, inline.
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("url","http://yhtg.example:9999/star/protocol/protocol.html");
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
            case R.id.user_rule_pri:
                toStartActivity("http://203.0.113.10:8680/star/strategy/policy.html","隐私政策");
                break;
            case R.id.call:
                // Dials exactly the number shown on screen, trimmed of surrounding whitespace.
                call(call.getText().toString().trim());
                break;
            default:
                break;
        }
    }
    /**
     * Opens WebActivity, passing the page address under "url" and the heading under "title".
     */
    public void toStartActivity(String url, String title) {
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }
    private void call(String phone) {
        //直接拨打电话，没有权限时不拨打
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Without the CALL_PHONE grant the method returns without dialing and without requesting
        // the permission, so the tap has no visible effect.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
