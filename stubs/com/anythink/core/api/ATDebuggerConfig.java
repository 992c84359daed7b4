// Stand-in for the TopOn ads SDK (com.anythink): debugger settings (test network and format).
package com.anythink.core.api;

public class ATDebuggerConfig {
    private final int networkFirmId;
    private final int interstitialType;

    private ATDebuggerConfig(Builder b) {
        networkFirmId = b.networkFirmId;
        interstitialType = b.interstitialType;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public int getInterstitialType() {
        return interstitialType;
    }

    public static class Builder {
        private final int networkFirmId;
        private int interstitialType;

        public Builder(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public Builder setInterstitial(int type) {
            interstitialType = type;
            return this;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(this);
        }
    }
}
