/*
 * Binds MusicBean rows with title, singer, listen count, description, like state and cover. Each
 * row shows its button bar only when it matches selectedPosition. Five areas are registered as
 * child clicks, and the operation icon gets a MusicItemClickListener that holds this adapter and
 * the holder.
 */
package com.torrator.music.adapter;


import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

import app.data.AppDataUtils;
import app.util.AppUtils;
import adapters.MusicItemClickListener;

public class MusicListAdapter extends BaseQuickAdapter<MusicBean> {

    /**
     * A value of -1 matches no row, so every button bar starts hidden.
     */
    public int selectedPosition = -1;

    public MusicListAdapter(List<MusicBean> list) {
        super(R.layout.lisitem_music, list);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, MusicBean o) {
        MusicBean item = o;
        viewHolder.setText(R.id.tv_title, item.getMuTitle());
        viewHolder.setText(R.id.tv_author, item.getSigner());
        viewHolder.setText(R.id.tv_num, AppDataUtils.formatCount(item.getListenCount()));
        // trim needs a non-null description.
        viewHolder.setText(R.id.tv_description, item.getMuDesc().trim());
        viewHolder.addOnClickListener(R.id.ll_collection);
        viewHolder.addOnClickListener(R.id.ll_download);
        viewHolder.addOnClickListener(R.id.ll_set);
        viewHolder.addOnClickListener(R.id.ll_share);
        viewHolder.addOnClickListener(R.id.ll_details);
        viewHolder.getView(R.id.img_operation).setOnClickListener(new MusicItemClickListener(this,viewHolder));
        // A change to selectedPosition shows only when the affected rows are bound again.
        viewHolder.setVisible(R.id.ll_buttons,viewHolder.getLayoutPosition()==selectedPosition);
        viewHolder.getView(R.id.img_collect).setSelected(item.isLike());
        // The collect label switches with the like flag, in step with the icon's selected state
        // above.
        viewHolder.setText(R.id.tv_collect,item.isLike()?"取消收藏":"收藏");
        AppUtils.loadImage(context, 11,item.getMuImg(), viewHolder.getView(R.id.img_cover));
    }
}
