/*
 * Supplies one HomeChildFragment page for each wallpaper type it is given, passes the type as the
 * fragment's argument and caches each fragment by position. Tab titles come from a fixed pair of
 * labels for live and static wallpapers, looked up by position, so a position past the second
 * label throws.
 */
package com.torrator.music.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.fragment.HomeChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HomePageAdapter extends FragmentPagerAdapter {


    /**
     * Set once from types.size(); later changes to the list do not change the page count.
     */
    public int count;
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>(Arrays.asList("动态壁纸", "静态壁纸"));
    public HashMap<Integer, Fragment> fragmentMap = new HashMap<>();

    public HomePageAdapter(FragmentManager fm, ArrayList<Integer> types) {
        super(fm);
        this.count = types.size();
        this.types = types;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments are set only when the fragment is first made, so a cached fragment keeps the
        // type it was created with.
        Fragment fragment = fragmentMap.get(position);
        Bundle args = new Bundle();
        args.putInt("type", types.get(position));

        if (fragment == null) {
            fragment = new HomeChildFragment();
            fragment.setArguments(args);
            fragmentMap.put(position, fragment);
        }
        return fragment;
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position) + "";
    }
}
