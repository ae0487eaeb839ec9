// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: the SDK's config; only its data (a JSON array of settings) counts here.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String mData;

    private TTAdConfig(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }

    public static class Builder {
        private String mData;

        public Builder data(String data) {
            mData = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(mData);
        }
    }
}
