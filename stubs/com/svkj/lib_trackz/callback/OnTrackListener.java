// Stand-in for the tracking SDK's result callback (com.svkj.lib_trackz.callback.OnTrackListener).
package com.svkj.lib_trackz.callback;

public interface OnTrackListener {
    void onSuccess(Object result);

    void onFailure(String msg);
}
