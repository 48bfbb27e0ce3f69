/*
 * Dispatches clicks on the child views of a search result row by view id, and each case acts on
 * the item at the clicked position of musicAdapter.data. Collection toggles the like state on the
 * server, and SearchOperationResponseListener flips the local flag when the call succeeds.
 * Download and share go through activity.onSetOperation with codes 5 and 9. Set saves the item and
 * posts EB_SetRing on the EventBus, and details opens the player just as a row tap does. The
 * method returns false for every id.
 */
package app.callback;

import android.view.View;

import app.data.AppDataUtils;
import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.SearchMusicActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SearchMusicItemLongClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final SearchMusicActivity activity;

    public SearchMusicItemLongClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Sends the opposite of the current like flag; the local flag stays unchanged until
            // the server answers.
            case R.id.ll_collection:
                //收藏
                ServerApi.addOperation(activity.musicAdapter.data.get(position), !activity.musicAdapter.data.get(position).isLike(), 2, new SearchOperationResponseListener(activity, position));
                break;
            case R.id.ll_download:
                //下载

                activity.onSetOperation(new SetOperationBean(activity.musicAdapter.data.get(position).getId(), activity.musicAdapter.data.get(position).getAudioUrl(), 5, 2));
                break;
            case R.id.ll_set:
                //设置
                AppDataUtils.saveMusic(activity, activity.musicAdapter.data.get(position));
                EventBus.getDefault().post(new EB_SetRing(activity.musicAdapter.data.get(position).getId(), activity.musicAdapter.data.get(position).getAudioUrl()));
                break;
            case R.id.ll_details:
                PlayMusicActivity.start(activity, activity.musicAdapter.data.get(position), (ArrayList) activity.musicAdapter.data);
                break;
            case R.id.ll_share:
                //分享
                activity.onSetOperation(new SetOperationBean(activity.musicAdapter.data.get(position).getId(), activity.musicAdapter.data.get(position).getAudioUrl(), 9, 2));
                break;
        }
        return false;
    }
}
