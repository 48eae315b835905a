/*
 * Holds the SubscriptionManager class name as a string, the system property name for the multi-SIM
 * configuration, and three configuration type strings: dsds, dsda and tsts.
 */
package com.samsung.android.companionapps.callservice.utils;

public class CallServiceMultiSimContants {

    public static final String CLASS_NAME_SUBSCRIPTON_MANAGER = "android.telephony.SubscriptionManager";
    public static final String PROPERTY_MULTI_SIM_CONFIG = "persist.radio.multisim.config";
    public static final String TYPE_DSDS = "dsds";
    public static final String TYPE_DSDA = "dsda";
    public static final String TYPE_TSTS = "tsts";

}
