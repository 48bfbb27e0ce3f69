/*
 * Keeps every link the WebView follows inside that same WebView by loading it there, logging it
 * and reporting it as handled.
 */
package app.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LinkWebViewClient extends WebViewClient{

    public LinkWebViewClient(PayWebDialog payWebDialog) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url){
        webview.loadUrl(url);
        System.out.println("shouldOverrideUrlLoading====="+ url);
        return true;
    }
}
