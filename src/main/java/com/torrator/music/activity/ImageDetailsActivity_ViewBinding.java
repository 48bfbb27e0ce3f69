/*
 * Connects ImageDetailsActivity to its layout: the constructor looks up the required RecyclerView
 * into rvPage2, and unbind clears that reference again.
 */
package com.torrator.music.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
    public ImageDetailsActivity target;

    @UiThread
    public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
        this.target = target;

        target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDetailsActivity target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPage2 = null;
    }
}
