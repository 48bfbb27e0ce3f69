/*
 * Binds MediaDetailsInfo items into listitem_home cards, sizes each card from the screen width,
 * and loads the item's image URL into the cover view.
 */
package com.torrator.music.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.List;

import util.ScreenUtils;
import app.util.AppUtils;

public class LocalImageListAdapter extends BaseQuickAdapter{

	public LocalImageListAdapter(List<MediaDetailsInfo> list) {
		super(R.layout.listitem_home, list);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object o) {
		MediaDetailsInfo item = (MediaDetailsInfo) o;
		RelativeLayout rl_content = viewHolder.getView(R.id.rl_content);
		// The cast assumes the card's parent is a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rl_content.getLayoutParams();
		// The cast throws unless context is an Activity.
		int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
		// Subtracts 8dp twice from the screen width and splits the rest in three. For example,
		// 1080px at 3x density gives (1080 - 48) / 3 = 344.
		int width = (screenWidth - ScreenUtils.dp2px(context, 8)*2)/3;
		// The height is width * 3 / 2, so 344 gives 516.
		int height = width * 3/2;
		layoutParams.width = width;
		layoutParams.height = height;
		rl_content.setLayoutParams(layoutParams);
		System.out.println("重新绘制宽高："+width+"\t"+height);
		AppUtils.loadImage(context, 5,item.getImgUrl(), viewHolder.getView(R.id.img_cover));
	}
}
