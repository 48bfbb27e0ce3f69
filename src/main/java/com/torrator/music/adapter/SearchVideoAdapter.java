package com.torrator.music.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.List;

import util.ScreenUtils;
import ads.DrawAdLoader;
import app.util.AppUtils;

/**
 * Three-column media grid that also holds ad rows.
 */
public class SearchVideoAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public DrawAdLoader adLoader;//信息流广告
    public int showType = 0;//展示视频0，展示图片1

    public SearchVideoAdapter(List<MediaDetailsInfo> data, int showType) {
        super(R.layout.listitem_collect_wallpaper, data);
        this.showType = showType;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaDetailsInfo data) {
        MediaDetailsInfo mediaDetailsInfo = data;
        FrameLayout frameLayout = helper.getView(R.id.frameLayout);
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        // Layout type 0 is a media tile. Any other value is an ad slot filled through
        // DrawAdLoader.
        if (mediaDetailsInfo.getLayoutType() == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
            // Three tiles per row after 48dp of spacing. For example, 1080px at density 3 gives
            // (1080-144)/3 = 312 wide and 312*191/116 = 513 high. context must be an Activity for
            // the cast.
            int width = (ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dp2px(context, 48f)) / 3;
            layoutParams.width = width;
            layoutParams.height = width * 191 / 116;
            rl_content.setLayoutParams(layoutParams);
            System.out.println("重新绘制宽高：" + layoutParams.width + "\t" + layoutParams.height);
            helper.setVisible(R.id.frameLayout, false);
            helper.setVisible(R.id.img_play, showType == 0);
            // showType 0 loads getVisitUrl, otherwise getImgUrl.
            AppUtils.loadImage(context, 11, showType == 0 ? data.getVisitUrl() : data.getImgUrl(), helper.getView(R.id.img_cover));
            helper.setVisible(R.id.img_play, false);
        } else {
            helper.setVisible(R.id.frameLayout, true);
            // Each bind of an ad row makes a new loader, and adLoader then holds only the latest
            // one.
            adLoader = new DrawAdLoader(context);
            adLoader.loadDrawAd(frameLayout, mediaDetailsInfo.getmAdId());
        }
    }
}
