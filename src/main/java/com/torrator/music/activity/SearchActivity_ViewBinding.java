/*
 * Connects SearchActivity to its layout. The constructor looks up ten required views into the
 * activity's fields and wires the back image to clickBack. unbind clears those fields and the
 * listener.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.txj.airs.ring.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity activity;

  public View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type, so the layout must contain every one of these ids.
    activity.editText = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'editText'", EditText.class);
    activity.gv_history = Utils.findRequiredViewAsType(view, R.id.gv_history, "field 'gv_history'", GridView.class);
    activity.gv_hot = Utils.findRequiredViewAsType(view, R.id.gv_hot, "field 'gv_hot'", GridView.class);
    activity.rv_rank = Utils.findRequiredViewAsType(view, R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    activity.ll_history = Utils.findRequiredViewAsType(view, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    activity.ll_result = Utils.findRequiredViewAsType(view, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.img_deleteHistory = Utils.findRequiredViewAsType(view, R.id.img_deleteHistory, "field 'img_deleteHistory'", ImageView.class);
    // Only img_back gets a click listener here; the other interactive views get theirs in
    // SearchActivity.onCreate.
    backView = Utils.findRequiredView(view, R.id.img_back, "method 'clickBack'");
    // Debouncing ignores rapid repeat taps, so one double tap is not handled as two back presses.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = activity;
    // activity is cleared before the views, so a second unbind throws instead of clearing released
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.editText = null;
    target.gv_history = null;
    target.gv_hot = null;
    target.rv_rank = null;
    target.ll_history = null;
    target.scrollView = null;
    target.ll_result = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.img_deleteHistory = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
