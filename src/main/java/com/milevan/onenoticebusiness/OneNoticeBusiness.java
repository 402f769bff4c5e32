/*
 * Keeps the single Application object in a static field and builds the WeChat and QQ SDK clients
 * lazily on first request, then reuses them. getInstance returns null until onCreate has run,
 * which the platform does before any Activity starts. The other fields are shared slots that
 * screens write and read across each other, such as the open group id or where a WeChat payment
 * started. addPaySelectActivity and finishSelectActivity work as a pair, so a later screen can
 * close the stored pay-select page.
 */
package com.milevan.onenoticebusiness;

import android.app.Activity;
import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 全局实例、微信/QQ 接口和几个跨页面共享的值
 */
public class OneNoticeBusiness extends Application {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Static so code without a Context can reach the Application object.
     */
    private static OneNoticeBusiness instance;

    /** 登录/退出时要关闭的页面 */
    public List<Activity> listActivitys = new ArrayList<>();

    private IWXAPI api;
    private Tencent tencent;
    private int displayWidth;
    private int groudID;
    private int reportType;
    private int wxPayComeFrom;
    private Activity paySelectActivity;

    public static OneNoticeBusiness getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public IWXAPI getApi() {
        if (api == null) {
            // registerApp sits inside the null check, so the app id is registered only on the
            // first getApi call; every later call returns the stored client unchanged.
            api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    public Tencent getTencent() {
        if (tencent == null) {
            // Built on first use like the WeChat client, and the same object is returned
            // afterwards.
            tencent = Tencent.createInstance(QQ_APP_ID, this);
        }
        return tencent;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    /** 当前打开的聊天群 id */
    public int getGroudID() {
        return groudID;
    }

    public void setGroudID(int groudID) {
        this.groudID = groudID;
    }

    /** 举报类型: 0 通告, 1 艺人, 2 作品 */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /** 微信支付来源: 0 PaySelectActivity, 1 NewActor3Activity */
    public int getWxPayComeFrom() {
        return wxPayComeFrom;
    }

    public void setWxPayComeFrom(int wxPayComeFrom) {
        this.wxPayComeFrom = wxPayComeFrom;
    }

    public void addPaySelectActivity(Activity activity) {
        paySelectActivity = activity;
    }

    /**
     * The reference is cleared after finish, so calling this twice finishes the page only once,
     * and an empty slot makes the call a no-op.
     */
    public void finishSelectActivity() {
        if (paySelectActivity != null) {
            paySelectActivity.finish();
            paySelectActivity = null;
        }
    }
}
