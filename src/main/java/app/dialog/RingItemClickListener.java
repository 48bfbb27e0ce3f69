/*
 * Records the tapped row as the adapter's selectedPosition, which AddToListClickListener reads,
 * and redraws the whole list so every row can reflect the new choice.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

/**
 * 铃单列表 , 选择一个
 **/
public class RingItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final JoinRingListDialog owner;

    public RingItemClickListener(JoinRingListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.adapter.selectedPosition = position;
        owner.adapter.notifyDataSetChanged();
    }
}
