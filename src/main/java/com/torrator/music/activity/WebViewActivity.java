/*
 * Shows a web page chosen by an integer type passed in the launch intent. startPage puts the type
 * into the intent, and initView configures the WebView, installs a script bridge and a link
 * handler, then loads the page for that type. Types 0 and 1 get their addresses from AppUtils,
 * types 2 to 5 use fixed addresses, and any other type reads a url extra. Page scripts can call
 * the bridge, registered as "android", to start a download dialog, close the screen or report a
 * payment result, which is then posted as a user-info update event.
 */
package com.torrator.music.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.txj.airs.ring.R;

import app.dialog.DownloadDialog;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：网页
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Filled in by the generated WebViewActivity_ViewBinding.
     */
    @BindView(R.id.webView)
    public WebView webView;

    /**
     * Stays 0 when the intent has no extras, but in that case initView returns before any page is
     * loaded.
     */
    public int type = 0;

    /**
     * Only the type extra is set, so this entry point suits types 0 to 5, which need no url.
     */
    public static void startPage(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Scripts must run for the page to reach the bridge that is added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);//调整到适合webView大小

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Exposes JsBridge's @JavascriptInterface methods to page scripts as window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the shown page's own site opens in this view, which carries the script
                // bridge; any other site goes to the system browser.
                String host = Uri.parse(url).getHost();
                if (host != null && view.getUrl() != null && host.equals(Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Hands the url to another app; if no app can open it, the exception is
                        // only printed and the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in both branches tells the WebView that this handler dealt with
                // the url, so the WebView does not load it a second time.
                return true;
            }
        });

        // Without extras, no page is loaded and type stays 0.
        if (getIntent().getExtras() == null)
            return;

        // getInt returns 0 when the extra is absent, which selects the user agreement.
        type = getIntent().getExtras().getInt("type");

        switch (type) {
            case 0: {
                //用户协议
                setTitleText("用户协议");
                String url = AppUtils.getUserAgreementUrl(this);
                webView.loadUrl(url);
            }
            break;
            case 1: {
                //隐私政策
                setTitleText("隐私政策");
                String url = AppUtils.getPrivacyPolicyUrl(this);
                webView.loadUrl(url);
            }
            break;
            // Types 2 and 3 load the same page and set no title here.
            case 2:
            case 3: {
                String url = "https://static.example/other/userProtocol.html";
                webView.loadUrl(url);
            }
            break;
            case 4: {
                //个人信息收集清单
                setTitleText("个人信息收集清单");
                String url = "https://docs.example/sound/info.html";
                webView.loadUrl(url);
            }
            break;
            case 5: {
                //SDK共享清单
                setTitleText("SDK共享清单");
                String url = "https://docs.example/sound/sdk.html";
                webView.loadUrl(url);
            }
            break;
            // Any other type needs a url extra, which startPage does not supply.
            default: {
                String url = getIntent().getExtras().getString("url");
                webView.loadUrl(url);
            }
            break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The WebView calls these methods on its own background thread, not on the UI thread, so UI
     * work is posted with runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void downloadUrl(String url) {
            // The dialog is created on the UI thread, and onSuccess posts to the UI thread again
            // before it shows the toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DownloadDialog(WebViewActivity.this, url, new DownloadDialog.DownloadCallback() {

                        @Override
                        public void onSuccess(String path) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.showToast(WebViewActivity.this, "下载完成！");
                                }
                            });
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }



        @JavascriptInterface
        public void notifyPayResult(final int successCode) {
            AppUtils.showToast(WebViewActivity.this, "支付" + (successCode == 0 ? "成功！" : "失败！"));
            System.out.println("webview notifyPayResult successCode:" + successCode);
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }
    }
}
