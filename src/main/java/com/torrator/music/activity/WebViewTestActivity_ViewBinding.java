/*
 * Looks up the test screen's web view, text input and confirm label by id and assigns them to
 * WebViewTestActivity's fields; it adds no click handlers. unbind nulls the same three fields and
 * then releases the base binding. A second call throws because target has already been cleared.
 */
package com.torrator.music.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class WebViewTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebViewTestActivity target;

  @UiThread
  public WebViewTestActivity_ViewBinding(WebViewTestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each of the three lookups throws if the id is missing from source or the view is of another
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.et_content = null;
    target.tv_sure = null;

    super.unbind();
  }
}
