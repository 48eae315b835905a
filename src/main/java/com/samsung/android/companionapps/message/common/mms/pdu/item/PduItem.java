/*
 * Wraps one pdu row as a BaseItem and also keeps its thread id and message box as typed values, so
 * callers can read them without parsing the text copy held in the cursor.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.database.Cursor;

public class PduItem extends BaseItem {
  private final long mThreadId;
  private final int mMessageBox;
  private PduItem(PduItemBuilder pduItemBuilder) {
    super(PduItemBuilder.extractCursor(pduItemBuilder));
    this.mThreadId = PduItemBuilder.extractThreadId(pduItemBuilder);
    this.mMessageBox = PduItemBuilder.extractMessageBox(pduItemBuilder);
  }

  public int getMessageBox() {
    return this.mMessageBox;
  }

  public long getThreadId() {
    return this.mThreadId;
  }

  public static class PduItemBuilder {
    /**
     * Fields left unset keep their Java defaults: a null cursor and zero for message box and
     * thread id, so setCursor must be called before build(), since BaseItem reads the cursor's
     * columns.
     */
    private Cursor mCursor;
    private int mMessageBox;
    private long mThreadId;

    public static Cursor extractCursor(PduItemBuilder pduItemBuilder) {
      return pduItemBuilder.mCursor;
    }

    public static int extractMessageBox(PduItemBuilder pduItemBuilder) {
      return pduItemBuilder.mMessageBox;
    }

    public static long extractThreadId(PduItemBuilder pduItemBuilder) {
      return pduItemBuilder.mThreadId;
    }

    public PduItem build() {
      return new PduItem(this);
    }

    public PduItemBuilder setCursor(Cursor cursor) {
      this.mCursor = cursor;
      return this;
    }

    public PduItemBuilder setMessageBox(int i) {
      this.mMessageBox = i;
      return this;
    }

    public PduItemBuilder setThreadId(long j) {
      this.mThreadId = j;
      return this;
    }
  }
}
