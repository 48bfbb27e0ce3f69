/*
 * Reacts to tab changes in the home ViewPager. The selected index is stored in currentTab,
 * selecting tab 1 releases all playing videos, and the child fragment cached at that index in the
 * pager adapter's fragmentMap is asked to refresh its current page.
 */
package app.callback2;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.torrator.music.fragment.HomeChildFragment;
import com.torrator.music.fragment.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentTab = position;

        if (position == 1) {
            Jzvd.releaseAllVideos();
        }

        // The map may not yet hold a fragment for this index, in which case nothing is refreshed.
        HomeChildFragment child = (HomeChildFragment) fragment.pagerAdapter.fragmentMap.get(position);
        if (child != null) {
            child.refreshCurrentPage();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        System.out.println("viewPager onPageScrollStateChanged" + state);
    }
}
