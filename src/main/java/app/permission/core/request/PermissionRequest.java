package app.permission.core.request;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.permission.core.callback.ExplainCallback;
import app.permission.core.callback.ForwardCallback;
import app.permission.core.callback.RequestCallback;

/**
 * One permission request. Normal runtime permissions are asked for in one system dialog;
 * WRITE_SETTINGS and SYSTEM_ALERT_WINDOW each open their settings screen. Launchers are registered
 * on the activity's result registry without a lifecycle, so a request may start at any time.
 */
public class PermissionRequest {
    public static final AtomicInteger nextKey = new AtomicInteger();

    public boolean explainBeforeRequest = false;
    public ExplainCallback explainCallback;
    public ForwardCallback forwardCallback;

    public final FragmentActivity activity;
    public final List<String> permissions;
    public RequestCallback callback;

    public PermissionRequest(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * Reports at once when everything is granted; otherwise explains first if asked to, then
     * requests the denied permissions.
     */
    public void start(RequestCallback callback) {
        this.callback = callback;
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            finish();
        } else if (explainBeforeRequest && explainCallback != null) {
            explainCallback.onExplain(new ExplainScope(this), denied);
        } else {
            requestNow(denied);
        }
    }

    void requestNow(final List<String> list) {
        List<String> runtime = new ArrayList<>();
        for (String permission : list) {
            if (settingsAction(permission) == null) {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty()) {
            openSettingsFrom(list, 0);
            return;
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]),
                result -> openSettingsFrom(list, 0));
    }

    /**
     * Opens the settings screens of the special permissions in list, one after the other.
     */
    void openSettingsFrom(final List<String> list, int from) {
        for (int i = from; i < list.size(); i++) {
            String action = settingsAction(list.get(i));
            if (action != null) {
                final int next = i + 1;
                launchSettings(action, result -> openSettingsFrom(list, next));
                return;
            }
        }
        afterRequest();
    }

    /**
     * Runtime permissions still denied that the system will no longer ask for go to the forward
     * callback, if there is one.
     */
    void afterRequest() {
        if (forwardCallback != null) {
            List<String> blocked = new ArrayList<>();
            for (String permission : deniedPermissions()) {
                if (settingsAction(permission) == null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    blocked.add(permission);
                }
            }
            if (!blocked.isEmpty()) {
                forwardCallback.onForward(new ForwardScope(this), blocked);
                return;
            }
        }
        finish();
    }

    void finish() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        callback.onResult(denied.isEmpty(), granted, denied);
    }

    void launchSettings(String action, ActivityResultCallback<ActivityResult> resultCallback) {
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        launch(new ActivityResultContracts.StartActivityForResult(), intent, resultCallback);
    }

    /**
     * Registers a one-shot launcher, launches it, and unregisters it when the result arrives.
     */
    <I, O> void launch(ActivityResultContract<I, O> contract, I input, final ActivityResultCallback<O> resultCallback) {
        final List<ActivityResultLauncher<I>> holder = new ArrayList<>(1);
        holder.add(activity.getActivityResultRegistry().register("PermissionRequest#" + nextKey.getAndIncrement(), contract,
                result -> {
                    holder.get(0).unregister();
                    resultCallback.onActivityResult(result);
                }));
        holder.get(0).launch(input);
    }

    List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    boolean isGranted(String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(activity);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(activity);
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The settings screen that grants a special permission, or null for a runtime one.
     */
    static String settingsAction(String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.ACTION_MANAGE_WRITE_SETTINGS;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        }
        return null;
    }
}
