/*
 * An abstract data-binding base for a tip dialog layout. Its constructor receives four text views
 * from the implementing class and exposes the cancel and confirm views as public final fields.
 */
package com.torrator.music.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTipStyleBinding extends ViewDataBinding {
    public final static int defaultCode = 0;

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;

    public DialogTipStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton, TextView confirmButton, TextView tvTips, TextView tvTitle) {
        // The superclass is built first; the view fields are assigned only afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
