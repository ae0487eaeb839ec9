// Stand-in for the 4399 operate SDK (sign-in and recharge; not rebuilt here): the game's settings, built once and kept as given.
package cn.m4399.operate;

import android.app.Activity;

/**
 * Each builder writes straight into the one config that build returns, so setters called after
 * build change that config; setSupportExcess and compatNotch keep nothing.
 */
public class OperateConfig {
    public enum PopLogoStyle {
        POPLOGOSTYLE_ONE, POPLOGOSTYLE_TWO, POPLOGOSTYLE_THREE, POPLOGOSTYLE_FOUR
    }

    public enum PopWinPosition {
        POS_LEFT, POS_RIGHT, POS_TOP, POS_BOTTOM
    }

    public boolean debugEnabled;
    public String gameKey;
    public int orientation;
    public PopLogoStyle popLogoStyle;
    public PopWinPosition popWinPosition;

    public static class Builder {
        private final OperateConfig mConfig = new OperateConfig();

        public Builder(Activity activity) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            mConfig.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            mConfig.gameKey = gameKey;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mConfig.orientation = orientation;
            return this;
        }

        public Builder setPopLogoStyle(PopLogoStyle style) {
            mConfig.popLogoStyle = style;
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition position) {
            mConfig.popWinPosition = position;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder compatNotch(boolean compatNotch) {
            return this;
        }

        public OperateConfig build() {
            return mConfig;
        }
    }
}
