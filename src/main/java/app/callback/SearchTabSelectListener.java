/*
 * Restyles SearchActivity's tabs as the selection moves. The selected tab's custom view gets the
 * true text style and a visible background view, and the unselected tab gets the false style with
 * its background gone.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.activity.SearchActivity;
import com.txj.airs.ring.R;

public class SearchTabSelectListener implements TabLayout.OnTabSelectedListener {

    public final SearchActivity searchActivity;

    public SearchTabSelectListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab must carry a custom view containing R.id.textView and R.id.bg_view.
        TextView tab_text = tab.getCustomView().findViewById(R.id.textView);
        View bg_view = tab.getCustomView().findViewById(R.id.bg_view);
        tab_text.setTextAppearance(searchActivity, R.style.home_tab_text_true);
        bg_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tab_text = tab.getCustomView().findViewById(R.id.textView);
        View bg_view = tab.getCustomView().findViewById(R.id.bg_view);
        tab_text.setTextAppearance(searchActivity, R.style.home_tab_text_false);
        bg_view.setVisibility(View.GONE);
    }

    /**
     * Reselecting keeps the current look, so nothing is done.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
