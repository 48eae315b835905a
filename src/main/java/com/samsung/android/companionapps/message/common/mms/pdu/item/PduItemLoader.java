package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.android.mms.pdu.PduPersister;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PduItemLoader {
  @NonNull
  public static Map<Long, PduItem> load(Context context, Set<Long> set) {
    HashMap<Long, PduItem> hashMap = new HashMap<>();
    String selectionIdsIn = SqlUtil.getSelectionIdsIn("_id", set);

    Cursor queryMms = TelephonyDbMms.queryMms(
        context, PduPersister.PDU_PROJECTION, selectionIdsIn, null, null);
    if (queryMms != null) {
      try {
        while (queryMms.moveToNext()) {
          // Columns 0, 2 and 1 of PDU_PROJECTION are used here as the key, thread id and message
          // box. These indexes must stay in step with that projection.
          long j = queryMms.getLong(0);
          long j2 = queryMms.getLong(2);
          int i = queryMms.getInt(1);
          hashMap.put(
              Long.valueOf(j),
              new PduItem.PduItemBuilder().setCursor(queryMms).setThreadId(j2).setMessageBox(i).build());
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
