// Stand-in for the CSJ ad support helper (ad.support.common.csjad.Util): ads show once the ad SDK is initialised.
package ad.support.common.csjad;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class Util {
    public static boolean isShowAd() {
        return TTAdSdk.isInitSuccess();
    }
}
