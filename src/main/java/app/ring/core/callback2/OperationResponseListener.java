/*
 * Handles the reply to a like request for one row of a MusicListAdapter. On success it shows a
 * toast, flips that row's like flag and redraws only that row. On error it only shows a toast, so
 * the flag stays as it was.
 */
package app.ring.core.callback2;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import com.torrator.music.adapter.MusicListAdapter;
import com.torrator.music.fragment.RingChildFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

/**
 * A ring list's like reply. position is fixed when the request is made, so the list must not be
 * reordered before the reply arrives.
 */
public class OperationResponseListener implements OnResponseListener {

    public final Fragment fragment;
    public final MusicListAdapter adapter;
    public final int position;

    /**
     * The adapter is read from the fragment once, here, so if fragment.adapter is replaced later,
     * this listener keeps the old one.
     */
    public OperationResponseListener(RingChildFragment fragment, int position) {
        this(fragment, fragment.adapter, position);
    }

    public OperationResponseListener(Fragment fragment, MusicListAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(String url, String code, String message) {
        AppUtils.showToast(fragment.getActivity(), "操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(fragment.getActivity(), "操作成功！");
        // The reply's data is ignored; the stored flag is simply inverted, so a liked row becomes
        // unliked and an unliked row becomes liked.
        adapter.data.get(position).setLike(!adapter.data.get(position).isLike());
        adapter.notifyItemChanged(position);
    }
}
