// Stand-in for the Pangle (TT) ad SDK: its init options (only the app id and name are kept).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String appName;

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * This and the next four options drop their argument here, whereas the Pangle builder
         * keeps them in its config.
         */
        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            TTAdConfig config = new TTAdConfig();
            config.appId = appId;
            config.appName = appName;
            return config;
        }
    }
}
