/*
 * Edits one ringtone list passed in through the "data" extra: its cover image, name and
 * description, or deletes it. Every tap on a row goes through clickView. Name and description
 * edits open a text dialog whose confirm writes into ringListDetails and calls update. update
 * pushes every field to ServerApi and, on success, redraws via updateViews and posts an EventBus
 * event. A cover change first checks storage permissions, then opens the image picker, and
 * onActivityResult uploads the chosen file. Delete asks for confirmation, calls the server, posts
 * an event and closes the screen.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.EB_UpdateRingListDetails;
import com.torrator.music.bean.RingListDetails;
import app.callback.EditRingListPermissionGrant;
import app.callback.UploadCoverListener;
import app.dialog.ConfirmDialog;
import app.dialog.EditDialog;
import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.image.PickerImageEngine;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import app.util.AppUtils;
import com.txj.airs.ring.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

/**
 * 铃声列表编辑
 */
public class EditRingListActivity extends BaseActivity {
    /**
     * Request code passed to the image picker in clickView; onActivityResult handles only results
     * that carry this same value, 1002.
     */
    public int photoRequestCode = 1002;
    @BindView(R.id.img_cover)
    public ImageView img_cover;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    /**
     * The list entry being edited. Each edit writes into this object first and then sends all four
     * of its fields (id, photo URL, name, description) to the server, so it holds the state that
     * gets saved.
     */
    public RingListDetails ringListDetails;


    @Override
    public void initData() {
        setTitleText("");
        // Without extras, ringListDetails stays null and no fields are filled in.
        if (getIntent().getExtras() != null) {
            ringListDetails = (RingListDetails) getIntent().getExtras().get("data");
            updateViews();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_list_edit;
    }


    @OnClick({R.id.rl_cover, R.id.rl_updateName, R.id.rl_updateDesc, R.id.tv_delete})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_cover:
                // Both read and write storage permissions must be granted before the picker opens;
                // if either is missing, the permission dialog is shown and this branch returns
                // without opening the picker.
                int req = PackageManager.PERMISSION_GRANTED;
                // 读取本地图片的权限
                boolean preReadFile = true;
                int readFile = checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (readFile != req) {
                    preReadFile = false;
                }
                // 写入手机的权限
                boolean preWriteFile = true;
                int writeFile = checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (writeFile != req) {
                    preWriteFile = false;
                }
                // 对权限的判断
                if (preReadFile && preWriteFile) {
                    // 可以进行其他的操作
                } else {
                    PermissionCheckDialog dialog = new PermissionCheckDialog();
                        dialog.setMessage("获取文件读取权限将用于读取、写入文件数据,请同意授权");
                    // 点击了同意授权的判断
                    dialog.callback = new EditRingListPermissionGrant(this);
                    dialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
                    return;

                }
                // Opens a single-image picker limited to still-image types (JPEG, PNG, GIF, BMP,
                // WEBP) with camera capture off; the chosen path comes back in onActivityResult
                // under photoRequestCode.
                Matisse.from(EditRingListActivity.this)
                        .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP))
                        .showSingleMediaType(true)
                        .capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, getPackageName() + ""))
                        .maxSelectable(1)
                        .theme(R.style.Matisse_Dracula)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PickerImageEngine())
                        .originalEnable(true)
                        .forResult(photoRequestCode);

                break;
            case R.id.rl_updateName:

                // The dialog is seeded with the current name. On confirm the new text is stored in
                // ringListDetails before the request is sent, so the object keeps it even if the
                // request fails, while the screen redraws only on success.
                new EditDialog(this, "", ringListDetails.getRingtoneName(), new EditDialog.EditDialogCallback() {
                    @Override
                    public void onConfirm(String s) {
                        ringListDetails.setRingtoneName(s);
                        triggerUpdate(EditRingListActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.rl_updateDesc:

                // Same flow as the name edit, applied to the description.
                new EditDialog(this, "", ringListDetails.getDescription(), new EditDialog.EditDialogCallback() {
                    @Override
                    public void onConfirm(String s) {
                        ringListDetails.setDescription(s);
                        triggerUpdate(EditRingListActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.tv_delete:
                // Deletion runs only after the user confirms in this dialog, which shows the
                // current list name.
                new ConfirmDialog(this, "" + ringListDetails.getRingtoneName() + "", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        triggerDelete(EditRingListActivity.this);
                    }


                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }

    /**
     * Sends the whole current state, not just the changed field, so any edit goes out together
     * with the latest name, description and photo URL. On success the screen is redrawn and an
     * event with type 0 carries the updated object to subscribers.
     */
    private void update() {
        ServerApi.updateRingListDetails(ringListDetails.getId(), ringListDetails.getPhotoUrl(), ringListDetails.getRingtoneName(), ringListDetails.getDescription(), new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                AppUtils.showToast(EditRingListActivity.this, "");
                updateViews();
                EventBus.getDefault().post(new EB_UpdateRingListDetails(0, ringListDetails));
            }

            @Override
            public void onError(String message, String status, String errorData) {
                AppUtils.showToast(EditRingListActivity.this, "");
            }
        });
    }

    /**
     * Static entry point that runs update on the given activity; the edit dialogs call it with
     * this activity instance.
     */
    public static void triggerUpdate(EditRingListActivity ctx) {
        ctx.update();
    }

    private void delete() {
        ServerApi.deleteRingListDetails(ringListDetails.getId(), new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {

                // Type 1 marks a deletion; the event is posted before finish, so subscribers
                // receive the removed entry as this screen closes.
                EventBus.getDefault().post(new EB_UpdateRingListDetails(1, ringListDetails));
                AppUtils.showToast(EditRingListActivity.this, "");
                finish();
            }

            @Override
            public void onError(String message, String status, String errorData) {
                // On failure the server's status string is shown and the screen stays open.
                AppUtils.showToast(EditRingListActivity.this, status);
            }
        });
    }

    public static void triggerDelete(EditRingListActivity ctx) {
        ctx.delete();
    }

    /**
     * Fills the cover, name and description from ringListDetails. An empty photo URL shows the
     * default cover drawable. An empty name or description leaves the TextView's current text in
     * place rather than clearing it.
     */
    public final void updateViews() {
        if (ringListDetails == null) {
            return;
        }
        if (!TextUtils.isEmpty(ringListDetails.getPhotoUrl())) {
            AppUtils.loadImage(this,11, ringListDetails.getPhotoUrl(),img_cover);
        } else {
            img_cover.setImageResource(R.drawable.ic_ring_list_cover);
        }
        if (!TextUtils.isEmpty(ringListDetails.getRingtoneName())) {
            tv_name.setText(ringListDetails.getRingtoneName());
        }
        if (!TextUtils.isEmpty(ringListDetails.getDescription())) {
            tv_desc.setText(ringListDetails.getDescription());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result Intent comes back, before resultCode is checked.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == photoRequestCode) {
                // Only the first path is used, matching the picker's limit of one selection; the
                // file is uploaded and the outcome is handled by UploadCoverListener.
                List<String> picturePaths = data.getStringArrayListExtra("extra_result_selection_path"); // 图片路径 List
                if (picturePaths != null && picturePaths.size() > 0) {
                    String picturePath = picturePaths.get(0);
                    ServerApi.uploadFile(1, new File(picturePath), new UploadCoverListener(this));
                }


            }
        }
    }
}
