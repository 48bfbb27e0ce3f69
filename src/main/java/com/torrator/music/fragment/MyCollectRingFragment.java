/*
 * Lists either downloaded music or collected rings in a vertical RecyclerView, chosen by the
 * "isFromHistory" argument. onCreateView builds the adapter over musicList and calls refreshList.
 * refreshList reloads from AppDataUtils into the adapter's own list and notifies it. An
 * EB_UpdateCollectStatus event on the main thread calls refreshList again, and onDestroy removes
 * the EventBus registration.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.adapter.MyCollectMusicListAdapter;
import com.torrator.music.bean.EB_UpdateCollectStatus;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.data.AppDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MyCollectRingFragment extends Fragment {
	public RecyclerView recyclerView;
	public ArrayList<MusicBean> musicList = new ArrayList<>();
	/**
	 * Stays false unless the arguments carry "isFromHistory" as true; it picks the data source in
	 * refreshList.
	 */
	public boolean fromHistory = false;
	public ImageView emptyView;


	public MyCollectRingFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ring_collect, null);

		// Unregistered in onDestroy: a view built again for the same instance finds it registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		recyclerView = view.findViewById(R.id.recyclerView);
		emptyView = view.findViewById(R.id.img_empty);

		if (getArguments() != null) {
			// When arguments exist they must hold a value under "type": the cast unboxes the
			// Object, so a missing key throws NullPointerException.
			int type = (int) getArguments().get("type");
			fromHistory = getArguments().getBoolean("isFromHistory");
		}

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter must exist before refreshList, which reads adapter.musicList.
		adapter = new MyCollectMusicListAdapter(requireContext(), musicList, new ItemClickListener(this));
		recyclerView.setAdapter(adapter);
		refreshList();

		return view;
	}

	public final void refreshList() {
		if (fromHistory) {
			// musicList is replaced on each call. The adapter's list is cleared and refilled
			// from it, not shared with it.
			musicList = AppDataUtils.getDownloadedMusic(getActivity());
			adapter.musicList.clear();
			adapter.musicList.addAll(musicList);
			adapter.notifyDataSetChanged();
			// emptyView appears only when the download list has no items.
			emptyView.setVisibility(musicList == null || musicList.size() == 0 ? View.VISIBLE : View.GONE);
		} else {
			// Each collected ring is marked liked before display, since this list holds only
			// collected items.
			ArrayList<MusicBean> list = AppDataUtils.getCollectedRings(requireActivity());
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setLike(true);
			}
			adapter.musicList.clear();
			adapter.musicList.addAll(list);
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * The list's item listener; CollectMusicClickListener reaches this fragment through it.
	 */
	public static class ItemClickListener implements MyCollectMusicListAdapter.ItemListener {
		public final MyCollectRingFragment fragment;

		public ItemClickListener(MyCollectRingFragment fragment) {
			this.fragment = fragment;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EB_UpdateCollectStatus eb_updateCollectStatus) {
		//刷新收藏列表
		refreshList();

	}

	/**
	 * Created in onCreateView; refreshList dereferences it, so it must not be called before the
	 * view exists.
	 */
	public MyCollectMusicListAdapter adapter;
}
