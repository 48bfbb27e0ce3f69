/*
 * Opens AddRingListDialog from JoinRingListDialog and, when a list is created, reloads the adapter
 * with the lists AppDataUtils now stores; a cancel changes nothing.
 */
package app.dialog;

import android.view.View;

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
                owner.adapter.setNewData(AppDataUtils.getRingLists(owner.context));
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
