/*
 * Shows the device's videos in a three-column grid and opens VideoDetailsActivity at the tapped
 * index. initView queries MediaStore on the calling thread with all columns, no filter and the
 * default order. It keeps one MediaDetailsInfo per row holding only the file path. The same
 * mediaList is handed to the adapter and later sent, whole, with the click.
 */
package com.torrator.music.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrator.music.adapter.LocalVideoListAdapter;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.ArrayList;

public class LocalVideoListActivity extends BaseActivity {

    public LocalVideoListAdapter adapter;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void initView() {
        setTitleText("本地视频");
        // Null projection, selection and sort mean every column of every video row comes back in
        // the provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            mediaList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                // getColumnIndexOrThrow throws if the column is absent, rather than returning -1.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                MediaDetailsInfo mediaInfo = new MediaDetailsInfo();
                mediaInfo.setImgUrl(path);
                mediaList.add(mediaInfo);
            }

            cursor.close();
        } else {
            // With no cursor, the adapter is constructed with null rather than an empty list.
            mediaList = null;
        }

        adapter = new LocalVideoListAdapter(mediaList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // An ArrayList is Serializable, so the whole list travels as one extra alongside
                // the tapped index i.
                startActivity(new Intent(LocalVideoListActivity.this, VideoDetailsActivity.class)
                        .putExtra("videos", mediaList).putExtra("position", i));
            }
        };

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_videos;
    }

}
