/*
 * Answers whether dual RCS is supported, overall or per SIM slot, from three integer columns of a
 * content provider row. The row is read into the static map sDualRcsValuesMap on the first lookup
 * and reused until resetDualRcsValues clears it. Reads, loading and reset all lock mLock. A flag
 * counts as supported when its stored value is above zero, and a missing value reads as
 * unsupported.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;

import java.util.HashMap;
import java.util.Map;

public class DualRcsUtil {
    private static final String AUTHORITY = "com.sec.ims.android.rcs";
    public static final Uri CONTENT_URI_DUAL_RCS = Uri.parse("content://com.sec.ims.android.rcs/support_dual_rcs");
    public static final String KEY_SUPPORT_DUAL_RCS = "support_dual_rcs";
    public static final String KEY_SUPPORT_DUAL_RCS_SIM1 = "support_dual_rcs_sim1";
    public static final String KEY_SUPPORT_DUAL_RCS_SIM2 = "support_dual_rcs_sim2";
    private static final String[] PROJECTION_DUAL_RCS = new String[]{"support_dual_rcs", "support_dual_rcs_sim1", "support_dual_rcs_sim2"};
    private static final String TABLE_SUPPORT_DUAL_RCS = "support_dual_rcs";
    private static final String TAG = "ORC/DualRcsUtil";
    protected static final Object mLock = new Object();
    private static Map<String, Integer> sDualRcsValuesMap = null;

    public static boolean isDualRcsSupported(Context context) {
        return isDualRcsSupported(context, -1);
    }

    /**
     * Returns false on single-SIM devices before touching the provider. subId -1 selects the
     * overall flag, 0 the SIM1 flag and 1 the SIM2 flag; any other value gives false, so e.g.
     * subId 2 is never looked up.
     */
    public static boolean isDualRcsSupported(Context context, int subId) {
        if (!PhoneDeviceConfig.isMultiSimDevice()) {
            return false;
        }
        if (subId == -1) {
            return getDualRcsValues(context, "support_dual_rcs");
        }
        if (subId == 0) {
            return getDualRcsValues(context, "support_dual_rcs_sim1");
        }
        if (subId == 1) {
            return getDualRcsValues(context, "support_dual_rcs_sim2");
        }
        return false;
    }

    /**
     * A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which is
     * logged, and the key is left out, which getDualRcsValues treats as false. Returns the same
     * map it was given.
     */
    private static HashMap<String, Integer> addDualRcsValue(HashMap<String, Integer> values, Cursor cursor, String column) {
        try {
            values.put(column, cursor.getInt(cursor.getColumnIndexOrThrow(column)));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Exception : " + e.getMessage());
        } catch (IndexOutOfBoundsException e2) {
            Log.e(TAG, "Exception : " + e2.getMessage());
        }
        return values;
    }

    /**
     * Loads the cache only when a context is given and nothing is cached; with a null context and
     * an empty cache the answer is false. An empty map still counts as cached, so a provider that
     * returned no row is not queried again until reset.
     */
    private static boolean getDualRcsValues(Context context, String key) {
        synchronized (mLock) {
            if (!(context == null || sDualRcsValuesMap != null)) {
                // initDualRcsValues locks mLock again; Java monitors are reentrant, so this nested
                // lock does not block.
                initDualRcsValues(context);
            }
            if (sDualRcsValuesMap == null || !sDualRcsValuesMap.containsKey(key)) {
                return false;
            }
            return sDualRcsValuesMap.get(key).intValue() > 0;
        }
    }

    /**
     * Only the first row is read. An empty or null cursor leaves the map empty, and a
     * NullPointerException from the query is logged and also yields an empty map, never null.
     */
    private static HashMap getDualRcsValuesMap(Context context) {
        HashMap<String, Integer> values = new HashMap<>();
        try {
            Cursor c = SqliteWrapper.query(context, CONTENT_URI_DUAL_RCS, PROJECTION_DUAL_RCS, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        try {
                            values = addDualRcsValue(values, c, "support_dual_rcs");
                            values = addDualRcsValue(values, c, "support_dual_rcs_sim1");
                            values = addDualRcsValue(values, c, "support_dual_rcs_sim2");
                        } catch (NullPointerException e) {
                            Log.e(TAG, "Exception : " + e.getMessage());
                        }
                    }
                } catch (Throwable th) {
                    try {
                        c.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (NullPointerException e2) {
            Log.e(TAG, "NullPointerException : " + e2.getMessage());
        }
        Log.d(TAG, "getDualRcsValues, " + values);
        return values;
    }

    private static void initDualRcsValues(Context context) {
        synchronized (mLock) {
            sDualRcsValuesMap = getDualRcsValuesMap(context);
        }
    }

    /**
     * Clearing to null forces the next lookup with a context to query the provider again.
     */
    public static void resetDualRcsValues() {
        synchronized (mLock) {
            sDualRcsValuesMap = null;
        }
    }
}
