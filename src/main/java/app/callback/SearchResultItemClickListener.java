/*
 * Tapping a search result starts PlayMusicActivity with the tapped item plus the whole result list
 * held by rankAdapter.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.SearchActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

public class SearchResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchActivity activity;

    public SearchResultItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SearchActivity searchActivity = this.activity;
        // Both the item and the list come from rankAdapter.data, so position i must match that
        // list's order.
        PlayMusicActivity.start(searchActivity, searchActivity.rankAdapter.data.get(i), (ArrayList) searchActivity.rankAdapter.data);
    }
}
