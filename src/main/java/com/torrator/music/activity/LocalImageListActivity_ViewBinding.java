/*
 * Connects LocalImageListActivity to its layout by looking up the required RecyclerView into
 * recyclerView, on top of the bindings made by BaseActivity_ViewBinding.
 */
package com.torrator.music.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class LocalImageListActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LocalImageListActivity target;

    @UiThread
    public LocalImageListActivity_ViewBinding(LocalImageListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalImageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The base bindings are released only after this class's own field is cleared and the
        // repeat-unbind check has passed.
        super.unbind();
    }
}
