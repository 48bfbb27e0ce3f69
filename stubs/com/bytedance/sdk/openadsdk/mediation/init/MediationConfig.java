// Stand-in for the CSJ mediation config (com.bytedance.sdk.openadsdk.mediation.init.MediationConfig); the values are not used.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    public static class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
