/*
 * Starts the playback screen when an item in the collected-music list is clicked. It reaches the
 * owning fragment through the adapter's listener, then passes the clicked track and that
 * fragment's whole list to the player.
 */
package adapters;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.adapter.MyCollectMusicListAdapter;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.fragment.MyCollectRingFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class CollectMusicClickListener implements View.OnClickListener {
  public final MyCollectMusicListAdapter adapter;

  public final MusicBean music;

  @Override
  public final void onClick(View view) {
    // Opens the player with the clicked track and a copy of the fragment's list.
    // With no listener set, the click is ignored.
    if (adapter.listener != null) {
      // The cast expects the listener to be an ItemClickListener; any other listener type throws
      // ClassCastException here.
      MyCollectRingFragment.ItemClickListener clickListener = (MyCollectRingFragment.ItemClickListener) adapter.listener;
      FragmentActivity activity = clickListener.fragment.getActivity();
      MyCollectMusicListAdapter fragmentAdapter = clickListener.fragment.adapter;
      // Throws NullPointerException before anything starts if the fragment has no adapter.
      Objects.requireNonNull(fragmentAdapter);
      ArrayList<MusicBean> musics = new ArrayList<MusicBean>();
      // The player gets a separate ArrayList, so later edits to musicList do not change it.
      musics.addAll(fragmentAdapter.musicList);
      PlayMusicActivity.start(activity, music, musics);
    }
  }

  public CollectMusicClickListener(MyCollectMusicListAdapter adapter, MusicBean music) {
    super();
    this.adapter = adapter;
    this.music = music;
  }
}
