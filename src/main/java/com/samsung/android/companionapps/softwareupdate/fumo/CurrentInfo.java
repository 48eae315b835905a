/*
 * Process-wide holder for the installed firmware details: OneUI version, firmware version and
 * security patch level. setCurrentInfo fills all three from a JSON object through MessageParser.
 * The getters return null until it has run once; after that a missing key reads as an empty
 * string. The single instance is created through the holder class on the first getInstance call.
 */
package com.samsung.android.companionapps.softwareupdate.fumo;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentInfo {

    private static final String DATA_SUB_KEY_FIRMWARE_VERSION = "firmware_version";
    private static final String DATA_SUB_KEY_ONE_UI_VERSION = "one_ui_version";
    private static final String DATA_SUB_KEY_SECURITY_PATCH_LEVEL = "security_patch_level";

    @Nullable
    private String oneUiVersion;
    @Nullable
    private String securityPatchLevel;
    @Nullable
    private String version;

    private CurrentInfo() {
    }

    public static CurrentInfo getInstance() {
        return InstanceLazyHolder.getInstance();
    }

    @Nullable
    public String getOneUiVersion() {
        return oneUiVersion;
    }

    @Nullable
    public String getSecurityPatchLevel() {
        return securityPatchLevel;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public void setCurrentInfo(final JSONObject jsonData) throws JSONException {
        MessageParser parser = new MessageParser(jsonData);

        // Each field is overwritten on every call, so a key missing from this message resets it to
        // empty instead of keeping the previous value.
        oneUiVersion = parser.parseToString(DATA_SUB_KEY_ONE_UI_VERSION, "");
        version = parser.parseToString(DATA_SUB_KEY_FIRMWARE_VERSION, "");
        securityPatchLevel = parser.parseToString(DATA_SUB_KEY_SECURITY_PATCH_LEVEL, "");
    }

    public static class InstanceLazyHolder {
        /**
         * Class initialization runs once, when the holder is first touched, so every caller gets
         * this same instance.
         */
        private static final CurrentInfo INSTANCE = new CurrentInfo();

        private InstanceLazyHolder() {
        }

        public static CurrentInfo getInstance() {
            return INSTANCE;
        }
    }
}
