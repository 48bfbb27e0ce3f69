/*
 * Binds membership options into rows showing the name, today's price and a struck-through original
 * price, both passed through AppUtils.divide with 100.0. A discount label appears only for member
 * type "4". The row at selectedPosition gets the selected background drawable and every other row
 * the unselected one, so setting it on each bind keeps recycled rows correct.
 */
package com.torrator.music.adapter;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.svkj.lib_trackz.bean.MemberBean;
import com.txj.airs.ring.R;

import java.util.List;

import app.util.AppUtils;

public class VipPackageAdapterNew extends BaseQuickAdapter<MemberBean> {

    public int selectedPosition = 0;

    public VipPackageAdapterNew(List<MemberBean> data) {
        super(R.layout.listitem_page_vip, data);
    }


    @Override
    public void convert(BaseViewHolder helper, MemberBean data) {

        MemberBean memberBean = data;

        helper.setText(R.id.tv_open_way, memberBean.memberName);
        helper.setText(R.id.tv_pay_price, "" + AppUtils.divide(memberBean.todayPrice, 100.0));
        helper.setText(R.id.tv_original_price, "￥" + AppUtils.divide(memberBean.originalPrice, 100.0));
        ((TextView) helper.getView(R.id.tv_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // memberType must be non-null because equals is called on it, and only the exact string
        // "4" shows the label.
        helper.setVisible(R.id.tv_vip_page_discount, memberBean.memberType.equals("4"));

        helper.getView(R.id.ll_vip_page_bg)
                .setBackgroundResource(selectedPosition == helper.getLayoutPosition()
                        ? R.drawable.shape_vip_package_item_true
                        : R.drawable.shape_vip_package_item_false);

        TextView tv_pay_price = helper.getView(R.id.tv_pay_price);
        TextView tv_open_way=helper.getView(R.id.tv_open_way);
        TextView tv_original_price=helper.getView(R.id.tv_original_price);
        TextView tv_yuan_text=helper.getView(R.id.tv_yuan_text);
        TextView tv_vip_page_discount=helper.getView(R.id.tv_vip_page_discount);
        LinearLayout ll_pay_Price=helper.getView(R.id.ll_pay_Price);
        helper.getView(R.id.ll_vip_page_bg);

    }

}
