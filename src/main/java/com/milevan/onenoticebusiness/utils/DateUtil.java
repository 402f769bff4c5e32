/*
 * Shows a bottom dialog with year, month and day wheels, preloads them from a birthday array and
 * reports the picked date through OnBirthdaySelectListener. initTimePicker resets the shared
 * START_YEAR to fifty years before the current year and END_YEAR to fifty years after. The set
 * button turns wheel indexes back into values with that same START_YEAR, so initTimePicker must
 * run before any index is read. Whenever the year or month wheel changes, the day wheel gets a
 * fresh adapter sized to that month, and February follows the leap-year rule.
 */
package com.milevan.onenoticebusiness.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.wheel.NumericWheelAdapter;
import com.milevan.onenoticebusiness.ui.view.wheel.OnWheelChangedListener;
import com.milevan.onenoticebusiness.ui.view.wheel.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 日期处理工具类
 */

public class DateUtil {

    /**
     * Static and overwritten by every initTimePicker call; these defaults hold only until then.
     */
    private static int START_YEAR = 1950, END_YEAR = 2050;
    /**
     * birthday holds {year, month 1-12, day 1-31}. mContext must be an Activity, because the
     * dialog width is taken from its window.
     */
    public static void showWheelDayDialog(Context mContext, int[] birthday
            , final OnBirthdaySelectListener listener) {
        final Dialog pickerDialog = new Dialog(mContext, R.style.dialog);
        pickerDialog.setContentView(R.layout.dialog_wheelviews);
        pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        pickerDialog.setCancelable(true);
        // Stretches the dialog to the full display width.
        pickerDialog.getWindow().getAttributes().width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        final WheelView wv_year = (WheelView) pickerDialog.findViewById(R.id.wv_1);
        final WheelView wv_month = (WheelView) pickerDialog.findViewById(R.id.wv_2);
        final WheelView wv_day = (WheelView) pickerDialog.findViewById(R.id.wv_3);
        final WheelView wv_hours = (WheelView)pickerDialog.findViewById(R.id.wv_3);
        final WheelView wv_mins = (WheelView)pickerDialog.findViewById(R.id.wv_3);
        wv_year.setVisibility(View.VISIBLE);
        wv_month.setVisibility(View.VISIBLE);
        wv_day.setVisibility(View.VISIBLE);
        wv_hours.setVisibility(View.VISIBLE);
        wv_mins.setVisibility(View.VISIBLE);
        initTimePicker(mContext, birthday, wv_year, wv_month, wv_day);
        pickerDialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        pickerDialog.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Indexes are 0-based: with START_YEAR fifty years back, index 50 is the
                    // current year. Month and day each add 1.
                    int tempyear = wv_year.getCurrentItem() + START_YEAR;
                    int tempmonth = wv_month.getCurrentItem() + 1;
                    int tempday = wv_day.getCurrentItem() + 1;
                    listener.onBirthdaySelect(tempyear, tempmonth, tempday);
                }
                pickerDialog.dismiss();
            }
        });
        pickerDialog.show();
    }

    /**
     * 初始化时间对话框
     */
    private static void initTimePicker(final Context mContext, int[] birthday, final WheelView wv_year, final WheelView wv_month, final WheelView wv_day) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based.
        int month = calendar.get(Calendar.MONTH);

        // 年份范围为当前年份前后50年
        START_YEAR = year - 50;
        // Example: a birthday year 20 years before the current year lands at year index 30.
        END_YEAR = year + 50;

        // 大月与小月
        String str = "1, 3, 5, 7, 8, 10, 12";
        String str1 = "4, 6, 9, 11";
        // Spaces are removed so the lists hold "1", "3" and so on, matching String.valueOf of a
        // month number.
        String[] arr = str.replaceAll(" ", "").split(",");
        final String[] arr1 = str1.replaceAll(" ", "").split(",");
        final List<String> list_big = Arrays.asList(arr);
        final List<String> list_little = Arrays.asList(arr1);

        //年
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置时间范围
        // Cyclic wheels wrap from the last value back to the first.
        wv_year.setCyclic(true);//是否重复滚动
        wv_year.setCurrentItem(birthday[0] - START_YEAR);// 初始化时显示的数据

        wv_year.setVisibleItems(3);// 设置显示行数
        //月
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setCurrentItem(birthday[1] - 1);
        wv_month.setVisibleItems(3);// 设置显示行数
        //日
        wv_day.setCyclic(true);
        wv_day.setVisibleItems(3);// 设置显示行数
        // The initial day count follows the birthday's month and year.
        if (list_big.contains(String.valueOf(birthday[1]))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(birthday[1]))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((birthday[0] % 4 == 0 && birthday[0] % 100 != 0) || birthday[0] % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // Set after the adapter, so the day index is taken against that month's range.
        wv_day.setCurrentItem(birthday[2] - 1);
        OnWheelChangedListener listener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A year change only matters for February, but the day adapter is rebuilt for any
                // month.
                if (wheel == wv_year) {
                    int n_year = newValue + START_YEAR;// 年
                    int n_month = wv_month.getCurrentItem() + 1;//月
                    if (list_big.contains(String.valueOf(n_month))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (list_little.contains(String.valueOf(n_month))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        if (((n_year % 4 == 0 && n_year % 100 != 0) || n_year % 400 == 0))
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        else
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                } else if (wheel == wv_month) {
                    // newValue is the new 0-based index, so index 1 means February.
                    int n_month = newValue + 1;//月
                    if (list_big.contains(String.valueOf(n_month))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (list_little.contains(String.valueOf(n_month))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0) || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        else
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }

            }
        };
        // The day wheel needs no listener, because only year and month change its length.
        wv_year.addChangingListener(listener);
        wv_month.addChangingListener(listener);
    }

    /**
     * Receives the picked year, the month as 1-12, and the day.
     */
    public interface OnBirthdaySelectListener{
        void onBirthdaySelect(int year, int month, int day);
    }

}
