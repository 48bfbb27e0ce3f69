/*
 * Fills each row's name text with the id of an ExampleTestInfo item; it is built with layout 0 and
 * no data, and only subclasses or classes in this package can create it.
 */
package com.torrator.music.adapter;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.bean.ExampleTestInfo;
import com.txj.airs.ring.R;

public class ExampleTestAdapter extends BaseQuickAdapter {


    protected ExampleTestAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object mObj) {
        ExampleTestInfo mediaDetailsInfo = (ExampleTestInfo) mObj;
        helper.setText(R.id.tv_name, mediaDetailsInfo.id);
    }
}
