package com.samsung.android.watchfaces.mypebble;

/**
 * Contains constant properties
 */
public class MyPebbleConstant {
    /**
     * Name of the preference store
     */
    public static final String PREF_MYPEBBLE = "myPebble";
    /**
     *  Preference key for the image transfer method
     */
    public static final String PREF_KEY_METHOD = "pref_key_method";
    /**
     *  Preference value for the wifi direct method.
     */
    public static final String PREF_VALUE_METHOD_SUPPORT_WIFI_DIRECT = "wifiDirect";
    /**
     *  Preference value for the data item method.
     */
    public static final String PREF_VALUE_METHOD_SUPPORT_DATA_ITEM = "data_item";
    /**
     *  Preference value for the channel method.
     */
    public static final String PREF_VALUE_METHOD_SUPPORT_CHANNEL = "channel";

    /**
     * Private so the class is never instantiated; it only groups the preference store name, the
     * method key and its allowed values.
     */
    private MyPebbleConstant() {}
}
