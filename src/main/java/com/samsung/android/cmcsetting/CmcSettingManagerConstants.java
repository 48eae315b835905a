package com.samsung.android.cmcsetting;

/**
 * The kinds that call and message continuity (CMC) settings describe a device and its network
 * use with: the device's category and role (primary or secondary device), and whether CMC may use
 * mobile data or Wi-Fi only.
 */
public final class CmcSettingManagerConstants {
    private CmcSettingManagerConstants() {
    }

    public enum DeviceCategory {
        DEVICE_CATEGORY_UNDEFINED,
        DEVICE_CATEGORY_PHONE,
        DEVICE_CATEGORY_TABLET,
        DEVICE_CATEGORY_BT_WATCH,
        DEVICE_CATEGORY_SPEAKER,
        DEVICE_CATEGORY_PC,
        DEVICE_CATEGORY_TV,
        DEVICE_CATEGORY_LAPTOP
    }

    /** PD is the primary device (the phone with the line), SD a secondary one. */
    public enum DeviceType {
        DEVICE_TYPE_UNDEFINED,
        DEVICE_TYPE_PD,
        DEVICE_TYPE_SD
    }

    public enum NetworkMode {
        NETWORK_MODE_UNDEFINED,
        NETWORK_MODE_USE_MOBILE_NETWORK,
        NETWORK_MODE_WIFI_ONLY
    }
}
