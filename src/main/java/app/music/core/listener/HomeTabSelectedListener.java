package app.music.core.listener;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.fragment.HomeFragment;
import com.txj.airs.ring.R;

/**
 * Styles the custom tab text when the home tab selection changes. Every tab must have a custom
 * view containing textView.
 */
public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final HomeFragment fragment;

    public HomeTabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tab_text = tab.getCustomView().findViewById(R.id.textView);
        tab_text.setTextAppearance(fragment.getActivity(), R.style.home_tab_text_true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tab_text = tab.getCustomView().findViewById(R.id.textView);
        tab_text.setTextAppearance(fragment.getActivity(), R.style.home_tab_text_false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
