/*
 * Holds a single backup and restore listener and forwards one query to it: whether settings
 * restore succeeded during OOBE. The listener must be set through create before the query; until
 * then the query logs and returns false.
 */
package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.log.Log

/**
 * Companion linker for BACKUP and RESTORE.
 */
object BNRCompanionLinker : BaseCompanionLinker() {
    private const val TAG: String = " [BackupRestore] BNRCompanionLinker"
    override var listener: IBnRCompanionLinkerListener? = null
        private set

    /**
     * BNR Companion Linker Create
     * @param listener IBnRCompanionLinkerListener
     */
    fun create(listener: IBnRCompanionLinkerListener) {
        this@BNRCompanionLinker.listener = listener
        Log.i(TAG, "create set Listener")
    }

    fun getSettingsRestoreSuccessStatusInOOBE(): Boolean {
        var settingBixbyRestoreState = false;
        if (listener != null) {
            // The safe call and false default are needed because the compiler cannot smart-cast
            // the mutable listener after the null check.
            settingBixbyRestoreState = listener?.getSettingsRestoreSuccessStatusInOOBE() ?: false
        }
        Log.i(TAG, "BnR success status in OOBE: $settingBixbyRestoreState")
        return settingBixbyRestoreState
    }

    /**
     * BNR Companion Linker Listener Interface
     */
    interface IBnRCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun getSettingsRestoreSuccessStatusInOOBE(): Boolean
    }
}
