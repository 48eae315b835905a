/*
 * Runs one query through SqliteWrapper with the caller's URI, projection, selection and sort
 * order, and returns the cursor for the caller to close. A null context returns null. An
 * IllegalStateException or SecurityException is logged or printed and also yields null.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;

public class TelephonyDbCmas {
    private static final String TAG = "WMP/TelephonyDbCmas";

    public static Cursor getUnreadCursors(Context context, Uri uri, String[] projection, String selection, String sortOrder) {
        Cursor cur = null;

        if (context == null) {
            return null;
        }

        try {
            // No selection arguments are bound, so any values must already be written inline in
            // the selection.
            cur = SqliteWrapper.query(context, uri, projection, selection, null,
                    sortOrder);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getUnreadCursors() IllegalStateException = " + e);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return cur;
    }
}
