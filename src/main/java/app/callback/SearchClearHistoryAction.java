/*
 * Confirm action for the clear-history tip dialog: it wipes the stored search history and hides
 * the history section in SearchActivity. As a Function0 it must return a value, and it returns
 * null.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.torrator.music.activity.SearchActivity;

import kotlin.jvm.functions.Function0;

public final class SearchClearHistoryAction implements Function0 {

    public final SearchActivity activity;

    public SearchClearHistoryAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SharedPreferences prefs = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Writing null under the key removes it from the preferences, and commit writes
        // synchronously before the UI is cleared.
        edit.putString("SearchHistory", null);
        edit.commit();
        // The shown list goes too, so the next search does not store the old words again.
        if (activity.searchHistory != null) activity.searchHistory.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.ll_history.setVisibility(View.GONE);
        return null;
    }
}
