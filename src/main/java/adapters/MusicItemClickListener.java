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
        MusicListAdapter this_ = adapter;

        // A selectedPosition of -1 means no row is selected.
        int ix = holder.getLayoutPosition();
        // Clicking the selected row clears the selection. No thread is started in that case.
        if (this_.selectedPosition == ix) {
            this_.selectedPosition = -1;
            this_.notifyItemChanged(ix);
        } else {
            if (this_.selectedPosition != -1) {
                int oldPosition = this_.selectedPosition;
                this_.selectedPosition = ix;
                // Both rows are redrawn: the old one loses its highlight and the new one gains it.
                this_.notifyItemChanged(oldPosition);
                this_.notifyItemChanged(this_.selectedPosition);
            } else {
                this_.selectedPosition = ix;
                this_.notifyItemChanged(ix);
            }
            // Runs only when a row becomes selected.
            new Thread(new EmptyRunnable(this_)).start();
        }
    }
}
