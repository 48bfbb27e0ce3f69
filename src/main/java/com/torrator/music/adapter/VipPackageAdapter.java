/*
 * Lays out membership packages three cells per row, each with a description, a price, a
 * struck-through original price and an optional discount badge. convert sizes every cell from the
 * screen width and picks its colours and backgrounds from parallel arrays by layout position
 * modulo 3. It also marks the cell at selectedIndex. limitedTime decides whether a discounted
 * package shows a limited-time discount with today's price, or a lifetime label with the original
 * price.
 */
package com.torrator.music.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.VipPackageInfo;
import com.txj.airs.ring.R;

import java.math.BigDecimal;
import java.util.List;

import util.ScreenUtils;

public class VipPackageAdapter extends BaseQuickAdapter<VipPackageInfo> {

    public int selectedIndex = 0;
    /**
     * Read on each bind, so changing it affects only rows bound afterwards.
     */
    public boolean limitedTime = true;

    /**
     * All five style arrays have three entries and are indexed together, so position 4 uses the
     * second entry of each.
     */
    public int[] titleColors = {R.color.vip_package_title_color_1, R.color.vip_package_title_color_2, R.color.vip_package_title_color_3};
    public int[] priceColors = {R.color.vip_package_price_color_1, R.color.vip_package_price_color_2, R.color.vip_package_price_color_3};
    public int[] originalColors = {R.color.vip_package_original_color_1, R.color.vip_package_original_color_2, R.color.vip_package_original_color_3};
    public int[] bgDrawables = {R.drawable.shape_vip_package_bg_1, R.drawable.shape_vip_package_bg_2, R.drawable.shape_vip_package_bg_3};
    public int[] imageBgDrawables = {R.drawable.ic_vip_package_image_bg_1, R.drawable.ic_vip_package_image_bg_2, R.drawable.ic_vip_package_image_bg_3};

    public VipPackageAdapter(List<VipPackageInfo> data) {
        super(R.layout.listitem_vip_package, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPackageInfo data) {
        VipPackageInfo bean = data;
        helper.setText(R.id.tv_title, bean.getMemDesc());
        helper.setText(R.id.tv_price, "" + bean.getTodayPrice());
        helper.setText(R.id.tv_original, "原价￥" + bean.getOriginalPrice());
        ((TextView) helper.getView(R.id.tv_original)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // At 1080px wide and density 3 the cell is (1080-135)/3 = 315 wide and 315*6/5 = 378 high.
        // context must be an Activity for the cast, and the cell's layout params must be
        // LinearLayout ones.
        int width = (ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dp2px(context, 45f)) / 3;
        layoutParams.width = width;
        layoutParams.height = width * 6 / 5;
        rl_content.setLayoutParams(layoutParams);
        // A memRight of 0 or 1 hides the badge and leaves the price set above, while any other
        // value shows it.
        helper.setVisible(R.id.tv_discount, bean.getMemRight() != 0 && bean.getMemRight() != 1);
        if (bean.getMemRight() != 0 && bean.getMemRight() != 1) {
            if (limitedTime) {
                double d1 = bean.getMemRight();
                // The fraction is multiplied by ten through BigDecimal built from decimal strings,
                // so 0.85 becomes 8.5 and the badge reads "限时8.5折", while 0.8 reads "限时8.0折".
                helper.setText(R.id.tv_discount, "限时" + (new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(10))).doubleValue()) + "折");
                helper.setText(R.id.tv_price, "" + bean.getTodayPrice());
            } else {
                helper.setText(R.id.tv_discount, "终生会员");
                helper.setText(R.id.tv_price, "" + bean.getOriginalPrice());
            }
        }
        // Backgrounds cycle every three rows, so position 5 uses the third drawable.
        helper.getView(R.id.viewBg).setBackgroundResource(bgDrawables[helper.getLayoutPosition() % 3]);
        helper.setVisible(R.id.chooseView, selectedIndex == helper.getLayoutPosition());
        helper.setImageResource(R.id.img_bg, imageBgDrawables[helper.getLayoutPosition() % 3]);
        ((TextView) helper.getView(R.id.tv_title)).setTextColor(context.getResources().getColor(titleColors[helper.getLayoutPosition() % 3]));
        ((TextView) helper.getView(R.id.tv_price)).setTextColor(context.getResources().getColor(priceColors[helper.getLayoutPosition() % 3]));
        ((TextView) helper.getView(R.id.tv_original)).setTextColor(context.getResources().getColor(originalColors[helper.getLayoutPosition() % 3]));
        ((TextView) helper.getView(R.id.tv_unit)).setTextColor(context.getResources().getColor(priceColors[helper.getLayoutPosition() % 3]));
    }
}
