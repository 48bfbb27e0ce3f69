/*
 * Row-tap handler for the search results list. It starts PlayMusicActivity with the tapped item
 * and with the adapter's whole data list cast to ArrayList, so the player receives the full result
 * set along with the chosen entry.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.SearchMusicActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

public class SearchMusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SearchMusicActivity activity;

    public SearchMusicItemClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayMusicActivity.start(activity, activity.musicAdapter.data.get(position), (ArrayList) activity.musicAdapter.data);
    }
}
