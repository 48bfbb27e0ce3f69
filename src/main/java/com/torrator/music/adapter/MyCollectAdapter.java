/*
 * Supplies the pages of a collection pager, one per entry in types, and gives each fragment its
 * type and the fromHistory flag. Fragments are kept in a map by position and reused on later
 * requests.
 */
package com.torrator.music.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.fragment.MyCollectRingFragment;
import com.torrator.music.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyCollectAdapter extends FragmentPagerAdapter {

	public HashMap<Integer, Fragment> fragments;
	public int pageCount;
	public boolean fromHistory = false;
	public ArrayList<Integer> types = new ArrayList<>();
	/**
	 * Holds two blank entries, so pages 0 and 1 get empty titles and any later position is outside
	 * the list.
	 */
	public ArrayList<String> titles = new ArrayList<String>(Arrays.asList("", ""));

	public MyCollectAdapter(FragmentManager fm, ArrayList<Integer> types,boolean fromHistory) {
		super(fm);
		this.fragments = new HashMap<>();
		this.fromHistory = fromHistory;
		// The page count is fixed here from the list size; later changes to types do not alter it.
		this.pageCount = types.size();
		this.types = types;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		//如果没初始化把它放到集合中
		Bundle bundle = new Bundle();
		// The bundle is built on every call, but only a newly created fragment receives it.
		bundle.putInt("type",types.get(position));
		bundle.putBoolean("isFromHistory",fromHistory);
		// An uncreated position 0 gets a ring fragment, any other uncreated position a wallpaper
		// fragment. A created one is handed back as it is.
		if(fragment==null&&position<1) {
			fragment = new MyCollectRingFragment();
			fragment.setArguments(bundle);
		}else if(fragment==null){
			fragment = new MyCollectWallpaperFragment();
			fragment.setArguments(bundle);
		}

		// Stored on every call, so the map always holds the fragment last returned for each
		// position.
		fragments.put(position,fragment);
		return fragment;
	}

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position)+"";
    }
}
