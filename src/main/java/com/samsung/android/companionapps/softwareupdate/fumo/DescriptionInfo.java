/*
 * Base for firmware description records parsed from JSON: release notes text and type, OneUI type
 * and version, firmware version, security patch level, image size and a Wi-Fi-only download flag.
 * setDescriptionInfo merges a message into the fields, using each field's current value as the
 * default, so keys missing from a later message keep earlier values. Fields start empty, zero or
 * false and are never null. Subclasses provide the singletons, and the size held here is what
 * MemoryChecker compares with free storage.
 */
package com.samsung.android.companionapps.softwareupdate.fumo;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public abstract class DescriptionInfo {

    private static final String DATA_SUB_KEY_FIRMWARE_SIZE = "firmware_size";
    private static final String DATA_SUB_KEY_FIRMWARE_VERSION = "firmware_version";
    private static final String DATA_SUB_KEY_ONE_UI_TYPE = "one_ui_type";
    private static final String DATA_SUB_KEY_ONE_UI_VERSION = "one_ui_version";
    private static final String DATA_SUB_KEY_SECURITY_PATCH_LEVEL = "security_patch_level";
    private static final String DATA_SUB_KEY_WHATSNEW_DESCRIPTION = "whatsnew_description";
    private static final String DATA_SUB_KEY_WHATSNEW_DESCRIPTION_TYPE = "whatsnew_description_type";
    private static final String DATA_SUB_KEY_WHATSNEW_SUMMARY_DESCRIPTION = "whatsnew_summary_description";
    private static final String DATA_SUB_KEY_WIFI_ONLY_FOR_DL = "wifi_only_for_dl";

    @NonNull
    private String whatsNewDescription = "";
    @NonNull
    private String whatsNewDescriptionType = "";
    @NonNull
    private String whatsNewSummaryDescription = "";

    @NonNull
    private String oneUiVersion = "";
    @NonNull
    private String oneUiType = "";
    @NonNull
    private String firmwareVersion = "";
    @NonNull
    private String securityPatchLevel = "";

    /**
     * Image size read from firmware_size; MemoryChecker compares it with free bytes, and
     * setObjectFileSize can overwrite it directly.
     */
    private long objectFileSize = 0;
    private boolean wifiOnlyForDl = false;

    @NonNull
    public String getDescription() {
        return whatsNewDescription;
    }

    @NonNull
    public String getDescriptionType() {
        return whatsNewDescriptionType;
    }

    @NonNull
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getObjectFileSize() {
        return objectFileSize;
    }

    @NonNull
    public String getOneUiType() {
        return oneUiType;
    }

    @NonNull
    public String getOneUiVersion() {
        return oneUiVersion;
    }

    @NonNull
    public String getSecurityPatchLevel() {
        return securityPatchLevel;
    }

    @NonNull
    public String getSummaryDescription() {
        return whatsNewSummaryDescription;
    }

    public boolean isMajor() {
        // Only the exact, case-sensitive string MAJOR counts; an empty or unknown type counts as
        // minor.
        return "MAJOR".equals(oneUiType);
    }

    public boolean isMinor() {
        // Defined as the complement, so every description is either major or minor, never both.
        return !isMajor();
    }

    public boolean isWifiOnlyForDl() {
        return wifiOnlyForDl;
    }

    public void setDescriptionInfo(final JSONObject jsonData) {
        MessageParser parser = new MessageParser(jsonData);

        // Passing the current value as the fallback keeps earlier data when a key is absent.
        whatsNewDescription = parser.parseToString(DATA_SUB_KEY_WHATSNEW_DESCRIPTION, whatsNewDescription);
        whatsNewDescriptionType = parser.parseToString(DATA_SUB_KEY_WHATSNEW_DESCRIPTION_TYPE, whatsNewDescriptionType);
        whatsNewSummaryDescription = parser.parseToString(DATA_SUB_KEY_WHATSNEW_SUMMARY_DESCRIPTION, whatsNewSummaryDescription);
        oneUiType = parser.parseToString(DATA_SUB_KEY_ONE_UI_TYPE, oneUiType);
        oneUiVersion = parser.parseToString(DATA_SUB_KEY_ONE_UI_VERSION, oneUiVersion);
        firmwareVersion = parser.parseToString(DATA_SUB_KEY_FIRMWARE_VERSION, firmwareVersion);
        // A message without firmware_size, or with a value that cannot be read as a number, leaves
        // the previous size in place.
        objectFileSize = parser.parseToLong(DATA_SUB_KEY_FIRMWARE_SIZE, objectFileSize);
        securityPatchLevel = parser.parseToString(DATA_SUB_KEY_SECURITY_PATCH_LEVEL, securityPatchLevel);
        // A missing or non-boolean value keeps the previous flag.
        wifiOnlyForDl = parser.parseToBoolean(DATA_SUB_KEY_WIFI_ONLY_FOR_DL, wifiOnlyForDl);
    }

    public void setObjectFileSize(final long objectFileSize) {
        this.objectFileSize = objectFileSize;
    }
}
