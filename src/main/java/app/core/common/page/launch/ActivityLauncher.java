/*
 * Builds an intent for ModuleActivity that carries only the fragment's class name under
 * "fragmentName", plus any extras, and starts it from the given context.
 */
package app.core.common.page.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrator.music.call.middle.BaseFragment;
import com.torrator.music.call.middle.ModuleActivity;

/**
 * Opens a BaseFragment full screen inside ModuleActivity, which recreates it from its class name.
 */
public class ActivityLauncher {

    public static void startActivity(Context context, BaseFragment fragment, Bundle extras) {
        Intent intent = new Intent(context, ModuleActivity.class);
        intent.putExtra("fragmentName", fragment.getClass().getName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an activity needs a new task, or Android
        // refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
