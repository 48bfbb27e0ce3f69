/*
 * Wires the four views of a price grid cell into a PriceAdapter.ViewHolder and clears them again.
 * The constructor looks up each view by id in the source view and stores it in the holder's
 * fields. unbind drops the holder and nulls those fields, and can succeed only once per binding.
 */
package com.torrator.music.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class PriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PriceAdapter.ViewHolder target;

    @UiThread
    public PriceAdapter$ViewHolder_ViewBinding(PriceAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type.
        target.tv_priceName = Utils.findRequiredViewAsType(source, R.id.tv_priceName, "field 'tv_priceName'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_priceName = null;
        target.tv_price = null;
        target.rl_content = null;
        target.tv_original = null;
    }
}
