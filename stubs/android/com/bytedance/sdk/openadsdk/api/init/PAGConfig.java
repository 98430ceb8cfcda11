// Stand-in for the Pangle ads SDK's com.bytedance.sdk.openadsdk.api.init.PAGConfig (the SDK is not
// served by any registry here).
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {

    private final String appId;

    private PAGConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public static class Builder {

        private String appId;
        private boolean useTextureView;
        private boolean supportMultiProcess;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public PAGConfig build() {
            // Only appId reaches the built config in this stub; the texture-view and multi-process
            // flags stay in the builder, unlike the Pangle SDK.
            return new PAGConfig(this);
        }
    }
}
