// Stand-in for WheelView (com.contrarywind.view), which no registry here serves: a wheel of choices
// from its WheelAdapter (each shown with the label, if one is set), built on the platform's
// NumberPicker; currentItem is the index of the choice in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends NumberPicker {

    private WheelAdapter adapter;
    private boolean cyclic = true;
    private String label;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        int current = getValue();
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        String[] values = new String[Math.max(1, count)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            values[i] = (item == null ? "" : item.toString()) + (label == null ? "" : label);
        }
        setDisplayedValues(values);
        setValue(Math.min(current, Math.max(0, count - 1)));
        setWrapSelectorWheel(cyclic && count > 2);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int currentItem) {
        setValue(Math.max(getMinValue(), Math.min(currentItem, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic && getMaxValue() - getMinValue() > 1);
    }

    /** The text put after each choice ("年", "月", ...). */
    public void setLabel(String label) {
        this.label = label;
        if (adapter != null) setAdapter(adapter);
    }

    /** Text size in sp and colour of the choices (applied where the platform allows it). */
    public void setTextStyle(int textSizeSp, int textColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (textSizeSp > 0) {
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
            }
            setTextColor(textColor);
        }
    }
}
