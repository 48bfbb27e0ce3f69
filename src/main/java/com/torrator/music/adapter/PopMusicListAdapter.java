/*
 * Binds music entries into ranked rows and marks at most one row as playing. convert fills in the
 * title, the singer with a formatted duration, a 1-based rank and a formatted listen count. It
 * then shows an animated GIF from the app's assets only on the row whose layout position equals
 * selectedPosition. setSelectedPosition changes that field and asks the list to redraw just the
 * rows whose state changed, so other rows keep their bound views.
 */
package com.torrator.music.adapter;

import android.view.View;
import android.widget.ImageView;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppUtils;
import app.data.AppDataUtils;

public class PopMusicListAdapter extends BaseQuickAdapter<MusicBean> {

    /**
     * -1 means no row is marked as playing, since layout positions start at 0 and no row can match
     * it.
     */
    public int selectedPosition = -1;

    public PopMusicListAdapter(List<MusicBean> data) {
        super(R.layout.lisitem_pop_ring_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean data) {
        MusicBean musicBean = data;
        helper.setText(R.id.tv_title, musicBean.getMuTitle());
        helper.setText(R.id.tv_author, musicBean.getSigner() + "  |  " + AppDataUtils.formatDuration(musicBean.getDuration()));
        // Rank is the layout position plus one, so the first row shows "1" and ranks follow
        // display order rather than any field of the entry.
        helper.setText(R.id.tv_rank, "" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_num, AppDataUtils.formatCount(musicBean.getListenCount()));


        ImageView img_operation = helper.getView(R.id.img_operation);

        if (selectedPosition == helper.getLayoutPosition()) {
            img_operation.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asGif()
                    .load("file:///android_asset/ring_play.gif")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_operation);
        } else {
            // Unselected rows hide the icon with GONE, so a recycled row that once showed the GIF
            // does not keep it visible.
            img_operation.setVisibility(View.GONE);
        }
        AppUtils.loadImage(context, 11, musicBean.getMuImg(), helper.getView(R.id.img_cover));
    }

    /**
     * Redraws the old row and then the new one. For example, moving from 2 to 5 notifies rows 2
     * and 5, while the first selection from -1 notifies only the new row. Setting the same
     * position again does nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        int temp = this.selectedPosition;
        if (temp != selectedPosition) {
            if (temp != -1) {
                this.selectedPosition = selectedPosition;
                notifyItemChanged(temp);
                notifyItemChanged(this.selectedPosition);
            } else {
                this.selectedPosition = selectedPosition;
                notifyItemChanged(this.selectedPosition);
            }
        }
    }
}
