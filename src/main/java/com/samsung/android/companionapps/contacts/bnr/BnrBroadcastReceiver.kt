/*
 * Receives Smart Switch backup and restore broadcasts and passes each recognized action to
 * BnrManager. Restore actions go to startRestore and backup actions to startBackup. Both keep the
 * intent so that later responses can echo its SOURCE and EXPORT_SESSION_TIME extras. The action
 * strings must match those in BnrManager, which compares them again to choose file paths and
 * response actions.
 */
package com.samsung.android.companionapps.contacts.bnr

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class BnrBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BnRBroadCastReceiver"
        private const val REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE"
        private const val REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH"
        private const val REQUEST_BACKUP_CONTACT_TILE_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_BACKUP_CONTACT_TILE_FOR_WATCH"
        private const val REQUEST_RESTORE_CALLLOG_FOR_WATCH = "com.sec.android.intent.action.REQUEST_RESTORE_CALLLOG_FOR_WATCH"
        private const val REQUEST_BACKUP_CALLLOG_FOR_WATCH = "com.sec.android.intent.action.REQUEST_BACKUP_CALLLOG_FOR_WATCH"
        private const val REQUEST_RESTORE_CALLLOG_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CALLLOG_WATCH_STAND_ALONE"
    }

    /**
     * A null action is skipped, and any unlisted action is only logged, so no response is
     * broadcast for it.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        val action: String? = intent.action
        SaContactB2LogUtil.i(TAG, "onReceive action: $action")

        action?.let {
            when(it) {
                // Watch and stand-alone restores share one path here; BnrManager tells them apart
                // later by the action.
                REQUEST_RESTORE_CALLLOG_FOR_WATCH ,REQUEST_RESTORE_CALLLOG_STAND_ALONE,
                REQUEST_RESTORE_CONTACT_TILE_FOR_WATCH ,REQUEST_RESTORE_CONTACT_TILE_STAND_ALONE-> {
                    SaContactB2LogUtil.i(TAG, "restore")
                    BnrManager.startRestore(intent)
                }
                // Both backup actions lead to a copy to Smart Switch, whose response carries the
                // saved file's length.
                REQUEST_BACKUP_CONTACT_TILE_FOR_WATCH, REQUEST_BACKUP_CALLLOG_FOR_WATCH -> {
                    SaContactB2LogUtil.i(TAG, "backup")
                    BnrManager.startBackup(intent)
                }
            }
        }
    }
}
