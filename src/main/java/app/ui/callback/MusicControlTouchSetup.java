package app.ui.callback;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.torrator.music.MainActivity;

/**
 * Lets the user drag the mini player bar up and down, between the top of the screen and its place
 * above the bottom tabs. Posted to the bar so its position is laid out first.
 */
public class MusicControlTouchSetup implements Runnable {
    public final MainActivity activity;

    public MusicControlTouchSetup(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void run() {
        activity.rl_controlContent.setOnTouchListener(new View.OnTouchListener() {
            float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View bar = activity.rl_musicControl;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float y = bar.getTranslationY() + event.getRawY() - lastY;
                        lastY = event.getRawY();
                        bar.setTranslationY(Math.max(-bar.getTop(), Math.min(0, y)));
                        return true;
                }
                return false;
            }
        });
    }
}
