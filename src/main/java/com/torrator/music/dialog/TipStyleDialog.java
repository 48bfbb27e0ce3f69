/*
 * A dialog fragment with no title whose two buttons come from a data-bound layout; each button
 * gets its own click listener, built around this fragment. confirmAction is the hook the caller
 * sets, as a Kotlin function with no arguments.
 */
package com.torrator.music.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torrator.music.databinding.DialogTipStyleBinding;
import com.torrator.music.databinding.DialogTipStyleBindingImpl;
import com.txj.airs.ring.R;

import app.dialog.TipStyleCancelListener;
import app.dialog.TipStyleConfirmListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirm/cancel tip dialog. Confirm closes it and runs confirmAction, if set.
 */
public class TipStyleDialog extends DialogFragment {
    public Function0<Unit> confirmAction;

    public TipStyleDialog() {
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding Impl is built directly around the inflated view, with no binding component.
        DialogTipStyleBinding binding = new DialogTipStyleBindingImpl(null, inflater.inflate(R.layout.dialog_tip_style, container, false));
        binding.cancelButton.setOnClickListener(new TipStyleCancelListener(this));
        binding.confirmButton.setOnClickListener(new TipStyleConfirmListener(this));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, its window is set to five sixths of the screen width and
        // the height of its content.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
