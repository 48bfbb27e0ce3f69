/*
 * Binds RingListDetails rows with the list's name, its song count and a cover. The cover falls
 * back to a built-in drawable when no photo URL is set.
 */
package com.torrator.music.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.RingListDetails;
import com.txj.airs.ring.R;

import java.util.List;

import app.util.AppUtils;

public class MineRingListAdapter extends BaseQuickAdapter<RingListDetails> {

	public MineRingListAdapter(List<RingListDetails> list) {
		super(R.layout.listitem_mine_ringlist, list);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, RingListDetails o) {
		RingListDetails item = o;
		viewHolder.setText(R.id.tv_title,item.getRingtoneName());
		// The count is the size of the music bean list followed by a unit suffix, so a list of 12
		// shows 12 and then the suffix.
		viewHolder.setText(R.id.tv_count,item.getMusicBeanList().size()+"首");
		// TextUtils.isEmpty treats both null and empty URLs as having no photo.
		if(TextUtils.isEmpty(item.getPhotoUrl())){
			((ImageView)viewHolder.getView(R.id.img_cover)).setImageResource(R.drawable.ic_ring_list_cover);
		}else {
			AppUtils.loadImage(context, 11,item.getPhotoUrl(), viewHolder.getView(R.id.img_cover));
		}
	}
}
