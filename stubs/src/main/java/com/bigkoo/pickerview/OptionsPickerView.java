package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for the outside Android-PickerView library's option picker, written from this app's
 * callers: show() opens a plain dialog with one to three independent wheels; submit reports the
 * picked indices. Styling setters are accepted and ignored.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private List<T> mItems1;
    private List<T> mItems2;
    private List<T> mItems3;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> items) {
        setNPicker(items, null, null);
    }

    /** Independent columns; a null list leaves its column out. */
    public void setNPicker(List<T> items1, List<T> items2, List<T> items3) {
        mItems1 = items1;
        mItems2 = items2;
        mItems3 = items3;
    }

    /**
     * Builds separate NumberPicker wheels in a dialog from PickerDialog instead of the library's
     * own wheel view; the columns are never linked, so a choice in one never refills another.
     */
    public void show() {
        LinearLayout row = PickerDialog.row(mBuilder.context);
        final NumberPicker wheel1 = column(row, mItems1, mBuilder.option1);
        final NumberPicker wheel2 = column(row, mItems2, mBuilder.option2);
        final NumberPicker wheel3 = column(row, mItems3, mBuilder.option3);
        PickerDialog.show(mBuilder.context, mBuilder.title, mBuilder.cancelText, mBuilder.submitText, row,
                new Runnable() {
                    @Override
                    public void run() {
                        mBuilder.listener.onOptionsSelect(value(wheel1), value(wheel2), value(wheel3), null);
                    }
                });
    }

    private static int value(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }

    private static NumberPicker column(LinearLayout row, List<?> items, int selected) {
        if (items == null) {
            return null;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        NumberPicker wheel = PickerDialog.wheel(row);
        PickerDialog.fill(wheel, labels, selected);
        return wheel;
    }

    /** getPickerViewText() when the item has one, else toString(). */
    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private String cancelText;
        private String submitText;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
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

        public Builder setSelectOptions(int option1) {
            return setSelectOptions(option1, 0, 0);
        }

        public Builder setSelectOptions(int option1, int option2) {
            return setSelectOptions(option1, option2, 0);
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        /**
         * This setter and every styling one below it, setCyclic included, return the builder and
         * keep nothing, while the library applies them to its wheels.
         */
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

        public Builder setContentTextSize(int size) {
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

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
