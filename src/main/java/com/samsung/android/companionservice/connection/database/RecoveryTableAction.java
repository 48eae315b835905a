/*
 * Carries one RecoveryTable row and its RecoveryTableDao_Impl into a Function1 that
 * DBUtil.performBlocking calls with the connection. The DAO builds it with kind 0 for insert, 1
 * for delete and 2 for update.
 */
package com.samsung.android.companionservice.connection.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class RecoveryTableAction implements Function1 {
   public final int kind;
   public final RecoveryTableDao_Impl dao;
   public final RecoveryTable table;

   public RecoveryTableAction(RecoveryTableDao_Impl dao, RecoveryTable table, int kind) {
      this.kind = kind;

      this.dao = dao;
      this.table = table;
   }

   @Override
   public final Object invoke(Object p0) {
      switch (this.kind) {
         case 0:
            return RecoveryTableDao_Impl.insertWithConnection(dao, table, (SQLiteConnection)p0);
         // Unlike ConnectionTableAction, kind 1 here deletes and the default updates, so kind
         // numbers do not carry over between the two classes.
         case 1:
            return RecoveryTableDao_Impl.deleteWithConnection(dao, table, (SQLiteConnection)p0);
         default:
            return RecoveryTableDao_Impl.updateWithConnection(dao, table, (SQLiteConnection)p0);
      }
   }
}
