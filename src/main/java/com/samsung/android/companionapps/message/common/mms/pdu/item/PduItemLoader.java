/*
 * Loads the pdu rows for a set of MMS ids with one query filtered on _id and maps each id to a
 * PduItem. The thread id and message box are read from fixed projection positions and handed to
 * the builder with the cursor, whose current row the item copies. A null cursor gives an empty
 * map; on any exception the cursor is closed, with a failed close attached as suppressed, and the
 * error is rethrown.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PduItemLoader {
  /**
   * The pdu table's columns as PduPersister reads them (its own list is private): id, message box
   * and thread id first.
   */
  private static final String[] PDU_PROJECTION = {
      Telephony.Mms._ID, Telephony.Mms.MESSAGE_BOX, Telephony.Mms.THREAD_ID,
      Telephony.Mms.RETRIEVE_TEXT, Telephony.Mms.SUBJECT, Telephony.Mms.CONTENT_LOCATION,
      Telephony.Mms.CONTENT_TYPE, Telephony.Mms.MESSAGE_CLASS, Telephony.Mms.MESSAGE_ID,
      Telephony.Mms.RESPONSE_TEXT, Telephony.Mms.TRANSACTION_ID, Telephony.Mms.CONTENT_CLASS,
      Telephony.Mms.DELIVERY_REPORT, Telephony.Mms.MESSAGE_TYPE, Telephony.Mms.MMS_VERSION,
      Telephony.Mms.PRIORITY, Telephony.Mms.READ_REPORT, Telephony.Mms.READ_STATUS,
      Telephony.Mms.REPORT_ALLOWED, Telephony.Mms.RETRIEVE_STATUS, Telephony.Mms.STATUS,
      Telephony.Mms.EXPIRY, Telephony.Mms.MESSAGE_SIZE, Telephony.Mms.SUBJECT_CHARSET,
      Telephony.Mms.RETRIEVE_TEXT_CHARSET};

  @NonNull
  public static Map<Long, PduItem> load(Context context, Set<Long> set) {
    HashMap<Long, PduItem> hashMap = new HashMap<>();
    String selectionIdsIn = SqlUtil.getSelectionIdsIn("_id", set);

    Cursor queryMms = TelephonyDbMms.queryMms(
        context, PDU_PROJECTION, selectionIdsIn, null, null);
    if (queryMms != null) {
      try {
        while (queryMms.moveToNext()) {
          // Positions 0, 1 and 2 are _id, message box and thread id in PDU_PROJECTION; reordering
          // its first three entries would break these reads.
          long id = queryMms.getLong(0);
          long threadId = queryMms.getLong(2);
          int messageBox = queryMms.getInt(1);
          // put replaces any earlier entry for the same id, so the map holds at most one item per
          // id; requested ids without a row are absent.
          hashMap.put(
              Long.valueOf(id),
              new PduItem.PduItemBuilder().setCursor(queryMms).setThreadId(threadId).setMessageBox(messageBox).build());
        }
      } catch (Throwable th) {
        try {
          queryMms.close();
        } catch (Throwable th2) {
          th.addSuppressed(th2);
        }
        throw th;
      }
    }
    if (queryMms != null) {
      queryMms.close();
    }
    return hashMap;
  }
}
