/*
 * Hosts the home tab strip: a TabLayout set up on a ViewPager whose HomePageAdapter receives a
 * type list holding only type 0. The created and hidden flags track the view lifecycle. A show or
 * resume then asks the HomeChildFragment stored in pagerAdapter.fragmentMap under currentTab to
 * re-select its page, and a hide or pause stops every Jzvd video. The tab and page listeners both
 * receive this fragment.
 */
package com.torrator.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.adapter.HomePageAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callback2.HomePageChangeListener;
import app.music.core.listener.HomeTabSelectedListener;

/**
 * Tab host whose pages come from HomePageAdapter. Visible child pages are refreshed on show and
 * resume, and Jzvd.releaseAllVideos() is called on hide and pause.
 */
public class HomeFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again by unbind in onDestroy.
     */
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public Unbinder unbinder;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    public HomePageAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        unbinder = ButterKnife.bind(this, view);
        // Marks the view as built, so onHiddenChanged may touch pagerAdapter from now on.
        created = true;
        // The titles list is read only for its size, to set the offscreen page limit.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("动态壁纸");
        titles.add("静态壁纸");
        // The adapter is given a single type, 0.
        ArrayList<Integer> typeList = new ArrayList<>(Arrays.asList(0));
        pagerAdapter = new HomePageAdapter(getChildFragmentManager(), typeList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets a custom view whose text comes from the adapter's page title. Tab 0 gets
        // the selected style and the others the unselected one.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_tab_home_item);
            TextView textView = tab.getCustomView().findViewById(R.id.textView);
            if (i == 0) {
                textView.setTextAppearance(getActivity(), R.style.home_tab_text_true);
            } else {
                textView.setTextAppearance(getActivity(), R.style.home_tab_text_false);
            }
            textView.setText(pagerAdapter.getPageTitle(i));
        }
        tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // With two titles the limit is 1, so one page beside the current one stays built.
        if (titles.size() > 1) {
            viewPager.setOffscreenPageLimit(titles.size() - 1);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
        created = false;
    }

    /**
     * True from onCreateView until onDestroy; it guards the work done in onHiddenChanged.
     */
    public boolean created = false;
    /**
     * Last value passed to onHiddenChanged; onResume skips the refresh while it is true.
     */
    public boolean hidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("isCreate=====" + created + "hidden===========" + hidden);
        this.hidden = hidden;
        // Hiding stops all video playback, and showing re-selects the current page of the active
        // child.
        if (created && hidden) {
            Jzvd.releaseAllVideos();
        } else if (created && !hidden) {
            // The entry under currentTab must be a HomeChildFragment or the cast throws. A tab
            // whose page is not built yet gives null, and the refresh is skipped.
            HomeChildFragment fragment = (HomeChildFragment) pagerAdapter.fragmentMap.get(currentTab);
            if (fragment != null) {
                fragment.refreshCurrentPage();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh, but onPause calls Jzvd.releaseAllVideos() either way.
        if (!hidden) {
            HomeChildFragment fragment = (HomeChildFragment) pagerAdapter.fragmentMap.get(currentTab);
            if (fragment != null) {
                fragment.refreshCurrentPage();
            }
        }
    }

    /**
     * Key into pagerAdapter.fragmentMap for the child that onHiddenChanged and onResume refresh;
     * it starts at tab 0.
     */
    public int currentTab = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs; visibility changes trigger no refresh here.
        super.setUserVisibleHint(isVisibleToUser);
        if (created && isVisibleToUser) {
            System.out.println("isVisibleToUser===========" + isVisibleToUser);
        }
        System.out.println("isCreate=====" + created + "isVisibleToUser===========" + isVisibleToUser);
    }
}
