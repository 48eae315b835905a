/*
 * Adapts one of three bulk calls on AttachedFileDao_ReminderDatabase_Impl to the Function1 shape,
 * so one class can be handed to a database runner for inserting, deleting or listing attached
 * files. The chosen static method receives the stored dao and list along with the connection.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 covering three DAO calls. caseIndex picks which call runs, and connection is the
 * SQLiteConnection passed in when the function is invoked.
 */
public final class AttachedFileDaoCallback implements Function1 {

    public final int caseIndex;

    public final AttachedFileDao_ReminderDatabase_Impl dao;

    public final List list;

    public AttachedFileDaoCallback(AttachedFileDao_ReminderDatabase_Impl dao, List list, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Any caseIndex other than 0 or 1 falls to the default branch and runs
        // getAttachedFileList. The dao and list are passed through unchanged.
        switch (this.caseIndex) {
            case 0:
                return AttachedFileDao_ReminderDatabase_Impl.insertAttachedFiles(this.dao, this.list, (SQLiteConnection) connection);
            case 1:
                return AttachedFileDao_ReminderDatabase_Impl.deleteAttachedFiles(this.dao, this.list, (SQLiteConnection) connection);
            default:
                return AttachedFileDao_ReminderDatabase_Impl.getAttachedFileList(this.dao, this.list, (SQLiteConnection) connection);
        }
    }
}
