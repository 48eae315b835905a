/*
 * Reads and writes rows of the platform SMS provider through SqliteWrapper. getSmsData looks for
 * the newest sent message (type 2 is the standard sent type) with a given address and body, trying
 * an exact address match first and then a LIKE match on the number's last seven digits.
 * getTelephonySmsData runs each query with a projection picked by PhoneDeviceConfig.isSecDevice()
 * and copies the single returned row into ContentValues. insert adds a message row, and
 * updateSmsAppId sets app_id to -1 on the rows a given URI names.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

public class TelephonyDbSms extends TelephonyDbCommon implements Telephony.TextBasedSmsColumns {
    public static final String APP_ID = "app_id";
    public static final String GROUP_ID = "group_id";
    public static final String HIDDEN = "hidden";
    public static final int HIDDEN_TRUE = 1;
    public static final String MSG_ID = "msg_id";
    /**
     * The LIMIT rides on the sort order, so the provider returns at most one row, the one with the
     * highest _id.
     */
    private static final String QUERY_ORDER = "_id desc, date desc LIMIT 1";
    /**
     * The two placeholders take the address and the body; the body must match exactly in both
     * forms.
     */
    private static final String SELECTION_ADDRESS_EQUAL = "type=2 AND address=? AND body=?";
    /**
     * Same as the exact form, except the address argument is a LIKE pattern built by
     * getSubstringNumber.
     */
    private static final String SELECTION_ADDRESS_LIKE = "type=2 AND address like ? AND body=?";
    public static final String SIM_IMSI = "sim_imsi";
    public static final String SIM_SLOT = "sim_slot";
    public static final int STATUS_EXPIRED = 70;
    private static final String TAG = "WMP/TelephonyDbSms";

    private static ContentValues getTelephonySmsData(Context context, String selection, String[] selectionArgs) {
        try {
            Cursor querySms = querySms(context, getSmsProjection(), selection, selectionArgs, QUERY_ORDER);
            if (querySms != null) {
                try {
                    // An empty cursor skips this block and falls through to return null, just as a
                    // null cursor does.
                    if (querySms.moveToFirst()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_id", Long.valueOf(querySms.getLong(querySms.getColumnIndex("_id"))));
                        contentValues.put("date", Long.valueOf(querySms.getLong(querySms.getColumnIndex("date"))));
                        contentValues.put(Telephony.TextBasedSmsColumns.ADDRESS, querySms.getString(querySms.getColumnIndex(Telephony.TextBasedSmsColumns.ADDRESS)));
                        contentValues.put("body", querySms.getString(querySms.getColumnIndex("body")));
                        // This test must match the one in getSmsProjection, because the SIM
                        // columns are read only when they were asked for. Otherwise slot 0 and an
                        // empty IMSI are stored, so both keys are present either way.
                        if (PhoneDeviceConfig.isSecDevice()) {
                            contentValues.put(SIM_SLOT, Integer.valueOf(querySms.getInt(querySms.getColumnIndex(SIM_SLOT))));
                            contentValues.put(SIM_IMSI, querySms.getString(querySms.getColumnIndex(SIM_IMSI)));
                        } else {
                            contentValues.put(SIM_SLOT, 0);
                            contentValues.put(SIM_IMSI, "");
                        }
                        querySms.close();
                        return contentValues;
                    }
                } catch (Throwable e) {
                    try {
                        querySms.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
            }
            if (querySms != null) {
                querySms.close();
            }
            return null;
        } catch (Exception e) {
            zt.u(e, new StringBuilder("getTelephonySmsData e : "), TAG);
            return null;
        }
    }

    private static String[] getSmsProjection() {
        return PhoneDeviceConfig.isSecDevice() ? new String[]{"_id", "date", Telephony.TextBasedSmsColumns.ADDRESS, "body", SIM_SLOT, SIM_IMSI} : new String[]{"_id", "date", Telephony.TextBasedSmsColumns.ADDRESS, "body"};
    }

    // Keeps only the last 7 digits as a LIKE pattern so differently formatted numbers still match
    private static String getSubstringNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            number = PhoneNumberUtils.stripSeparators(number);
            // For example, "+1 (555) 123-4567" strips to "+15551234567", twelve characters, and
            // yields "%1234567". A number of seven or fewer characters comes back stripped but
            // without "%", so the LIKE then acts as equality; an empty or null number comes back
            // unchanged.
            if (number.length() > 7) {
                return "%" + number.substring(number.length() - 7);
            }
        }
        return number;
    }

    public static Uri insert(Context context, ContentValues contentValues) {
        return SqliteWrapper.insert(context, Telephony.Sms.CONTENT_URI, contentValues);
    }

    public static Cursor querySms(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return SqliteWrapper.query(context, Telephony.Sms.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }

    public static ContentValues getSmsData(Context context, String number, String body) {
        ContentValues telephonySmsData = getTelephonySmsData(context, SELECTION_ADDRESS_EQUAL, new String[]{number, body});
        // The LIKE query runs only when the exact query gave null, which includes the case where
        // it threw. A stored "5551234567" is missed by "+15551234567" exactly, then found by
        // "%1234567".
        return telephonySmsData == null ? getTelephonySmsData(context, SELECTION_ADDRESS_LIKE, new String[]{getSubstringNumber(number), body}) : telephonySmsData;
    }

    public static boolean updateSmsAppId(Context context, Uri uri) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", -1);
        // With no selection, the update touches whatever rows the URI itself addresses.
        int update = SqliteWrapper.update(context, uri, contentValues, null, null);
        a_2.v(update, "updateSmsAppId: ", TAG);
        // True when at least one row changed.
        return update > 0;
    }
}
