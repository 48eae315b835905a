/*
 * Accepts broadcasts that ask for a watch playlist backup or restore, reads and logs their extras,
 * and hands the work to PlaylistBackupRestoreManager. onReceive stops early on a null context, a
 * null intent, or a null or empty action, before any extra is read. A backup request is then split
 * by its integer ACTION extra into a start or a cancel, and both restore actions go to the same
 * restore call. Nothing is kept between broadcasts except the lazily built logger.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag

class SmartSwitchBackupRestoreReceiver : BroadcastReceiver() {

    /**
     * NONE skips locking, so the first access must come from a single thread; onReceive is called
     * on the main thread.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        MessageLog.createLogger("FT").apply {
            preLog = simpleTag(this@SmartSwitchBackupRestoreReceiver)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        logger.d { "onReceive action = ${intent?.action}" }
        if (context == null || intent == null) {
            return
        }

        val action = intent.action
        logger.d { "onReceive() ] action : $action" }

        if (action == null || action.isEmpty()) {
            return
        }
        // A missing ACTION extra becomes ACTION_UNKNOWN (-1), which matches neither START_BACKUP
        // (0) nor CANCEL_BACKUP (2), so such a backup request does nothing.
        val actionValue = intent.getIntExtra(SmartSwitchConstant.TAG_ACTION, SmartSwitchConstant.ACTION_UNKNOWN)
        // savePath, source and exportSessionTime are only logged here; the whole intent is passed
        // on to the manager calls below.
        val savePath = intent.getStringExtra(SmartSwitchConstant.TAG_SAVE_PATH)
        val session = intent.getStringExtra(SmartSwitchConstant.TAG_SESSION_KEY)
        val source = intent.getStringExtra(SmartSwitchConstant.TAG_SOURCE)
        val exportSessionTime = intent.getStringExtra(SmartSwitchConstant.TAG_EXPORT_SESSION_TIME)
        // A missing extra gives 0, the same value as SECURITY_LEVEL_LOW.
        val securityLevel = intent.getIntExtra(SmartSwitchConstant.TAG_SECURITY_LEVEL, 0)
        // The watch id may be null and is forwarded unchanged.
        val watchDeviceId = intent.getStringExtra(SmartSwitchConstant.TAG_WATCH_ID);
        logger.d { "onReceive savePath : ${savePath}" }
        logger.d { "onReceive action : $actionValue" }
        // the session key is secret, so only whether one was sent is logged
        logger.d { "onReceive sessionKey : ${if (session.isNullOrEmpty()) session else "****"}" }
        logger.d { "onReceive source : $source" }
        logger.d { "onReceive exportSessionTime : $exportSessionTime" }
        logger.d { "onReceive securityLevel : ${securityLevel}" }

        logger.d { "onReceive deviceID: ${watchDeviceId}" }

        // Any other action string matches no branch and the broadcast is ignored.
        when (action) {
            SmartSwitchConstant.REQUEST_BACKUP_ACTION -> {
                logger.d { "request backup from SmartSwitch" }
                when (actionValue) {
                    SmartSwitchConstant.START_BACKUP -> {
                        PlaylistBackupRestoreManager.startBackup(context, session, securityLevel, intent, watchDeviceId)
                    }
                    SmartSwitchConstant.CANCEL_BACKUP -> {
                        logger.d { "request cancel backup from SmartSwitch" }
                        PlaylistBackupRestoreManager.cancelBackUp(context, watchDeviceId);
                    }
                }
            }

            // Both restore actions share one call, and the intent is passed along with its action,
            // so the difference between them is not lost.
            SmartSwitchConstant.REQUEST_RESTORE_ACTION,SmartSwitchConstant.REQUEST_RESTORE_STAND_ALONE_ACTION -> {
                logger.d { "request restore from SmartSwitch" }
                PlaylistBackupRestoreManager.startRestore(context, session, securityLevel, intent, watchDeviceId)
            }

        }

    }

}
