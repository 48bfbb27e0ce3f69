package app.ring.core.listener;

import com.torrator.music.bean.SetOperationBean;

/**
 * Implemented by the activities that run set operations (wallpaper, ring, download, share);
 * their fragments cast getActivity() to it.
 */
public interface OnSetOperationListener {

    void onSetOperation(SetOperationBean bean);
}
