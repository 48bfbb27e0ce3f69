package app.ring.core.callback2;

import app.util.AppUtils2;
import com.torrator.music.fragment.SearchMusicFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

/**
 * position is fixed when the request is made, so the list must not be reordered before the reply
 * arrives.
 */
public class SearchOperationListener implements OnResponseListener {

    public final SearchMusicFragment fragment;
    public final int position;

    public SearchOperationListener(SearchMusicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(String url, String code, String message) {
        AppUtils2.showToast(fragment.getActivity(), "操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils2.showToast(fragment.getActivity(), "操作成功！");
        // The local flag flips only after the server confirms.
        fragment.adapter.q.get(position).setLike(!fragment.adapter.q.get(position).isLike());
        fragment.adapter.notifyItemChanged(position);
    }
}
