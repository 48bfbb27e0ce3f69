/*
 * Shows downloaded videos or collected wallpapers in a two-column grid with pull-to-refresh,
 * chosen by the "isFromHistory" argument; "type" is passed to the adapter and to the details page.
 * Data is loaded in onResume rather than onCreateView, so the list is rebuilt each time the page
 * comes back to the foreground. loadData fills mediaList from AppDataUtils, hands it to the
 * adapter with setNewData and ends any refresh spinner. A tapped item opens MediaDetailsActivity
 * with the list and its position.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.activity.MediaDetailsActivity;
import com.torrator.music.adapter.MyCollectWallpaperListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.data.AppDataUtils;

public class MyCollectWallpaperFragment extends Fragment {
	public RecyclerView recyclerView;
	/**
	 * Read from the "type" argument, default 0; forwarded to the adapter and to
	 * MediaDetailsActivity.start.
	 */
	public int type = 0;
	public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
	public int page = 1;
	public MyCollectWallpaperListAdapter adapter;
	public SwipeRefreshLayout refreshLayout;
	public boolean fromHistory = false;
	public ImageView emptyView;


	public MyCollectWallpaperFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list_data, null);
		recyclerView = view.findViewById(R.id.recyclerView);
		emptyView = view.findViewById(R.id.img_empty);
		refreshLayout = view.findViewById(R.id.swipeRefreshLayout);

		if (getArguments() != null) {
			type = getArguments().getInt("type");
			fromHistory = getArguments().getBoolean("isFromHistory");
		}
		// The field outlives a recreated view, so old items are dropped before the new adapter is
		// built over it.
		mediaList.clear();
		adapter = new MyCollectWallpaperListAdapter(mediaList, type);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);

		// A pull resets page to 1 and empties the adapter's data before reloading. The load-more
		// it re-enables is turned off again by loadData in both branches.
		refreshLayout.setOnRefreshListener(() -> {
			page = 1;
			adapter.data.clear();
			adapter.setEnableLoadMore(true);
			MyCollectWallpaperFragment.this.loadData();
		});

		// Load-more is attached only for collected wallpapers; each request increments page and
		// then runs loadData.
		if (!fromHistory) {
			this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					if (adapter.loadMoreEnabled) {
						page += 1;
						loadData();
					}
				}
			}, recyclerView);
		}

		this.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				// Passes the fragment's current mediaList and the tapped position i to the details
				// page.
				MediaDetailsActivity.start(getActivity(), type, mediaList, i, -1, 0);
			}
		};

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	public final void loadData() {
		mediaList.clear();
		if (fromHistory) {
			// The field is reassigned to the downloaded list, which the adapter then shows.
			mediaList = AppDataUtils.getDownloadedVideos(getActivity());
			adapter.setNewData(mediaList);
			adapter.loadMoreComplete();
			adapter.setEnableLoadMore(false);
			refreshLayout.setRefreshing(false);
			emptyView.setVisibility(mediaList == null || mediaList.size() == 0 ? View.VISIBLE : View.GONE);
		} else {
			ArrayList<MediaDetailsInfo> list = AppDataUtils.getCollectedWallpapers(requireActivity());
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setLike(true);
			}
			mediaList.addAll(list);
			adapter.setNewData(mediaList);
			adapter.setEnableLoadMore(false);
			refreshLayout.setRefreshing(false);
		}
	}
}
