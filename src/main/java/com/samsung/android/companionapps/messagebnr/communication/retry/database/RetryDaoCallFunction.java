/*
 * Packs a captured long and a captured object into one Function1. On invoke, it forwards them,
 * with the call's argument, to a static helper chosen by an integer id. Ids 0 to 8 reach database
 * helpers in the retry, reminder, connection, recovery and notification-history DAOs. Each of
 * those helpers gets the long, the object cast to String and the argument cast to
 * SQLiteConnection. Any other id calls StorageListFragment.onItemChecked with the object as the
 * fragment and the argument as a Boolean. The id fixed at construction alone picks the branch, so
 * it must match the captured object and the argument passed in later.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionservice.connection.database.ConnectionTableDao_Impl;
import com.samsung.android.companionservice.connection.database.RecoveryTableDao_Impl;
import com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;

import kotlin.jvm.functions.Function1;

public final class RetryDaoCallFunction implements Function1 {
    /**
     * Chooses the branch in invoke. It is never checked against the captured types, so a mismatch
     * only shows up as a ClassCastException when invoke runs.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ long f$1;

    /**
     * Takes the id last, after the long and the String, but fills the same three fields as the
     * other constructor.
     */
    public /* synthetic */ RetryDaoCallFunction(long j, String str, int classId) {
        this.$r8$classId = classId;
        this.f$1 = j;
        this.f$0 = str;
    }

    public /* synthetic */ RetryDaoCallFunction(Object obj, int classId, long j) {
        this.$r8$classId = classId;
        this.f$0 = obj;
        this.f$1 = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        long j = this.f$1;
        Object obj2 = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                return RetryDao_Impl.__db_delegation_patch$deleteRetryItem$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 1:
                return ReminderDao_ReminderDatabase_Impl.__db_delegation_patch$invokeDeleteFromWatch$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 2:
                return ReminderDao_ReminderDatabase_Impl.__db_delegation_patch$invokeDeleteFromPhone$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 3:
                return ReminderDao_SmartSwitchDatabase_Impl.__db_delegation_patch$deleteFromWatch$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 4:
                return ReminderDao_SmartSwitchDatabase_Impl.__db_delegation_patch$deleteFromPhone$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 5:
                return ConnectionTableDao_Impl.__db_delegation_patch$getTypeWithInTime$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 6:
                return RecoveryTableDao_Impl.__db_delegation_patch$getTypeWithInTime$lambda$2$lambda$1(j, (String) obj2, (SQLiteConnection) argument);
            case 7:
                return NotificationHistoryDao_Impl.removeNotSyncedHistoriesStatement(j, (String) obj2, (SQLiteConnection) argument);
            case 8:
                return NotificationHistoryDao_Impl.getAllHistoriesStatement(j, (String) obj2, (SQLiteConnection) argument);
            default:
                // Unboxing throws NullPointerException if the argument is null.
                boolean booleanValue = (Boolean) argument;
                return StorageListFragment.onItemChecked((StorageListFragment) obj2, j, booleanValue);
        }
    }
}
