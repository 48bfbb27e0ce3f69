/*
 * Binds the four permission status labels of RepairPermissionActivity and routes taps on its five
 * rows to clickPermission, after the base activity's bindings are set up. The row views are kept
 * in fields only so unbind can detach their listeners, after which unbind hands over to the base
 * binding.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class RepairPermissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RepairPermissionActivity target;

  /**
   * The rows are not stored in the activity, so these fields are the only references unbind can
   * use.
   */
  public View updateSystemView;
  public View readPermissionView;
  public View floatPermissionView;
  public View whiteListView;
  public View autoStartView;

  @UiThread
  public RepairPermissionActivity_ViewBinding(RepairPermissionActivity target, View view) {
    // The base bindings run first. The lookups below then fail with an IllegalStateException
    // naming the field or method if the layout lacks an id.
    super(target, view);

    this.target = target;

    target.tv_readPermission = Utils.findRequiredViewAsType(view, R.id.tv_readPermission, "field 'tv_readPermission'", TextView.class);
    target.tv_floatPermission = Utils.findRequiredViewAsType(view, R.id.tv_floatPermission, "field 'tv_floatPermission'", TextView.class);
    target.tv_updateSystem = Utils.findRequiredViewAsType(view, R.id.tv_updateSystem, "field 'tv_updateSystem'", TextView.class);
    target.tv_whiteList = Utils.findRequiredViewAsType(view, R.id.tv_whiteList, "field 'tv_whiteList'", TextView.class);
    updateSystemView = Utils.findRequiredView(view, R.id.rl_updateSystem, "method 'clickPermission'");
    // All five debouncing listeners call the same method, and clickPermission picks its branch by
    // the id of the view it receives. Each row id here therefore needs a matching case there, or
    // its tap does nothing.
    updateSystemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.clickPermission(view1);
      }
    });
    readPermissionView = Utils.findRequiredView(view, R.id.rl_readPermission, "method 'clickPermission'");
    readPermissionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.clickPermission(view1);
      }
    });
    floatPermissionView = Utils.findRequiredView(view, R.id.rl_floatPermission, "method 'clickPermission'");
    floatPermissionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.clickPermission(view1);
      }
    });
    whiteListView = Utils.findRequiredView(view, R.id.rl_whiteList, "method 'clickPermission'");
    whiteListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.clickPermission(view1);
      }
    });
    autoStartView = Utils.findRequiredView(view, R.id.rl_autoStart, "method 'clickPermission'");
    autoStartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.clickPermission(view1);
      }
    });
  }

  /**
   * A second call throws because target was cleared. The status fields are nulled, each row loses
   * its listener so it stops referring to the activity, and the base binding clears its fields
   * last.
   */
  @Override
  public void unbind() {
    RepairPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_readPermission = null;
    target.tv_floatPermission = null;
    target.tv_updateSystem = null;
    target.tv_whiteList = null;

    updateSystemView.setOnClickListener(null);
    updateSystemView = null;
    readPermissionView.setOnClickListener(null);
    readPermissionView = null;
    floatPermissionView.setOnClickListener(null);
    floatPermissionView = null;
    whiteListView.setOnClickListener(null);
    whiteListView = null;
    autoStartView.setOnClickListener(null);
    autoStartView = null;

    super.unbind();
  }
}
