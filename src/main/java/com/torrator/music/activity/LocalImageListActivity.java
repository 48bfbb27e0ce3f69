/*
 * Lists the device's JPEG and PNG images, newest first by modification date. initView starts a
 * background thread that queries MediaStore for the image ID, path, size and display name. It
 * builds one MediaDetailsInfo per row, with the path as image URL, type "1" and the display name
 * as title. The finished list is stored in mediaList, and LocalImageListRunnable, given this
 * activity, is posted to the UI thread to use it.
 */
package com.torrator.music.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrator.music.adapter.LocalImageListAdapter;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.callback.LocalImageListRunnable;

public class LocalImageListActivity extends BaseActivity {

    public LocalImageListAdapter adapter;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void initView() {
        setTitleText("本地图片");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows are collected in a local list, so mediaList changes from the initial empty
                // list to the full result in one assignment.
                ArrayList<MediaDetailsInfo> images = new ArrayList<>();
                // 指定图片
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // 指定查询列：索引、图片路径、图片大小、图片名称（带后缀）
                String[] columns = new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME};
                // 图片的查询条件：png和jpeg
                String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?";
                // These fill the two ? placeholders of the selection in order, matching either
                // MIME type.
                String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
                // 获取内容解析者
                ContentResolver resolver = getContentResolver();
                // 查询图片，得到游标指针
                Cursor cursor = resolver.query(uri, columns, selection, selectionArgs,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // A null cursor leaves the list empty, and the empty list is still handed to the
                // UI thread.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(columns[1]));
                        int size = cursor.getInt(cursor.getColumnIndex(columns[2])) / 1024;
                        String name = cursor.getString(cursor.getColumnIndex(columns[3]));
                        MediaDetailsInfo imageBean = new MediaDetailsInfo();
                        imageBean.setImgUrl(path);
                        imageBean.setType("1");
                        imageBean.setTitle(name);
                        images.add(imageBean);
                    }
                    cursor.close();
                }

                mediaList = images;
                // Hand-off to the UI thread happens only after mediaList is assigned, so the
                // runnable reads the finished list.
                runOnUiThread(new LocalImageListRunnable(LocalImageListActivity.this));

            }
        }).start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_videos;
    }

}
