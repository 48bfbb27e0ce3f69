/*
 * Supplies one CategoryChildFragment page per category to a tabbed pager, giving each fragment the
 * adapter's type and its category's id as arguments. Fragments are cached by position in
 * fragmentMap. The page count and the tab titles come straight from the categories list.
 */
package com.torrator.music.adapter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.bean.CategoryBean;
import com.torrator.music.fragment.CategoryChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends FragmentPagerAdapter {

    public ArrayList<CategoryBean> categories;
    /**
     * Holds the fragment made for each position, so a later getItem call for that position reuses
     * it.
     */
    public HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
    public int type;

    public CategoryAdapter(FragmentManager fm, ArrayList<CategoryBean> categories, int type) {
        super(fm);
        this.type = type;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is given freshly built arguments too, so it picks up the current type
        // and category id at its position.
        Fragment fragment = fragmentMap.get(position);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("categoryId", categories.get(position).getId());

        if (fragment == null) {
            fragment = new CategoryChildFragment();
        }

        fragment.setArguments(args);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    /**
     * The pager reuses a fragment it tagged with this id when a new adapter is set, so it is the
     * category id: after a teenager-mode switch each tab gets the page of its category.
     */
    @Override
    public long getItemId(int position) {
        return categories.get(position).getId();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Logs every category name each time a title is requested; the returned title depends only
        // on position.
        for (CategoryBean bean : categories) {
            Log.d("devtag", "getPageTitle: " + bean.getName());
        }
        return categories.get(position).getName();
    }
}
