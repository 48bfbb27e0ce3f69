/*
 * Runs InterstitialAdDialog's branches under Robolectric against TestEnv's local backend. setUp
 * clears the cached user, builds a PlayMusicActivity as host and installs a callback that records
 * the outcome in a StringBuilder. Each test calls download, then either waits for the asynchronous
 * result or simulates returning from the screen the helper opened by calling continueOperation.
 * Membership comes only from member(), which writes the cached user directly, and tearDown clears
 * it again because that cache is static.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.media.RingtoneManager;
import android.os.Process;
import android.provider.Settings;

import com.google.gson.Gson;
import com.torrator.music.MyApplication;
import com.torrator.music.TestEnv;
import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.callback.VipIntentResolver;
import app.ui.callback.listener.DownloadCallback;

/** The operation helper's branches: its error path, the membership gate and the write-settings detour. */
@RunWith(RobolectricTestRunner.class)
public class OperationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends its word, so an exact match on "error" also catches a callback that
     * fires twice.
     */
    private final StringBuilder outcome = new StringBuilder();
    private PlayMusicActivity host;
    private InterstitialAdDialog helper;
    private String base;

    @Before
    public void setUp() throws Exception {
        // File urls in the tests are paths appended to this backend base.
        base = TestEnv.backend.url();
        // Starts every test as a non-member; only tests that call member() pass the membership
        // gate.
        MyApplication.saveUserInfo(null);
        host = Robolectric.buildActivity(PlayMusicActivity.class).setup().get();
        helper = new InterstitialAdDialog(host);
        helper.callback = new DownloadCallback() {
            @Override
            public void onPermissionsReady() {
                // When the helper reports its permissions ready, the test has it re-run the
                // pending operation, as a host screen would.
                helper.retry();
            }

            @Override
            public void success() {
                outcome.append("success");
            }

            @Override
            public void error() {
                outcome.append("error");
            }
        };
    }

    @Test
    public void failedDownloadToastsAndSetsNothing() throws Exception {
        member();
        helper.download("m1", base + "files/missing.wav", 7, 2);
        // The download runs off the main thread, so the test polls until a callback has written an
        // outcome.
        TestEnv.waitFor(() -> outcome.length() > 0);
        assertEquals("error", outcome.toString());
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A failed download must leave the ringtone unset and no partial file behind.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertFalse(new File(app.getExternalFilesDir(null), "missing.wav").exists());
    }

    @Test
    public void unpaidReturnFromTheVipPageDropsTheOperation() throws Exception {
        // No member() call here, so the gate sends the host to the VIP page instead of
        // downloading.
        helper.download("m1", base + "media/m1.wav", 5, 2);
        ShadowActivity.IntentForResult vip = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(new VipIntentResolver(host).resolveVipIntent().getComponent(), vip.intent.getComponent());
        assertEquals(InterstitialAdDialog.REQUEST_CODE, vip.requestCode);
        // Simulates coming back from the VIP page still unpaid; the helper must drop the operation
        // and report error.
        helper.continueOperation();
        assertEquals("error", outcome.toString());
        // No download dialog: nothing is fetched.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingWriteSettingsOpensItsScreenOnceThenCancels() throws Exception {
        member();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Denies the write-settings app-op, so the helper opens the system screen for it instead
        // of proceeding.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        helper.download("m1", base + "media/m1.wav", 10, 2);
        ShadowActivity.IntentForResult settings = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(InterstitialAdDialog.REQUEST_CODE, settings.requestCode);
        // The app-op is still denied on return, so the helper cancels rather than asking again.
        helper.continueOperation();
        assertEquals("error", outcome.toString());
        assertEquals("未获得所需权限，操作已取消", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void tearDown() {
        // The cached user is a static that outlives the test.
        MyApplication.saveUserInfo(null);
    }

    /** The test's own call: the cached user holds a monthly membership (no purchase path pays here). */
    private static void member() {
        // memberEnd is now plus 86,400,000 ms, one day ahead, so the membership stays current for
        // the whole test.
        MyApplication.saveUserInfo(new Gson().fromJson("{\"memberStatus\":\"1\",\"memberEnd\":" + (System.currentTimeMillis() + 86_400_000L)
                + ",\"firstInterest\":\"0\",\"signStatus\":\"0\"}", UserInfo.class));
    }
}
