package com.torrator.music.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.fragment.RingChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class RingPageAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at construction. Later changes to types do not change the page count.
     */
    public int pageCount;
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * Fragments are cached by position, one per page for the adapter's lifetime.
     */
    public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    public RingPageAdapter(FragmentManager fm, ArrayList<Integer> types, ArrayList<String> titles) {
        super(fm);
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
        // A Bundle is built on every call but used only when the fragment is first created. A
        // cached fragment keeps its original "type".
        Fragment fragment = fragmentCache.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", types.get(position));

        if (fragment == null) {
            fragment = new RingChildFragment();
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);

        }
        return fragment;
    }

    /**
     * The pager tags its fragments by this id and reuses a tagged one when a new adapter is set,
     * so it is the page's type: after a teenager-mode switch each tab gets the page of its type.
     */
    @Override
    public long getItemId(int position) {
        return types.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position) + "";
    }
}
