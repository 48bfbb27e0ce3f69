/*
 * Feeds a ViewPager2 with one MediaChildAdFragment per MediaDetailsInfo and caches each fragment
 * by position, so selectPage can reach it later. On selection it starts the fragment's video.
 * After a SharedPreferences counter passes five, it also attaches an ad holder to the fragment's
 * top frame. The counter rises each time the selected position changes. Item ids are item hash
 * codes recorded in itemIds, which containsItem checks.
 */
package com.torrator.music.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.fragment.MediaChildAdFragment;
import com.torrator.music.widget.MyVideoPlayer;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.HashMap;

import ads.AdHolder;
import app.data.AppDataUtils;

public class MediaAdFragmentAdapter extends FragmentStateAdapter {

	public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
	/**
	 * Keyed by adapter position and filled by createFragment. This class never removes entries, so
	 * a position keeps the first fragment built for it.
	 */
	public HashMap<Integer, MediaChildAdFragment> fragmentCache = new HashMap<>();
	public int type;
	/**
	 * Starts at -1, so the first selectPage call always counts as a page change.
	 */
	public int currentPosition = -1;
	/**
	 * A value is appended on every getItemId call, including repeat calls for the same position.
	 */
	public ArrayList<Long> itemIds = new ArrayList<>();
	public Context context;
	public MediaAdFragmentAdapter(Context context,@NonNull Fragment fragment, ArrayList<MediaDetailsInfo> list,int type) {
		super(fragment);
		this.context = context;
		// A null list keeps the empty default, so getItemCount returns 0.
		if(list!=null) this.mediaList = list;
		this.type = type;
	}

	/**
	 * 播放对应视频
	 */
	public void selectPage(int position){
		// Only positions that createFragment has already built can play; all other positions are
		// skipped.
		if(fragmentCache.containsKey(position)&&fragmentCache.get(position)!=null){
			System.out.println("play===========:");
			MediaChildAdFragment fragment = fragmentCache.get(position);
			System.out.println("播放play");
			MediaDetailsInfo mediaInfo = fragment.mediaInfo;
			// Requires a fragment view, and both layout type and fragment type must be 0, before
			// the player is set up and started.
			if(mediaInfo!=null&&fragment.rootView!=null&&mediaInfo.getLayoutType()==0&&fragment.type==0){
				System.out.println("播放startVideo");
				((MyVideoPlayer)fragment.findChildView(R.id.mp_video)).setUp(fragment.mediaInfo.getMovUrl(),fragment.mediaInfo.getTitle(),0);
				((MyVideoPlayer)fragment.findChildView(R.id.mp_video)).startVideo();
			}
		}
		//处理广告
		if(context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("feedUse", 0)>5){
			// The counter is read before this call adds its own increment. A stored 6 qualifies
			// here; a stored 5 does not.
			if(fragmentCache.containsKey(position)&&fragmentCache.get(position)!=null) {
				MediaChildAdFragment fragment = fragmentCache.get(position);
				// Proceeds when the fragment has no context, or when its app config exists with a
				// value other than 1. It also requires that no ad holder is set, so this method
				// never gives a fragment a second one.
				if((fragment.getContext()==null||AppDataUtils.getAppConfig(fragment.getActivity())!=null&&AppDataUtils.getAppConfig(fragment.getActivity()).getValue()!=1)&&fragment.adHolder==null){
					MediaDetailsInfo mediaInfo = fragment.mediaInfo;
					if(mediaInfo!=null&&fragment.rootView!=null&&mediaInfo.getLayoutType()==0&&fragment.adHolder==null){
						(fragment.adHolder = new AdHolder((Activity) fragment.activity)).show((FrameLayout) fragment.findChildView(R.id.frameLayoutTop));
					}
				}
			}
		}
		if(currentPosition != position){
			// Only a change of page advances the counter, so reselecting the same page leaves the
			// ad threshold unchanged.
			context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putInt("feedUse", context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("feedUse", 0)+1).commit();
		}
		currentPosition = position;
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode widened to long, so equal items share an id.
		long itemId = mediaList.get(position).hashCode();itemIds.add(itemId);
		return itemId;
	}

	@Override
	public boolean containsItem(long itemId) {
		// The pager asks this before reusing a fragment. An id counts as present once getItemId
		// has produced it.
		return itemIds!=null&&itemIds.size()>0&&itemIds.contains(itemId)  ;
	}

	@NonNull
	@Override
	public Fragment createFragment(int position) {
		// A cached fragment is returned as is, so its arguments reflect the data at the time it
		// was first built.
		if(fragmentCache.containsKey(position)&&fragmentCache.get(position)!=null) return fragmentCache.get(position);
		Fragment fragment = new MediaChildAdFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data",mediaList.get(position));
		bundle.putInt("position",position);
		// currentPosition is stored as it stands when the fragment is created, which is -1 if no
		// page has been selected yet.
		bundle.putInt("type",type);bundle.putInt("currentPosition",currentPosition);
		bundle.putString("iconUrl",mediaList.get(position).getAhthorAvatar());
		bundle.putString("likeCount",mediaList.get(position).getLikeCount());
		fragment.setArguments(bundle);
		fragmentCache.put(position,(MediaChildAdFragment)fragment);
		return fragment;
	}

	@Override
	public int getItemCount() {
		return mediaList.size();
	}
}
