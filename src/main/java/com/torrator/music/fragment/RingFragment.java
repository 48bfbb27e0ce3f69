/*
 * Hosts the ringtone category tabs and a horizontal recommendation strip. onCreateView binds the
 * views, then setupTabs builds a RingPageAdapter from parallel lists of category types and titles
 * and attaches it to the ViewPager and TabLayout. The size of those lists depends on teenager
 * mode, and refresh reruns setupTabs when that mode changes. The strip starts empty; its fetch
 * reply, item clicks and scrolling are handled by listener classes that each receive this
 * fragment.
 */
package com.torrator.music.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.adapter.MusicRecommendAdapter;
import com.torrator.music.adapter.RingPageAdapter;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

import ads.InterstitialAdDialog;
import app.ring.core.callback2.RecommendItemClickListener;
import app.ring.core.callback2.RecommendResponseListener;
import app.ring.core.callback2.RecommendScrollListener;
import app.data.AppDataUtils;

public class RingFragment extends Fragment {

    @BindView(R.id.img_rightMore)
    public ImageView img_rightMore;


    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    @BindView(R.id.rv_recommend)
    public RecyclerView rv_recommend;

    public MusicRecommendAdapter recommendAdapter;
    public LinearLayoutManager layoutManager;


    public Unbinder unbinder;


    public int tabIndex = 0;
    public int pageIndex = 0;


    public RingPageAdapter pagerAdapter;


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ring, null);

        // Binding has to come first, because setupTabs and the strip setup use the bound fields.
        unbinder = ButterKnife.bind(this, view);

        setupTabs();


        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend.setLayoutManager(layoutManager);


        // Starts with no items; the recommendation list arrives through RecommendResponseListener.
        recommendAdapter = new MusicRecommendAdapter(new ArrayList<>());

        rv_recommend.setAdapter(recommendAdapter);

        recommendAdapter.onItemClickListener = new RecommendItemClickListener(RingFragment.this);



        rv_recommend.addOnScrollListener(new RecommendScrollListener(RingFragment.this));


        ServerApi.getRecommendMusicList(new RecommendResponseListener(RingFragment.this));


        return view;
    }


    /**
     * Rebuilds the tabs for the current teenager mode.
     */
    public void refresh() {
        setupTabs();
    }

    public void setupTabs() {

        ArrayList<String> titles = new ArrayList<>();

        // types and titles are parallel, so page i shows category types[i] under titles[i]. Normal
        // mode keeps types 0 to 10 for the 11 titles. Teenager mode keeps only 2 and 6, the same
        // types that back the "搞笑来电" and "起床铃" tabs in normal mode.
        ArrayList<Integer> types = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10));

        boolean teenagerMode = AppDataUtils.isTeenagerMode(requireContext());

        if (teenagerMode) {
            titles.add("搞笑来电");
            titles.add("起床铃");

            types.clear();
            types.add(2);
            types.add(6);

        } else {
            titles.add("最热");
            titles.add("抖音热歌");
            titles.add("搞笑来电");
            titles.add("古风");
            titles.add("广场舞曲");
            titles.add("欧美日韩");
            titles.add("起床铃");
            titles.add("情侣");
            titles.add("热播影视");
            titles.add("游戏动漫");
            titles.add("粤语");
        }

        Log.d("dev", "changeOfTeenager: " + titles.size());
        // Old tabs are dropped before the new adapter is attached, so a refresh leaves no tabs
        // from the previous mode.
        tabLayout.removeAllTabs();

        pagerAdapter = new RingPageAdapter(getChildFragmentManager(), types, titles);
        viewPager.setAdapter(pagerAdapter);
        // This creates one tab per page from the adapter's page titles, and the loop below then
        // decorates each of those tabs.
        tabLayout.setupWithViewPager(viewPager);


        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tabitem_category);
            ImageView imageType = tabAt.getCustomView().findViewById(R.id.imageType);

            // Icons are looked up by the name ic_ring_tab_<type>. In normal mode the index equals
            // the type; in teenager mode tab 0 uses 2 and tab 1 uses 6, so a category keeps its
            // icon in both modes.
            if (teenagerMode) {
                if (i == 0) {
                    imageType.setImageResource(getResources().getIdentifier("ic_ring_tab_" + 2, "drawable", getActivity().getPackageName()));
                }
                if (i == 1) {
                    imageType.setImageResource(getResources().getIdentifier("ic_ring_tab_" + 6, "drawable", getActivity().getPackageName()));
                }
            } else {
                imageType.setImageResource(getResources().getIdentifier("ic_ring_tab_" + i, "drawable", getActivity().getPackageName()));
            }


            ImageView img_selected = tabAt.getCustomView().findViewById(R.id.img_selected);
            // Only the first tab starts with its selection marker; the listener below moves the
            // marker as the selection changes.
            if (i == 0) {
                img_selected.setVisibility(View.VISIBLE);
            } else {
                img_selected.setVisibility(View.GONE);
            }

        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager, which also fires onPageSelected below.
                viewPager.setCurrentItem(tab.getPosition());

                if (tab.getCustomView() != null) {
                    ImageView img_selected = tab.getCustomView().findViewById(R.id.img_selected);
                    img_selected.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    ImageView img_selected = tab.getCustomView().findViewById(R.id.img_selected);

                    img_selected.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An interstitial ad dialog is shown on every page change, whether it comes from a
                // swipe or a tab tap.
                new InterstitialAdDialog(getActivity()).show();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps every other page alive, so child pages and their loaded lists are not destroyed
        // when swiped away. With 11 tabs the limit is 10; with 2 tabs it is 1.
        if (titles.size() > 1) {
            viewPager.setOffscreenPageLimit(titles.size() - 1);
        }
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings created in onCreateView.
        unbinder.unbind();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
