/*
 * Shows the progress of an ongoing file send as a title, file name, current/total count,
 * percentage and progress bar. Action strings passed to updateProgress(action) become messages on
 * a main-looper Handler, which reads the send state from FileSenderSession each time and then
 * redraws through updateProgress(file, current, progress), polls again after 500 ms, or stops
 * polling. onResume starts the polling loop with UPDATE_DIALOG and onPause drops every queued
 * message, so the views change only while the fragment is resumed.
 */
package com.samsung.android.companionapps.gallery.view

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.Log

class SAGalleryTransferProgressFragment : Fragment() {

    companion object {
        private const val TAG = "TransferProgressFragment"
        /**
         * Polling interval in milliseconds; 500 gives about two refreshes per second while a send
         * is running.
         */
        private const val DELAY: Int = 500
        /**
         * Message codes for mUpdateHandler; only the UPDATE_DIALOG branch posts further messages.
         */
        private const val UPDATE_DIALOG = 1
        private const val DISMISS_DIALOG = 2
        private const val ACTIVITY_FINISH = 3
        private const val UPDATE_PROGRESS = 4
    }

    /**
     * Both start at -1, so the first call with any other values passes the change check in
     * updateProgress.
     */
    private var mCurrentCount = -1
    private var mProgress = -1
    /**
     * Total file count, refreshed from the session on resume and on update actions; while it is 0,
     * updateProgress records values but changes no view.
     */
    private var mCount = 0

    // View
    private var mProgressBar: ProgressBar? = null
    private var mCurrProgress: TextView? = null
    private var mTotalProgress: TextView? = null
    private var mFileName: TextView? = null
    private var mTitle: TextView? = null

    // Activity
    private var mActivity: AppCompatActivity? = null

    /**
     * Built on the main looper, so handleMessage and the view updates it triggers run on the UI
     * thread.
     */
    private val mUpdateHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val fileSenderSession = FileSenderSession
            val sendingStatus = fileSenderSession.getSendStatus()
            Log.i(
                TAG,
                "mUpdateHandler handleMessage msg.what = " + msg.what + " sendStatus = " + sendingStatus
            )
            when (msg.what) {
                UPDATE_DIALOG -> {
                    // Dropping queued polls first leaves at most one UPDATE_DIALOG pending from
                    // this branch, even when onResume and an action both posted one.
                    this.removeMessages(UPDATE_DIALOG)
                    // SENDING, FAILED and LOW_MEMORY redraw and poll again; IDLE only polls;
                    // COMPLETED posts ACTIVITY_FINISH at once; any other state posts
                    // DISMISS_DIALOG after 500 ms and ends the loop.
                    if (sendingStatus == SenderConst.TransferState.SENDING.state || sendingStatus == SenderConst.TransferState.FAILED.state || sendingStatus == SenderConst.TransferState.LOW_MEMORY.state) {
                        updateProgress(fileSenderSession.mFileStatus.sSendFile,
                            fileSenderSession.sSentFileCount,
                            fileSenderSession.mFileStatus.sProgress)
                        sendEmptyMessageDelayed(UPDATE_DIALOG, DELAY.toLong())
                        return
                    }
                    if (sendingStatus == SenderConst.TransferState.IDLE.state) {
                        sendEmptyMessageDelayed(UPDATE_DIALOG, DELAY.toLong())
                        return
                    }
                    if (sendingStatus == SenderConst.TransferState.COMPLETED.state) {
                        sendEmptyMessage(ACTIVITY_FINISH)
                        return
                    }
                    sendEmptyMessageDelayed(DISMISS_DIALOG, DELAY.toLong())
                    return
                }
                DISMISS_DIALOG, ACTIVITY_FINISH -> {
                    // While the replace dialog is showing, the progress is redrawn once and queued
                    // polls are kept; in every other state pending polls are cancelled.
                    if (sendingStatus == SenderConst.TransferState.SHOWING_REPLACE_DIALOG.state) {
                        updateProgress(fileSenderSession.mFileStatus.sSendFile,
                            fileSenderSession.sSentFileCount,
                            fileSenderSession.mFileStatus.sProgress)
                    } else {
                        this.removeMessages(UPDATE_DIALOG)
                    }
                }
                // Unlike UPDATE_DIALOG, this takes its percentage from calcNotifyProgress and does
                // not reschedule, so each action gives at most one redraw.
                UPDATE_PROGRESS -> {
                    this.removeMessages(UPDATE_PROGRESS)
                    if (sendingStatus == SenderConst.TransferState.SENDING.state || sendingStatus == SenderConst.TransferState.FAILED.state || sendingStatus == SenderConst.TransferState.LOW_MEMORY.state) {
                        updateProgress(fileSenderSession.mFileStatus.sSendFile,
                            fileSenderSession.sSentFileCount,
                            fileSenderSession.calcNotifyProgress())
                    }
                }
            }
        }
    }

    fun updateProgress(file: String?, current: Int, progress: Int) {
        // A null file name returns before the stored values change.
        if (file == null) return
        // Redraws only on a change, so repeating current 3 and progress 40 does nothing; the new
        // values are stored even when the fragment is not resumed.
        if (mCurrentCount != current || mProgress != progress) {
            mCurrentCount = current
            mProgress = progress
            val sb = StringBuilder()
            sb.append("updateProgress() file = ")
            sb.append(file)
            sb.append(" current = ")
            sb.append(current)
            sb.append(" progress = ")
            sb.append(progress)
            Log.i(TAG, sb.toString())
            if (isResumed) {
                mActivity?.runOnUiThread {
                    // Double-check if the fragment is still in a valid state
                    if (isAdded && this@SAGalleryTransferProgressFragment.isResumed) {
                        if (mCount > 0) {
                            mTitle?.text =
                                this@SAGalleryTransferProgressFragment.resources.getString(R.string.sagallery_image_add_progress_title)
                            mFileName?.text = file
                            // In right-to-left layouts the numbers swap, so file 2 of 5 shows
                            // "5/2" instead of "2/5".
                            if (this@SAGalleryTransferProgressFragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                mTotalProgress?.text = java.lang.String.format("%d/%d", mCount, current)
                            } else {
                                mTotalProgress?.text = java.lang.String.format("%d/%d", current, mCount)
                            }
                            // The percentage is written both as text, 40 giving "40%", and as the
                            // bar position.
                            mCurrProgress?.text = java.lang.String.format("%d%%", progress)
                            mProgressBar?.progress = progress
                        }
                    }
                }
            }
        }

    }

    /**
     * Matching uses case-sensitive contains, so any action holding one of these strings qualifies;
     * the first matching branch wins and other actions do nothing.
     */
    fun updateProgress(action: String) {
        when {
            action.contains(
                "com.samsung.accessory.gallerytransferprovider.action_updateprogress",
                false
            ) -> {
                // The total is refreshed before posting so the redraw uses the current count.
                mCount = FileSenderSession.sTotalCount
                mUpdateHandler.sendEmptyMessage(UPDATE_PROGRESS)
            }

            action.contains(
                "com.samsung.accessory.gallerytransferprovider.action_updatedialog",
                false
            ) -> {
                mCount = FileSenderSession.sTotalCount
                mUpdateHandler.sendEmptyMessage(UPDATE_DIALOG)
            }

            // Dismiss and low-memory actions both post DISMISS_DIALOG.
            action.contains(
                "com.samsung.accessory.gallerytransferprovider.action_dismissdialog",
                false
            ) || action.contains("com.samsung.accessory.gallerytransferprovider.action_lowmemdialog") -> {
                mUpdateHandler.sendEmptyMessage(DISMISS_DIALOG)
            }

            action.contains("com.samsung.accessory.gallerytransferprovider.action_activityfinish") -> {
                mUpdateHandler.sendEmptyMessage(ACTIVITY_FINISH)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView")
        val viewInflate: View =
            inflater.inflate(R.layout.gallery_transfer_progress_dialog, container, false)
        // Kept for runOnUiThread in updateProgress; it is null when no activity is attached.
        mActivity = activity as AppCompatActivity?
        mProgressBar = viewInflate.findViewById(R.id.progress)
        mCurrProgress = viewInflate.findViewById(R.id.sendPercent)
        mTotalProgress = viewInflate.findViewById(R.id.remaining)
        mFileName = viewInflate.findViewById(R.id.file)
        mTitle = viewInflate.findViewById(R.id.title)
        setHasOptionsMenu(true)
        return viewInflate
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every message, delayed polls included; onResume restarts the loop.
        mUpdateHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        mCount = FileSenderSession.sTotalCount
        val activity: Activity? = activity
        activity?.invalidateOptionsMenu()
        mUpdateHandler.sendEmptyMessage(UPDATE_DIALOG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")
    }
}
