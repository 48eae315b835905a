/*
 * Snapshots the current row of a cursor into a one-row MatrixCursor, so an item stays readable
 * after the loader closes its query cursor.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class BaseItem {
  protected final MatrixCursor mMatrixCursor;

  public BaseItem(@NonNull Cursor cursor) {
    this.mMatrixCursor = createMatrixCursor(cursor);
  }

  @NonNull
  private MatrixCursor createMatrixCursor(@NonNull Cursor cursor) {
    MatrixCursor matrixCursor = new MatrixCursor(cursor.getColumnNames());
    int columnCount = cursor.getColumnCount();
    ArrayList arrayList = new ArrayList(columnCount);
    for (int i = 0; i < columnCount; i++) {
      // Every column is read with getString, so numeric columns are kept in their text form.
      arrayList.add(i, cursor.getString(i));
    }
    matrixCursor.addRow(arrayList);
    // Leaves the copy on its only row, so callers of getCursor can read columns without moving it
    // first.
    matrixCursor.moveToFirst();
    return matrixCursor;
  }

  @NonNull
  public MatrixCursor getCursor() {
    return this.mMatrixCursor;
  }
}
