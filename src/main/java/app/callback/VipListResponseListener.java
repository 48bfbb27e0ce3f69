/*
 * Loads VIP packages from a JSON array response into the activity's vipPackages list and hands
 * that list to the adapter. It then selects the first entry and refreshes the price display.
 * Elements that fail to parse are skipped, a null response changes nothing, and errors are
 * ignored.
 */
package app.callback;

import app.util.AppUtils;
import com.torrator.music.activity.BecomeVipNewActivity;
import com.torrator.music.bean.VipPackageInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

public class VipListResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public VipListResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONArray bean = (JSONArray) data;
        VipPackageInfo vipPackageInfo;
        if (bean != null) {
            for (int i = 0; i < bean.length(); i++) {
                try {
                    vipPackageInfo = AppUtils.fromJson(bean.getJSONObject(i).toString(), VipPackageInfo.class);
                    // Appends to the existing list, so a repeated response adds its packages after
                    // the old ones.
                    activity.vipPackages.add(vipPackageInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.adapter.setNewData(activity.vipPackages);
            activity.adapter.selectedIndex = 0;
            activity.adapter.notifyDataSetChanged();
            // 初始化价格显示
            activity.updatePriceDisplay();
        }
    }

    @Override
    public void onError(String url, String code, String message) {

    }
}
