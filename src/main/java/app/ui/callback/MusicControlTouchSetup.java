package app.ui.callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torrator.music.MainActivity;
import com.torrator.music.activity.PlayMusicActivity;

/**
 * Lets the user drag the mini player bar up and down, between the top of the screen and its place
 * above the bottom tabs, and opens the player on a tap. Posted to the bar so its position is laid out first.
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
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View bar = activity.rl_musicControl;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = downY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float y = bar.getTranslationY() + event.getRawY() - lastY;
                        lastY = event.getRawY();
                        bar.setTranslationY(Math.max(-bar.getTop(), Math.min(0, y)));
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A tap (no drag) opens the full player on the playing track without restarting it.
                        if (Math.abs(event.getRawY() - downY) < ViewConfiguration.get(activity).getScaledTouchSlop() && activity.currentMusic != null) {
                            activity.startActivity(new Intent(activity, PlayMusicActivity.class)
                                    .putExtra("data", activity.currentMusic).putExtra("isFromControl", true));
                        }
                        return true;
                }
                return false;
            }
        });
    }
}
