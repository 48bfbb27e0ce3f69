/*
 * Binds home list items by resizing each card's content layout to a three-column grid cell through
 * resizeLayout.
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

public class HomeListAdapter extends BaseQuickAdapter {
    public HomeListAdapter(List<MediaDetailsInfo> data) {
        super(R.layout.listitem_home, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        MediaDetailsInfo mediaDetailsInfo = (MediaDetailsInfo) o;
        resizeLayout(baseViewHolder);
    }


    public void resizeLayout(BaseViewHolder baseViewHolder) {

        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.rl_content);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        // context must be an Activity for this cast to succeed.
        int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        // Four 10dp gaps are taken from the width before it is divided by three; on a 1080px
        // screen at 3x density, a card is (1080 - 120) / 3 = 320px wide and 320 * 3 / 2 = 480px
        // tall.
        int width = (screenWidth - ScreenUtils.dp2px(context, 10) * 4) / 3;
        params.width = width;
        params.height = width * 3 / 2;
        relativeLayout.setLayoutParams(params);
        System.out.println("重新绘制宽高：" + params.width + "\t" + params.height);

    }
}
