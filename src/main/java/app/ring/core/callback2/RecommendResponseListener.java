/*
 * Turns the server's recommendation reply into MusicBean objects and replaces the fragment's
 * recommendation list with them. An error only shows a toast.
 */
package app.ring.core.callback2;

import app.util.AppUtils;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.fragment.RingFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the recommendation strip from a JSONArray. A malformed entry is skipped.
 */
public class RecommendResponseListener implements OnResponseListener {

    public final RingFragment fragment;

    public RecommendResponseListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String url, String code, String message) {
        AppUtils.showToast(fragment.getActivity(), "获取推荐列表失败！");
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the payload is not a JSONArray. A null payload
        // leaves the strip unchanged.
        JSONArray array = (JSONArray) data;
        if (array == null) {
            return;
        }
        List<MusicBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Each element is turned back into JSON text and parsed on its own. Elements the
                // parser returns null for are left out.
                MusicBean musicBean = AppUtils.fromJson(array.get(i).toString(), MusicBean.class);
                if (musicBean != null) {
                    list.add(musicBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is built in full before this one setNewData call, even when it ends up empty.
        fragment.recommendAdapter.setNewData(list);
    }
}
