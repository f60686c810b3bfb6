// Stand-in for the wheel of the Android-PickerView library: hands on to android.widget.NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Unlike the library's WheelView, a custom View that draws and scrolls its own wheel, this one is
 * a NumberPicker, so its rows, scrolling and wrapping follow NumberPicker.
 */
public class WheelView extends NumberPicker {
    /** How the divider lines are drawn: WRAP keeps them to the selected row. */
    public enum DividerType { WRAP }

    private final Paint dividerPaint = new Paint();
    private boolean customDivider;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // The library reports a selection once the wheel settles on an item; NumberPicker's change
        // listener here fires for each value passed while scrolling.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    /** size in sp. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        customDivider = true;
        setSelectionDividerHeight(0);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        // WRAP is the only type: the dividers above and below the selected row.
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // NumberPicker spaces its rows itself.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (customDivider) {
            float rowHeight = getHeight() / 3f;
            canvas.drawLine(0, rowHeight, getWidth(), rowHeight, dividerPaint);
            canvas.drawLine(0, 2 * rowHeight, getWidth(), 2 * rowHeight, dividerPaint);
        }
    }
}
