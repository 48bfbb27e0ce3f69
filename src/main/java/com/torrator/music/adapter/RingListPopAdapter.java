/*
 * Lists ring lists by name with their song count in brackets, and shows a check mark only on the
 * row whose layout position equals selectedPosition.
 */
package com.torrator.music.adapter;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.RingListDetails;
import com.txj.airs.ring.R;

import java.util.List;

public class RingListPopAdapter extends BaseQuickAdapter<RingListDetails> {

    /**
     * Starts at 0, so the first row is checked until changed; only rows bound after a change pick
     * up the new value.
     */
    public int selectedPosition=0;

    public RingListPopAdapter(List<RingListDetails> data) {
        super(R.layout.listitem_set_ring_more_tip, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RingListDetails data) {
        // A list named "A" holding 3 songs reads "A（3首）".
        helper.setText(R.id.tv_name,data.getRingtoneName()+"（"+data.getMusicBeanList().size() +"首"+"）");


        helper.setVisible(R.id.img_checked, helper.getLayoutPosition() == selectedPosition);


    }


}
