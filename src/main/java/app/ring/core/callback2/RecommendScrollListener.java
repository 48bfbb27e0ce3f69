/*
 * Every scroll callback of a horizontal RecyclerView sets the fragment's right-arrow image from
 * canScrollHorizontally(1). The arrow therefore disappears once the strip can no longer move
 * toward its end.
 */
package app.ring.core.callback2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fragment.RingFragment;

/**
 * Shows the "more" arrow while the recommendation strip can still scroll right.
 */
public class RecommendScrollListener extends RecyclerView.OnScrollListener {

    public final RingFragment fragment;

    public RecommendScrollListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Direction 1 means toward the end of the list. GONE rather than INVISIBLE also frees the
        // arrow's layout space.
        fragment.img_rightMore.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
    }
}
