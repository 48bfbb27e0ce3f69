/*
 * A test screen that loads whatever address is typed into a WebView with JavaScript enabled,
 * keeping navigation inside the view.
 */
package com.torrator.music.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

/**
 * Debug page: loads the URL typed into et_content when tv_sure is tapped. The views are bound by
 * WebViewTestActivity_ViewBinding.
 */
public class WebViewTestActivity extends BaseActivity {
    public WebView webView;
    public EditText et_content;
    public TextView tv_sure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_test;
    }

    @Override
    public void initView() {
        setTitleText("网页测试");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = et_content.getText().toString().trim();
                // Input that is empty or only whitespace is ignored after the trim; anything else
                // goes to loadUrl as typed.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }
}
