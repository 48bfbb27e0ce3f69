/*
 * Keeps a single selected row in a music list. Clicking the selected row clears it, and clicking
 * another row moves the selection there. Each affected row is redrawn.
 */
package adapters;

import android.view.View;

import com.torrator.music.adapter.MusicListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseViewHolder;

public class MusicItemClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final BaseViewHolder holder;

    public MusicItemClickListener(MusicListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        int ix = holder.getLayoutPosition();
        // A selectedPosition of -1 means no row is selected.
        if (adapter.selectedPosition == ix) {
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(ix);
        } else {
            // For example, with row 2 selected, clicking row 5 redraws row 2 as unselected and row
            // 5 as selected.
            if (adapter.selectedPosition != -1) {
                int oldPosition = adapter.selectedPosition;
                adapter.selectedPosition = ix;
                adapter.notifyItemChanged(oldPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
            } else {
                adapter.selectedPosition = ix;
                adapter.notifyItemChanged(ix);
            }
            // This runs only when a selection is made, and its runnable does nothing.
            new Thread(new EmptyRunnable(adapter)).start();
        }
    }
}
