// Stand-in for the CSJ ad SDK config (com.bytedance.sdk.openadsdk.TTAdConfig); the values are not used.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/**
 * Setters return the builder unchanged; build makes a field-less TTAdConfig.
 */
public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder setMediationConfig(MediationConfig config) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
