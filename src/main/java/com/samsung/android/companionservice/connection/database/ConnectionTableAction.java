/*
 * Wraps one ConnectionTableDao_Impl write on one ConnectionTable row as a Function1 that takes the
 * SQLiteConnection. This lets the database runner call it with a live connection. The kind value
 * picks insert (0), update (1) or delete (anything else).
 */
package com.samsung.android.companionservice.connection.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ConnectionTableAction implements Function1 {
   public final int kind;
   public final ConnectionTableDao_Impl dao;
   public final ConnectionTable table;

   public ConnectionTableAction(ConnectionTableDao_Impl dao, ConnectionTable table, int kind) {
      this.kind = kind;

      this.dao = dao;
      this.table = table;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0:
            return ConnectionTableDao_Impl.runInsertConnectionTable(dao, table, (SQLiteConnection)p1);
         case 1:
            return ConnectionTableDao_Impl.runUpdate(dao, table, (SQLiteConnection)p1);
         // Any kind other than 0 or 1 deletes, so a stray kind removes the row instead of failing.
         default:
            return ConnectionTableDao_Impl.runDelete(dao, table, (SQLiteConnection)p1);
      }
   }
}
