/*
 * Binds collected wallpapers in a two-column grid and sizes each card from the screen width. For
 * type 0 it shows the play icon and the preview URL; for any other type it shows the plain image
 * URL.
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

/**
 * @类 述：壁纸收藏列表适配器
 */
public class MyCollectWallpaperListAdapter extends BaseQuickAdapter {

	public int type = 0;//0处理 动态壁纸 1处理 静态壁纸

	public MyCollectWallpaperListAdapter(List<MediaDetailsInfo> list, int type) {
		super(R.layout.listitem_collect_wallpaper, list);
		this.type = type;
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object o) {
		MediaDetailsInfo item = (MediaDetailsInfo) o;
		RelativeLayout rl_content = viewHolder.getView(R.id.rl_content);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
		// The cast requires the adapter's context to be an Activity.
		int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
		// Subtracts 27dp from the width and halves the rest. For example, 1080px at 3x density
		// gives (1080 - 81) / 2 = 499.
		int width = (screenWidth - ScreenUtils.dp2px(context, 27)) / 2;
		// Keeps a 174:261 width-to-height ratio, so 499 * 261 / 174 gives 748 after integer
		// division.
		int height = width * 261 / 174;
		layoutParams.width = width;
		layoutParams.height = height;
		rl_content.setLayoutParams(layoutParams);
		System.out.println("重新绘制宽高：" + width + "\t" + height);
		viewHolder.setVisible(R.id.img_play,type ==0);
		AppUtils.loadImage(context, 16, type ==0?item.getVisitUrl():item.getImgUrl(), viewHolder.getView(R.id.img_cover));
	}
}
