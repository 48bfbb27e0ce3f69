/*
 * Binds MediaDetailsInfo items to video rows. Each player gets the item's cover and movie URL, and
 * the row shows the author, the title and the like state. Three areas in each row are registered
 * for child clicks.
 */
package com.torrator.music.adapter;

import android.text.TextUtils;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.widget.MyVideoPlayer;
import com.txj.airs.ring.R;

public class MediaPageAdapter extends BaseQuickAdapter{

	protected MediaPageAdapter() {
		super(0, null);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object o) {
		MediaDetailsInfo item = (MediaDetailsInfo) o;
		((MyVideoPlayer)viewHolder.getView(R.id.mp_video)).setCoverImageUrl(item.getVisitUrl());
		((MyVideoPlayer)viewHolder.getView(R.id.mp_video)).setUp(item.getMovUrl(),item.getTitle(),0);
		// Only layout position 0 starts playing; other rows are prepared but wait.
		if(viewHolder.getLayoutPosition()==0){
			((MyVideoPlayer)viewHolder.getView(R.id.mp_video)).startVideo();
		}
		// An empty author or title leaves whatever text the view already holds, because nothing
		// here clears it.
		if(!TextUtils.isEmpty(item.getAuthorName())) viewHolder.setText(R.id.tv_author,"@"+item.getAuthorName());
		if(!TextUtils.isEmpty(item.getTitle())) viewHolder.setText(R.id.tv_description,"#"+item.getTitle());
		// The selected state on the collect icon tracks the item's like flag.
		viewHolder.getView(R.id.img_collect).setSelected(item.isLike());
		viewHolder.addOnClickListener(R.id.ll_transparent);
		viewHolder.addOnClickListener(R.id.ll_collection);
		viewHolder.addOnClickListener(R.id.ll_download);

	}

}
