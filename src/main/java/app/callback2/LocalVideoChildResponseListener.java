/*
 * Turns a JSON array response into MediaDetailsInfo items for LocalVideoChildFragment and appends
 * them to its adapter. A null array switches load-more off, and both outcomes stop the refresh
 * spinner. Errors stop the spinner and end the pending load-more.
 */
package app.callback2;

import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.fragment.LocalVideoChildFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalVideoChildResponseListener implements OnResponseListener {
    public final LocalVideoChildFragment fragment;

    public LocalVideoChildResponseListener(LocalVideoChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        JSONArray jsonArray = (JSONArray) data;
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MediaDetailsInfo mediaDetailsInfo = AppUtils.fromJson(jsonObject.toString(), MediaDetailsInfo.class);
                    // Each item is tagged with the string "0" when the fragment's type is 0 and
                    // "1" for any other type.
                    mediaDetailsInfo.setType((fragment.type == 0 ? 0 : 1) + "");
                    list.add(mediaDetailsInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A non-null but empty array adds nothing and leaves load-more enabled as it was.
            fragment.adapter.loadMoreComplete();
            fragment.adapter.addData(list);
        } else {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(false);
        }

        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String code, String errorMsg, String rowData) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }
}
