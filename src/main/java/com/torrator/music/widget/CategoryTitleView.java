/*
 * A centered, clickable LinearLayout wrapping one TextView. setType sets the label and the
 * overridden setSelected restyles it.
 */
package com.torrator.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title tab of the category screen: type 0 is the dynamic tab, 1 the static one. The selected
 * tab shows its label larger, bold and black.
 */
public class CategoryTitleView extends LinearLayout {
    public TextView titleView;

    public CategoryTitleView(Context context) {
        this(context, null);
    }

    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the unselected style, grey 16sp plain text, from the start. titleView must
        // already exist when this runs.
        setSelected(false);
    }

    public void setType(int type) {
        // Any type other than 0 shows the static label.
        titleView.setText(type == 0 ? "动态" : "静态");
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The selected tab grows from 16sp to 20sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 16);
        titleView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        titleView.setTextColor(selected ? Color.BLACK : Color.parseColor("#FF9E9E9E"));
    }
}
