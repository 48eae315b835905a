/*
 * Wraps one alarm row and a DAO into a one-argument function whose input must be an
 * SQLiteConnection. Kind 0 deletes the row, kind 1 inserts it, and any other kind updates it; the
 * result is whatever the matching DAO method returns.
 */
package com.samsung.android.companionapps.alarm.model;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DaoActionCallback implements Function1 {
   public final int kind;
   public final AlarmWatchDao_Impl dao;
   public final AlarmItemWatch watch;

   public DaoActionCallback(AlarmWatchDao_Impl dao, AlarmItemWatch watch, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.watch = watch;
   }

   public final Object invoke(Object input) {
      switch(this.kind) {
         case 0:
            AlarmItemWatch toDelete = this.watch;
            return this.dao.runDeleteAlarmEntity(toDelete, (SQLiteConnection)input);
         case 1:
            AlarmItemWatch toInsert = this.watch;
            return this.dao.runInsertAlarmEntity(toInsert, (SQLiteConnection)input);
         // Any kind other than 0 or 1, for example 2, falls here and updates the row.
         default:
            AlarmItemWatch toUpdate = this.watch;
            return this.dao.runUpdateAlarmEntity(toUpdate, (SQLiteConnection)input);
      }
   }
}
