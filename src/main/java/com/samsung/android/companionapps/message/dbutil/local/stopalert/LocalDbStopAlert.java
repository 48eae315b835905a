/*
 * Stores which CMAS alert ids have been stopped for which device, as rows of type 3 in the
 * StopAlertTable. insertStopCmasAlert writes one row per device id in a single batch, and
 * getStopCmasAlert reads the ids back for one device. deleteStopCmasAlert and deleteAllStopAlert
 * remove those rows.
 */
package com.samsung.android.companionapps.message.dbutil.local.stopalert;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LocalDbStopAlert {
    private static final String TAG = "WMP/LocalDbStopAlert";

    public static void deleteAllStopAlert(Context context) {
        // A null selection with null arguments removes every row of the table, whatever its type
        // or device.
        SqliteWrapper.delete(context, MessageCompanionDbConstants.StopAlertTable.CONTENT_URI, null, null);
    }

    public static void deleteStopCmasAlert(Context context, Set<Long> cmasIds, String nodeId) {

        // This method for STOP_CMAS_ALERT delete.
        int deleteCount = SqliteWrapper.delete(context, MessageCompanionDbConstants.StopAlertTable.CONTENT_URI,
                "type" + "=? AND " + "device_id" + "=? AND " + SqlUtil.getSelectionIdsIn("msg_id", cmasIds),
                new String[] {String.valueOf(3), nodeId});
        Log.i(TAG, "deleteStopCmasAlert msgId : " + cmasIds + ", affectCount : " + deleteCount);
    }

    public static Set<Long> getStopCmasAlert(Context context, String nodeId) {
        Set<Long> stopCmasAlertSet = new HashSet<>();
        try (Cursor cursor = SqliteWrapper.query(context,
                MessageCompanionDbConstants.StopAlertTable.CONTENT_URI,
                new String[] { "msg_id" }, "type" + "=? AND " +
                        "device_id" + "=?",
                new String[] {String.valueOf(3), nodeId},
                null)
        ) {
            // The set drops repeated msg_id values, and a null cursor yields an empty set.
            while (cursor != null && cursor.moveToNext()) {
                stopCmasAlertSet.add(cursor.getLong(0));
            }
        } catch (Exception e) {
            zt.u(e, new StringBuilder("fail to query stopCmasAlert e : "), TAG);
        }
        if (stopCmasAlertSet.size() > 0) {
            Log.i(TAG, "getStopCmasAlert size : " + stopCmasAlertSet.size());
        }
        return stopCmasAlertSet;
    }


    public static void insertStopCmasAlert(Context context, int cmasId, Set<String> nodeIdSet) {
        Log.i(TAG, "insertStopCmasAlert msgId " + cmasId);

        ArrayList<ContentProviderOperation> opList = new ArrayList<>();
        // Each device id gets its own row with the same alert id, and an empty set produces an
        // empty batch.
        for (String nodeId : nodeIdSet) {
            ContentValues values = new ContentValues();
            values.put("type", 3);
            values.put("msg_id", cmasId);
            values.put("device_id", nodeId);
            opList.add(ContentProviderOperation
                    .newInsert(MessageCompanionDbConstants.StopAlertTable.CONTENT_URI)
                    .withValues(values)
                    .build());
        }

        // All the operations are handed to SqliteWrapper.applyBatch together, under the given
        // provider authority.
        SqliteWrapper.applyBatch(context, "com.samsung.android.heartplugin.messagecompanion", opList);
    }
}
