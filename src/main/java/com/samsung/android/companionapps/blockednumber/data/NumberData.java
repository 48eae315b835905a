/*
 * Models one blocked-number entry and turns it into ContentValues for two stores: the platform
 * blocked-number provider and the app's own sync table. An entry is built either from explicit
 * fields or from a JSON object plus a separately supplied status. The two numbers are fixed at
 * construction, while timestamp and blocked status can be updated later through the setters.
 */
package com.samsung.android.companionapps.blockednumber.data;

import android.content.ContentValues;
import android.os.Build;
import android.provider.BlockedNumberContract;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumberData {

    private static final String TIME_STAMP = "timestamp";
    private static final String E164_NUMBER = "e164Number";
    private static final String ORIGINAL_NUMBER = "originalNumber";

    /**
     * Only status and timestamp are mutable; the two number fields stay fixed once constructed.
     */
    private int mBlockedStatus;
    private long mTimestamp;
    private final String mOriginalNumber;
    private final String mE164Number;

    public NumberData(String originalNumber, String e164Number, long timestamp,
            int blockedStatus) {
        mOriginalNumber = originalNumber;
        mE164Number = e164Number;
        mTimestamp = timestamp;
        mBlockedStatus = blockedStatus;
    }

    /**
     * optString yields an empty string for a missing number key, but getLong throws JSONException
     * when "timestamp" is missing or not numeric, so timestamp is the one required field.
     */
    public NumberData(JSONObject data, int status) throws JSONException {
        mOriginalNumber = data.optString(ORIGINAL_NUMBER);
        mE164Number = data.optString(E164_NUMBER);
        mTimestamp = data.getLong(TIME_STAMP);
        mBlockedStatus = status;
    }

    public int getBlockedStatus() {
        return mBlockedStatus;
    }

    /**
     * The original number is always written, while the E.164 column is set only when that number
     * is non-empty; an entry built from JSON without "e164Number" therefore inserts just the
     * original number.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ContentValues getContentValuesForBlockedNumberDb() {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                getOriginalNumber());
        if (!TextUtils.isEmpty(getE164Number())) {
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER, getE164Number());
        }
        return values;
    }

    /**
     * Keys match the columns of the synced_blocked_numbers table created by SyncDatabaseHelper,
     * and unlike the provider values every field is written, including an empty or null E.164
     * number.
     */
    public ContentValues getContentValuesForSyncDb() {
        ContentValues values = new ContentValues();
        values.put("original_number", getOriginalNumber());
        values.put("e164_number", getE164Number());
        values.put("timestamp", getTimestamp());
        values.put("blocked_status", getBlockedStatus());
        return values;
    }

    public String getE164Number() {
        return mE164Number;
    }

    public String getOriginalNumber() {
        return mOriginalNumber;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setBlockedStatus(int blockedStatus) {
        mBlockedStatus = blockedStatus;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }
}
