/*
 * Shows the missing permissions one line each, using describe to turn each entry into text, and
 * skips lines that are already present. The list travels in the fragment arguments, so it survives
 * when the fragment is recreated, and recreation goes through the no-arg constructor. Cancel only
 * dismisses. Confirm hands this dialog to PermissionRequestConfirmListener, and the caller sets
 * its own OnConfirmListener in listener.
 */
package com.torrator.music.dialog;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.PermissionRequestConfirmListener;

/**
 * Lists the missing permissions (runtime permissions and settings actions) and what each is for.
 * Confirm closes the dialog and starts the request chain through the listener.
 */
public class PermissionRequestDialog extends DialogFragment {
    public OnConfirmListener listener;

    public PermissionRequestDialog() {
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    /**
     * Copies the list into an ArrayList for the Bundle; a null list throws here.
     */
    public PermissionRequestDialog(List<String> permissions) {
        this();
        Bundle args = new Bundle();
        args.putStringArrayList("permissions", new ArrayList<>(permissions));
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_request, container, false);
        StringBuilder text = new StringBuilder();
        // requireArguments throws if the dialog was made with the no-arg constructor and never
        // given arguments.
        ArrayList<String> permissions = requireArguments().getStringArrayList("permissions");
        for (String permission : permissions) {
            String line = describe(permission);
            // The two storage permissions share one line.
            if (text.indexOf(line) < 0) {
                // A newline goes only between entries. With READ, WRITE and CALL_PHONE, WRITE
                // produces the same text as READ and is skipped, so the dialog shows two lines.
                text.append(text.length() == 0 ? "" : "\n").append(line);
            }
        }
        ((TextView) view.findViewById(R.id.tv_tips)).setText(text);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new PermissionRequestConfirmListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Five sixths of the screen width, with height following the content: a 1080 px screen
        // gives a 900 px wide dialog.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Any value not listed falls back to the raw string, so an unknown permission still shows,
     * under its own constant name.
     */
    public static String describe(String permission) {
        switch (permission) {
            // Settings action strings share this switch with manifest permission names, since both
            // arrive as plain strings in one list.
            case Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION:
                return "所有文件访问：用于保存铃声、壁纸文件";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限：用于读取、写入铃声和壁纸";
            case Manifest.permission.CALL_PHONE:
                return "电话权限：用于设置来电铃声";
            case Settings.ACTION_MANAGE_WRITE_SETTINGS:
                return "修改系统设置：用于设置铃声";
            default:
                return permission;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
