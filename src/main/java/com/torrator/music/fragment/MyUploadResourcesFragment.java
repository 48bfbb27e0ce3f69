/*
 * Shows one type of the user's uploaded media in a three-column grid, fetched page by page with
 * ServerApi.getUploadResources. The first page is requested when the view is built. Swipe refresh
 * restarts at page 1, and the adapter's load-more asks for the next page; each request hands this
 * fragment to a new MyUploadResponseListener. Tapping a cell opens WallpaperDetailsActivity with
 * the list, the tapped index and the type.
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

import com.torrator.music.activity.WallpaperDetailsActivity;
import com.torrator.music.adapter.MyCollectWallpaperListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.callback2.MyUploadResponseListener;

/**
 * 我的上传
 */
public class MyUploadResourcesFragment extends Fragment {

    public RecyclerView recyclerView;
    public MyCollectWallpaperListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "type" argument when arguments exist, and 0 otherwise; the same value goes to
     * the adapter and to every request.
     */
    public int type = 0;

    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    public boolean isLoading = false;
    /**
     * Last page asked for; the first request and a refresh ask for page 1, each load-more for the
     * next one.
     */
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_data, null);

        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // mediaList outlives the view, so it is emptied before a new adapter wraps it, and paging
        // starts again from the first page.
        mediaList.clear();
        page = 1;

        adapter = new MyCollectWallpaperListAdapter(mediaList,type);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the current rows and re-enables load-more before requesting the first page
                // again.
                page = 1;
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                ServerApi.getUploadResources(type, page, new MyUploadResponseListener(MyUploadResourcesFragment.this));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Checks loadMoreEnabled before advancing, so after the first page a load-more
                // asks for page 2, then 3, until a refresh sets it back to 1.
                if (adapter.loadMoreEnabled) {
                    page++;
                    ServerApi.getUploadResources(type, page, new MyUploadResponseListener(MyUploadResourcesFragment.this));
                }
            }
        }, recyclerView);


        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The extras carry the current contents of mediaList, so the details screen gets
                // the rows loaded at the moment of the tap.
                startActivity(new Intent(getActivity(), WallpaperDetailsActivity.class).putExtra("list",mediaList).putExtra("position",i).putExtra("type",type));
            }
        };

        ServerApi.getUploadResources(type, page, new MyUploadResponseListener(this));
        return view;
    }
}
