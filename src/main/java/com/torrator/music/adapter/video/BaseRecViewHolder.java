/*
 * A bare RecyclerView holder that only wraps the page view supplied by BaseRecAdapter subclasses.
 */
package com.torrator.music.adapter.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a BaseRecAdapter page.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
