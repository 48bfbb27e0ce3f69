package app.permission.core.callback;

import java.util.List;

import app.permission.core.request.ExplainScope;

/**
 * Explains the denied permissions before they are requested. It must end with one of the scope's
 * calls, or the request never finishes.
 */
public interface ExplainCallback {
    void onExplain(ExplainScope scope, List<String> deniedList);
}
