package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Binds a SmartSwitch-database attached-file DAO and a list, so one of its list operations can run
 * later on a supplied connection.
 */
public final class AttachedFileSmartSwitchLambda implements Function1 {
    public final AttachedFileDao_SmartSwitchDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public AttachedFileSmartSwitchLambda(AttachedFileDao_SmartSwitchDatabase_Impl attachedFileDao_SmartSwitchDatabase_Impl, List list, int i) {
        this.variant = i;
        this.dao = attachedFileDao_SmartSwitchDatabase_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 queries by uuids and 1 deletes. Every other variant value runs
        // insertFileList$lambda$2, so a mistyped variant inserts instead of throwing.
        switch (this.variant) {
            case 0:
                Object objQueryFileListByUuids$lambda$4 = AttachedFileDao_SmartSwitchDatabase_Impl.queryFileListByUuids$lambda$4(this.dao, this.list, connection);
                return objQueryFileListByUuids$lambda$4;
            case 1:
                Object objDeleteFileList$lambda$3 = AttachedFileDao_SmartSwitchDatabase_Impl.deleteFileList$lambda$3(this.dao, this.list, connection);
                return objDeleteFileList$lambda$3;
            default:
                Object objInsertFileList$lambda$2 = AttachedFileDao_SmartSwitchDatabase_Impl.insertFileList$lambda$2(this.dao, this.list, connection);
                return objInsertFileList$lambda$2;
        }
    }
}
