/*
 * Holds the literal values shared by the RCS feature code. These are boolean aliases for support
 * results, profile-type and phase-version substrings matched with contains, and the integer
 * version codes stored for each SIM slot.
 */
package com.samsung.android.companionapps.message.common.feature;

public class RcsFeaturesConstants {

    public static class FeatureDefault {
        /**
         * Same values as the initial integrated and seamless fields in RcsFunctions.
         */
        public static final boolean IS_INTEGRATED_RCS_ENABLED = true;
        public static final boolean IS_SEAMLESS_RCS_ENABLED = false;
        public static final boolean NOT_SUPPORTED = false;
        public static final boolean SUPPORTED = true;
    }

    public static class RcsProfile {
        /**
         * Matched as substrings of the IMS profile type, so "UP_" also matches values such as
         * "UP_2.3".
         */
        public static final String RCS_PROFILE_BB = "joyn_blackbird";
        public static final String RCS_PROFILE_CMCC = "cmcc";
        public static final String RCS_PROFILE_CPR = "joyn_cpr";
        public static final String RCS_PROFILE_NAGUIDELINES = "NAGuidelines";
        /**
         * An empty string, returned as the default by the provider queries when nothing is read.
         */
        public static final String RCS_PROFILE_NONE = "";
        public static final String RCS_PROFILE_SAMSUNG = "samsung";
        public static final String RCS_PROFILE_UP = "UP_";
        public static final String RCS_PROFILE_UP_23 = "UP_2.3";
    }

    public static class RcsNaRcsVersion {
        public static final String RCS_ATT_PHASE2 = "RCS_ATT_PHASE2";
        public static final String RCS_TMB_PHASE2 = "RCS_TMB_PHASE2";
    }

    public static class RcsVersion {
        public static final int RCS_BB = 1;
        public static final int RCS_CMCC_CP = 4;
        public static final int RCS_CMCC_UP = 8;
        public static final int RCS_CPM = 3;
        public static final int RCS_CRANE = 2;
        /**
         * Zero means no RCS: isRcsSupported tests only for a non-zero code, and missing slots read
         * as this value.
         */
        public static final int RCS_NONE = 0;
        public static final int RCS_SAMSUNG = 10;
        public static final int RCS_UP = 5;
        public static final int RCS_UP_NA = 6;
        public static final int RCS_USA_OPEN = 7;
    }
}
