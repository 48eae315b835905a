package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpPhase
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities

/**
 * Receives dump progress from CompanionServiceClient. Calls may arrive off the main thread, so
 * every UI change goes through runOnUiThread. When the fragment is detached, activity is null and
 * the UI step is skipped silently.
 */
class RunWatchDumpListener(private val fragment: WatchDumpHiddenFragment) :
    WatchDumpListener.Stub() {

    /**
     * It used to Start Send Watch dump through channel
     * @param responseMessage -- response message from watch side
     * @return -- Function does not return anything
     */

    override fun onStartSendingBugReportThroughChannel(responseMessage: String?) {
        WatchDumpLog.LI(TAG, "onStartSendingBugReportThroughChannel()", "responseMessage : $responseMessage")
        try {
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, responseMessage, 1))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onStartSendingBugReportThroughChannel()", "Error: ${e.message}")
        }
    }
    /**
     * It used to show message of watch dump through channel
     * @param message -- response message from watch side
     * @return -- Function does not return anything
     */

    override fun onWatchDumpThroughChannel(message: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpThroughChannel()", "message : $message")
        try {
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, message, 3))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onWatchDumpThroughChannel()", "Error: ${e.message}")
        }
    }
    /**
     * It used to show the name of the file going to be received
     * @param fileName -- name of the watch dump file
     * @return -- Function does not return anything
     */

    override fun onWatchDumpFileNameReceived(fileName: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpFileNameReceived()", "fileName : $fileName")
        try {
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, fileName, 5))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onWatchDumpFileNameReceived()", "Error: ${e.message}")
        }
    }
    /**
     * It used to show success message and log file will be collected at Download/log/Gearlog folder
     * @param filePath -- path of the collected log file
     * @return -- Function does not return anything
     */

    override fun onWatchDumpCompleted(filePath: String?) {
        // The broadcast is sent before, and independently of, the UI update, so it still goes out
        // when the activity is gone. A null path is sent as "".
        try {
            val filePathPhone = filePath ?: ""
            fragment.sendBroadcastToSysDump(1, filePathPhone,"")
            // The filename is the part after the last "/". For example, "/a/GearLog/x.zip" gives
            // "x.zip". A path with no "/" stays whole. A null path gives null, which the message
            // then shows as "null".
            val newFilePath = filePath?.split("/")
            val filename = newFilePath?.last()
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, filename, 6))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onWatchDumpCompleted()", "Error: ${e.message}")
            e.printStackTrace()
        }
        // Logged after the try block, so the path is recorded even if the broadcast or UI step
        // threw.
        WatchDumpLog.LI(TAG, "onWatchDumpCompleted()", "filePath : $filePath")
    }
    /**
     * It used to Start Send Watch dump through channel failed
     * @param errorMessage -- Failed message from watch side
     * @return -- Function does not return anything
     */

    override fun onSendingBugReportThroughChannelFailed(errorMessage: String?) {
        WatchDumpLog.LI(TAG, "onSendingBugReportThroughChannelFailed()", "errorMessage : $errorMessage")
        try {
            val errorMessage1 = errorMessage ?: ""
            // A channel failure is reported to the broadcast as result 0, with a null message sent
            // as "".
            fragment.sendBroadcastToSysDump(0,"", errorMessage1)
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, errorMessage, 2))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onSendingBugReportThroughChannelFailed()", "Error: ${e.message}")
        }
    }
    /**
     * It used to Start Send Watch dump through p2p failed
     * @param errorMessage -- Failed message from watch side
     * @return -- Function does not return anything
     */

    override fun onSendingBugReportThroughP2PFailed(errorMessage: String?) {
        WatchDumpLog.LI(TAG, "onSendingBugReportThroughP2PFailed()", "errorMessage : $errorMessage")
        try {
            // A P2P failure only shows the message. It sends no broadcast, leaves the progress
            // dialog open and does not close the activity.
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, errorMessage, 4))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onSendingBugReportThroughP2PFailed()", "Error: ${e.message}")
        }
    }
    /**
     * It used to show or hide the cancel button depending on the phase
     * @param phase -- phase of watch dump start,progress,complete
     * @return -- Function does not return anything
     */

    override fun onWatchDumpPhaseChange(phase: Int) {
        WatchDumpLog.LI(TAG, "onWatchDumpPhaseChange()", "newPhase: $phase")
        try {
            // The cancel button is shown only in IDLE and WATCH_COLLECTING_LOGS. Every other phase
            // value, including unknown ones, hides it.
            if (phase != WatchDumpPhase.IDLE.value && phase != WatchDumpPhase.WATCH_COLLECTING_LOGS.value) {
                fragment.activity?.runOnUiThread(WatchDumpRunRouter(fragment, 3))
            } else {
                fragment.activity?.runOnUiThread(WatchDumpRunRouter(fragment, 4))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * It used to show error message
     * @param errorMessage -- error message
     * @return -- Function does not return anything
     */

    override fun onWatchDumpError(errorMessage: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpError()", "errorMessage : $errorMessage")
        try {
            val errorMessage1 = errorMessage ?: ""
            // Same result 0 broadcast as a channel failure, sent before the UI is touched.
            fragment.sendBroadcastToSysDump(0,"", errorMessage1)
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, errorMessage, 0))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onWatchDumpError()", "Error: ${e.message}")
        }
    }
    /**
     * It used to show success message
     * @param responseMessage -- success message
     * @return -- Function does not return anything
     */

    override fun onWatchDumpStarted(responseMessage: String?) {
        WatchDumpLog.LI(TAG, "onWatchDumpStarted()", "responseMessage : $responseMessage")
        try {
            fragment.activity?.runOnUiThread(WatchDumpStringRunRouter(fragment, responseMessage, 7))
        } catch (e: Exception) {
            AGWLog.I(TAG, "onWatchDumpStarted()", "Error: ${e.message}")
        }
    }

    companion object {
        /**
         * Error, completion and channel failure are the terminal paths. Each hides the progress
         * dialog and closes the activity after 6000 ms. The other show methods only display a
         * message.
         */
        @JvmStatic
        fun showWatchDumpError(fragment: WatchDumpHiddenFragment, errorMessage: String?) {
            with(fragment) {
                hideWatchDumpLoadingDialog()
                AboutGalaxyWearableUtilities.showMessage(mContext, errorMessage ?: "")
                dismissActivity()
            }
        }

        @JvmStatic
        fun showWatchDumpStarted(fragment: WatchDumpHiddenFragment, responseMessage: String?) {
            with(fragment) {
                // A null responseMessage appears as the text "null" here, unlike the other show
                // methods, which substitute "".
                AboutGalaxyWearableUtilities.showMessage(mContext, "responseMessage : $responseMessage")
            }
        }

        @JvmStatic
        fun showChannelMessage(fragment: WatchDumpHiddenFragment, message: String?) {
            with(fragment) {
                AboutGalaxyWearableUtilities.showMessage(mContext, message ?: "")
            }
        }

        @JvmStatic
        fun showFileNameReceived(fragment: WatchDumpHiddenFragment, fileName: String?) {
            with(fragment) {
                AboutGalaxyWearableUtilities.showMessage(mContext, "File going to be received: $fileName")
            }
        }

        @JvmStatic
        fun showWatchDumpCompleted(fragment: WatchDumpHiddenFragment, filename: String?) {
            with(fragment) {
                hideWatchDumpLoadingDialog()
                AboutGalaxyWearableUtilities.showMessage(
                    mContext,
                    "Logs collected at internal_storage/download/log/GearLog/$filename folder"
                )
                dismissActivity()
            }
        }

        @JvmStatic
        fun showChannelFailure(fragment: WatchDumpHiddenFragment, errorMessage: String?) {
            with(fragment) {
                hideWatchDumpLoadingDialog()
                AboutGalaxyWearableUtilities.showMessage(mContext, errorMessage ?: "")
                dismissActivity()
            }
        }

        @JvmStatic
        fun showCancelButton(fragment: WatchDumpHiddenFragment) {
           with(fragment) {
               customProgressDialogFirstTask?.showCancelButton(true)
           }
        }

        @JvmStatic
        fun hideCancelButton(fragment: WatchDumpHiddenFragment) {
            with(fragment) {
                customProgressDialogFirstTask?.showCancelButton(false)
            }
        }

        @JvmStatic
        fun showP2PFailure(fragment: WatchDumpHiddenFragment, errorMessage: String?){
            with(fragment) {
                AboutGalaxyWearableUtilities.showMessage(mContext, errorMessage ?: "")
            }
        }

        @JvmStatic
        fun showChannelStart(fragment: WatchDumpHiddenFragment, responseMessage: String?) {
            with(fragment) {
                AboutGalaxyWearableUtilities.showMessage(mContext, responseMessage ?: "")
            }
        }

        private const val TAG = WatchDumpHiddenFragment.TAG
    }
}
