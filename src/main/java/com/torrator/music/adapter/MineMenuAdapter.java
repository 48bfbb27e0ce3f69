/*
 * Shows a fixed list of six menu titles, each paired with a drawable that is looked up by name
 * from its row position.
 */
package com.torrator.music.adapter;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MineMenuAdapter extends BaseQuickAdapter{


	/**
	 * The same static list is passed to every instance.
	 */
	public static ArrayList<String> menuTitles = new ArrayList<String>(Arrays.asList(
            "我的收藏",
            "权限修复",
            "用户协议",
            "意见建议",
            "联系我们",
            "关于我们"
 ));

	public MineMenuAdapter() {
		super(R.layout.listitem_mine_menu, menuTitles);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object o) {
		viewHolder.setText(R.id.textView,(String) o);
		// Icon names run from icon_mine_fun_0 to icon_mine_fun_5 by row. getIdentifier returns 0
		// when no such drawable exists.
		viewHolder.setImageResource(R.id.imageView,context.getResources().getIdentifier("icon_mine_fun_"+viewHolder.getLayoutPosition(),"drawable",context.getPackageName()));
	}
}
