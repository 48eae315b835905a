/*
 * Maps stored mode keys to profile-management modes.
 */
package com.samsung.android.waterplugin.esim.profilemanager;

public class ProfileManageActivityConst {

    public enum Mode {
        MULTI("mode_multi"),
        STANDALONE("mode_standalone"),
        ENABLE_REQ("profile_enable_req");

        public String key;

        Mode(String key) {
            this.key = key;
        }

        /**
         * A null or unknown key matches no entry and falls back to STANDALONE.
         */
        public static Mode get(String key) {
            for (Mode mode : Mode.values()) {
                if (mode.key.equals(key)) {
                    return mode;
                }
            }
            return STANDALONE;
        }
    }

}
