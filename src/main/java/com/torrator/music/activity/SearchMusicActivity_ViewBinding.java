/*
 * Connects SearchMusicActivity to its layout. It looks up the search field and list, and attaches
 * debouncing click listeners: the back image calls clickBack, and the search text calls
 * searchMusic. unbind reverses all of this.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class SearchMusicActivity_ViewBinding implements Unbinder {
  public SearchMusicActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  public View viewBack;

  public View viewSearch;

  @UiThread
  public SearchMusicActivity_ViewBinding(final SearchMusicActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // The description string appears only in the error raised when the view is missing; the click
    // actually calls searchMusic.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchMusic();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchMusicActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;

    // Detaching listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
