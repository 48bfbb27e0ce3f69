/*
 * Shows four runtime permissions and whether each is granted, in a vertical RecyclerView.
 * refreshPermissions rebuilds the list from checkSelfPermission on every onResume and whenever
 * startSettingLauncher returns a result. The adapter is created and attached on the first refresh;
 * later refreshes only hand it new data. Tapping a row's status image is handled by
 * StatusClickListener, which is given the adapter.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CloseClickListener;
import app.ring.core.callback.StatusClickListener;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingActivity extends AppCompatActivity {
    /**
     * Null until the first refreshPermissions call, which creates it once and reuses it after
     * that.
     */
    public PermissionAdapter permissionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Together with the transparent status bar, these flags let the layout draw behind the
        // status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_permission_setting);
        // The back control is looked up inside the header view, and CloseClickListener gets this
        // activity.
        findViewById(R.id.ll_head).findViewById(R.id.ll_back).setOnClickListener(new CloseClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission state can change while the activity is not visible, so the list is rebuilt
        // each time it returns.
        refreshPermissions();
    }

    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires; the result code is only logged and the list is refreshed
     * whatever it is.
     */
    public ActivityResultLauncher startSettingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            Log.d("TAG", "onActivityResult: " + ((ActivityResult) result).getResultCode());
            refreshPermissions();
        }
    });

    public final void refreshPermissions() {
        /**
         * 列出所需的权限，这里使用了多个PermissionInfo来实现一个列表，在RecyclerView中展示
         * name: 权限名称
         * describe: 权限作用描述
         * tips： 针对于该权限的提示
         * isOpen： 权限是否已经开启
         */
        List<PermissionInfo> permissionInfos = new ArrayList<>();
        // name holds the manifest permission string, and isOpen is the grant state at the moment
        // the list is built.
        permissionInfos.add(new PermissionInfo(Manifest.permission.READ_EXTERNAL_STORAGE, "读取外部存储", "用于读取外部存储。", checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.READ_PHONE_STATE, "读取手机状态", "用于读取手机状态。", checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入外部存储", "用于写入外部存储。", checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.CALL_PHONE, "来电管理", "用于来电设置。", checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED));
        // Logs each entry's toString, one line per permission.
        for (int i = 0; i < permissionInfos.size(); i++) {
            Log.d("TAG", "permissionInfos: " + permissionInfos.get(i).toString());
        }
        // The first call creates the adapter and layout manager; a later call cannot be the first,
        // so it only replaces the data.
        if (permissionAdapter == null) {
            RecyclerView rv_permission = findViewById(R.id.rv_permission);
            permissionAdapter = new PermissionAdapter(permissionInfos);
            rv_permission.setAdapter(permissionAdapter);
            rv_permission.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            // The freshly built list replaces the old one, so each row shows the current grant
            // state.
            permissionAdapter.setNewData(permissionInfos);
        }


    }

    /**
     * An inner class, so each instance keeps a reference to the enclosing activity.
     */
    public class PermissionInfo {
        public String name;
        public String describe;
        public String tips;
        public boolean isOpen;

        public PermissionInfo(String name, String describe, String tips, boolean isOpen) {
            this.name = name;
            this.describe = describe;
            this.tips = tips;
            this.isOpen = isOpen;
        }

        @Override
        public String toString() {
            return "PermissionInfo{" +
                    "name='" + name + '\'' +
                    ", describe='" + describe + '\'' +
                    ", tips='" + tips + '\'' +
                    ", isOpen=" + isOpen +
                    '}';
        }
    }

    public class PermissionAdapter extends BaseQuickAdapter<PermissionInfo> {

        /**
         * Takes a raw List; its items are used as PermissionInfo in convert.
         */
        public PermissionAdapter(List data) {
            super(R.layout.listitem_permission, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PermissionInfo item) {
            helper.setText(R.id.tv_describe, item.describe);
            helper.setText(R.id.tv_tips, item.tips);
            // The image's selected state mirrors isOpen, so a granted permission shows as
            // selected.
            helper.getView(R.id.img_status).setSelected(item.isOpen);
            // A new StatusClickListener is attached each time a row is bound, and each one is
            // given this adapter.
            helper.getView(R.id.img_status).setOnClickListener(new StatusClickListener(PermissionAdapter.this));
        }
    }
}
