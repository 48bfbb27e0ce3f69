package app.permission.core.request;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Handed to an ExplainCallback: shows the reason, then requests or gives up.
 */
public class ExplainScope {
    public final PermissionRequest request;

    public ExplainScope(PermissionRequest request) {
        this.request = request;
    }

    /**
     * The positive button requests the permissions; the negative one ends the request with them
     * denied.
     */
    public void showReasonDialog(final List<String> permissions, String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(request.activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> request.requestNow(permissions))
                .setNegativeButton(negativeText, (dialog, which) -> request.finish())
                .show();
    }
}
