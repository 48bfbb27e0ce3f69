package app.permission.core.callback;

import java.util.List;

import app.permission.core.request.ForwardScope;

/**
 * Told about permissions the system will no longer ask for, which only the app settings page can
 * grant. It must end with one of the scope's calls, or the request never finishes.
 */
public interface ForwardCallback {
    void onForward(ForwardScope scope, List<String> deniedList);
}
