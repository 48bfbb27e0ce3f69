/*
 * Turns a JSON array response into BarrageInfo objects and hands the whole list to the activity's
 * barrage view. Each array element is parsed on its own, and one fixed substring in its message is
 * replaced with another. Elements that throw a JSONException are skipped. A null response leaves
 * the barrage view untouched, and errors are ignored.
 */
package app.callback;

import android.text.TextUtils;

import app.util.AppUtils;
import com.torrator.music.activity.BecomeVipNewActivity;
import com.torrator.music.bean.BarrageInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BarrageResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public BarrageResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONArray bean = (JSONArray) data;
        BarrageInfo barrageInfo;
        ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();
        if (bean != null) {
            for (int i = 0; i < bean.length(); i++) {
                try {
                    barrageInfo = AppUtils.fromJson(bean.getJSONObject(i).toString(),BarrageInfo.class);
                    // Guards replaceAll against a null message; an empty message is skipped as
                    // well.
                    if (!TextUtils.isEmpty(barrageInfo.getMessage())) {
                        barrageInfo.setMessage(barrageInfo.getMessage().replaceAll("壁纸","来电秀"));
                    }
                    barrageInfos.add(barrageInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            activity.myBarrageView.setBarrageInfos(barrageInfos);
        }

    }

    @Override
    public void onError(String url, String code, String message) {

    }
}
