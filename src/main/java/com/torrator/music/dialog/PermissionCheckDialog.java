package com.torrator.music.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.txj.airs.ring.R;

import app.dialog.PermissionCheckCancelListener;
import app.dialog.PermissionCheckConfirmListener;

/**
 * Explains why a permission is needed. Confirm runs the callback, then the dialog closes; cancel
 * only closes it.
 */
public class PermissionCheckDialog extends DialogFragment {
    public PermissionResultCallback callback;
    public String message;
    public TextView messageView;

    public PermissionCheckDialog() {
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    /**
     * May be called before or after the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_check, container, false);
        messageView = view.findViewById(R.id.tv_tips);
        messageView.setText(message);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new PermissionCheckCancelListener(this));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new PermissionCheckConfirmListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * What confirm does. An implementation overrides one of the three methods; by default confirm
     * opens the settings and then asks for the storage permission.
     */
    public interface PermissionResultCallback {
        default void onConfirm() {
            openSettings();
            requestStoragePermission();
        }

        default void openSettings() {
        }

        default void requestStoragePermission() {
        }
    }
}
