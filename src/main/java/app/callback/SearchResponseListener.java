/*
 * Fills SearchActivity's rank adapter from a JSON array response, parsing each element as a
 * MusicBean and appending it; on error it shows a toast.
 */
package app.callback;

import app.util.AppUtils;
import com.torrator.music.activity.SearchActivity;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchResponseListener implements OnResponseListener {

    public final SearchActivity searchActivity;

    public SearchResponseListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onError(String url, String code, String message) {
        AppUtils.showToast(searchActivity, "获取搜索发现列表失败！");
    }

    @Override
    public void onSuccess(Object data) {
        MusicBean musicBean;
        JSONArray bean = (JSONArray) data;
        if (bean!=null){
            for (int i=0;i<bean.length();i++){
                // Reset on each pass so that a failed parse leaves null and the element is
                // skipped, instead of the previous bean being added again.
                musicBean = null;
                try {
                    musicBean = AppUtils.fromJson(bean.get(i).toString(),MusicBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (musicBean != null) {
                    // Items are appended, not replaced, so a second response adds to what is
                    // already shown.
                    searchActivity.rankAdapter.addData(musicBean);
                }
            }

        }
    }
}
