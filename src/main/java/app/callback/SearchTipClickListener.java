/*
 * Click handler that shows a TipStyleDialog whose confirm action is SearchClearHistoryAction, so
 * clearing is tied to the dialog's confirm action rather than to this click.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.SearchActivity;
import com.torrator.music.dialog.TipStyleDialog;

public final class SearchTipClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchTipClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TipStyleDialog dialog = new TipStyleDialog();
        dialog.confirmAction = new SearchClearHistoryAction(activity);
        dialog.show(activity.getSupportFragmentManager(), "TipStyleDialog");
    }
}
