/*
 * When a package row is tapped, records its position as the adapter's selected index. It then
 * redraws every row so the previous selection is cleared, and updates the shown price.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.BecomeVipNewActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

public class VipPackagePriceClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BecomeVipNewActivity activity;

    public VipPackagePriceClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedIndex = position;
        activity.adapter.notifyDataSetChanged();
        activity.updatePriceDisplay(); // 更新价格显示
    }
}
