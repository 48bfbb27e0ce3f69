/*
 * Item click on the search history list: fills the search field with the entry at the clicked
 * position, then shows search results.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.torrator.music.activity.SearchActivity;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        SearchActivity searchActivity = this.activity;
        // Position i indexes searchHistory directly, so the list shown must be in the same order
        // as that field.
        searchActivity.editText.setText(searchActivity.searchHistory.get(i));
        SearchActivity.showSearchResult(searchActivity);
    }
}
