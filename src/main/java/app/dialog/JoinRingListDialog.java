/*
 * Builds and immediately shows a full-width dialog listing the locally stored ring lists, holding
 * the given MusicBean. Each control gets a listener that holds this dialog, so those listeners
 * reach the dialog, its adapter and music through the public fields. All setup runs in the
 * constructor, so each showing needs a new instance.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppDataUtils;

import com.torrator.music.adapter.RingListPopAdapter;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.RingListDetails;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加到列表
 */
public class JoinRingListDialog {

    public Context context;
    public Dialog dialog;
    public View dialogView;
    public TextView sureButton;
    public TextView cancelButton;
    public RingListPopAdapter adapter;
    /**
     * This list is handed to the adapter at construction; the stored lists arrive later through
     * setNewData.
     */
    public ArrayList<RingListDetails> ringLists = new ArrayList<>();
    public MusicBean music;

    public JoinRingListDialog(Context context, MusicBean music) {
        this.music = music;
        this.context = context;

        //窗口
        dialog = new Dialog(context, R.style.dialog);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_join_ring_list, null);
        Window window = dialog.getWindow();
        // Removing the decor padding and setting MATCH_PARENT width lets the content span the
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView createRingList = dialogView.findViewById(R.id.tv_createRingList);
        createRingList.setOnClickListener(new OpenListClickListener(this));

        //列表
        adapter = new RingListPopAdapter(ringLists);
        RecyclerView rv_tips = dialogView.findViewById(R.id.rv_tips);
        rv_tips.setLayoutManager(new LinearLayoutManager(context));
        rv_tips.setAdapter(adapter);
        adapter.onItemClickListener = new RingItemClickListener(this);

        cancelButton = dialogView.findViewById(R.id.tv_cancel);
        sureButton = dialogView.findViewById(R.id.tv_sure);
        // 加入列表
        sureButton.setOnClickListener(new AddToListClickListener(this));
        // 取消
        cancelButton.setOnClickListener(new JoinRingCancelListener(this));

        // The lists are read only once here, so changes made while the dialog is open appear only
        // if the adapter is updated.
        List<RingListDetails> list = AppDataUtils.getRingLists(context);
        adapter.setNewData(list);
        dialog.show();
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }
}
