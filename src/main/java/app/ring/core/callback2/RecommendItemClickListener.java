/*
 * A tap opens the music player on the tapped recommendation. The item is read from the fragment's
 * own recommendAdapter, not from the adapter passed in.
 */
package app.ring.core.callback2;

import android.view.View;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fragment.RingFragment;

import java.util.ArrayList;

/**
 * Plays the tapped recommendation, with the whole recommendation strip as the play list.
 */
public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RingFragment fragment;

    public RecommendItemClickListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The raw cast needs the adapter's data to be an ArrayList at runtime, or it throws
        // ClassCastException.
        PlayMusicActivity.start(fragment.getActivity(), fragment.recommendAdapter.data.get(position), (ArrayList) fragment.recommendAdapter.data);
    }
}
