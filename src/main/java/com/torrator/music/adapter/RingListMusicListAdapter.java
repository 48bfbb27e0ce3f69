/*
 * Binds music entries into ranked list rows showing the title, singer, formatted listen count,
 * formatted duration, a 1-based rank and a cover image. The operation icon is registered with the
 * view holder for child clicks, so taps on it are reported separately from the row itself.
 */
package com.torrator.music.adapter;


import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

import app.util.AppUtils;
import app.data.AppDataUtils;

public class RingListMusicListAdapter extends BaseQuickAdapter<MusicBean> {

    public RingListMusicListAdapter(List<MusicBean> data) {
        super(R.layout.lisitem_ring_list_music, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean data) {

        MusicBean musicBean = data;

        helper.setText(R.id.tv_title, musicBean.getMuTitle());
        helper.setText(R.id.tv_author, musicBean.getSigner());
        helper.setText(R.id.tv_num, AppDataUtils.formatCount(musicBean.getListenCount()));
        helper.setText(R.id.tv_time, AppDataUtils.formatDuration(musicBean.getDuration()));
        // Rank comes from the layout position, so row 0 shows "1".
        helper.setText(R.id.tv_rank, "" + (helper.getLayoutPosition() + 1));

        helper.addOnClickListener(R.id.img_operation);

        AppUtils.loadImage(context, 11, musicBean.getMuImg(), helper.getView(R.id.img_cover));
    }
}
