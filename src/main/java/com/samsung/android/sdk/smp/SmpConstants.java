package com.samsung.android.sdk.smp;

public final class SmpConstants {
    private SmpConstants() {
    }

    /**
     * Which push service serves the app in Hong Kong and Macau: FCM first, FCM alone or SPP alone.
     */
    public enum PushModeForHkAndMo {
        FCM_PRIMARY_MODE,
        FCM_ONLY_MODE,
        SPP_ONLY_MODE;

        // The name written to the init log; a missing mode prints as "null".
        public static String getName(PushModeForHkAndMo mode) {
            return mode == null ? "null" : mode.name();
        }

        // Reads a stored mode back; an unknown or missing name gives FCM_PRIMARY_MODE.
        public static PushModeForHkAndMo fromString(String name) {
            for (PushModeForHkAndMo mode : values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
            return FCM_PRIMARY_MODE;
        }
    }
}
