/*
 * Builds a tab strip and a pager of categories for one content type, taken from the "type"
 * argument. Type 0 uses dynamicCategories, or the shorter limitedDynamicCategories when
 * AppDataUtils.isTeenagerMode is true. Any other type uses staticCategories. setupTabs clears the
 * tabs, puts a CategoryAdapter on the child fragment manager, links the TabLayout to the
 * ViewPager, and gives each tab a custom view with an icon and a selection marker that the tab
 * listener turns on and off. ButterKnife must bind the views in onCreateView before setupTabs
 * runs, and refresh simply runs setupTabs again.
 */
package com.torrator.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.adapter.CategoryAdapter;
import com.torrator.music.bean.CategoryBean;
import com.txj.airs.ring.R;

import ads.InterstitialAdDialog;
import app.data.AppDataUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryFragment extends Fragment {
    //动态
    public ArrayList<CategoryBean> dynamicCategories = new ArrayList<>(Arrays.asList(
            new CategoryBean(4, "美女", 0),
            new CategoryBean(2, "炫酷", 0),
            new CategoryBean(3, "风景", 0),
            new CategoryBean(1, "简约", 0),
            new CategoryBean(5, "明星", 0),
            new CategoryBean(6, "动漫", 0),
            new CategoryBean(7, "宠物", 0),
            new CategoryBean(8, "游戏", 0)

    ));
    //限制
    public ArrayList<CategoryBean> limitedDynamicCategories = new ArrayList<>(Arrays.asList(
            new CategoryBean(1, "简约", 0),
            new CategoryBean(6, "动漫", 0),
            new CategoryBean(7, "宠物", 0)
    ));

    //静态
    public ArrayList<CategoryBean> staticCategories = new ArrayList<>(Arrays.asList(
            new CategoryBean(1, "头像"),
            new CategoryBean(2, "抽象"),
            new CategoryBean(3, "简约"),
            new CategoryBean(4, "动漫"),
            new CategoryBean(5, "可爱"),
            new CategoryBean(6, "美女"),
            new CategoryBean(7, "明星"),
            new CategoryBean(8, "影视"),
            new CategoryBean(9, "情侣")
    ));
    /**
     * A new adapter replaces this one on every setupTabs call.
     */
    public CategoryAdapter adapter;
    @BindView(R.id.tabLayoutOfDynamic)
    public TabLayout tabLayoutOfDynamic;
    @BindView(R.id.viewPagerOfDynamic)
    public ViewPager viewPagerOfDynamic;
    /**
     * Comes from ButterKnife.bind in onCreateView and is used to release the bound views in
     * onDestroy.
     */
    public Unbinder unbinder;
    /**
     * 0 selects the dynamic lists. Any other value selects the static list.
     */
    public int type = 0;

    /**
     * Rebuilds the tabs for the current teenager mode.
     */
    public void refresh() {
        setupTabs();
    }

    public void setupTabs() {
        // The same flag also decides below how tab icons are named.
        boolean isLimited = AppDataUtils.isTeenagerMode(requireContext());
        ArrayList<CategoryBean> categories = new ArrayList<>();
        if (type == 0) {
            categories.addAll(isLimited ? limitedDynamicCategories : dynamicCategories);
        } else {
            categories.addAll(this.staticCategories);
        }
        // Removes the tabs left by an earlier setupTabs or refresh call before the new adapter
        // fills the strip.
        tabLayoutOfDynamic.removeAllTabs();
        adapter = new CategoryAdapter(getChildFragmentManager(), categories, type);

        viewPagerOfDynamic.setAdapter(adapter);
        tabLayoutOfDynamic.setupWithViewPager(viewPagerOfDynamic);
        for (int i = 0; i < tabLayoutOfDynamic.getTabCount(); i++) {
            // getTabAt is non-null here because i stays below getTabCount.
            TabLayout.Tab tab = tabLayoutOfDynamic.getTabAt(i);
            tab.setCustomView(R.layout.tabitem_category);
            ImageView imageView = tab.getCustomView().findViewById(R.id.imageType);
            // The limited list holds ids 1, 6 and 7, which sit at indices 3, 5 and 6 of
            // dynamicCategories. Tabs 0 to 2 therefore load icons 3, 5 and 6, so each keeps the
            // icon it has in the full list.
            if (isLimited) {
                if (i == 0) {
                    imageView.setImageResource(getResources().getIdentifier("ic_wallpaper_tab_3", "drawable", getActivity().getPackageName()));
                }
                if (i == 1) {
                    imageView.setImageResource(getResources().getIdentifier("ic_wallpaper_tab_5", "drawable", getActivity().getPackageName()));
                }
                if (i == 2) {
                    imageView.setImageResource(getResources().getIdentifier("ic_wallpaper_tab_6", "drawable", getActivity().getPackageName()));
                }
            } else {
                // The icon name follows the tab index. For example, tab 4 loads
                // ic_wallpaper_tab_4, and for the nine static tabs the last one loads
                // ic_wallpaper_tab_8.
                imageView.setImageResource(getResources().getIdentifier("ic_wallpaper_tab_" + i, "drawable", getActivity().getPackageName()));
            }
            ImageView selectImg = tab.getCustomView().findViewById(R.id.img_selected);
            // Only the first tab starts with its marker shown, to match setCurrentItem(0) at the
            // end of setup.
            if (i == 0) {
                selectImg.setVisibility(View.VISIBLE);
            } else {
                selectImg.setVisibility(View.GONE);
            }
        }


        // Shows the marker on the newly selected tab and hides it on the tab that was left, so
        // exactly one marker follows the selection.
        tabLayoutOfDynamic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerOfDynamic.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    ImageView selectImg = tab.getCustomView().findViewById(R.id.img_selected);
                    selectImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView selectImg = tab.getCustomView().findViewById(R.id.img_selected);
                    selectImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        viewPagerOfDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection, whether by swipe or by tab tap, creates and shows a new
                // interstitial dialog.
                new InterstitialAdDialog(getActivity()).show();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Scrollable mode lets up to nine tabs fit on the strip without being squeezed.
        tabLayoutOfDynamic.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPagerOfDynamic.setCurrentItem(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_category_dynamic, null);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // The boxed value is cast to int, so the argument must hold an Integer under "type".
            type = (int) getArguments().get("type");
        }
        setupTabs();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound tab and pager fields through the generated binding.
        unbinder.unbind();
    }
}
