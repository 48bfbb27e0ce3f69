/*
 * Supplies the pages of an uploads pager, one per entry in types. Fragments are built on first
 * request and kept by position. Positions 0 and 1 use MyUploadResourcesFragment and later
 * positions use MyCollectRingFragment, each given only its type.
 */
package com.torrator.music.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.fragment.MyCollectRingFragment;
import com.torrator.music.fragment.MyUploadResourcesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyUploadAdapter extends FragmentPagerAdapter {

	public HashMap<Integer, Fragment> fragments;
	public int pageCount;
	public ArrayList<Integer> types = new ArrayList<>();
	/**
	 * Three fixed titles cover positions 0 to 2; any later position falls outside the list.
	 */
	public ArrayList<String> titles = new ArrayList<String>(Arrays.asList("动态壁纸", "静态壁纸","铃声"));

	public MyUploadAdapter(FragmentManager fm, ArrayList<Integer> types) {
		super(fm);
		this.fragments = new HashMap<>();
		// The page count is taken once from types here.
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
		// The bundle is rebuilt on every call but is applied only when a new fragment is made.
		bundle.putInt("type",types.get(position));
		// An uncreated position 0 or 1 gets MyUploadResourcesFragment, any other uncreated
		// position MyCollectRingFragment. A created one is handed back as it is.
		if(fragment==null&&position<2) {
		    fragment = new MyUploadResourcesFragment();
			fragment.setArguments(bundle);
        }else if(fragment==null){
		    fragment = new MyCollectRingFragment();
			fragment.setArguments(bundle);
        }

		// Stored on every call, so a position keeps returning the fragment first made for it.
		fragments.put(position,fragment);
		return fragment;
	}

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position)+"";
    }
}
