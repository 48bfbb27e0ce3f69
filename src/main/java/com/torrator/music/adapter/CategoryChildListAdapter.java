/*
 * Binds media items to grid cards and chooses, for each item, a picture tile or a draw-ad slot
 * according to its layout type. Picture tiles are half the screen width less spacing, with a fixed
 * aspect ratio. They show the visit url image when type is 0 and the image url otherwise. Ad items
 * span nearly the full width and load an ad into their frame.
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

import ads.DrawAdLoader;
import app.util.AppUtils;
import util.ScreenUtils;

public class CategoryChildListAdapter extends BaseQuickAdapter {
    /**
     * 0 selects the visit url as the cover image; any other value selects the image url.
     */
    public int type = 0;
    /**
     * Holds only the loader created for the most recently bound ad item.
     */
    public DrawAdLoader adHelper;

    public CategoryChildListAdapter(List<MediaDetailsInfo> data, int type) {
        super(R.layout.listitem_collect_wallpaper, data);
        this.type = type;
    }

    @Override
    public void setNewData(List data) {
        super.setNewData(data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object mObj) {
        MediaDetailsInfo mediaDetailsInfo = (MediaDetailsInfo) mObj;

        RelativeLayout relativeLayout = helper.getView(R.id.rl_content);

        if (mediaDetailsInfo.getLayoutType() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            // context must be an Activity, or this cast fails.
            int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
            // Two columns share the screen width less 27dp; on a 1080px screen at 3x density, a
            // tile is (1080 - 81) / 2 = 499px wide and 499 * 261 / 174 = 748px tall.
            int width = (screenWidth - ScreenUtils.dp2px(context, 27)) / 2;
            params.width = width;
            params.height = width * 261 / 174;
            relativeLayout.setLayoutParams(params);
            System.out.println("重新绘制宽高：" + params.width + "\t" + params.height);
            // Tiles hide the ad frame, which a recycled holder may have shown for an ad item.
            helper.setVisible(R.id.frameLayout, false);
            helper.setVisible(R.id.img_play, type == 0);
            AppUtils.loadImage(context, 16, type == 0 ? mediaDetailsInfo.getVisitUrl() : mediaDetailsInfo.getImgUrl(), helper.getView(R.id.img_cover));
            helper.setVisible(R.id.img_play, false);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            // Ad rows span the screen width less 20dp and take the ad's own height.
            params.width = ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dp2px(context, 20);
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            relativeLayout.setLayoutParams(params);
            helper.setVisible(R.id.frameLayout, true);
            // A new loader is made on every bind, so a recycled ad row loads its ad again.
            adHelper = new DrawAdLoader(context);
            adHelper.loadDrawAd(helper.getView(R.id.frameLayout), mediaDetailsInfo.getmAdId());
        }
    }
}
