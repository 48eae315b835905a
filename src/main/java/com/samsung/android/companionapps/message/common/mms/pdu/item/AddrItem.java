/*
 * Wraps one row of an MMS address query as a BaseItem; the builder only carries the source cursor,
 * and build() copies whichever row that cursor is on at that moment.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.database.Cursor;

public class AddrItem extends BaseItem {
  private AddrItem(AddrItemBuilder addrItemBuilder) {
    super(AddrItemBuilder.extractCursor(addrItemBuilder));
  }

  public static class AddrItemBuilder {
    private Cursor mCursor;

    public static Cursor extractCursor(AddrItemBuilder addrItemBuilder) {
      return addrItemBuilder.mCursor;
    }

    public AddrItem build() {
      return new AddrItem(this);
    }

    public AddrItemBuilder setCursor(Cursor cursor) {
      this.mCursor = cursor;
      return this;
    }
  }
}
