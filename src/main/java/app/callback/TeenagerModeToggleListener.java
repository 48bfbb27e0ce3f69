/*
 * Click listener that flips the teenager-mode flag stored in shared preferences. It then refreshes
 * the main screen's ring list and first category page when they exist, updates the switch text and
 * closes TeenagerActivity.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.data.AppDataUtils;
import com.torrator.music.TeenagerModeCallback;
import com.torrator.music.activity.TeenagerActivity;
import com.torrator.music.fragment.CategoryFragment;
import com.torrator.music.fragment.CategoryMiddleFragment;
import com.torrator.music.fragment.RingFragment;

public final class TeenagerModeToggleListener implements View.OnClickListener {
    public final TeenagerActivity activity;

    public TeenagerModeToggleListener(TeenagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // flip the stored mode flag
        boolean open = !AppDataUtils.isTeenagerMode(activity);
        // Writes the opposite of what isTeenagerMode just returned. commit writes synchronously,
        // so the new value is stored before the fragments refresh below.
        SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpen", open);
        editor.commit();
        AppDataUtils.TeenagerModeListener listener = AppDataUtils.teenagerModeListener;
        if (listener != null) {
            // let the main screen's fragments reload for the new mode
            TeenagerModeCallback callback = (TeenagerModeCallback) listener;
            RingFragment ringFragment = callback.activity.ringFragment;
            if (ringFragment != null) {
                ringFragment.refresh();
            }
            CategoryMiddleFragment categoryMiddleFragment = callback.activity.categoryFragment;
            if (categoryMiddleFragment != null) {
                CategoryMiddleFragment.CategoryPagerAdapter fragmentAdapter = categoryMiddleFragment.pagerAdapter;
                // Only page 0 is refreshed, and it is cast to CategoryFragment. The fragments list
                // must hold at least one entry, because get(0) on an empty list throws.
                if (fragmentAdapter != null && fragmentAdapter.fragments.get(0) != null) {
                    ((CategoryFragment) categoryMiddleFragment.pagerAdapter.fragments.get(0)).refresh();
                }
            }
        }
        activity.refreshSwitchText();
        activity.finish();
    }
}
