/*
 * Starts a new search on the activity after every change to the watched text, including deletions
 * that leave it empty; the before and during hooks are left empty.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrator.music.activity.SearchMusicActivity;

/**
 * Searches again after every edit of the search box.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchMusicActivity activity;

    public SearchTextWatcher(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is not passed on; searchMusic() is called with no argument.
        activity.searchMusic();
    }
}
