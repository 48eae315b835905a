/*
 * Loads the address rows for a set of MMS message ids and groups them into lists keyed by message
 * id. load picks between one bulk query filtered on msg_id and one query per message, depending on
 * whether TelephonyUtils reports that the bulk address query is supported. Each row is copied into
 * an AddrItem while the cursor sits on it, so the cursor can be closed before the map is returned.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddrItemLoader {
  /**
   * These index into ADDR_PROJECTION and must follow its order: address 0, charset 1, type 2,
   * msg_id 3.
   */
  public static final int ADDR_COLUMN_ADDRESS = 0;
  public static final int ADDR_COLUMN_CHARSET = 1;
  public static final int ADDR_COLUMN_MSG_ID = 3;
  public static final int ADDR_COLUMN_TYPE = 2;
  private static final String[] ADDR_PROJECTION = {"address", "charset", "type", "msg_id"};

  @RequiresApi(api = Build.VERSION_CODES.Q)
  @NonNull
  private static Map<Long, List<AddrItem>> createAddrItemUsingAllAddrUri(Context context,
                                                                         Set<Long> set) {
    HashMap hashMap = new HashMap();
    String selectionIdsIn = SqlUtil.getSelectionIdsIn("msg_id", set);

    Cursor queryAllAddr = TelephonyDbMms.queryAllAddr(
        context, ADDR_PROJECTION, selectionIdsIn, null,
        null);
    if (queryAllAddr != null) {
      try {
        // Rows with the same msg_id land in one list in cursor order; a requested id with no
        // address rows gets no map entry at all on this path.
        while (queryAllAddr.moveToNext()) {
          ((List) hashMap.computeIfAbsent(
              Long.valueOf(queryAllAddr.getLong(ADDR_COLUMN_MSG_ID)), key -> new ArrayList())).add(
              new AddrItem.AddrItemBuilder().setCursor(queryAllAddr).build());
        }
      } catch (Throwable th) {
        try {
          queryAllAddr.close();
        } catch (Throwable th2) {
          th.addSuppressed(th2);
        }
        throw th;
      }
    }
    if (queryAllAddr != null) {
      queryAllAddr.close();
    }
    return hashMap;
  }

  @NonNull
  private static Map<Long, List<AddrItem>> createAddrItemUsingMsgAddrUri(Context context,
                                                                         Set<Long> set) {
    HashMap hashMap = new HashMap();
    for (Long l : set) {
      Cursor queryMsgAddr = SqliteWrapper.query(context, TelephonyDbMms.getAddrUri(l),
          ADDR_PROJECTION, null, null, null);
      if (queryMsgAddr != null) {
        try {
          // The list is created before any row is read, so an id whose query returns an empty
          // cursor still maps to an empty list; only a null cursor leaves the id out.
          List list = (List) hashMap.computeIfAbsent(l, key -> new ArrayList());
          while (queryMsgAddr.moveToNext()) {
            list.add(new AddrItem.AddrItemBuilder().setCursor(queryMsgAddr).build());
          }
        } catch (Throwable th) {
          try {
            queryMsgAddr.close();
          } catch (Throwable th2) {
            th.addSuppressed(th2);
          }
          throw th;
        }
      }
      if (queryMsgAddr != null) {
        queryMsgAddr.close();
      }
    }
    return hashMap;
  }

  @NonNull
  public static Map<Long, List<AddrItem>> load(Context context, Set<Long> set) {
    if (TelephonyUtils.isSupportAllAddrQuery(context)) {
      return createAddrItemUsingAllAddrUri(context, set);
    }
    return createAddrItemUsingMsgAddrUri(context, set);
  }
}
