/*
 * Shows one category's media items in a two-column grid and loads them from ServerApi one page at
 * a time. onCreateView reads type and categoryId from the arguments, resets mediaList and page,
 * and then sets up three kinds of request that all send the same type, page and categoryId: the
 * first load, pull-to-refresh (page back to 1) and load-more (page plus one). Each request gets a
 * new CategoryChildResponseListener built on this fragment itself, and the state involved sits in
 * public fields. Tapping an item of layout type 0 opens MediaDetailsActivity with the whole list,
 * the tapped position and the current page.
 */
package com.torrator.music.fragment;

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

import app.callback2.CategoryChildResponseListener;

import com.torrator.music.activity.MediaDetailsActivity;
import com.torrator.music.adapter.CategoryChildListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;

public class CategoryChildFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_data, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Without arguments, type and categoryId keep their default of 0, so the requests go out
        // for type 0 and category 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId");
        }
        // The fragment can outlive its view, so this runs again each time the view is rebuilt.
        // Clearing first keeps items from an earlier view out of the new adapter, and paging starts
        // again from the first page.
        mediaList.clear();
        page = 1;
        adapter = new CategoryChildListAdapter(mediaList, type);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Any other layout type takes one of the two columns, so two such items share a row. The
        // lookup reads mediaList by adapter position, so the list and the adapter must stay the
        // same size.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of layout type 0 take both columns
                return mediaList.get(position).getLayoutType() == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops the shown items before asking again for the first page of the category.
                page = 1;
                adapter.data.clear();
                // The grid is told about the clearing before the new request goes out, so it drops
                // positions that no longer have data.
                adapter.notifyDataSetChanged();
                // Load-more is switched back on so that paging can continue from page 1 after the
                // refresh.
                adapter.setEnableLoadMore(true);
                ServerApi.getResourceListByCategoryId(type, page, categoryId, new CategoryChildResponseListener(CategoryChildFragment.this));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page only moves forward while the adapter allows load-more. For example, page 3
                // becomes 4 and that page is requested.
                if (adapter.loadMoreEnabled) {
                    page++;
                    ServerApi.getResourceListByCategoryId(type, page, categoryId, new CategoryChildResponseListener(CategoryChildFragment.this));
                }
            }
        }, recyclerView);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mediaList.get(position).getLayoutType() == 0) {
                    // Only items of layout type 0 open details. The last requested page and the
                    // categoryId go along with the list.
                    MediaDetailsActivity.start(getActivity(), type, mediaList, position, page, categoryId);
                }
            }
        };
        // First load asks for page 1.
        ServerApi.getResourceListByCategoryId(type, page, categoryId, new CategoryChildResponseListener(CategoryChildFragment.this));
        return view;
    }

    public RecyclerView recyclerView;
    public int type = 0;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public CategoryChildListAdapter adapter;
    /**
     * 1-based number of the last page requested. Refresh and each rebuilt view set it back to 1.
     */
    public int page = 1;
    public boolean isLoading = false;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int categoryId = 0;
}
