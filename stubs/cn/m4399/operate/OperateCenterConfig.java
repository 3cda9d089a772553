package cn.m4399.operate;

import android.content.Context;

/** Stand-in for the 4399 single-player SDK's config (a billing service, not served by any registry). */
public class OperateCenterConfig {
    static OperateCenterConfig current;
    public boolean debugEnabled;
    public boolean supportExcess;
    public int orientation;
    public String gameKey;
    public String gameName;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context ctx) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            config.supportExcess = supportExcess;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setGameName(String gameName) {
            config.gameName = gameName;
            return this;
        }

        /** Makes this config the SDK's current one. */
        public OperateCenterConfig build() {
            current = config;
            return config;
        }
    }
}
