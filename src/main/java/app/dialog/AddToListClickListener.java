/*
 * Handles the confirm tap of JoinRingListDialog. It takes the ring list picked in the dialog's
 * adapter and finds the stored list with the same id among those AppDataUtils returns. It appends
 * the dialog's song unless a song with that id is already there, tells the server, saves all lists
 * back and closes the dialog. With no data or no selection, the tap only dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.RingListDetails;
import com.torrator.music.net.ServerApi;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDataUtils;
import app.util.AppUtils;

/**
 * 选好了 , 添加到列表
 **/
public class AddToListClickListener implements View.OnClickListener {

    public final JoinRingListDialog owner;

    public AddToListClickListener(JoinRingListDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.adapter.data != null && owner.adapter.data.size() > 0) {
            // selectedPosition is set by RingItemClickListener; a negative value means nothing has
            // been picked yet.
            if (owner.adapter.selectedPosition >= 0) {
                RingListDetails ringListDetails = owner.adapter.data.get(owner.adapter.selectedPosition);
                List<RingListDetails> ringList = AppDataUtils.getRingLists(owner.context);
                for (int i = 0; i < ringList.size(); i++) {
                    if (ringList.get(i).getId().equals(ringListDetails.getId())) {
                        List<MusicBean> lists = ringList.get(i).getMusicBeanList();
                        // A list that has never held songs comes back as null, so a fresh list is
                        // made here and attached by setMusicBeanList below.
                        if (lists == null) {
                            lists = new ArrayList<>();
                        }
                        boolean existed = false;
                        for (int j = 0; j < lists.size(); j++) {
                            if (owner.music.getId().equals(lists.get(j).getId())) {
                                existed = true;
                                break;
                            }
                        }

                        // A duplicate returns before saving and before dismissing, so the dialog
                        // stays open for another choice.
                        if (existed) {
                            AppUtils.showToast(owner.context, "铃声已在铃单中");
                            return;
                        }
                        lists.add(owner.music);
                        // The server keeps the song too: the Mine tab reads the lists from there.
                        ServerApi.addMusicToRingList(ringListDetails.getId(), owner.music.getId(), null);
                        ringList.get(i).setMusicBeanList(lists);
                    }
                }
                // The whole set of lists is written back, not only the changed one.
                AppDataUtils.saveRingListDetails(owner.context, ringList);
                AppUtils.showToast(owner.context, "已添加到" + owner.adapter.data.get(owner.adapter.selectedPosition).getRingtoneName());
                if (owner.dialog != null) {
                    owner.dialog.dismiss();
                }
            } else {
                if (owner.dialog != null) {
                    owner.dialog.dismiss();
                }
            }
        } else {
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }
        }
    }


}
