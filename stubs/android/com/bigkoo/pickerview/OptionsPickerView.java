// Replacement (stubs/) of Android-PickerView's OptionsPickerView (3.x Builder API), which no registry serves: only the members the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Picks one option in each of up to three columns. Linked (the default), the second column shows
 * the list that belongs to the first column's choice and the third the list that belongs to the
 * first two; unlinked, they show the lists of the first entry. "确定" reports the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.outSideCancelable, builder.textSize);
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            if (wheels[i] == null) {
                final int column = i;
                wheels[i] = addColumn(builder.labels[i]);
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        fill(column + 1, selected(0), selected(1), selected(2));
                    }
                });
            }
        }
        fill(0, builder.select[0], builder.select[1], builder.select[2]);
    }

    /**
     * Fills the columns from the given one on with the lists that go with the choices left of
     * them, and selects the given indexes (kept within each list).
     */
    private void fill(int from, int o1, int o2, int o3) {
        if (from <= 0) {
            setValues(wheels[0], texts(items1), o1, builder.cyclic[0]);
        }
        o1 = wheels[0].getValue();
        if (wheels[1] != null && from <= 1) {
            List<T> second = pick(items2, builder.linkage ? o1 : 0);
            setValues(wheels[1], texts(second), o2, builder.cyclic[1]);
        }
        o2 = selected(1);
        if (wheels[2] != null && from <= 2) {
            List<List<T>> third = pick(items3, builder.linkage ? o1 : 0);
            setValues(wheels[2], texts(pick(third, builder.linkage ? o2 : 0)), o3, builder.cyclic[2]);
        }
    }

    private int selected(int column) {
        return wheels[column] == null ? 0 : wheels[column].getValue();
    }

    private static <E> List<E> pick(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() || lists.get(index) == null
                ? Collections.<E>emptyList() : lists.get(index);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        builder.listener.onOptionsSelect(selected(0), selected(1), selected(2), null);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int textSize = 18;
        private boolean linkage = true;
        private boolean outSideCancelable = true;
        private final String[] labels = {"", "", ""};
        private final boolean[] cyclic = new boolean[3];
        private final int[] select = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels[0] = label1;
            labels[1] = label2;
            labels[2] = label3;
            return this;
        }

        /** Labels sit beside the middle row of each column here, so this is always the case. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            return setSelectOptions(option1, option2, 0);
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            select[0] = option1;
            select[1] = option2;
            select[2] = option3;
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
}
