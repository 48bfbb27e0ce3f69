/*
 * Builds and shows, from its constructor, a full-width dialog that lists four fixed tip targets
 * for applying the current ring. Tapping a row records it as the adapter's selected position. The
 * confirm listener later reads that position and acts on it, while the cancel listener only closes
 * the dialog. The listener passed in is opaque here and reaches the confirm handler through the
 * public field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.adapter.SetRingMoreTipAdapter;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SetRingMoreTipDialog {

    /**
     * Order matters: TipSureListener branches on the index into this list, from 0 to 3.
     */
    public ArrayList<String> tips = new ArrayList<>(Arrays.asList("来电铃声", "通知提示音", "闹钟铃声", "充电提示音"));
    public Dialog dialog;
    public Context context;
    public TextView cancelView;
    public TextView sureView;

    public View contentView;
    public SetRingMoreTipListener listener;
    public SetRingMoreTipDialog(Context context,SetRingMoreTipListener listener) {
        this.listener = listener;
        this.context = context;
        dialog = new Dialog(this.context, R.style.dialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_set_ring_more_tip, null);

        //去掉Dialog左右的空隙

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置Dialog的宽度充满整个屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        SetRingMoreTipAdapter adapter = new SetRingMoreTipAdapter(tips);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_tips);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The selection lives in the adapter, which TipSelectListener and TipSureListener share;
        // the confirm listener reads it directly, and this dialog does not track it.
        adapter.onItemClickListener = new TipSelectListener(this,adapter);



        cancelView = this.contentView.findViewById(R.id.tv_cancel);
        //设置点击事件
        sureView = this.contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new TipSureListener(this,adapter));
        cancelView.setOnClickListener(new TipCancelListener(this));


        dialog.show();
        dialog.setContentView(contentView);

        // 设置点击对话框外部是否关闭对话框，默认值为true(关闭对话框)
        dialog.setCancelable(false);
        /**
         * 当设置为true时，点击对话框外部可以使对话框关闭，
         * setCancelable(true)后，setCanceledOnTouchOutside()也必须是true才有效
         */
        dialog.setCanceledOnTouchOutside(true);


    }


    public  interface SetRingMoreTipListener{

    }
}
