package com.torrator.music.adapter;

import android.widget.ImageView;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

import app.ui.callback.data.AppDataUtils;
import app.ui.callback.image.AppUtils2;

/**
 * @类 述：音乐推荐列表适配器
 */
public class MusicRecommendAdapter extends BaseQuickAdapter {

	/**
	 * Binds only the title, a formatted listen count and the cover. The layout's other views are
	 * left as inflated.
	 */
	public MusicRecommendAdapter(List<MusicBean> list) {
		super(R.layout.listitem_ring_recommend, list);
	}

	@Override
	public void c(BaseViewHolder viewHolder, Object o) {
		MusicBean item = (MusicBean) o;
		viewHolder.d(R.id.tv_title, item.getMuTitle());
		viewHolder.d(R.id.tv_num, AppDataUtils.formatNumber(item.getListenCount()));
		AppUtils2.loadImage(n, 11, item.getMuImg(), (ImageView) viewHolder.b(R.id.img_cover));
	}
}
