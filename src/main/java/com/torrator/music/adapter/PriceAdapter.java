/*
 * Grid adapter for price options, each shown with its name, an amount in yuan and a struck-through
 * reference price. getView inflates griditem_price only when no cell is offered for reuse and
 * keeps a ButterKnife-bound ViewHolder in the view's tag. It then refills the holder's views for
 * the given position. selectedIndex marks one cell through its container's selected state, and
 * originalPrices supplies the reference price by position for the first three cells.
 */
package com.torrator.music.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrator.music.bean.PackageBean;
import com.txj.airs.ring.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PriceAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();
    /**
     * Starts at 0, so the first price shows as selected until changed; nothing in this class
     * redraws the grid when it changes.
     */
    public int selectedIndex = 0;
    public String[] originalPrices = {"￥22.0", "￥56.0", "￥99.9"};

    public PriceAdapter(Context context, ArrayList<PackageBean.ConfigBean.PriceBean> priceList) {
        this.context = context;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to reuse, so a new one is inflated and its
        // holder stored as the tag. A reused cell gets its holder back from the tag without
        // repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_price, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_priceName.setText(priceList.get(position).getName());
        DecimalFormat df = new DecimalFormat("#0.00");
        // The amount is in hundredths and is divided by 100.0 with two decimals, so 1990 shows
        // "19.90元".
        holder.tv_price.setText(df.format(priceList.get(position).getAmount() / 100.0) + "元");
        holder.rl_content.setSelected(selectedIndex == position);
        // Positions at three or beyond keep whatever text the layout or the recycled cell already
        // had.
        if (position < originalPrices.length) {
            holder.tv_original.setText(originalPrices[position]);
        }
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, and runs on
        // every bind.
        holder.tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_priceName)
        public TextView tv_priceName;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.rl_content)
        public RelativeLayout rl_content;
        @BindView(R.id.tv_original)
        public TextView tv_original;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
