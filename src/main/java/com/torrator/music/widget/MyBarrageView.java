/*
 * Shows a looping strip of flying messages. setBarrageInfos stops any running loop, clears the
 * flying views and posts nextRunnable. Each tick of nextRunnable shows one message through
 * showBarrage and reposts itself INTERVAL ms later. showBarrage adds a TextView and slides it
 * across the view, then removes it when its animation ends. Messages and rows advance together
 * from the shared index, so with 4 messages, ticks 0 to 5 show messages 0,1,2,3,0,1 on rows
 * 0,1,2,0,1,2. An empty list ends the loop until a new list is set.
 */
package com.torrator.music.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrator.music.bean.BarrageInfo;

import java.util.ArrayList;

/**
 * Barrage strip on the VIP page: the messages fly right to left in turn, on three rows, and start
 * over after the last one.
 */
public class MyBarrageView extends FrameLayout {
    public static final int ROWS = 3;
    public static final long INTERVAL = 1500L;
    public static final long DURATION = 6000L;

    public ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();
    public int index = 0;

    /**
     * A tick on an empty list returns without reposting, so the loop stays stopped until
     * setBarrageInfos posts it again.
     */
    public Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (barrageInfos.isEmpty()) {
                return;
            }
            showBarrage(barrageInfos.get(index % barrageInfos.size()), index % ROWS);
            index++;
            postDelayed(this, INTERVAL);
        }
    };

    public MyBarrageView(Context context) {
        super(context);
    }

    public MyBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrageInfos(ArrayList<BarrageInfo> infos) {
        // Removing the pending tick first keeps two loops from running at once and doubling the
        // rate.
        removeCallbacks(nextRunnable);
        removeAllViews();
        // The list is kept by reference, so later changes the caller makes to it show up in later
        // ticks.
        barrageInfos = infos;
        index = 0;
        // The first message is shown from the view's message queue rather than inside this call.
        post(nextRunnable);
    }

    public void showBarrage(BarrageInfo info, int row) {
        TextView textView = new TextView(getContext());
        textView.setText(info.getMessage());
        textView.setSingleLine(true);
        textView.setTextSize(13);
        textView.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Integer division places the rows; for example a height of 300 gives tops of 0, 100 and
        // 200, and a height of 100 gives 0, 33 and 66.
        params.topMargin = getHeight() / ROWS * row;
        addView(textView, params);
        // An unspecified measure gives the text's natural one-line width, which is needed for the
        // end point below.
        textView.measure(0, 0);
        // The text starts just past the right edge and ends fully past the left; with width 1080
        // and text 300 it moves from 1080 to -300, about 230 px per second over 6 s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", getWidth(), -textView.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each view removes itself when done, so the number of children stays bounded by
                // how many messages are in flight.
                removeView(textView);
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the loop is stopped here; nothing restarts it on reattach unless setBarrageInfos is
        // called again.
        removeCallbacks(nextRunnable);
    }
}
