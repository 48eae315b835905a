/*
 * Defines index constants for the local and remote databases and the integer codes stored as
 * blocked_status.
 */
package com.samsung.android.companionapps.blockednumber.database;

public class DbConstants {
    public static final int INDEX_LOCAL_DB = 0;
    public static final int INDEX_REMOTE_DB = 1;

    public static final class BlockedStatus {
        public static final int UNBLOCKED = 0;
        public static final int BLOCKED = 1;
    }
}
