/*
 * Each heartbeat alarm sends one heartbeat packet through the socket manager's shared instance
 * and, when the intent carries an interval, books the next alarm with the same intent.
 */
package com.milevan.onenoticebusiness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.utils.AlarmUtil;
import com.milevan.onenoticebusiness.utils.DataUtils;

/**
 * 心跳定时广播(AlarmUtil 设置): 发送心跳包; API 19 以上 setExact 只触发一次, 按 intervalMillis 重新定时
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no id extra is treated as the heartbeat, because HEART_ID is also the
        // default.
        if (intent.getIntExtra("id", AlarmUtil.HEART_ID) != AlarmUtil.HEART_ID) {
            return;
        }
        SocketThreadManager.sharedInstance().sendHeartMsg(DataUtils.getHeartInfoPacket(), null);
        long intervalMillis = intent.getLongExtra("intervalMillis", 0);
        // With intervalMillis missing or 0, no next alarm is set; a value of 60000 would book one
        // a minute from now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && intervalMillis > 0) {
            AlarmUtil.setAlarmTime(context, System.currentTimeMillis() + intervalMillis, intent);
        }
    }
}
