/*
 * Item click on the hot words list: fills the search field with the word at the clicked position,
 * then shows search results.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.torrator.music.activity.SearchActivity;

public class SearchHotItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHotItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        SearchActivity searchActivity = this.activity;
        // Position i indexes the hotWords array directly, so the list shown must follow the
        // array's order.
        searchActivity.editText.setText(searchActivity.hotWords[i]);
        SearchActivity.showSearchResult(searchActivity);
    }
}
