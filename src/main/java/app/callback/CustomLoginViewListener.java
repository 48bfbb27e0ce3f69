/*
 * Gives the one-click login page a custom-view click callback whose handler takes no action; the
 * activity passed to the constructor is not kept.
 */
package app.callback;

import android.content.Context;

import com.torrator.music.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class CustomLoginViewListener implements UMCustomInterface {

    public CustomLoginViewListener(LoginByWxActivity loginByWxActivity) {
    }

    @Override
    public void onClick(Context context) {
    }
}
