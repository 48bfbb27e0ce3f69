/*
 * Fragment pager adapter whose page count is always zero, so a pager bound to it shows no pages.
 */
package com.torrator.music.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class LocalVideosPageAdapter extends FragmentPagerAdapter {

	protected LocalVideosPageAdapter() {
		super(null);
	}

	@Override
	public Fragment getItem(int position) {
		throw null;
	}
	@Override
	public int getCount() {
		return 0;
	}
	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		throw null;
	}
}
