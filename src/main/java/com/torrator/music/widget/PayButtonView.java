/*
 * Builds one selectable row in code: a label that takes the free width and a radio button at the
 * end, on a rounded outlined background. The label text is picked from the view's id once
 * inflation finishes. setSelected keeps the radio's checked state and the outline in step, and the
 * constructor calls it once so the unselected outline is drawn from the start.
 */
package com.torrator.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.txj.airs.ring.R;

/**
 * A pay-method button of the VIP page. The id decides the method: aliPayButton is Alipay, any
 * other id WeChat. The selected button is outlined and checked.
 */
public class PayButtonView extends LinearLayout {
    public TextView nameView;
    public RadioButton checkView;
    public GradientDrawable background = new GradientDrawable();

    public PayButtonView(Context context) {
        this(context, null);
    }

    public PayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels; at density 3 this is 48 px, which also sets the corner radius to 24 px
        // below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setClickable(true);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setTextColor(Color.BLACK);
        // Zero width with weight 1 lets the label fill the remaining space and pushes the radio
        // button to the end.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkView = new RadioButton(context);
        // The radio takes no clicks or focus, so taps land on the row and its checked state
        // changes only through setSelected.
        checkView.setClickable(false);
        checkView.setFocusable(false);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        background.setCornerRadius(padding / 2f);
        setBackground(background);
        // Draws the initial unselected outline; without this call the background has no stroke
        // until the first selection.
        setSelected(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML, so a button created in code gets no label
        // text.
        nameView.setText(getId() == R.id.aliPayButton ? "支付宝支付" : "微信支付");
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        checkView.setChecked(selected);
        // A selected button gets a 4 px stroke in its highlight color, otherwise a 2 px grey one.
        background.setStroke(selected ? 4 : 2, selected ? Color.parseColor("#FFFF5A5F") : Color.parseColor("#FFE0E0E0"));
    }
}
