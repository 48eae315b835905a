/*
 * Groups string and int constants for SIM slots, phone keys and content types, plus checks on MIME
 * type prefixes and on whether the platform exposes the SemImsManager class.
 */
package com.samsung.android.companionapps.message.common.util;

import android.os.Build;

public class DummyFramework {

    public static class Sec {
        public static final String GROUP_ID = "group_id";
        public static final String HIDDEN = "hidden";
        /**
         * Slot indexes are 0 and 1, and -1 marks no valid SIM.
         */
        public static final int INVALID_SIM_ID = -1;
        public static final String RESERVED = "reserved";
        public static final int SIMSLOT1 = 0;
        public static final int SIMSLOT2 = 1;
        public static final String SIM_IMSI = "sim_imsi";
        public static final String SIM_SLOT = "sim_slot";
    }

    public static class PhoneConstants {
        public static final String PHONE_KEY = "phone";
    }

    public static class ContentType {
        public static final String APP_SMIL = "application/smil";
        public static final String APP_WAP_XHTML = "application/vnd.wap.xhtml+xml";
        public static final String TEXT_HTML = "text/html";
        public static final String TEXT_PLAIN = "text/plain";

        /**
         * The prefix checks are case-sensitive and null-safe: "video/mp4" is video, while
         * "Video/mp4" and null are not.
         */
        public static boolean isVideoType(String contentType) {
            return contentType != null && contentType.startsWith("video/");
        }

        public static boolean isAudioType(String contentType) {
            return contentType != null && contentType.startsWith("audio/");
        }

        public static boolean isImageType(String contentType) {
            return contentType != null && contentType.startsWith("image/");
        }
    }

    private static boolean hasSemImsManagerClass() {
        // Any non-null class returned by MethodReflector counts as the class being present.
        return MethodReflector.getClass("com.samsung.android.ims.SemImsManager") != null;
    }

    /**
     * Requires an SDK above R (API 30); the && short-circuits, so the reflective lookup runs only
     * on newer releases.
     */
    public static final boolean isSamsungSemApi() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R && hasSemImsManagerClass();
    }
}
