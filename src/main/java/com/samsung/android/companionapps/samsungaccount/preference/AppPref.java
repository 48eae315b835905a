/*
 * Names the keys read and written through the inherited SharedPref accessors. Each value is the
 * literal key in the samsung_account_prefs file, so changing one leaves data saved under the old
 * key unreachable.
 */
package com.samsung.android.companionapps.samsungaccount.preference;

public class AppPref extends SharedPref {
    public static final String KEY_NODE_ID = "node_id";

    public static final String KEY_HAS_SENDING_SIGN_OUT_MSG = "has_sending_sign_out_msg";

    /**
     * Unlike the other keys, this value is upper case, and key lookups match case exactly.
     */
    public static final String KEY_DEVICE_SECURITY_CODE = "DEVICE_SECURITY_CODE";

    public static final String KEY_INDEX_SUBTEXT = "index_subtext";

    public static final String KEY_CUSTOMIZE_SERVICE_COLLECTION = "customize_service_collection";
    public static final String KEY_CUSTOMIZE_SERVICE_COLLECTION_TIME = "customize_service_collection_time";

    public static final String KEY_CUSTOMIZE_ADVERTISE = "customize_advertise";

    public static final String KEY_NEED_FULL_SYNC = "need_full_sync";
    public static final String KEY_CS_LAST_UPDATED_TIME = "cs_last_updated_time";

    public static final String KEY_NEED_TO_UPDATE = "need_to_update";
}
