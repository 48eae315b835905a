/*
 * String constants for CMC code: two broadcast action names, the intent extra keys "deviceId",
 * "nodeId", "fragment" and a calling-switch highlight key, and the fully qualified class names of
 * a settings activity and one of its fragments.
 */
package com.samsung.android.plugin.sharedlib.cmc.constant;

/** CMC Constants class */
public class CmcConstant {

    public static final String ACTION_EXT_GALAXY_WEARABLE =
            "com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE";
    public static final String ACTION_FEATURE_EXCHANGE_STARTED =
            "com.samsung.android.companionservice.cmc.FEATURE_EXCHANGE_STARTED";
    public static final String EXTRA_CALLING_HIGHLIGHT = "highlight_cmc_calling_switch";
    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_NODE_ID = "nodeId";
    public static final String WATER_PLUGIN_REMOTE_CONNECTION_FRAGMENT =
            "com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment";
    public static final String WATER_PLUGIN_SETTING_ACTIVITY =
            "com.samsung.android.waterplugin.settings.module.SettingsActivity";
}
