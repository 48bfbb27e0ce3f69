/*
 * Submits a search from the keyboard and keeps a short search history. When the text is not blank,
 * it shows results and then puts a new query at the front of the history. It caps the history at
 * four entries, saves it to shared preferences as one comma-joined string, and refreshes the
 * history list.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torrator.music.activity.SearchActivity;
import adapters.SearchHistoryAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchSubmitListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        // Set when the query exactly matches a history entry; a match leaves the order, the saved
        // string and the list view untouched.
        boolean exists = false;
        // IME_ACTION_SEARCH is the field's imeOptions; Enter submits too.
        // Both are consumed, even when the input is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Blank or space-only input only shows a toast; the query stored later is the
            // untrimmed text.
            if (TextUtils.isEmpty(searchActivity.editText.getText().toString().trim())) {
                AppUtils.showToast(searchActivity, "请输入搜索内容");
            } else {
                SearchActivity.showSearchResult(searchActivity);
                String query = searchActivity.editText.getText().toString();
                StringBuilder sb = new StringBuilder();
                // A null history is created here, so the first search needs no stored list.
                if (searchActivity.searchHistory == null) {
                    searchActivity.searchHistory = new ArrayList<>();
                } else {
                    for (int i = 0; i < searchActivity.searchHistory.size(); i++) {
                        if (searchActivity.searchHistory.get(i).equals(query)) {
                            exists = true;
                        }
                    }
                }
                if (!exists) {
                    searchActivity.searchHistory.add(0, query);
                    // Example: history a, b, c, d with new query e gives e, a, b, c, d; removing
                    // index 4 leaves e, a, b, c.
                    if (searchActivity.searchHistory.size() > 4) {
                        searchActivity.searchHistory.remove(4);
                    }
                    for (int i = 0; i < searchActivity.searchHistory.size(); i++) {
                        // A comma goes before every entry except the first, so the example above
                        // is saved as "e,a,b,c".
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append(",");
                        }
                        sb.append(searchActivity.searchHistory.get(i));
                    }
                    SharedPreferences.Editor edit = searchActivity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
                    edit.putString("SearchHistory", sb.toString());
                    edit.commit();
                    searchActivity.ll_history.setVisibility(View.VISIBLE);
                    SearchHistoryAdapter searchHistoryAdapter = searchActivity.historyAdapter;
                    searchHistoryAdapter.items = searchActivity.searchHistory;
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            }
            return true;
        }
        // Other actions are not consumed, so the field handles them as usual.
        return false;
    }
}
