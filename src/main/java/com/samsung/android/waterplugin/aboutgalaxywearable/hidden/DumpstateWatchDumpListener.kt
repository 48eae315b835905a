/*
 * Hands each watch dump callback, which arrives on a binder thread, to the hosting fragment's
 * activity as a runnable tagged with an index, with the callback's text as its value. The
 * companion's static functions do the screen work. showFailureMessage, showErrorMessage and
 * showCompletedMessage end the dump through end. The other message functions only show their text,
 * and the cancel-button pair toggles the button on the fragment's first-task progress dialog.
 * Phase changes carry no text and go through a separate runnable that selects between the two
 * cancel-button steps.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpPhase
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities

/**
 * The watch dump's progress for DumpstateHiddenFragment, as RunWatchDumpListener gives it for
 * WatchDumpHiddenFragment. Calls come off the main thread: each UI step goes through
 * runOnUiThread (DumpstateStringRunRouter 1 to 8, DumpstateRunRouter 5 and 6) and is skipped when
 * the fragment is detached.
 */
class DumpstateWatchDumpListener(private val fragment: DumpstateHiddenFragment) : WatchDumpListener.Stub() {

    override fun onStartSendingBugReportThroughChannel(responseMessage: String?) {
        WatchDumpLog.LI(TAG, "onStartSendingBugReportThroughChannel()", "responseMessage : $responseMessage")
        post(responseMessage, 7)
    }

    override fun onWatchDumpThroughChannel(message: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpThroughChannel()", "message : $message")
        post(message, 2)
    }

    override fun onWatchDumpFileNameReceived(fileName: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpFileNameReceived()", "fileName : $fileName")
        post(fileName, 3)
    }

    /** The broadcast to the phone's dump goes out first, also when the screen is gone. */
    override fun onWatchDumpCompleted(filePath: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpCompleted()", "filePath : $filePath")
        // Only the last path segment is passed on; for example "/sdcard/log/dump.zip" becomes
        // "dump.zip". A path with no "/" passes whole, and a null path stays null.
        post(filePath?.split("/")?.last(), 1)
    }

    override fun onSendingBugReportThroughChannelFailed(errorMessage: String?) {
        WatchDumpLog.LI(TAG, "onSendingBugReportThroughChannelFailed()", "errorMessage : $errorMessage")
        post(errorMessage, 5)
    }

    override fun onSendingBugReportThroughP2PFailed(errorMessage: String?) {
        WatchDumpLog.LI(TAG, "onSendingBugReportThroughP2PFailed()", "errorMessage : $errorMessage")
        post(errorMessage, 8)
    }

    /** The cancel button shows in IDLE and WATCH_COLLECTING_LOGS only. */
    override fun onWatchDumpPhaseChange(phase: Int) {
        WatchDumpLog.LI(TAG, "onWatchDumpPhaseChange()", "newPhase: $phase")
        // Any other phase value, including one that matches no WatchDumpPhase, hides the button
        // (index 6).
        val show = phase == WatchDumpPhase.IDLE.value || phase == WatchDumpPhase.WATCH_COLLECTING_LOGS.value
        // A failure to post is printed and that phase change is dropped; the button keeps its last
        // state.
        try {
            fragment.activity?.runOnUiThread(DumpstateRunRouter(fragment, if (show) 5 else 6))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWatchDumpError(errorMessage: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpError()", "errorMessage : $errorMessage")
        post(errorMessage, 6)
    }

    override fun onWatchDumpStarted(responseMessage: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpStarted()", "responseMessage : $responseMessage")
        post(responseMessage, 4)
    }

    /**
     * With no activity nothing is posted, so the update is lost rather than queued. A thrown
     * exception is logged and the update is dropped.
     */
    private fun post(value: String?, index: Int) {
        try {
            fragment.activity?.runOnUiThread(DumpstateStringRunRouter(fragment, value, index))
        } catch (e: Exception) {
            AGWLog.I(TAG, "post()", "Error: ${e.message}")
        }
    }

    companion object {
        /**
         * Shares the fragment's tag, so the listener's and the screen's log lines read as one
         * stream.
         */
        private const val TAG = DumpstateHiddenFragment.TAG

        /** Error, completion and a channel failure end the dump: the dialog hides and the screen closes. */
        private fun end(fragment: DumpstateHiddenFragment, message: String) {
            // The loading dialog is hidden before the message shows and before the activity is
            // dismissed.
            fragment.hideWatchDumpLoadingDialog()
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message)
            fragment.dismissActivity()
        }

        /**
         * The value is the file name that onWatchDumpCompleted cut from the path; a null name
         * appears in the text as "null".
         */
        @JvmStatic
        fun showCompletedMessage(fragment: DumpstateHiddenFragment, filename: String?) =
            end(fragment, "Logs collected at internal_storage/download/log/GearLog/$filename folder")

        /**
         * A null message is shown as an empty one.
         */
        @JvmStatic
        fun showChannelMessage(fragment: DumpstateHiddenFragment, message: String?) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message ?: "")

        @JvmStatic
        fun showFileNameMessage(fragment: DumpstateHiddenFragment, fileName: String?) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, "File going to be received: $fileName")

        /**
         * A null response appears in the text as "null".
         */
        @JvmStatic
        fun showStartedMessage(fragment: DumpstateHiddenFragment, responseMessage: String?) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, "responseMessage : $responseMessage")

        /**
         * Same path as showErrorMessage: both end the dump, and a null message ends it with an
         * empty text.
         */
        @JvmStatic
        fun showFailureMessage(fragment: DumpstateHiddenFragment, errorMessage: String?) =
            end(fragment, errorMessage ?: "")

        @JvmStatic
        fun showErrorMessage(fragment: DumpstateHiddenFragment, errorMessage: String?) =
            end(fragment, errorMessage ?: "")

        @JvmStatic
        fun showProgressMessage(fragment: DumpstateHiddenFragment, message: String?) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, message ?: "")

        /** A P2P failure only shows the message: the dump goes on through the channel. */
        @JvmStatic
        fun showTransferFailure(fragment: DumpstateHiddenFragment, errorMessage: String?) =
            AboutGalaxyWearableUtilities.showMessage(fragment.mContext, errorMessage ?: "")

        @JvmStatic
        fun showCancelButton(fragment: DumpstateHiddenFragment) {
            // Does nothing while the fragment has no first-task progress dialog; hideCancelButton
            // below behaves the same way.
            fragment.customProgressDialogFirstTask?.showCancelButton(true)
        }

        @JvmStatic
        fun hideCancelButton(fragment: DumpstateHiddenFragment) {
            fragment.customProgressDialogFirstTask?.showCancelButton(false)
        }
    }
}
