/*
 * Wraps one row of an MMS part query as a BaseItem; the builder only carries the source cursor,
 * and build() copies whichever row that cursor is on at that moment.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.database.Cursor;

public class PartItem extends BaseItem {
  private PartItem(PartItemBuilder partItemBuilder) {
    super(PartItemBuilder.extractCursor(partItemBuilder));
  }

  public static class PartItemBuilder {
    private Cursor mCursor;

    public static Cursor extractCursor(PartItemBuilder partItemBuilder) {
      return partItemBuilder.mCursor;
    }

    public PartItem build() {
      return new PartItem(this);
    }

    public PartItemBuilder setCursor(Cursor cursor) {
      this.mCursor = cursor;
      return this;
    }
  }
}
