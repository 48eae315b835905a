/*
 * Builds the process-wide SMPDatabase lazily with double-checked locking and stores it in
 * SMPDatabase.INSTANCE. The first caller must pass a non-null context; later callers get the
 * cached instance and their context is ignored.
 */
package com.samsung.android.waterplugin.smp.database

import android.content.Context
import androidx.room.Room
import com.samsung.android.wearsmp.constant.SmpLog

class SMPDatabaseProvider {
    fun getDatabase(context: Context?): SMPDatabase {
        var instance = SMPDatabase.INSTANCE
        // The fast path skips locking once the instance exists.
        if (instance == null) {
            synchronized(this) {
                // Re-read under the lock so two threads racing past the first check build only one
                // database.
                instance = SMPDatabase.INSTANCE
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context!!.applicationContext,
                        SMPDatabase::class.java,
                        "SMPPushData.db"
                    ).build()
                    SMPDatabase.INSTANCE = instance
                    SmpLog.logInfo(SMPDatabase.TAG, "getInstance", "CREATE new Instance")
                }
            }
        }
        return instance!!
    }
}
