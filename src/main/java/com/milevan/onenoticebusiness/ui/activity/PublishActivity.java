/*
 * Shows today's date and a publish menu, and gates the new-product entry on the account's
 * certification status. onCreate fills the date fields through StringData and binds the buttons.
 * Each onResume asks the server for the auth status and caches it in SPUtils under "auth_status".
 * A tap on the new-product button reads that cached value: status 2 opens publishing, and any
 * other value shows a dialog that can lead to brand certification. The other buttons open the
 * dynamic editor or the video upload screen, or close the menu.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.AuthModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomChoiceDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "come_from" extra when the dynamic entry opens NewActor3Activity.
     */
    public static final int NEW_DYNAMIC = 0;
    public static final int NEW_NOTICE = 1;
    private ImageView mCancleIV;
    private ImageView mNewProductIV;
    private ImageView mNewDynamicIV;
    /**
     * These static fields are written by StringData and read back in onCreate; all instances share
     * them, so they hold the values from the latest call.
     */
    private static String mWay;
    private static String mYear;
    private static String mMonth;
    private static String mDay;
    private TextView mDayTV;
    private TextView mWeekTV;
    private TextView mYearTV;
    private ImageView publish_vedio_up_iv;
    /**
     * Last known auth status; it is overwritten from the cache on a product tap and from the
     * server in initData.
     */
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_publish_layout);

        // Must run before the texts below are set, because the TextView fields stay null until
        // they are found here.
        initView();

        //设置时间
        String week = StringData();
        mDayTV.setText(mDay);
        mWeekTV.setText(week);
        // Shows the month first and the year second, joined by a slash, with the month padded to
        // two digits.
        mYearTV.setText(mMonth+"/"+mYear);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the status every time the screen comes back to the front, so a certification
        // finished elsewhere reaches the cache before the next tap.
        initData();
    }

    private void initView() {
        mDayTV = (TextView) findViewById(R.id.publish_day_tv);
        mWeekTV = (TextView) findViewById(R.id.publish_week_tv);
        mYearTV = (TextView) findViewById(R.id.publish_year_tv);
        mNewProductIV = (ImageView) findViewById(R.id.publish_newproduct_iv);
        mNewProductIV.setOnClickListener(this);
        mNewDynamicIV = (ImageView) findViewById(R.id.publish_newdynamic_iv);
        mNewDynamicIV.setOnClickListener(this);
        mCancleIV = (ImageView) findViewById(R.id.publish_cancle_iv);
        mCancleIV.setOnClickListener(this);
        publish_vedio_up_iv = (ImageView) findViewById(R.id.publish_vedio_up_iv);
        publish_vedio_up_iv.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_newproduct_iv:
                // Uses the cached value rather than waiting for the request; if nothing was ever
                // stored, the default 0 leads to the certification prompt.
                status = SPUtils.getInstance().getInt("auth_status", 0);
                goToPublish(status);
                break;
            case R.id.publish_newdynamic_iv:
                Intent intent = new Intent(this, NewActor3Activity.class);
                intent.putExtra("come_from", NEW_DYNAMIC);
                startActivity(intent);
                break;
            case R.id.publish_cancle_iv:
                finish();
                break;
            case R.id.publish_vedio_up_iv:
                startActivity(new Intent(this, VedioUpActivity.class));
                break;
        }
    }


    private void goToPublish(int status) {
        // Status 2 is the only value that opens the product publishing screen.
        if (status == 2) {
            startActivity(new Intent(PublishActivity.this, NewActorActivity.class));
        } else {
            final CustomChoiceDialog dialog = new CustomChoiceDialog(this);
            dialog.show();
            // Status 0 and 3 get the certify prompt and 1 gets the wait-for-review prompt; any
            // other value shows the dialog with the layout's own texts.
            if (status == 0) {
                dialog.setmNoticeTV1("请先进行商家认证");
                dialog.setmNoticeTV2("先随便逛逛");
            } else if (status == 3) {
                dialog.setmNoticeTV1("请先进行商家认证");
                dialog.setmNoticeTV2("先随便逛逛");
            } else if (status == 1) {
                dialog.setmNoticeTV1("请等待认证审核");
                dialog.setmNoticeTV2("先随便逛逛");
            }

            dialog.setCallBack(new CustomChoiceDialog.MyCallBack() {
                @Override
                public void cancle() {
                    dialog.dismiss();
                }

                @Override
                public void choice1() {
                    // Only choice1 leads to certification; cancel and choice2 just close the
                    // dialog.
                    startActivity(new Intent(PublishActivity.this, BrandCertificationActivity.class));
                    dialog.dismiss();
                }

                @Override
                public void choice2() {
                    dialog.dismiss();
                }
            });
        }
    }


    private void initData() {

        RequestPresenter.getRequestCenter().authStatus(SPUtils.getInstance().getInt("user_id", 0), AuthModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.d("BrandCertificationActiv", obj.toString());
                AuthModel model = (AuthModel) obj;
                // The cache is updated only when retCode is 0 and data is present; errors and
                // failures leave the stored status as it was.
                if (model.retCode == 0) {
                    if (model.data == null)
                        return;
                    status = model.data.status;

                    SPUtils.getInstance().putInt("auth_status", status);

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

    public static String StringData() {
        Calendar c = Calendar.getInstance();
        // Pins the calendar to GMT+8 whatever the device's zone, so the date shown follows that
        // offset.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        // Pads the month to two digits: Calendar.MONTH 2 gives "3", which becomes "03". The day is
        // not padded, so the 5th stays "5".
        if (c.get(Calendar.MONTH) + 1 < 10) {
            mMonth = "0" + mMonth;
        }
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码

        // DAY_OF_WEEK runs from 1 for Sunday to 7. Sunday maps to "天", giving "星期天", and 2 gives
        // "星期一".
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return "星期" + mWay;
    }


}
