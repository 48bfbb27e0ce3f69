/*
 * Binds the shared like-reply handling in OperationResponseListener to a search fragment, its
 * adapter and the tapped row's position.
 */
package app.ring.core.callback2;

import com.torrator.music.fragment.SearchMusicFragment;

/**
 * The search result list's like reply.
 */
public class SearchOperationListener extends OperationResponseListener {

    public SearchOperationListener(SearchMusicFragment fragment, int position) {
        super(fragment, fragment.adapter, position);
    }
}
