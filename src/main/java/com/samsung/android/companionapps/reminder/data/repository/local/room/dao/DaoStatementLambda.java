/*
 * Carries an SQL string, its argument list and a variant code as one Function1 that is shared by
 * several DAO implementation classes. No DAO instance is held, because every target is a static
 * method that takes only the SQL, the arguments and the connection. invoke casts its argument to
 * SQLiteConnection, picks the class and method by variant, and returns that method's result.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DaoStatementLambda implements Function1 {
    public final String sql;
    public final List arguments;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    /**
     * The parameters are variant first, then sql and arguments, which differs from the field
     * order.
     */
    public DaoStatementLambda(int variant, String sql, List arguments) {
        this.variant = variant;
        this.sql = sql;
        this.arguments = arguments;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Codes 0 through 8 each map to exactly one method below. 9, and any value outside 0 to 9
        // such as -1 or 12, falls to TextDao_SmartSwitchDatabase_Impl.runListStatement, so an
        // unmatched code does not throw.
        switch (this.variant) {
            case 0:
                return AttachedFileDao_ReminderDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
            case 1:
                return AttachedFileDao_SmartSwitchDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
            case 2:
                return CardDataDao_ReminderDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
            case 3:
                return CardDataDao_SmartSwitchDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
            case 4:
                // Only the two ReminderDao classes have separate entries: 4 and 6 call the query
                // forms, and 5 and 7 call the statement forms.
                return ReminderDao_ReminderDatabase_Impl.invokeListQuery(this.sql, this.arguments, connection);
            case 5:
                return ReminderDao_ReminderDatabase_Impl.invokeListStatement(this.sql, this.arguments, connection);
            case 6:
                return ReminderDao_SmartSwitchDatabase_Impl.runListQuery(this.sql, this.arguments, connection);
            case 7:
                return ReminderDao_SmartSwitchDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
            case 8:
                return TextDao_ReminderDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
            default:
                return TextDao_SmartSwitchDatabase_Impl.runListStatement(this.sql, this.arguments, connection);
        }
    }
}
