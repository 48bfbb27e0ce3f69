package app.ui.callback.listener;

/**
 * Callback of ads.InterstitialAdDialog.
 */
public interface DownloadCallback {

    /**
     * The dialog is back from the VIP page or a settings screen (result 2002). The host checks
     * its permissions again and then calls retry().
     */
    void onPermissionsReady();

    /**
     * The ad or the operation finished.
     */
    void success();

    /**
     * The ad could not be shown or the operation failed.
     */
    void error();
}
