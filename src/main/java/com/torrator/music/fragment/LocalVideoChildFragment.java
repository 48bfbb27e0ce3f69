/*
 * Shows resources of one type in a three-column grid with pull-to-refresh, load-more and
 * tap-to-open. The videos list is handed to HomeListAdapter. Fetches through
 * ServerApi.getResourceListByType go to a LocalVideoChildResponseListener built on this fragment,
 * and they run at view creation, on refresh and on each load-more request. A tap passes the whole
 * list and the tapped position to VideoDetailsActivity for type 0, or to ImageDetailsActivity for
 * any other type.
 */
package com.torrator.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.activity.ImageDetailsActivity;
import com.torrator.music.activity.VideoDetailsActivity;
import com.torrator.music.adapter.HomeListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.callback2.LocalVideoChildResponseListener;

public class LocalVideoChildFragment extends Fragment {
    public RecyclerView recyclerView;

    public ArrayList<MediaDetailsInfo> videos = new ArrayList<>();

    public SwipeRefreshLayout refreshLayout;

    /**
     * Resource type from the "type" argument; it stays 0 without arguments and selects both the
     * fetch type and the details screen.
     */
    public int type=0;


    public HomeListAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_data, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The list belongs to the fragment instance and outlives its view, so a rebuilt view
        // starts empty.
        videos.clear();
        adapter = new HomeListAdapter(videos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and re-enables load-more before fetching, so paging can
                // resume after an earlier end.
                videos.clear();
                adapter.setEnableLoadMore(true);
                ServerApi.getResourceListByType(type, new LocalVideoChildResponseListener(LocalVideoChildFragment.this));

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Further pages are requested only while adapter.loadMoreEnabled is set.
                if (adapter.loadMoreEnabled){
                    ServerApi.getResourceListByType(type, new LocalVideoChildResponseListener(LocalVideoChildFragment.this));
                }
            }
        },recyclerView);
        adapter.onItemClickListener=new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Type 0 opens the video details screen; any other type opens the image details
                // screen, each starting at the tapped position.
                if (type==0){
                    startActivity(new Intent(getActivity(), VideoDetailsActivity.class).putExtra("videos", videos).putExtra("position", position));
                }else {
                    startActivity(new Intent(getActivity(), ImageDetailsActivity.class).putExtra("videos", videos).putExtra("position", position));
                }
            }
        };
        // Initial load, issued each time the view is created.
        ServerApi.getResourceListByType(type, new LocalVideoChildResponseListener(LocalVideoChildFragment.this));
        return view;
    }
}
