/*
 * Binds MusicBean items to recommendation rows that show the title, a formatted listen count and a
 * cover. It registers no click areas.
 */
package com.torrator.music.adapter;


import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

import app.data.AppDataUtils;
import app.util.AppUtils;

/**
 * @类 述：音乐推荐列表适配器
 */
public class MusicRecommendAdapter extends BaseQuickAdapter<MusicBean> {

	public MusicRecommendAdapter(List<MusicBean> list) {
		super(R.layout.listitem_ring_recommend, list);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, MusicBean o) {
		MusicBean item = o;
		viewHolder.setText(R.id.tv_title, item.getMuTitle());
		viewHolder.setText(R.id.tv_num, AppDataUtils.formatCount(item.getListenCount()));
		// Passes 11 as the second loadImage argument, the same value the music list rows use.
		AppUtils.loadImage(context, 11, item.getMuImg(), viewHolder.getView(R.id.img_cover));
	}
}
