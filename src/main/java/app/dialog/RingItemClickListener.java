package app.dialog;

import android.view.View;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

/**
 * 铃单列表 , 选择一个
 **/
public class RingItemClickListener implements BaseQuickAdapter.c_2 {

    public final JoinRingListDialog owner;

    public RingItemClickListener(JoinRingListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {
        owner.adapter.selectedPosition = position;
        owner.adapter.notifyDataSetChanged();
    }
}
