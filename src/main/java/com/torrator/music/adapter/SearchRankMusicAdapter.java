/*
 * Shows a search ranking of music titles. The first three rows get a medal image and a distinct
 * title colour, and later rows show a numeric rank in black. All of this is chosen from the row's
 * layout position, so the styling follows display order rather than any field of the entry.
 */
package com.torrator.music.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import java.util.List;

public class SearchRankMusicAdapter extends BaseQuickAdapter<MusicBean> {

    public SearchRankMusicAdapter(List<MusicBean> list) {
        super(R.layout.listitem_search_rank, list);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean data) {
        helper.setText(R.id.textView, data.getMuTitle());
        // Image and number never show together: positions 0 to 2 show only the image, and position
        // 3 onward shows only the number, so position 3 reads "4".
        helper.setVisible(R.id.img_rank, helper.getLayoutPosition() < 3);
        helper.setVisible(R.id.tv_rank, helper.getLayoutPosition() >= 3);
        helper.setText(R.id.tv_rank, "" + (helper.getLayoutPosition() + 1));
        switch (helper.getLayoutPosition()) {
            case 0:
                ((TextView) helper.getView(R.id.textView)).setTextColor(Color.parseColor("#FFC261"));
                helper.setImageResource(R.id.img_rank, R.drawable.ic_search_rank_0);
                break;
            case 1:
                ((TextView) helper.getView(R.id.textView)).setTextColor(Color.parseColor("#9F9EA1"));
                helper.setImageResource(R.id.img_rank, R.drawable.ic_search_rank_1);
                break;
            case 2:
                ((TextView) helper.getView(R.id.textView)).setTextColor(Color.parseColor("#E8A651"));
                helper.setImageResource(R.id.img_rank, R.drawable.ic_search_rank_2);
                break;
            // Resets the colour on recycled views that once held a top-three row; the medal image
            // needs no reset because the visibility lines above already hide it.
            default:
                ((TextView) helper.getView(R.id.textView)).setTextColor(Color.parseColor("#000000"));
                break;
        }
    }
}
