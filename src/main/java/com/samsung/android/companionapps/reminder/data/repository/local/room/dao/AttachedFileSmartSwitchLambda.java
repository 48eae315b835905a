/*
 * Packs an AttachedFileDao_SmartSwitchDatabase_Impl, a list and a variant code into one Function1
 * that a caller can later hand a SQLiteConnection. invoke casts that argument and forwards the
 * stored DAO, the list and the connection to one of three static methods on the DAO class,
 * returning that method's result unchanged.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AttachedFileSmartSwitchLambda implements Function1 {
    public final AttachedFileDao_SmartSwitchDatabase_Impl dao;
    /**
     * The reference is kept as given, so changes made to the list before invoke runs reach the
     * callee.
     */
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public AttachedFileSmartSwitchLambda(AttachedFileDao_SmartSwitchDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 picks queryFileListByUuids$lambda$4 and 1 picks deleteFileList$lambda$3. Any other
        // value, such as 2 or -1, falls to insertFileList$lambda$2, so an unmatched code never
        // throws.
        switch (this.variant) {
            case 0:
                return AttachedFileDao_SmartSwitchDatabase_Impl.queryFileListByUuids$lambda$4(this.dao, this.list, connection);
            case 1:
                return AttachedFileDao_SmartSwitchDatabase_Impl.deleteFileList$lambda$3(this.dao, this.list, connection);
            default:
                return AttachedFileDao_SmartSwitchDatabase_Impl.insertFileList$lambda$2(this.dao, this.list, connection);
        }
    }
}
