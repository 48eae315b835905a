/*
 * Groups string constants shared across the companion: broadcast action names and extras,
 * provisioning endpoint names, user types, result codes, a capability key, hidden-menu preference
 * keys, ODT push states and settings paths. Each nested interface works only as a namespace, and
 * its fields are implicitly public static final. There is no logic here.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

public class BixbyContract {

    public interface Action {
        String ENDPOINTS_CHANGED = "com.samsung.android.bixby.agent.common.action.ENDPOINTS_CHANGED";
        String LANGUAGE_CHANGED = "com.samsung.android.bixby.settings.action.LANGUAGE_CHANGED";
        String COMPANION_COUNTRY_CHANGED = "com.samsung.android.bixby.agent.common.action.COMPANION_COUNTRY_CHANGED";
    }

    public interface Extra {
        String LANGUAGE = "language";
        String CHANGED_SERVER_NAMES = "changed_server_names";
    }

    public interface ProvisionEndpoint {
        String MARKETPLACE = "Marketplace";
        String PROVISIONING = "Provisioning";
        String ASSISTANT_HOME = "Assistant home";
    }

    public interface ProvisionUserType {
        String EAP = "EAP";
        String QA = "QA";
        String UT = "UT";
        String COMMERCIAL = "COMMERCIAL";
    }

    public interface ProvisionResultCode {
        // User info got reset.
        String RESET_USER = "API.BXB_1014.403";

        String RESET_PROGRESS = "API.BXB_1015.403";

        String UNLINK_DEVICE = "API.BXB_1016.403";
    }

    public interface ProvisionCapability {
        // This capability is used to check whether QC is supported or not
        String QUICK_COMMAND = "QuickCommandSupported";
    }

    /**
     * BixbyUtil reads these keys through PrefUtils. The file name equals
     * PrefContract.PrefName.PREF_MSF_HIDDEN, so both constants refer to one preferences file.
     */
    public interface DebugSettings {
        // Bixby Preference filename.
        String DEFAULT_BIXBY_PREF_FILENAME = "default-bixby-prefs";

        /**
         * Holds a "yyyy-MM-dd HH:mm:ss" text that BixbyUtil uses only while KEY_FAKE_TIME_ENABLE
         * is true.
         */
        String KEY_FAKE_TIME = "fakeTime";
        String KEY_FAKE_TIME_ENABLE = "fakeTimeEnable";
        /**
         * Read by BixbyUtil.getCountryCodeFromHiddenMenu, which returns an empty string when the
         * key is absent.
         */
        String KEY_ASSI_HOME_COUNTRY_CODE = "assi_home_country_code";
        String KEY_USE_MOCK_SERVER = "use_mock_server";
    }

    /**
     * BixbyUtil.getCanRevision returns a revision only for ACTIVATING and ENABLED; NONE, DISABLED
     * and any other value give null.
     */
    public interface PushOdtState {
        String NONE = "NONE";
        String ACTIVATING = "ACTIVATING";
        String ENABLED = "ENABLED";
        String DISABLED = "DISABLED";
    }

    public interface Settings {
        String PATH_BIXBY_LOCALE = "bixby_locale";
        String PATH_DEBUG_SERVER_POINTING = "debug_server_pointing";
    }
}
