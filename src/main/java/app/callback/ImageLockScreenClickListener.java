/*
 * Handles a click by asking the image page adapter's activity to check storage permission with
 * argument 2. The transparent and desktop listeners pass 0 and 1, so this number is the only thing
 * that sets their effects apart.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.ImageDetailsActivity;
import com.torrator.music.bean.MediaDetailsInfo;

public class ImageLockScreenClickListener implements View.OnClickListener{
    public final ImageDetailsActivity.ImagePageAdapter owner;
    public final MediaDetailsInfo mediaInfo;

    public ImageLockScreenClickListener(ImageDetailsActivity.ImagePageAdapter owner, MediaDetailsInfo mediaInfo) {
        this.owner = owner;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void onClick(View v) {
        owner.activity.checkStoragePermission(2);
    }
}
