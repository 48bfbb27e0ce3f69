/*
 * Binds MediaDetailsInfo video items into listitem_home cards of equal size, three to a row, and
 * loads each item's image URL as the card cover.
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

public class LocalVideoListAdapter extends BaseQuickAdapter{


	public LocalVideoListAdapter(List<MediaDetailsInfo> list) {
		super(R.layout.listitem_home, list);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object o) {
		MediaDetailsInfo item = (MediaDetailsInfo) o;
		RelativeLayout rl_content = viewHolder.getView(R.id.rl_content);
		// The cast only holds if the card's parent layout is a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
		// The cast throws unless context is an Activity.
		int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
		// Three columns share the width that remains after 8dp is taken off twice. For example,
		// 720px at 2x density gives (720 - 32) / 3 = 229.
		int width = (screenWidth - ScreenUtils.dp2px(context, 8)*2)/3;
		// The card is 1.5 times as tall as it is wide. Multiplying before dividing turns 229 into
		// 343.
		int height = width * 3/2;
		layoutParams.width = width;
		layoutParams.height = height;
		rl_content.setLayoutParams(layoutParams);
		System.out.println("重新绘制宽高："+width+"\t"+height);
		AppUtils.loadImage(context, 5,item.getImgUrl(), viewHolder.getView(R.id.img_cover));
	}

}
