/*
 * Applies a like or unlike that the server has accepted for the fragment's current item. The like
 * flag is flipped, the item is saved locally with the new flag, the shown count moves by one and
 * the collect icon's selected state follows the flag. A failure only shows a toast and changes
 * nothing.
 */
package app.callback2;

import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.fragment.MediaChildAdFragment;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

import app.data.AppDataUtils;
import app.util.AppUtils;

import java.math.BigInteger;

public class MediaChildLikeListener implements OnResponseListener {
    public final MediaChildAdFragment fragment;

    public MediaChildLikeListener(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {

        MediaDetailsInfo mediaInfo = fragment.mediaInfo;
        mediaInfo.setLike(!mediaInfo.isLike());
        AppDataUtils.saveCollectedWallpaper(fragment.getActivity(), mediaInfo, mediaInfo.isLike());
        if (fragment.mediaInfo.isLike()) {
            // likeCount is held as a decimal string, and BigInteger keeps it exact at any size:
            // for example, "41" becomes "42" on a like and goes back to "41" on an unlike.
            fragment.likeCount = new BigInteger(fragment.likeCount).add(BigInteger.ONE).toString();
        } else {
            fragment.likeCount = new BigInteger(fragment.likeCount).subtract(BigInteger.ONE).toString();
        }

        AppUtils.showToast(fragment.getActivity(), "操作成功！");
        fragment.rootView.findViewById(R.id.img_collect).setSelected(fragment.mediaInfo.isLike());

    }

    @Override
    public void onError(String code, String errorMsg, String rowData) {
        AppUtils.showToast(fragment.getActivity(), "操作失败！");
    }
}
