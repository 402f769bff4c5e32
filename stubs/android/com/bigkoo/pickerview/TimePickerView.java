// Replacement (stubs/) of Android-PickerView's TimePickerView (3.x Builder API), which no registry serves: only the members the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time in wheel columns: year, month, day, hour, minute, second, each shown when
 * its flag in setType is true. It opens at setDate's time (now by default); "确定" reports the
 * chosen time, with the hidden fields kept from that time and milliseconds at 0.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context, builder.outSideCancelable, builder.textSize);
        this.builder = builder;
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            wheels[i] = addColumn(builder.labels[i]);
            int min = i == 0 ? START_YEAR : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? END_YEAR : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            int value = builder.date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(min, Math.min(value, max)));
            wheels[i].setWrapSelectorWheel(builder.cyclic);
            if (i < 2) {
                wheels[i].setOnValueChangedListener(dayRange);
            }
        }
        fitDays();
    }

    /** Keeps the day column within the length of the chosen month. */
    private void fitDays() {
        if (wheels[2] != null) {
            wheels[2].setMaxValue(chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setWrapSelectorWheel(builder.cyclic);
        }
    }

    /** The start time with the shown fields set to the wheels' values (day 1 while choosing). */
    private Calendar chosen() {
        Calendar calendar = (Calendar) builder.date.clone();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return calendar;
    }

    @Override
    protected void onSubmit() {
        Calendar calendar = chosen();
        int day = wheels[2] != null ? wheels[2].getValue() : builder.date.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                calendar.set(FIELDS[i], wheels[i].getValue());
            }
        }
        builder.listener.onTimeSelect(calendar.getTime(), null);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private int textSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Calendar date = Calendar.getInstance();
        private final String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setContentSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins,
                                String seconds) {
            String[] given = {year, month, day, hours, mins, seconds};
            System.arraycopy(given, 0, labels, 0, 6);
            return this;
        }

        /** Labels sit beside the middle row of each column here, so this is always the case. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
