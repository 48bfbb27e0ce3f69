/*
 * Opens the player for the tapped row of a RingListDetailsActivity, passing that song together
 * with the adapter's whole data list.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.RingListDetailsActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Plays the tapped song, with the whole ring list as the play list.
 */
public class RingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RingListDetailsActivity activity;

    public RingItemClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The raw ArrayList cast works only while the adapter data is an ArrayList instance; any
        // other List type would throw here.
        PlayMusicActivity.start(activity, activity.adapter.data.get(position), (ArrayList) activity.adapter.data);
    }
}
