package app.callback;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.result.ResultWrapper;
import app.util.AppUtils;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.LoginActivity;
import com.torrator.music.activity.PayActivity;
import com.torrator.music.bean.LoginBean;
import com.torrator.music.net.Response;

/**
 * Keeps the logged-in user, goes on to the purchase when asked to, and closes the login screen.
 */
public class LoginResponseObserver implements Observer {
    public final LoginActivity activity;

    public LoginResponseObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResultWrapper wrapper = (ResultWrapper) o;
        // The null checks come before the getData() cast, so a missing wrapper, value or data
        // falls through to the failure toast; a value that is not a Response would throw
        // ClassCastException.
        if (wrapper != null && wrapper.value != null && ((Response) wrapper.value).getData() != null) {
            MyApplication.loginBean = (LoginBean) ((Response) wrapper.value).getData();
            // goBuy is read at result time, so a login started in order to buy continues straight
            // to PayActivity.
            if (activity.goBuy) {
                activity.startActivity(new Intent(activity, PayActivity.class));
            }
            // The screen closes only after a successful login; after a failure it stays open for
            // another try.
            activity.finish();
            return;
        }
        AppUtils.showToast(activity, "登录失败");
    }
}
