// Stand-in for the vendor platform's app restriction (sleeping apps) manager, not served by any
// registry. This device keeps no restriction lists, so every app reads as unrestricted (state 0).
package com.samsung.android.sdhms;

import android.content.Context;

public class SemAppRestrictionManager {
    public SemAppRestrictionManager() {
    }

    public SemAppRestrictionManager(Context context) {
    }

    public RestrictionInfo getRestrictionInfo(int type, String packageName, int uid) {
        return new RestrictionInfo(0);
    }

    public static class RestrictionInfo {
        private final int state;

        public RestrictionInfo(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
