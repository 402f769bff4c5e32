/*
 * Hosts the main tabbed screen: four fragments share one content container and a bottom bar, and
 * every tab except home, plus the publish button, is gated on the stored login flag. On creation
 * it shows an agreement dialog whose cancel kills the process. initView then registers with
 * EventBus, shows the home fragment, wires the bar's click handlers, and fires the version-check
 * and review-status requests plus the runtime permission prompt. Tab switches reuse one
 * FragmentTransaction field that hideFragment() restarts before each add or show. EventBus
 * messages drive the unread-message dot, and a second back press within two seconds tears down the
 * socket manager and heartbeat alarm.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fire.photoselector.utils.PermissionUtil;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityHomeBinding;
import com.milevan.onenoticebusiness.model.AuthModel;
import com.milevan.onenoticebusiness.model.UpdateModel;
import com.milevan.onenoticebusiness.model.chat.ContentModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.service.AppUpgradeService;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.ui.dialog.DialogCancel;
import com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment;
import com.milevan.onenoticebusiness.ui.fragment.home.MineFragment;
import com.milevan.onenoticebusiness.ui.fragment.home.MsgFragment;
import com.milevan.onenoticebusiness.ui.fragment.homedetail.RenFragment;
import com.milevan.onenoticebusiness.utils.AlarmUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HomeActivity extends BaseBindingActivity<ActivityHomeBinding> implements View.OnClickListener {

    public static final String HEAD_URL = "http://app.example:9999/star/";

    /**
     * Captured in initView; every later tab transaction starts from it, so initView must have run
     * before any bar click is handled.
     */
    private FragmentManager mFm;
    /**
     * These fragments are created lazily on the first visit to their tab and then kept, so a later
     * visit shows the existing instance instead of rebuilding it.
     */
    private HomeFragment mHomeFragment;
    private RenFragment mActorFragment;
    private MsgFragment mMsgFragment;
    private MineFragment mMineFragment;
    /**
     * Shared between hideFragment() and onClick: hideFragment() replaces it with a fresh
     * transaction, and onClick adds its add or show operation and commits it. A committed
     * transaction cannot be committed again, so every switch must go through hideFragment() first.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Re-read from "is_login" on every bar tap, so a login or logout made elsewhere takes effect
     * on the next tap.
     */
    private boolean mIsLogin;

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Time of the last back press that showed the exit toast, in milliseconds. It starts at 0, so
     * the first press is always far more than 2000 ms later and only shows the toast.
     */
    private double exitTime;

    /**
     * Tab indices compared with currentIndex so that tapping the tab already on screen does no
     * fragment work.
     */
    public int HOME_INDEX = 0;
    public int REN_INDEX = 1;
    public int MSG_INDEX = 2;
    public int MINE_INDEX = 3;
    public int currentIndex = HOME_INDEX;
    private int width;
    private static final int REQUEST_PERMISSION_CODE = 120;

    /**
     * Armed when the message tab is tapped while the unread dot is visible. The next tap on any
     * other tab clears the dot through setPointByClick(), so the dot stays up while the user is on
     * the message tab.
     */
    private boolean isReadyClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the agreement dialog each time this activity is created.
        DialogCancelCase();

    }

    private DialogCancel dialogCancel;//自定义的Dialog


    /**
     * Builds and shows the agreement dialog. Declining kills this process outright, and accepting
     * only dismisses the dialog. The two link callbacks open WebActivity pages without dismissing
     * the dialog.
     */
    private void DialogCancelCase() {
        dialogCancel = new DialogCancel(this);
        dialogCancel.show();
        dialogCancel.setCancelOnclickListener(new DialogCancel.CancelOnclickListener() {
            @Override
            public void onCancelClick() {
                // Killing the process ends the whole app, not just this activity, so lifecycle
                // callbacks such as onDestroy are not guaranteed to run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        dialogCancel.setOkOnclickListener(new DialogCancel.OkOnclickListener() {
            @Override
            public void onOkClick() {
                dialogCancel.dismiss();
            }
        });
        dialogCancel.setXiOnclickListener(new DialogCancel.xieyiOnlickListener() {
            @Override
            public void onxieyi() {
                Intent intent = new Intent(HomeActivity.this,WebActivity.class);
                intent.putExtra("url", "http://app.example:9999/star/protocol/protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        dialogCancel.setYOnclickListener(new DialogCancel.yisiOnlickListener() {
            @Override
            public void onyisi() {
                toStartActivity("http://203.0.113.10:8680/star/strategy/policy.html", "隐私政策");

            }
        });


        // Gravity is changed on the fetched params and then written back with setAttributes, which
        // is what makes the dialog window re-lay itself out centered.
        Window dialogWindow =  dialogCancel.getWindow();
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Opens WebActivity with the page address in the "url" extra and the heading in "title", the
     * same extra keys the agreement link callback uses.
     */
    public void toStartActivity(String url, String title) {
        Intent intent = new Intent(HomeActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Uses mBinding for the click wiring below, so it can only run once the binding exists.
     */
    @Override
    protected void initView() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        OneNoticeBusiness.getInstance().listActivitys.add(this);

        mHomeFragment = new HomeFragment();
        mFm = getSupportFragmentManager();
        // This first transaction is committed right away. Any later switch needs a new
        // transaction, which hideFragment() provides.
        mFragmentTransaction = mFm.beginTransaction();
        mFragmentTransaction.replace(R.id.content_layout, mHomeFragment);
        mFragmentTransaction.commit();

        // Hands this activity to the binding so the layout's expressions can refer to it. onClick
        // sets it again after every tap.
        mBinding.setAct(this);
        mBinding.oneLayoutView.setOnClickListener(this);
        mBinding.twoLayoutView.setOnClickListener(this);
        mBinding.threeLayoutView.setOnClickListener(this);
        mBinding.fourLayoutView.setOnClickListener(this);
        mBinding.homeImagePlay.setOnClickListener(this);

        reQuestUpdateVersion();

        // 请求审核状态
        reQuestAuthStatus();

        // 动态请求权限
        if (!PermissionUtil.hasPermission(this, photopermissions)) {

            PermissionUtil.requestPermissions(this, REQUEST_PERMISSION_CODE, photopermissions);
        }
    }

    //动态添加权限
    private String[] photopermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

    };

    /**
     * Fetches the review status for the stored user id, which is 0 when none is saved. data.status
     * is cached under "auth_status" only when retCode is 0 and data is present. Errors and
     * failures leave any earlier cached value untouched.
     */
    private void reQuestAuthStatus() {
        int id = SPUtils.getInstance().getInt("user_id", 0);

        RequestPresenter.getRequestCenter()
                .authStatus(id, AuthModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object o, Call call) {
                        AuthModel model = (AuthModel) o;
                        if (model.retCode == 0 && model.data != null) {
                            int status = model.data.status;
                            SPUtils.getInstance().putInt("auth_status", status);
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
     * 请求更新版本号
     */
    private void reQuestUpdateVersion() {
        // 请求更新版本号
        boolean canUpdate = SPUtils.getInstance().getBoolean("SHOW_UPDATE", true);
        // SHOW_UPDATE defaults to true and becomes false only when the user cancels the update
        // dialog. After that, no version check is made on later starts either.
        if (canUpdate) {
            RequestPresenter.getRequestCenter()
                    .updateVersion(UpdateModel.class, new BaseCallback() {
                        @Override
                        public void onSuccess(final Response response, Object o, Call call) {
                            UpdateModel model = (UpdateModel) o;
                            if (model.retCode == 0) {
                                final int version = model.data.version;
                                final String url = model.data.versionaddr;
                                // Example: an installed version code of 12 against a server
                                // version of 13 shows the dialog. A server version equal to or
                                // lower than the installed one does nothing.
                                if (CommonUtils.getAPPVersionCode(getApplicationContext()) < version) {
                                    final CustomSelectDialog customSelectDialog = new CustomSelectDialog(HomeActivity.this);
                                    customSelectDialog.show();
                                    customSelectDialog.setDialogDesc("有新的版本，请更新");
                                    customSelectDialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                                        @Override
                                        public void cancle() {
                                            // Persisting false here is what turns off all later
                                            // version checks, not just this dialog.
                                            SPUtils.getInstance().putBoolean("SHOW_UPDATE", false);
                                            customSelectDialog.dismiss();
                                        }

                                        @Override
                                        public void ok() {
                                            // 下载更新服务
                                            Toast.makeText(OneNoticeBusiness.getInstance(), "开始下载", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(HomeActivity.this, AppUpgradeService.class);
                                            // The integer version goes under the "VersionName" key
                                            // and the download address under "ApkUrl"; these are
                                            // the extras handed to AppUpgradeService.
                                            intent.putExtra("VersionName", version);
                                            intent.putExtra("ApkUrl", url);
                                            startService(intent);
                                            customSelectDialog.dismiss();
                                        }
                                    });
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

    }

    /**
     * Reads the login flag fresh on every tap. For a tab not yet visited, it hides all existing
     * fragments and adds the new one. For a visited tab, it hides the rest and shows that one.
     * Tapping the current tab does no fragment work. Without login, tapping any tab but home, or
     * the publish button, opens the login dialog instead.
     */
    @Override
    public void onClick(View v) {
        mIsLogin = SPUtils.getInstance().getBoolean("is_login", false);
        switch (v.getId()) {
            case R.id.two_layout_view:
                if (mIsLogin) {
                    // Leaving for another tab clears the unread dot if it was armed on the message
                    // tab.
                    setPointByClick();
                    if (currentIndex != REN_INDEX) {
                        // Must come before add or show, because it creates the transaction those
                        // calls and the commit below use.
                        hideFragment();
                        currentIndex = REN_INDEX;
                        if (mActorFragment == null) {
                            mActorFragment = new RenFragment();
                            mFragmentTransaction.add(R.id.content_layout, mActorFragment);
                        } else {
                            mFragmentTransaction.show(mActorFragment);
                        }
                        mFragmentTransaction.commit();
                    }
                } else {
                    CommonUtils.showLoginDialog(this);
                }
                break;
            case R.id.three_layout_view:
                if (mIsLogin) {
                    if (currentIndex != MSG_INDEX) {

                        hideFragment();

                        currentIndex = MSG_INDEX;
                        //消息
                        if (mMsgFragment == null) {
                            mMsgFragment = new MsgFragment();
                            mFragmentTransaction.add(R.id.content_layout, mMsgFragment);
                        } else {
                            mFragmentTransaction.show(mMsgFragment);
                        }
                        mFragmentTransaction.commit();
                    }
                    // 当消息为新消息时，点击则重置新消息标识
                    if (mBinding.unreadMsgPoint.getVisibility() == View.VISIBLE) {
                        isReadyClick = true;
                    }
                } else {
                    CommonUtils.showLoginDialog(this);

                }
                break;
            case R.id.four_layout_view:
                if (mIsLogin) {
                    setPointByClick();
                    if (currentIndex != MINE_INDEX) {
                        hideFragment();
                        currentIndex = MINE_INDEX;
                        //个人
                        if (mMineFragment == null) {
                            mMineFragment = new MineFragment();
                            mFragmentTransaction.add(R.id.content_layout, mMineFragment);
                        } else {
                            mFragmentTransaction.show(mMineFragment);
                        }
                        mFragmentTransaction.commit();
                    }

                } else {
                    CommonUtils.showLoginDialog(this);

                }
                break;
            case R.id.one_layout_view:

                setPointByClick();
                if (currentIndex != HOME_INDEX) {
                    hideFragment();
                    currentIndex = HOME_INDEX;
                    //首页
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                        mFragmentTransaction.add(R.id.content_layout, mHomeFragment);
                    } else {
                        mFragmentTransaction.show(mHomeFragment);
                    }
                    mFragmentTransaction.commit();
                }
                break;
            case R.id.home_image_play:
                if (mIsLogin) {
                    Intent intent = new Intent(HomeActivity.this, PublishActivity.class);
                    startActivity(intent);

                } else {
                    CommonUtils.showLoginDialog(this);

                }
                break;
        }

        // Assigns the activity to the binding again after currentIndex may have changed, so the
        // layout re-evaluates expressions that read it.
        mBinding.setAct(this);
    }

    /**
     * Runs on every tab tap except the message tab. It hides the dot and disarms only when armed,
     * so a dot raised by a new message stays visible until the message tab has been opened and
     * then left.
     */
    private void setPointByClick() {
        if (isReadyClick) {
            mBinding.unreadMsgPoint.setVisibility(View.INVISIBLE);
            isReadyClick = false;
        }
    }

    private void setRedPointVisibility(int visibility) {
        mBinding.unreadMsgPoint.setVisibility(visibility);
    }

    /**
     * Starts a new transaction and queues hide for every fragment created so far, including the
     * one about to be shown. The caller's show() in the same transaction makes that one visible
     * again.
     */
    private void hideFragment() {
        mFragmentTransaction = mFm.beginTransaction();
        hideFragment(mHomeFragment);
        hideFragment(mActorFragment);
        hideFragment(mMsgFragment);
        hideFragment(mMineFragment);
    }

    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            mFragmentTransaction.hide(fragment);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshes the display width stored in the application singleton on each focus change.
        width = getWindowManager().getDefaultDisplay().getWidth();
        OneNoticeBusiness.getInstance().setDisplayWidth(width);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: with presses at 10000 ms and 11500 ms, the gap is 1500 ms, which is not
            // over 2000, so the app exits. With a second press at 12500 ms, the toast shows again
            // and the timer restarts from 12500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序！", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // The exit path finishes this activity, releases the socket manager singleton and
                // cancels the heartbeat alarm.
                finish();
                SocketThreadManager.sharedInstance().releaseInstance();
                AlarmUtil.cancelHeartAlarm(getApplicationContext());
            }
            // The back press is consumed on both paths, so a single press never reaches the
            // default handler that would close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    // EventBus 接收事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void pushEventBus(String push) {
        // Only two string events act: "msg push" shows the dot when logged in, and "exchange"
        // closes this screen. Any other string is ignored.
        if (push.equals("msg push")) {
            if (SPUtils.getInstance().getBoolean("is_login", false)) {
                setRedPointVisibility(View.VISIBLE);
            }
        } else if (push.equals("exchange")) {
            finish();
        }
    }

    // EventBus 接收事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEventBus(List<ContentModel> modelList) {
        // Any non-null list, even an empty one, shows the dot. The list reaches the message
        // fragment only if that tab has been opened at least once.
        if (modelList != null) {
            Log.e("GifHeaderParser", "消息来了----> " + modelList.size());
            // 展示红点
            setRedPointVisibility(View.VISIBLE);
            if (mMsgFragment != null) {
                mMsgFragment.refreshMessagePoint(modelList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result for this screen's request code is handled, only on Android M or later,
        // and only the first permission's outcome is examined. Both branches show the same failure
        // toast.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //判断是否勾选禁止后不再询问
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                    if (showRequestPermission) {
                        Toast.makeText(getApplicationContext(), "权限获取失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "权限获取失败", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }

    }

}
