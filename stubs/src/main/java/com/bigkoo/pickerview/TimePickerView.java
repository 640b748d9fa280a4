package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the outside Android-PickerView library's time picker, written from this app's
 * callers: show() opens a plain dialog with a wheel for each field setType enables (year, month,
 * day, hour, minute, second), starting at setDate and kept within setRangDate; submit reports
 * the Date. Fields without a wheel keep the start date's value. Styling setters are ignored.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Calendar picked = Calendar.getInstance();
        if (mBuilder.date != null) {
            picked.setTimeInMillis(mBuilder.date.getTimeInMillis());
        }
        clamp(picked);
        final int minYear = mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : picked.get(Calendar.YEAR) - 100;
        final int maxYear = mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : picked.get(Calendar.YEAR) + 100;
        LinearLayout row = PickerDialog.row(mBuilder.context);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (mBuilder.type[i]) {
                wheels[i] = PickerDialog.wheel(row);
            }
        }
        final Runnable refill = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < FIELDS.length; i++) {
                    if (wheels[i] == null) {
                        continue;
                    }
                    int min = i == 0 ? minYear : picked.getActualMinimum(FIELDS[i]);
                    int max = i == 0 ? maxYear : picked.getActualMaximum(FIELDS[i]);
                    int shown = i == 1 ? 1 : 0;
                    String[] labels = new String[max - min + 1];
                    for (int k = 0; k < labels.length; k++) {
                        labels[k] = (min + k + shown) + mBuilder.labels[i];
                    }
                    PickerDialog.fill(wheels[i], labels, picked.get(FIELDS[i]) - min);
                }
            }
        };
        refill.run();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                read(picked, wheels, minYear);
                refill.run();
            }
        };
        for (NumberPicker wheel : wheels) {
            if (wheel != null) {
                wheel.setOnValueChangedListener(onChange);
            }
        }
        PickerDialog.show(mBuilder.context, mBuilder.title, mBuilder.cancelText, mBuilder.submitText, row,
                new Runnable() {
                    @Override
                    public void run() {
                        read(picked, wheels, minYear);
                        mBuilder.listener.onTimeSelect(picked.getTime(), null);
                    }
                });
    }

    /** Takes the wheels' values into the calendar, field by field, keeping the day valid. */
    private void read(Calendar calendar, NumberPicker[] wheels, int minYear) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = wheels[i].getValue() + (i == 0 ? minYear : calendar.getActualMinimum(FIELDS[i]));
            if (i < 2) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(FIELDS[i], value);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                calendar.set(FIELDS[i], Math.min(value, calendar.getActualMaximum(FIELDS[i])));
            }
        }
        clamp(calendar);
    }

    private void clamp(Calendar calendar) {
        if (mBuilder.startDate != null && calendar.before(mBuilder.startDate)) {
            calendar.setTimeInMillis(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null && calendar.after(mBuilder.endDate)) {
            calendar.setTimeInMillis(mBuilder.endDate.getTimeInMillis());
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title;
        private String cancelText;
        private String submitText;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Text shown after each value, per field. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
