package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

/**
 * Why the watch has no update to offer, as its "no updatable version" screen message says: it is
 * up to date (LATEST_VERSION), it was just updated (LAST_UPDATE, the screen shows that update), or
 * its version is not supported for updates (NOT_SUPPORT_VERSION). One value for the process.
 */
public enum NoUpdatableStatus {
    LATEST_VERSION,
    LAST_UPDATE,
    NOT_SUPPORT_VERSION;

    private static volatile NoUpdatableStatus noUpdatableStatus = LATEST_VERSION;

    public static NoUpdatableStatus getNoUpdatableStatus() {
        return noUpdatableStatus;
    }

    public static void setNoUpdatableStatus(NoUpdatableStatus status) {
        noUpdatableStatus = status;
    }

    /**
     * The status of that name, or LATEST_VERSION for a null or unknown name.
     */
    public static NoUpdatableStatus getBy(String name) {
        if (name != null) {
            for (NoUpdatableStatus status : values()) {
                if (status.name().equals(name)) {
                    return status;
                }
            }
        }
        return LATEST_VERSION;
    }
}
