/*
 * Fills the VIP package list on BecomeVipActivityNew from the member list the server returns, and
 * picks which package starts out selected.
 */
package app.callback;

import android.util.Log;

import com.torrator.music.activity.BecomeVipActivityNew;
import com.torrator.music.adapter.VipPackageAdapterNew;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

public class MemberListResponseHandler implements OnResponseListener {
    public final BecomeVipActivityNew activity;

    public MemberListResponseHandler(BecomeVipActivityNew becomeVipActivityNew) {
        this.activity = becomeVipActivityNew;
    }

    @Override // com.torrator.music.net.interceptors.OnResponseListener
    public final void onError(String str, String str2, String str3) {
        Log.d("BecomeVipActivityNew", "getMemberDetail: +onError");
    }

    @Override // com.torrator.music.net.interceptors.OnResponseListener
    public final void onSuccess(Object obj) {
        BecomeVipActivityNew becomeVipActivityNew = this.activity;
        List list2 = (List) obj;
        Log.d("BecomeVipActivityNew", "getMemberDetail: +onSuccess");
        // The list is cleared first, so a repeated reply replaces the packages instead of adding
        // to them. Entries of member type "5" are left out.
        becomeVipActivityNew.memberList.clear();
        for (MemberBean memberBean : (List<MemberBean>) list2) {
            if (!memberBean.memberType.equals("5")) {
                becomeVipActivityNew.memberList.add(memberBean);
            }
        }
        // The selection defaults to index 0, and each entry of type "4" overwrites it, so the last
        // one wins. Example: types 1, 4, 5, 4 give 3.
        int i2 = 0;
        for (int i3 = 0; i3 < list2.size(); i3++) {
            if (((MemberBean) list2.get(i3)).memberType.equals("4")) {
                i2 = i3;
            }
        }
        // selectedPosition is set after setNewData, and a full refresh then redraws every row.
        becomeVipActivityNew.vipPackageAdapter.setNewData(becomeVipActivityNew.memberList);
        VipPackageAdapterNew vipPackageAdapterNew = becomeVipActivityNew.vipPackageAdapter;
        vipPackageAdapterNew.selectedPosition = i2;
        vipPackageAdapterNew.notifyDataSetChanged();
    }
}
