/*
 * Tap handler for the package list on BecomeVipActivity that stores the tapped position as the
 * adapter's selectedIndex.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.BecomeVipActivity;
import com.torrator.music.adapter.VipPackageAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

public class VipPackageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivity activity;

    public VipPackageClickListener(BecomeVipActivity becomeVipActivity) {
        this.activity = becomeVipActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BecomeVipActivity becomeVipActivity = this.activity;
        VipPackageAdapter vipPackageAdapter = becomeVipActivity.adapter;
        vipPackageAdapter.selectedIndex = i;
        // notifyDataSetChanged rebinds every row, so the previously selected row is redrawn as
        // well as the tapped one.
        vipPackageAdapter.notifyDataSetChanged();
    }
}
