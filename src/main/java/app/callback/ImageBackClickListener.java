/*
 * Click listener for the image pager's back control that routes through the activity's
 * onBackPressed, so a tap behaves like the system back key.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.ImageDetailsActivity;

public class ImageBackClickListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImagePageAdapter owner;

    public ImageBackClickListener(ImageDetailsActivity.ImagePageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
