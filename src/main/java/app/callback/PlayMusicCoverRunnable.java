/*
 * Makes the cover image square by copying its layout height into its width.
 */
package app.callback;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrator.music.activity.PlayMusicActivity;

public class PlayMusicCoverRunnable implements Runnable {
    public final PlayMusicActivity activity;

    public PlayMusicCoverRunnable(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast requires the cover's parent to be a ConstraintLayout. If the height is 0 (match
        // constraint), the width becomes 0 as well. setLayoutParams is what triggers the relayout.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.img_cover.getLayoutParams();
        layoutParams.width = layoutParams.height;
        activity.img_cover.setLayoutParams(layoutParams);
    }
}
