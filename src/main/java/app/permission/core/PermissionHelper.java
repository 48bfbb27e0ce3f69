/*
 * Binds to an activity so that request turns permission names into a PermissionRequest for it.
 * Nothing is asked until start is called on that request.
 */
package app.permission.core;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import app.permission.core.request.PermissionRequest;

/**
 * Entry point: PermissionHelper(activity).request(permissions...) then start(callback) on the
 * returned request.
 */
public class PermissionHelper {
    public final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest request(String... permissions) {
        return new PermissionRequest(activity, Arrays.asList(permissions));
    }
}
