/*
 * Tracks a watch reset that has to wait for a backup, and cancels it when the backup fails or runs
 * past a two-minute timeout. startBackupBeforeResetting sets the backing-up state, asks the
 * registered listener to start the backup and arms a main-looper timer. When the timer fires,
 * onResetTimeout sets the aborted state and asks the listener to cancel, but only if the state is
 * still backing up. Other code can move the state with setResetProgressState, and once it leaves
 * the backing-up value the timeout cancels nothing.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log

import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchBackupStateListener
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener

class FamilyWatchResetHandler {
    private val TAG: String = " [BackupRestore] [FamilyWatchResetHandler]"

    /**
     * 120000 ms is the two minutes allowed between starting the backup and aborting the reset.
     */
    private val RESET_TIMEOUT_MS: Int = 120000

    private var familyWatchResetListener: FamilyWatchResetListener? = null

    /**
     * Holds one of the RESET_STATE_ constants, though setResetProgressState stores any Int without
     * checking it.
     */
    private var resetState = RESET_STATE_IDLE

    private var resetTimeOutHandler: Handler? = null

    /**
     * Shared by the backup-failure callback and the timeout; with no listener registered it only
     * logs and nothing is cancelled.
     */
    private fun cancelReset() {
        if (familyWatchResetListener == null) {
            Log.i(TAG, "familyWatchResetListener is null")
        }
        familyWatchResetListener?.onCancelBackup()
    }

    /**
     * The same Runnable instance is posted and later removed, which lets removeCallbacks find the
     * pending post.
     */
    private val runnableToResetTimeOut = Runnable { onResetTimeout(this) }

    private val fwBackupStateListener = object : FamilyWatchBackupStateListener.Stub() {
        override fun onSuccessBackup() {
            Log.i(TAG, "onSuccessBackup")
        }

        override fun onFailureBackup() {
            Log.i(TAG, "onFailureBackup")
            cancelReset()
        }
    }

    private fun startTimerToResetTimeOut() {
        // Clearing any earlier timer first keeps at most one timeout pending, so calling
        // startBackupBeforeResetting twice restarts the two minutes instead of firing twice.
        stopTimerToResetTimeOut()
        Log.i(TAG, "startTimerToResetTimeOut")
        resetTimeOutHandler = Handler(Looper.getMainLooper())
        resetTimeOutHandler!!.postDelayed(runnableToResetTimeOut, RESET_TIMEOUT_MS.toLong())
    }

    private fun stopTimerToResetTimeOut() {
        Log.i(TAG, "stopTimerToResetTimeOut")
        if (resetTimeOutHandler != null) {
            resetTimeOutHandler!!.removeCallbacks(runnableToResetTimeOut)
        }
        resetTimeOutHandler = null
    }

    /**
     * True only for RESET_STATE_BACKING_UP_FOR_RESET; both idle and aborted count as not in
     * progress.
     */
    fun isResetInProgress(): Boolean {
        Log.i(TAG, "isResetInProgress: resetState - $resetState")
        return (resetState == RESET_STATE_BACKING_UP_FOR_RESET) as Boolean
    }

    fun registerWatchResetListener(listener: FamilyWatchResetListener?) {
        Log.i(TAG, "registerWatchResetListener")
        familyWatchResetListener = listener
    }

    fun setResetProgressState(resetState: Int) {
        Log.i(TAG, "setResetProgressState: resetState - $resetState")
        this.resetState = resetState
    }

    @Throws(RemoteException::class)
    fun startBackupBeforeResetting() {
        Log.i(TAG, "startBackupBeforeResetting")
        if (familyWatchResetListener == null) {
            Log.i(TAG, "familyWatchResetListener is null")
        }
        // The state is set before the timer starts so the timeout check sees backing-up; state and
        // timer are set even when no listener is registered.
        setResetProgressState(RESET_STATE_BACKING_UP_FOR_RESET)
        familyWatchResetListener?.onStartBackup()
        startTimerToResetTimeOut()
    }

    fun unregisterWatchResetListener() {
        Log.i(TAG, "unregisterWatchResetListener")
        familyWatchResetListener = null
    }

    companion object {
        const val RESET_STATE_IDLE = 0 // reset not started

        const val RESET_STATE_BACKING_UP_FOR_RESET = 1 // backup in progress

        const val RESET_STATE_ABORTED_BY_TIMEOUT = 3 // reset failed as backup did not complete before timeout ended

        /** The reset timer fired (RunnableDispatcher kind 23). */
        @JvmStatic
        fun onResetTimeout(handler: FamilyWatchResetHandler) {
            with(handler) {
                Log.i(TAG, "runnableToResetTimeOut")
                // The timer is stopped and its handler dropped even when the state has already
                // moved on.
                stopTimerToResetTimeOut()
                // If the state was set back to idle before the two minutes ran out, the timeout
                // does nothing further.
                if (resetState == RESET_STATE_BACKING_UP_FOR_RESET) {
                    setResetProgressState(RESET_STATE_ABORTED_BY_TIMEOUT)
                    cancelReset()
                }
            }
        }
    }
}
