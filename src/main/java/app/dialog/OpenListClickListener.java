package app.dialog;

import android.view.View;

import com.torrator.music.bean.RingListDetails;

import java.util.List;

import app.data.AppDataUtils;

/**
 * 开列表
 **/
public class OpenListClickListener implements View.OnClickListener {

    public final JoinRingListDialog owner;

    public OpenListClickListener(JoinRingListDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        new AddRingListDialog(owner.context, new AddRingListDialog.AddRingListCallback() {
            @Override
            public void onCreated() {
                List<RingListDetails> ringListList = AppDataUtils.getRingLists(owner.context);
                owner.adapter.setNewData(ringListList);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
