// Small replacement for Android-PickerView 3.x (com.bigkoo.pickerview), written for this project from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Picks one option on each of one to three linked wheels: the second wheel lists the options under
 * the first's choice, the third those under the first two. An option shows as its
 * getPickerViewText() when it has one, else as its toString().
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final PickerDialog picker;
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.listener = builder.listener;
        picker = new PickerDialog(builder.context, builder.titleText, builder.dividerColor, builder.textColorCenter,
                builder.contentTextSize, builder.outSideCancelable, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The view argument is always null here. The library passes the view that was
                    // given to its show(View), and this class only has show().
                    listener.onOptionsSelect(wheel1.getValue(),
                            wheel2 != null ? wheel2.getValue() : 0,
                            wheel3 != null ? wheel3.getValue() : 0, null);
                }
            }
        });
        wheel1 = picker.addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                fillSecond(0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
        if (options2 != null && wheel2 == null) {
            wheel2 = picker.addWheel();
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                    fillThird(0);
                }
            });
        }
        if (options3 != null && wheel3 == null) wheel3 = picker.addWheel();
        PickerDialog.setLabels(wheel1, labels(options1), 0);
        fillSecond(0);
    }

    public void setSelectOptions(int option1) {
        PickerDialog.setLabels(wheel1, labels(options1), option1);
        fillSecond(0);
    }

    public void show() {
        picker.dialog.show();
    }

    private void fillSecond(int selected) {
        if (wheel2 == null) return;
        PickerDialog.setLabels(wheel2, labels(at(options2, wheel1.getValue())), selected);
        fillThird(0);
    }

    private void fillThird(int selected) {
        if (wheel3 == null) return;
        List<List<T>> under = at(options3, wheel1.getValue());
        PickerDialog.setLabels(wheel3, labels(at(under, wheel2.getValue())), selected);
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) return Collections.emptyList();
        return lists.get(index);
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = label(items.get(i));
        return labels;
    }

    private static String label(Object item) {
        if (item == null) return "";
        try {
            // Any public no-argument getPickerViewText() is found by reflection. The library asks
            // for it only from items that implement its IPickerViewData interface. A null result,
            // or a lookup or call that throws, falls back to toString().
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            if (text != null) return text.toString();
        } catch (ReflectiveOperationException ignored) {
            // no getPickerViewText: the item's own text
        }
        return item.toString();
    }
}
