/*
 * Tap handler for the package list on BecomeVipActivityNew. It logs the position, stores it as the
 * adapter's selectedPosition, refreshes the list and then calls the activity's reserved.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import com.torrator.music.activity.BecomeVipActivityNew;
import com.torrator.music.adapter.VipPackageAdapterNew;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;


public class VipPackageNewClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivityNew activity;

    public VipPackageNewClickListener(BecomeVipActivityNew becomeVipActivityNew) {
        this.activity = becomeVipActivityNew;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BecomeVipActivityNew becomeVipActivityNew = this.activity;
        // The position is logged under the activity's tag before anything changes.
        Log.d("BecomeVipActivityNew", "onItemClick: +" + i);
        VipPackageAdapterNew vipPackageAdapterNew = becomeVipActivityNew.vipPackageAdapter;
        // The adapter is refreshed before reserved is called, so the activity sees the
        // new selectedPosition.
        vipPackageAdapterNew.selectedPosition = i;
        vipPackageAdapterNew.notifyDataSetChanged();
        becomeVipActivityNew.reserved();
    }
}
