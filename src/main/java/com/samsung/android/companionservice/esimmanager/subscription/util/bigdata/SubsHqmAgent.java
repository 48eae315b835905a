/*
 * Sends a feature code and a dataset of quoted key-value pairs to a system service looked up by
 * the name "HqmManagerService". The public entry, sendOdaServiceInfoToHQM, reads the feature and
 * component map from an IBigdataInfo and puts three common connectivity and revision entries in
 * front of them. It then hands the text to sendHWParamToHQM, which gets the service and calls its
 * sendHWParamToHQM method through reflection. Lookup and invocation failures are logged and
 * returned as false.
 */
package com.samsung.android.companionservice.esimmanager.subscription.util.bigdata;

import android.content.Context;

import com.samsung.android.companionservice.esimmanager.subscription.util.NetworkInfoUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The Class SubsHqmAgent is used to report information to HQM.
 */
public class SubsHqmAgent {
    private static final String COMPONENT_ID = "Telephony";
    private static final String COMMON_KEY_TYPE = "TYPE";

    private static final String COMMON_KEY_SPEC_REVISION = "SREV";
    private static final String COMMON_KEY_DATA = "DATA";

    /**
     * Written as the SREV value, so every dataset begins with "SREV":"1".
     */
    private static final int SPEC_VERSION = 1;

    /**
     * TYPE values, chosen by NetworkInfoUtils.isWifiConnected; the DATA values below are chosen by
     * isInternetConnected.
     */
    public static final String VALUE_TYPE_WIFI_NOT_CONNECTED = "0";
    public static final String VALUE_TYPE_WIFI_CONNECTED = "1";

    public static final String VALUE_INTERNET_NOT_CONNECTED = "0";
    public static final String VALUE_INTERNET_CONNECTED = "1";

    /**
     * Finds a public method taking an int and eight Strings on the service's runtime class. A null
     * service makes getClass throw a NullPointerException that is not caught here; the handler in
     * sendHWParamToHQM catches it instead.
     */
    private static boolean invokeSendHWParamToHQM(Object hqmService, String feature,
            String custom_dataset) {
        Method mSendHWParamMethod;
        try {
            mSendHWParamMethod = hqmService.getClass().getMethod("sendHWParamToHQM",
                    int.class, String.class, String.class, String.class, String.class, String.class,
                    String.class, String.class, String.class);
        } catch (NoSuchMethodException e) {
            SubsLog.e("Failed get sendHWParamToHQM() method : " + e.getMessage());
            return false;
        }

        try {
            // If the method returns null, unboxing throws a NullPointerException, which is caught
            // below. A non-Boolean result throws a ClassCastException, which reaches the caller's
            // handler.
            return (boolean) mSendHWParamMethod.invoke(hqmService, 0, COMPONENT_ID,
                    feature, "sm", "0.0", "sec", "", custom_dataset, "");
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NullPointerException | ExceptionInInitializerError e) {
            SubsLog.e("Failed to invoke sendHWParamToHQM(): " + e.getMessage());
            return false;
        }
    }

    /**
     * Provides interface to send information to HQM.
     *
     * @param feature
     *            the feature
     * @param custom_dataset
     *            the custom_dataset
     * @return true, if successful
     */
    private static boolean sendHWParamToHQM(Context context, String feature, String custom_dataset) {
        SubsLog.d("sendHWParamToHQM: feature - " + feature + ", custom_dataset - "
                + custom_dataset);
        try {
            // A missing service or an object without the expected method ends up in one of the
            // handlers below or in a false result, not in a thrown exception.
            Object hqmService = context.getSystemService("HqmManagerService");
            if (!invokeSendHWParamToHQM(hqmService, feature, custom_dataset)) {
                SubsLog.e("sendHWParamToHQM: return false.");
                return false;
            }
        } catch (NullPointerException e) {
            SubsLog.e("sendHWParamToHQM: NullPointerException. " + e);
            return false;
        } catch (ClassCastException e) {
            SubsLog.e("sendHWParamToHQM: ClassCastException. " + e);
            return false;
        }

        return true;
    }

    /**
     * Converts the data for big data type.
     *
     * @param bigdataInfo
     *            the big data info
     */
    public static boolean sendOdaServiceInfoToHQM(Context context, IBigdataInfo bigdataInfo) {
        // bigdataInfo and the map it returns must be non-null; a null here throws instead of
        // returning false.
        String feature = bigdataInfo.getFeature();
        Map<String, String> componentValueMap = bigdataInfo.getComponentAsMap();

        // common value
        StringBuilder customDataBuilder = new StringBuilder();
        // The common entries come first and are not wrapped in braces. For example, when
        // isInternetConnected is true and isWifiConnected is false, the text is
        // "SREV":"1","DATA":"1","TYPE":"0".
        customDataBuilder.append("\"")
                .append(COMMON_KEY_SPEC_REVISION).append("\":\"")
                .append(SPEC_VERSION).append("\"");
        customDataBuilder.append(",\"")
                .append(COMMON_KEY_DATA).append("\":\"")
                .append(NetworkInfoUtils.isInternetConnected(context) ? VALUE_INTERNET_CONNECTED
                        : VALUE_INTERNET_NOT_CONNECTED).append("\"");
        customDataBuilder.append(",\"")
                .append(COMMON_KEY_TYPE).append("\":\"")
                .append(NetworkInfoUtils.isWifiConnected(context) ? VALUE_TYPE_WIFI_CONNECTED
                        : VALUE_TYPE_WIFI_NOT_CONNECTED).append("\"");

        // component values
        for (Map.Entry<String, String> entry : componentValueMap.entrySet()) {
            // Entries follow the map's iteration order. Keys are written without escaping, so only
            // values are protected against quotes and backslashes.
            customDataBuilder.append(",").append("\"").append(entry.getKey())
                    .append("\":\"").append(escapeValue(entry.getValue())).append("\"");
        }

        return sendHWParamToHQM(context, feature, customDataBuilder.toString());
    }

    /**
     * Backslashes are escaped before quotes, so the backslashes added for quotes are not doubled:
     * a"b\ becomes a\"b\\. A null value is written as the text null by String.valueOf.
     */
    private static String escapeValue(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
