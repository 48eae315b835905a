/*
 * Room entity for the retry_item table, with one row per device and send. Each row holds the
 * action and JSON payload to resend, the time it was created or last retried, and how many retries
 * have been made. The constructor fills the payload fields, and Room or the DAO sets the id
 * afterwards.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "retry_item")
public class RetryItem {
    /**
     * Left at 0 by the constructor so the insert adapter's nullif lets SQLite assign the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    @ColumnInfo(name = "send_id")
    public long mSendId;

    @ColumnInfo(name = "action")
    public String mAction;

    @ColumnInfo(name = "device_id")
    public String mDeviceId;

    @ColumnInfo(name = "json_string")
    public String mJsonString;

    @ColumnInfo(name = "timestamp")
    public long mTimeStamp;

    @ColumnInfo(name = "retry_count")
    public int mRetryCount;

    public RetryItem(String deviceId, long sendId, String action, String jsonString) {
        mDeviceId = deviceId;
        mSendId = sendId;
        mAction = action;
        mJsonString = jsonString;
        // Creation time in milliseconds starts the row's age, so a scheduled check first resends
        // it once five minutes have passed.
        mTimeStamp = System.currentTimeMillis();
        mRetryCount = 0;
    }

    public String getAction() {
        return mAction;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public long getId() {
        return mId;
    }

    public String getJsonString() {
        return mJsonString;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public long getSendId() {
        return mSendId;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    @Override
    @NonNull
    public String toString() {
        // Leaves out the action and payload, so log lines show only the ids, count and target
        // device.
        return "ID : " + mId + ", SEND_ID : " + mSendId + ", COUNT : " + mRetryCount + ", TO : " + mDeviceId;
    }

}
