/*
 * Top-level category screen with two title tabs, a search entry and a ViewPager whose pages are
 * CategoryFragment instances. Each page takes its "type" from CategoryPagerAdapter.types.
 * selectTab marks dynamicTab for index 0 and staticTab for index 1, and it runs on title clicks,
 * on page changes and once at creation. Every page change also shows an interstitial dialog, and
 * the search text opens SearchActivity.
 */
package com.torrator.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torrator.music.activity.SearchActivity;
import com.torrator.music.widget.CategoryTitleView;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import ads.InterstitialAdDialog;

public class CategoryMiddleFragment extends Fragment {

    public CategoryTitleView dynamicTab;
    public CategoryTitleView staticTab;
    public ViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    public TextView searchText;
    public static final int DEFAULT_TAB = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);


        dynamicTab = view.findViewById(R.id.ll_dynamic);
        staticTab = view.findViewById(R.id.ll_static);
        viewPager = view.findViewById(R.id.viewPager);
        searchText = view.findViewById(R.id.tv_search);

        // The title views get 0 and 1, the same indices that selectTab compares against.
        dynamicTab.setType(0);
        staticTab.setType(1);
        dynamicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                viewPager.setCurrentItem(0);
            }
        });
        staticTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager has one page per entry in types. An index past the end stays on the
                // last page, and that page's tab is the one marked.
                selectTab(Math.min(1, pagerAdapter.getCount() - 1));
                viewPager.setCurrentItem(1);
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SearchActivity with a fromType extra of 0.
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("fromType", 0));
            }
        });
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title marks in step with swipes. An index of 2 or more would mark
                // neither title.
                selectTab(position);
                new InterstitialAdDialog(getActivity()).show();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the dynamic title before any page event has fired.
        selectTab(DEFAULT_TAB);
        return view;
    }

    public final void selectTab(int index) {
        dynamicTab.setSelected(index == 0);
        staticTab.setSelected(index == 1);
    }

    /**
     * Serves one CategoryFragment per entry in types and passes that entry to the page as its
     * "type" argument.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Holds only 0, so getCount returns 1 and only the dynamic page exists.
         */
        public ArrayList<Integer> types = new ArrayList<>(Arrays.asList(0));
        /**
         * Caches page fragments by position so that a repeated getItem returns the same instance.
         */
        public HashMap<Integer, Fragment> fragments = new HashMap<>();


        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A cached fragment is reused, but it gets a freshly built argument bundle on every
            // call.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("type", types.get(position));
            if (fragment == null) {
                fragment = new CategoryFragment();
            }
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the position as text, for example "0" for the first page.
            return position + "";
        }
    }
}
