/*
 * Loads the part rows for a set of MMS ids with one query filtered on the mid column and groups
 * them into PartItem lists keyed by message id, in cursor order. The projection is built once and
 * reused; each row is copied before the cursor is closed, and a null cursor yields an empty map.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PartItemLoader {
  /**
   * Index of mid in the projection: it is the tenth base column, and sef_type is only ever
   * appended after it, so the index holds with or without it.
   */
  private static final int PART_COLUMN_MSG_ID = 9;
  private static String[] PART_PROJECTION = null;

  private static String[] getPartProjection() {
    if (PART_PROJECTION == null) {
      String[] strArr = {"_id", "chset", "cd", "cid", "cl", "ct", "fn",
          "name", "text", "mid"};
      ArrayList arrayList = new ArrayList();
      Collections.addAll(arrayList, strArr);
      // sef_type is requested only when TelephonyUtils reports it exists, and once the projection
      // is cached that answer stays fixed for the rest of the process.
      if (TelephonyUtils.isSefTypeExist(MessageCompanion.getContext())) {
        arrayList.add("sef_type");
      }
      PART_PROJECTION = (String[]) arrayList.toArray(new String[0]);
    }
    return PART_PROJECTION;
  }

  @NonNull
  public static Map<Long, List<PartItem>> load(Context context, Set<Long> set) {
    HashMap hashMap = new HashMap();
    String selectionIdsIn = SqlUtil.getSelectionIdsIn("mid", set);

    Cursor queryPart = TelephonyDbMms.queryPart(
        context, getPartProjection(), selectionIdsIn, null, null);
    if (queryPart != null) {
      try {
        while (queryPart.moveToNext()) {
          ((List) hashMap.computeIfAbsent(
              Long.valueOf(queryPart.getLong(PART_COLUMN_MSG_ID)), key -> new ArrayList())).add(
              new PartItem.PartItemBuilder().setCursor(queryPart).build());
        }
      } catch (Throwable th) {
        try {
          queryPart.close();
        } catch (Throwable th2) {
          th.addSuppressed(th2);
        }
        throw th;
      }
    }
    if (queryPart != null) {
      queryPart.close();
    }
    return hashMap;
  }
}
