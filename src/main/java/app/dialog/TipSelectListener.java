/*
 * Records a tapped row as the adapter's selection and refreshes the whole list so rows redraw with
 * the new selection; TipSureListener later reads the same selectedPosition.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.adapter.SetRingMoreTipAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

public class TipSelectListener implements BaseQuickAdapter.OnItemClickListener {
    public final SetRingMoreTipAdapter adapter;

    public TipSelectListener(SetRingMoreTipDialog dialog, SetRingMoreTipAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
