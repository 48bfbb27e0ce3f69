package com.torrator.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: JzvdStd with a cover loaded from a url.
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image at url as the poster until playback starts.
     */
    public void setCoverImageUrl(String url) {
        Glide.with(getContext()).load(url).into(posterImageView);
    }
}
