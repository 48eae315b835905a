/*
 * Records an SMS in the device's log content providers. updateHistoryForSms looks up the stored
 * SMS row for a number and body through TelephonyDbSms. It removes any log history row tied to
 * that SMS id, then inserts a row built by getCallLogValue into the sms log URI. It stops early
 * without call-log permission, when no SMS row is found, or when SalesCode.isVzw is set and the
 * address is an emergency number. Failures on delete or insert are logged and swallowed.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.Telephony.Sms;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSms;

public class LogHistoryUtil {
    private static final String TAG = "WMP/LogHistoryUtil";
    private static final Uri LOG_HISTORY_URI = Uri.parse("content://logs/historys");
    private static final Uri LOG_SMS_URI = Uri.parse("content://logs/sms");

    /**
     * Column names used for rows in the log providers. The private constructor prevents instances,
     * so this only holds constants.
     */
    public static final class LogsContract {
        private LogsContract() { }

        public static final String DATE = "date";
        public static final String TYPE = "type";
        public static final String NUMBER = "number";
        public static final String MESSAGE_ID = "messageid";
        // Log history has a m_content for the body of sms. But Log history limit to 50 length
        // total sms;
        public static final String M_CONTENT = "m_content";
        public static final String NEW = "new";
        public static final String SIM_ID = "sim_id";
    }

    private static void deleteLogHistory(Context context, long logId) {
        // Matches only rows whose logtype is "300" and whose message id equals the SMS id. Rows of
        // other log types that share the id are left alone.
        String byIdWhere = "logtype=? AND " + LogsContract.MESSAGE_ID + "=?";
        String[] whereArgs = {"300", String.valueOf(logId)};
        try {
            SqliteWrapper.delete(context, LOG_HISTORY_URI, byIdWhere, whereArgs);
        } catch (Exception e) {
            Log.e(TAG, "deleteLogHistory fail e : " + e);
        }
    }

    /**
     * Truncation keeps characters 0 to 49. A 120-character body yields its first 50 characters, a
     * 30-character body is returned unchanged, and null stays null.
     */
    private static String getBody(@Nullable String body) {
        if (body != null) {
            final int lessLen = 50;
            if (body.length() > lessLen) {
                return body.substring(0, lessLen);
            }
        }
        return body;
    }

    /**
     * Builds the log row from SMS columns. A missing _ID or date becomes 0, type is fixed at 2 and
     * new at 0. sim_id is set only on multi-SIM devices, and only when the input carries a
     * sim_slot value.
     */
    private static ContentValues getCallLogValue(@NonNull ContentValues values) {
        long messageId =
                values.getAsLong(Sms._ID) == null ? 0 : values.getAsLong(Sms._ID).longValue();
        long date = values.getAsLong(Sms.DATE) != null ?
                values.getAsLong(Sms.DATE).longValue() : 0;
        String address = values.getAsString(Sms.ADDRESS);
        String body = values.getAsString(Sms.BODY);

        ContentValues cv = new ContentValues();
        cv.put(LogsContract.DATE, date);
        cv.put(LogsContract.TYPE, 2);
        cv.put(LogsContract.NUMBER, address);
        cv.put(LogsContract.MESSAGE_ID, messageId);
        cv.put(LogsContract.M_CONTENT, getBody(body));
        cv.put(LogsContract.NEW, 0);
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            if (values.getAsInteger("sim_slot") != null) {
                cv.put(LogsContract.SIM_ID, values.getAsInteger("sim_slot"));
            }
        }

        return cv;
    }

    private static void insertCallLog(Context context, @NonNull ContentValues values) {
        try {
            ContentValues cv = getCallLogValue(values);
            // Any exception, including one thrown while building the values, is logged here, so
            // the caller never sees a failure.
            SqliteWrapper.insert(context, LOG_SMS_URI, cv);
        } catch (Exception e) {
            Log.e(TAG, "insertCallLog e : " + e);
        }
    }

    /**
     * Only exact matches count, so "911" and "*911" qualify but "0911" or "911 " do not. Null or
     * empty input is never an emergency number.
     */
    private static boolean isEmergencyNumber(String number) {
        if (number == null || number.length() == 0) {
            return false;
        }
        return number.equalsIgnoreCase("911") ||
                number.equalsIgnoreCase("*911") ||
                number.equalsIgnoreCase("#911");
    }

    private static boolean isNeedInsertCallLog(String number) {
        if (SalesCode.isVzw && isEmergencyNumber(number)) {
            // VZW doesn't log emergency numbers.
            return false;
        }

        return true;
    }

    /**
     * Any log history row matching the SMS id is deleted before the sms log insert. When the SMS
     * row has no _ID, the delete is skipped and the insert still runs, storing message id 0.
     */
    public static void updateHistoryForSms(Context context, String number, String body) {
        boolean isPermissionGranted = PermissionUtil.hasCallLogPermission();
        if (!isPermissionGranted) {
            Log.i(TAG, "updateHistoryForSms CallLog Permission denial");
            return;
        }

        final ContentValues values =
                TelephonyDbSms.getSmsData(context, number, body);

        if (values != null && isNeedInsertCallLog(values.getAsString(Sms.ADDRESS))) {
            if (values.getAsLong(Sms._ID) != null) {
                deleteLogHistory(context, values.getAsLong(Sms._ID));
            }
            insertCallLog(context, values);
        }
    }
}
