/*
 * Plain RecyclerView adapter for collected music. It inflates the music row layout and binds each
 * MusicBean's title, singer, listen count, description, like state and cover. It hides the
 * operation icon and gives each whole row a CollectMusicClickListener for its bean.
 * MusicViewHolder looks up its views once at creation, so binding only sets values. getItemCount
 * reads the list size on every call.
 */
package com.torrator.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

import app.data.AppDataUtils;
import app.util.AppUtils;
import adapters.CollectMusicClickListener;

public class MyCollectMusicListAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<MusicBean> musicList;
	/**
	 * Stored for callers; ItemListener declares no methods.
	 */
	public ItemListener listener;

	public MyCollectMusicListAdapter(Context context, List<MusicBean> musicList, ItemListener listener) {
		this.context = context;
		this.musicList = musicList;
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createItemHolder(parent);
	}

	/**
	 * 构建条目视图holder
	 */
	@NonNull
	public MusicViewHolder createItemHolder(@NonNull ViewGroup parentView) {
		// Inflating against the parent with attachToRoot false gives the row the parent's layout
		// params without adding it; RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(context).inflate(R.layout.lisitem_music, parentView, false);
		return new MusicViewHolder(itemView);
	}

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    	// The cast holds because onCreateViewHolder only ever creates MusicViewHolder.
    	MusicViewHolder viewHolder = (MusicViewHolder) holder;
		MusicBean musicBean = musicList.get(position);
        viewHolder.titleView.setText(musicBean.getMuTitle());
        viewHolder.authorView.setText(musicBean.getSigner());
        viewHolder.numView.setText(AppDataUtils.formatCount(musicBean.getListenCount()));
        viewHolder.descriptionView.setText(musicBean.getMuDesc().trim());
		viewHolder.collectIcon.setSelected(musicBean.isLike());
		// Hidden here, whereas MusicListAdapter wires this icon to a click listener.
		viewHolder.operationIcon.setVisibility(View.GONE);
		viewHolder.collectView.setText(musicBean.isLike()?"取消收藏":"收藏");
		AppUtils.loadImage(context, 7,musicBean.getMuImg(), viewHolder.coverImage);
		// A new listener is made on each bind, so it always carries the bean now shown in the row.
		viewHolder.itemView.setOnClickListener(new CollectMusicClickListener(this ,musicBean));
    }

	public class MusicViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public TextView authorView;
		public TextView numView;
		public TextView collectView;
		public TextView descriptionView;
		public ImageView collectIcon;
		public ImageView operationIcon;
		public ImageView coverImage;
		public MusicViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
			authorView = itemView.findViewById(R.id.tv_author);
			numView = itemView.findViewById(R.id.tv_num);
			collectView = itemView.findViewById(R.id.tv_collect);
			descriptionView = itemView.findViewById(R.id.tv_description);
			// These three lookups keep no reference, so the views are found but not stored.
			itemView.findViewById(R.id.ll_collection);
			itemView.findViewById(R.id.ll_download);
			itemView.findViewById(R.id.ll_set);
			collectIcon = itemView.findViewById(R.id.img_collect);
			operationIcon= itemView.findViewById(R.id.img_operation);
			coverImage = itemView.findViewById(R.id.img_cover);
		}
	}

	/**
	 * Has no methods and serves only as the listener's type.
	 */
	public interface ItemListener{
	}
}
