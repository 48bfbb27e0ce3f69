/*
 * Item-click listener for MineRingListActivity's list that opens RingListDetailsActivity for the
 * tapped ring list.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.torrator.music.activity.MineRingListActivity;
import com.torrator.music.activity.RingListDetailsActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.RingListDetails;

public class RingListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MineRingListActivity activity;

    public RingListItemClickListener(MineRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly, so it must match that list's order.
        // The item travels as the "data" extra, which putExtra accepts only for Serializable or
        // Parcelable values.
        final RingListDetails details = activity.adapter.data.get(position);
        activity.startActivity(new Intent(activity, RingListDetailsActivity.class).putExtra("data", details));
    }
}
