/*
 * Holds SyncType, whose toString returns the string each constant was built with, so the printed
 * form matches its name(): "FULL_SYNC" for FULL_SYNC.
 */
package com.samsung.android.sdk.mobileservice.social.share;

public final class SyncOption {
    private SyncOption() {
    }

    public enum SyncType {
        SYNC_WITH_LAST_THUMBNAIL("SYNC_WITH_LAST_THUMBNAIL"),
        FULL_SYNC("FULL_SYNC");

        private final String syncType;

        private SyncType(String syncType) {
            this.syncType = syncType;
        }

        @Override
        public String toString() {
            return this.syncType;
        }
    }
}
