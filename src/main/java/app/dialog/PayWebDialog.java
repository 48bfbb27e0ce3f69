/*
 * Shows a full-screen dialog whose WebView loads a page with the given string as its telNum query
 * value. The page talks back through a JavaScript object named android. Its closePage or
 * notifyPayResult calls dismiss the dialog and, when a listener is set, finish the activity held
 * by it. Result calls also post EB_UpdateUserInfo on EventBus. Nothing is built when no user info
 * is cached.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.LoginMobileAfterActivity;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.txj.airs.ring.R;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 开通业务的网页dialog
 */
public class PayWebDialog {

    public PayCallback listener;
    public String url;
    public Context context;
    public Dialog dialog;
    public View view;

    public PayWebDialog(Context ctx, String url){
        // Returning here leaves every field null, so no dialog or WebView exists for this object.
        if(MyApplication.getCachedUserInfo() == null) return;

        // The constructor argument is not a page address; it only fills the telNum query value.
        this.url = "https://www.pay-portal.example/h5/test.html?telNum="+url+"&packageName=com.qil.ldmfls";

        this.context = ctx;
        dialog = new Dialog(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_web, null);
        WebView webView = view.findViewById(R.id.webView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        params.width = -1;
        params.height = -1;
        dialogWindow.setAttributes(params);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 启用 WebView 支持的 JavaScript
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);       // 提高网页渲染的优先级
        // JavaScript must be on for the page to reach the bridge methods below.
        webView.getSettings().setJavaScriptEnabled(true);                   // 设置可以支持 JS
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);   // 设置是否允许 JS 弹窗
        webView.getSettings().setBuiltInZoomControls(true);                 // 设置是否开启缩放功能
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);                   // 设置是否开启 DOM 存储功能
        webView.getSettings().setBlockNetworkImage(false);                  // 设置是否显示图片
        // 默认情况下HTTPS页面中是不能加载HTTP图片的，需要通过setMixedContentMode 进行设置
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Page scripts reach the JsBridge methods as window.android.
        webView.addJavascriptInterface(new JsBridge(), "android"); // 设置js callback 给手机
        // LinkWebViewClient keeps every followed link inside this WebView.
        webView.setWebViewClient(new LinkWebViewClient(this));
        webView.loadUrl(this.url);
    }


    /**
     * Declares no methods, so the bridge casts listener to a concrete type to reach an activity.
     */
    public interface PayCallback {
    }


    // js 调用的本地方法都需要 @JavascriptInterface , sdk 17之后必须使用此注解
    public class JsBridge {
        /**
         * url页面调用
         */
        @JavascriptInterface
        public void closePage() {
            System.out.println("webview调用 closePage");
            if(dialog != null) {
                dialog.dismiss();
            }
            // When set, listener must be a LoginMobileAfterActivity.PayResultListener, since it is
            // cast to one to reach its activity.
            if (listener != null){
                LoginMobileAfterActivity.PayResultListener activity = (LoginMobileAfterActivity.PayResultListener) listener;
                activity.activity.finish();
            }

        }

        @JavascriptInterface
        public void notifyPayResult(int statue) {//status 1 开通失败 0 开通成功 2已开通
            String title = null;
            System.out.println("webview调用 notifyPayResult");
            // Status 0 also posts an EB_UpdateUserInfo event of its own before finishing; statuses
            // 1 and 2 only finish the activity.
            switch (statue){
                case 0:
                    title = "开通成功！";
                    if (listener != null){
                        LoginMobileAfterActivity.PayResultListener activity = (LoginMobileAfterActivity.PayResultListener) listener;
                        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                        activity.activity.finish();
                    }
                    break;
                case 1:
                    title = "开通失败！";
                    if (listener != null){
                        LoginMobileAfterActivity.PayResultListener activity = (LoginMobileAfterActivity.PayResultListener) listener;
                        activity.activity.finish();
                    }
                    break;
                case 2:
                    title = "用户已开通";
                    if (listener != null){
                        LoginMobileAfterActivity.PayResultListener activity = (LoginMobileAfterActivity.PayResultListener) listener;
                        activity.activity.finish();
                    }
                    break;
            }
            // For a status outside 0 to 2, title is still null here, and the concatenation makes
            // the toast read null.
            AppUtils.showToast(context, ""+title);
            if(dialog != null) {
                dialog.dismiss();
            }
            // This event is posted for every status, whether or not a listener is set.
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }

    }
}
