package app.permission.core.callback;

import java.util.List;

/**
 * Final result of a request, over all the permissions it was made for.
 */
public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
