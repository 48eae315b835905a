/*
 * Receives a broadcast and hands the whole intent, with its context, to a new BackupRestoreManager
 * that is started at once. The receiver keeps the context in a field but does nothing else with
 * it, and each broadcast gets its own manager.
 */
package com.samsung.android.companionapps.musicsettings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.manager.BackupRestoreManager
import kotlin.LazyThreadSafetyMode

class MusicSettingBackupReceiver: BroadcastReceiver() {
    private lateinit var context: Context

    private val logger: Logger by lazy(mode = LazyThreadSafetyMode.NONE) { getBackupLogger() }

    companion object {
        /** The logger's initializer (ContactsCommandSupplier 23). */
        @JvmStatic
        fun getBackupLogger(): Logger = Logger().apply { tag = "BackupReceiver" }
    }

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        // An intent without an action is ignored, so nothing is logged and no manager is created.
        val action = intent.action ?: return

        logger.info { "onReceive : action = $action" }
        val bkRestore = BackupRestoreManager(context, intent)
        bkRestore.start()
    }
}
