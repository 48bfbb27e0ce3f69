/*
 * Pager adapter that reports a fixed count of three pages and titles each page with its index as
 * text, so page 0 is titled "0".
 */
package com.torrator.music.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class VipPlayerAdapter extends FragmentPagerAdapter {

    protected VipPlayerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        throw null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position + "";
    }
}
