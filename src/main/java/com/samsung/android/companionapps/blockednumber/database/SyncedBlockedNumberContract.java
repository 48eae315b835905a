/*
 * Table and column names for the two sync tables: one with a row per number (original and E.164
 * forms, timestamp, blocked status) and one mapping device ids to last sync timestamps.
 */
package com.samsung.android.companionapps.blockednumber.database;

/**
 * DB Contract for Blocked Number sync.
 */
public class SyncedBlockedNumberContract {

    private SyncedBlockedNumberContract() {
    }

    /**
     * Row per number; blocked status is 1 for blocked and 0 for unblocked, and the timestamp
     * orders changes for sync.
     */
    public static class SyncedBlockedNumbersTable {
        public static final String TABLE_NAME = "synced_blocked_numbers";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_ORIGINAL_NUMBER = "original_number";
        public static final String COLUMN_E164_NUMBER = "e164_number";
        public static final String COLUMN_TIMESTAMP = "timestamp";
        public static final String COLUMN_BLOCKED_STATUS = "blocked_status";

        private SyncedBlockedNumbersTable() {
        }
    }

    /**
     * Holds one row per device, kept by insertOrUpdateLastSyncTimeStamp.
     */
    public static class SyncStatusTable {
        public static final String TABLE_NAME = "sync_status";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_DEVICE_ID = "device_id";
        public static final String COLUMN_LAST_TIMESTAMP = "last_timestamp";

        private SyncStatusTable() {
        }
    }
}
