// Small replacement for Android-PickerView 3.x (com.bigkoo.pickerview), written for this project from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date (and time, by type) between the range's start and end on one wheel per field.
 * Fields the type does not show are 0 in the chosen date.
 */
public class TimePickerView {

    /**
     * Only three layouts exist here. The library's 3.x Type enum also has values such as
     * HOURS_MINS and MONTH_DAY_HOUR_MIN, so callers using those would not compile against this
     * stub.
     */
    public enum Type {
        /** year, month, day, hour, minute, second */
        ALL,
        YEAR_MONTH_DAY,
        YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELD = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerDialog picker;
    private final OnTimeSelectListener listener;
    private final long startMillis;
    private final long endMillis;
    private final int startYear;
    private final int endYear;
    private final NumberPicker[] wheels;

    private TimePickerView(Builder builder) {
        this.listener = builder.listener;
        Calendar start = copy(builder.start != null ? builder.start : null, 1900);
        Calendar end = copy(builder.end != null ? builder.end : null, 2100);
        if (start.after(end)) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        startMillis = dayStart(start).getTimeInMillis();
        Calendar endDay = dayStart(end);
        endDay.set(Calendar.HOUR_OF_DAY, 23);
        endDay.set(Calendar.MINUTE, 59);
        endDay.set(Calendar.SECOND, 59);
        endMillis = endDay.getTimeInMillis();
        startYear = start.get(Calendar.YEAR);
        endYear = end.get(Calendar.YEAR);

        picker = new PickerDialog(builder.context, "", 0xFFD5D5D5, Color.BLACK, 18, true, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTimeSelect(chosen().getTime(), null);
            }
        });
        int count = builder.type == Type.ALL ? 6 : builder.type == Type.YEAR_MONTH_DAY_HOUR_MIN ? 5 : 3;
        wheels = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            wheels[i] = picker.addWheel();
            final int index = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                    if (index < 2) fill(chosen());
                }
            });
        }
        fill(clamp(Calendar.getInstance()));
    }

    /** The date the wheels show when opened (kept within the range). */
    public void setDate(Calendar date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        fill(clamp(c));
    }

    public void show() {
        picker.dialog.show();
    }

    /** Sets every wheel's range for the date and selects its fields; day counts follow year and month. */
    private void fill(Calendar date) {
        for (int i = 0; i < wheels.length; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = startYear;
                    max = endYear;
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    min = 1;
                    max = date.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = i == 1 ? v + 1 : v;
                labels[v - min] = (i >= 3 && shown < 10 ? "0" : "") + shown + SUFFIX[i];
            }
            PickerDialog.setLabels(wheels[i], labels, date.get(FIELD[i]) - min);
        }
    }

    /** The wheels' date, fields not shown set to 0, kept within the range. */
    private Calendar chosen() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = startYear + wheels[0].getValue();
        int month = wheels[1].getValue();
        c.set(year, month, 1);
        int day = Math.min(wheels[2].getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, day);
        for (int i = 3; i < wheels.length; i++) c.set(FIELD[i], wheels[i].getValue());
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        long millis = Math.max(startMillis, Math.min(endMillis, c.getTimeInMillis()));
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(millis);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    private static Calendar copy(Calendar source, int fallbackYear) {
        Calendar c = Calendar.getInstance();
        if (source != null) {
            c.setTimeInMillis(source.getTimeInMillis());
        } else {
            c.clear();
            c.set(fallbackYear, 0, 1);
        }
        return c;
    }

    private static Calendar dayStart(Calendar source) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(source.getTimeInMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
