/*
 * Shows plain text options and a check mark on the row whose layout position equals
 * selectedPosition.
 */
package com.torrator.music.adapter;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.txj.airs.ring.R;

import java.util.List;

public class SetRingMoreTipAdapter extends BaseQuickAdapter<String> {

    /**
     * Defaults to 0, so the first option is checked until this changes, and only rows bound
     * afterwards reflect a change.
     */
    public int selectedPosition;

    public SetRingMoreTipAdapter(List<String> data) {
        super(R.layout.listitem_set_ring_more_tip, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_name, data);

        helper.setVisible(R.id.img_checked, helper.getLayoutPosition() == selectedPosition);

    }


}
