/*
 * Holds one phrase filter with an int enable flag and a timestamp. Items sort by timestamp, and
 * getContentValuesForSyncDb turns one into a row of filter, enable and timestamp values for a sync
 * table.
 */
package com.samsung.android.companionapps.message.dbutil.telephony.data;

import android.content.ContentValues;

public class SpamFilterItem implements Comparable<SpamFilterItem> {
    private int mEnable;
    /**
     * The phrase is fixed at construction; only enable and timestamp can change afterwards.
     */
    private final String mFilter;
    private long mTimestamp;

    public SpamFilterItem(String filter, int enable, long timestamp) {
        this.mFilter = filter;
        this.mEnable = enable;
        this.mTimestamp = timestamp;
    }

    @Override // java.lang.Comparable
    public int compareTo(SpamFilterItem spamFilterItem) {
        // Long.compare cannot overflow the way a subtraction would, and sorting with this order
        // puts the oldest item first.
        return Long.compare(this.mTimestamp, spamFilterItem.mTimestamp);
    }

    public ContentValues getContentValuesForSyncDb() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("filter", getFilter());
        // Stored as an int here, while the spam-filter insert writes enable as Boolean.TRUE.
        contentValues.put("enable", Integer.valueOf(getEnable()));
        contentValues.put("timestamp", Long.valueOf(getTimestamp()));
        return contentValues;
    }

    public int getEnable() {
        return this.mEnable;
    }

    public String getFilter() {
        return this.mFilter;
    }

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public void setEnable(int enable) {
        this.mEnable = enable;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }
}
