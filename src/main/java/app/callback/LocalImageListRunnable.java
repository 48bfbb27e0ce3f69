/*
 * Wires up a LocalImageListActivity's image grid. It builds a LocalImageListAdapter over the
 * activity's mediaList, stores it back on the activity and shows it in a three-column grid.
 * Tapping a cell opens ImageDetailsActivity with the whole list and the tapped index.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torrator.music.activity.ImageDetailsActivity;
import com.torrator.music.activity.LocalImageListActivity;
import com.torrator.music.adapter.LocalImageListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

public class LocalImageListRunnable implements Runnable {
    public final LocalImageListActivity activity;

    public LocalImageListRunnable(LocalImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter is stored on the activity before the click listener is attached, so code
        // reading activity.adapter later gets this same instance.
        activity.adapter = new LocalImageListAdapter(activity.mediaList);
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full list goes in the "videos" extra, and "position" picks the tapped entry
                // from it; tapping the fourth cell sends 3.
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class)
                        .putExtra("videos", activity.mediaList)
                        .putExtra("position", position));
            }
        };
    }
}
