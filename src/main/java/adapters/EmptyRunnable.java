/*
 * A runnable that ignores its adapter argument and does nothing.
 */
package adapters;

import com.torrator.music.adapter.MusicListAdapter;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(MusicListAdapter adapter) {
    }

    @Override
    public void run() {
    }
}
