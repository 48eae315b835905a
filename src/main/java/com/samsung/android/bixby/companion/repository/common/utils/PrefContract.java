/*
 * Names the SharedPreferences files and keys used with PrefUtils and CacheUtils. PrefName lists
 * file names, while the other nested interfaces group keys by feature; CompanionCache gives both a
 * file name and its key.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

public class PrefContract {

    /**
     * PrefUtils.clearUpAllPrefs clears only the config, notice, section, preference and setting
     * files; hidden, user category, discovery and reset survive it.
     */
    public interface PrefName {
        String PREF_MSF_CONFIG = "market_config";
        /**
         * Same file name as BixbyContract.DebugSettings.DEFAULT_BIXBY_PREF_FILENAME, so the
         * hidden-menu debug values live here.
         */
        String PREF_MSF_HIDDEN = "default-bixby-prefs";
        String PREF_MSF_NOTICE = "market_notice";
        String PREF_MSF_SECTION = "market_section";
        String PREF_MSF_PREFERENCE = "v_preference";
        String PREF_MSF_SETTING = "device_list";
        String PREF_MSF_USER_CATEGORY = "market_user_category";
        String PREF_DISCOVERY = "discovery";
        String PREF_RESET = "reset_preference";
    }

    public interface CompanionCache {
        String PREF_NAME = "companion_cache";
        String KEY_DEVICE = "key_device";
    }

    public interface Market {
        String MARKET_SUPPORT = "market_support";
        String DEFAULT_CAPSULE_FEATURE = "default_capsule_feature";
    }

    public interface Reset {
        String RESET_URL = "reset_url";
    }

    public interface Discovery {
        String CAPSULE_LIST = "discovery_capsule_list";
        String HINT_LIST = "discovery_hint_list";
    }

    public interface Config {
        String DEVICE_TYPE_LIST = "device_type_list";
    }
}
