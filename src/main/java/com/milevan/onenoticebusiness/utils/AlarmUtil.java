/*
 * Schedules and cancels wake-up broadcasts to AlarmReceiver for the heartbeat and the login
 * timeout. Each alarm's id is both the PendingIntent request code and an "id" extra, so the two
 * alarms stay apart and cancelAlarm can match either by id alone. On KitKat and later each alarm
 * fires once; on older versions it repeats.
 */
package com.milevan.onenoticebusiness.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.milevan.onenoticebusiness.receiver.AlarmReceiver;

/**
 * 心跳包，登录包的通知管理类
 */

public class AlarmUtil {
    private static final String TAG = AlarmUtil.class.getSimpleName();

    public static final String ALARM_ACTION = "com.huayun.onenotice.alarm";

    /**
     * 30 seconds, in milliseconds.
     */
    public static final  int HEART_TIME = 1000*30;//心跳包时间

    public static final  int HEART_ID = 0;
    public static final  int LOGIN_ID = 1;

    /**
     * 10 seconds, in milliseconds.
     */
    public static final int LOGIN_TIME = 1000*10;//登录包超时时间

    public static void setAlarmTime(Context context, long triggerTime,
                                    Intent serviceIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The id extra picks the request code; an intent without it counts as the heartbeat alarm.
        int id = serviceIntent.getIntExtra("id", HEART_ID);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                id, serviceIntent, PendingIntent.FLAG_IMMUTABLE);
        long intervalMillis=serviceIntent.getLongExtra(
                "intervalMillis", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; setExact fires once.
            am.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            // Older versions repeat every HEART_TIME from triggerTime.
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, HEART_TIME, pendingIntent);
        }
    }


    /**
     *
     * @param context
     * @param id 心跳包，还是登陆超时包
     */
    public static void setAlarm(Context context,int id) {
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        long intervalMillis=0l;
        // Interval by id: HEART_ID gives 30000 ms, LOGIN_ID gives 10000 ms, and any other id gives
        // 0.
        if(id == HEART_ID){
            intervalMillis = HEART_TIME;
        }else if(id == AlarmUtil.LOGIN_ID){
            intervalMillis = AlarmUtil.LOGIN_TIME;
        }

        // Extras do not count when matching PendingIntents. Without FLAG_UPDATE_CURRENT, a PendingIntent already
        // existing for this id keeps its earlier extras.
        Intent intent=new Intent(context, AlarmReceiver.class);
        intent.putExtra("intervalMillis", intervalMillis);
        intent.putExtra("id", id);// 1 代表连接超时通知， 0 代表心跳包通知
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                intent, PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The first fire is 5 seconds from now.
            am.setExact(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 5*1000, pendingIntent);
        }else{
            // Before KitKat the alarm repeats at intervalMillis after that first fire.
            am.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 5*1000, intervalMillis,
                    pendingIntent);
        }


    }

    /**
     * 取消登录超时包
     * @param context
     */
    public static void cancelLoginAlarm(Context context) {
        cancelAlarm(context, LOGIN_ID);
    }

    public static void cancelHeartAlarm(Context context) {
        cancelAlarm(context, HEART_ID);
    }

    public static void cancelAlarm(Context context, int id) {
        // No extras are needed: PendingIntent matching uses the receiver component and the request
        // code id, not extras, so this finds the PendingIntent built by setAlarm.
        Intent i = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);

    }
}
