/*
 * Pager adapter for search result tabs, one per entry in types, each titled from titles at the
 * same index. getItem creates each page's fragment once per position and caches it. It picks the
 * music search fragment for type 2 and the video search fragment for every other type, and passes
 * the type as the "type" argument.
 */
package com.torrator.music.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.fragment.SearchMusicFragment;
import com.torrator.music.fragment.SearchVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultAdapter extends FragmentPagerAdapter {

    public int pageCount;
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    public SearchResultAdapter(FragmentManager fm, ArrayList<Integer> types, ArrayList<String> titles) {
        super(fm);
        // pageCount is fixed from types at construction, so later changes to that list do not
        // change the page count.
        this.pageCount = types.size();
        this.types = types;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The Bundle is built before the cache check but is used only when a new fragment is
        // created.
        Fragment fragment = fragmentCache.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", types.get(position));
        if (fragment == null) {
            // For types [2, 1], page 0 becomes the music search and page 1 the video search.
            if (types.get(position) == 2) {
                fragment = new SearchMusicFragment();
            } else {
                fragment = new SearchVideoFragment();
            }
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position) + "";
    }
}
