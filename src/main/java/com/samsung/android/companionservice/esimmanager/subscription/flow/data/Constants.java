/*
 * Shared constants for the subscription flow. They cover business-support flags, vendor codes,
 * polling sentinels, push-token and refresh-token states, scenario results, host addresses and
 * IMSI format tags.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.data;

public class Constants {
    /**
     * The values do not follow the order of their meaning: 1 means supported, 2 means not
     * supported and 0 means none.
     */
    public static final int B2B_NONE = 0;
    public static final int B2B_NOT_SUPPORT = 2;
    public static final int B2B_SUPPORT = 1;
    /**
     * There are two distinct polling sentinels: -1 here for the default and 0 for no polling
     * below. Compare against the named constant, never a literal.
     */
    public static final int DEFAULT_POLLING = -1;
    public static final String ERICSSON_HOST_ADDRESS = "https://ses.ericsson-magic.net:12880/";
    /**
     * Vendor codes run from 1 to 6, so a vendor field left at its default of 0 matches none of
     * them.
     */
    public static final int ES_VENDOR_DIGITALROUTE = 5;
    public static final int ES_VENDOR_ELITNET = 4;
    public static final int ES_VENDOR_ERICSSON = 2;
    public static final int ES_VENDOR_HPE = 1;
    public static final int ES_VENDOR_MNOE = 6;
    public static final int ES_VENDOR_NOKIA = 3;
    public static final String HOST_ADDR_SGC = "https://lookup.service.example/";
    public static final String HOST_ADDR_SPACE_TIME_PRD = "https://fiwholesaleadaptor.googleapis.com/";
    /**
     * Push-token states are numbered 0 for not ready, 1 for ongoing and 2 for ready.
     */
    public static final int PUSH_TOKEN_NOT_READY = 0;
    public static final int PUSH_TOKEN_ON_GOING = 1;
    public static final int PUSH_TOKEN_READY = 2;
    public static final int REFRESH_TOKEN_FAIL = 0;
    public static final int REFRESH_TOKEN_SUCCESS = 1;
    /**
     * Scenario results use 0 for success and positive values for the kinds of failure.
     */
    public static final int SCENARIO_FAIL_PROFILE_DOWNLOAD = 2;
    public static final int SCENARIO_FAIL_UNKNOWN = 1;
    public static final int SCENARIO_SUCCESS = 0;
    public static final String SMS_OTP_CANCEL = "CANCEL";
    /**
     * IMSI format tags are matched as exact lowercase strings.
     */
    public static final String TS43_IMSI_NAI = "nai";
    public static final String TS43_IMSI_NONE = "none";
    public static final String TS43_IMSI_PLAIN = "plain";
    public static final int TS43_NO_POLLING = 0;
}
