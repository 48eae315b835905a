/*
 * Message codes that NumbersyncEventHandler switches on, along with preference file and key names,
 * an intent action string and a web address used elsewhere.
 */
package com.samsung.android.companionservice.numbersync;

public interface NumbersyncConstants {
    /**
     * Used as Message.what values, so each code must stay distinct for the handler's switch to
     * tell them apart.
     */
    int MSG_NUMBERSYNC_POST_SETUP_RES = 1000;
    int MGR_NUMBERSYNC_PHONE_SIM_INFO_RES = 1001;

    public static final String STATE = "state";
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String NUMBERSYNC_CONFIG_FILE = "numbesrync_config";
    public static final String NUMBERSYNC_ONOFF = "numbersync_onoff";
    public static final String NUMBERSYNC_REGISTERED = "numbersync_registered";
    public static final String KEY_NUMBERSYNC_STATE = "numbersync_state";
    public static final String KEY_NUMBERSYNC_REGISTER = "numbersync_register";

    public static final String ACTION_NUMBERSYNC = "com.samsung.android.companionservice.numbersync";
    public static final String POST_SETUP_ATT_WEBSITE = "https://m.att.com/myatt/#/login";
}
