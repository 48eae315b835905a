/*
 * Shows a failure message with retry and cancel buttons, and sends each button to a static handler
 * in the companion. show() either adds the dialog to the parent's child fragment manager at once
 * or, when the parent is not resumed yet, waits for its next onResume. In both paths a lookup by
 * TAG stops a second copy from being added. onCreateDialog builds the dialog and gives each button
 * a TransferFailDialogClickListener holding this fragment and the builder. The handlers then use
 * the builder's context to resend or cancel through TransferManager.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.basics.BaseDialogFragment
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.message.common.MessageLog

/**
 * Dialog to show transfer fails.
 */
class TransferFailDialogFragment : BaseDialogFragment() {
    companion object {
        private const val TAG = "TransferFailDialogFragment"

        // The buttons' handlers under the names TransferFailDialogClickListener calls.
        @JvmStatic
        fun onRetryClick(fragment: TransferFailDialogFragment, builder: BaseAlertDialog.Builder, dialog: DialogInterface?, which: Int) {
            val logger = fragment.logger
            // Logs only in DEV builds, when forced, or when the logger's level is VERBOSE (2) or
            // DEBUG (3); at INFO (4) or above the message is skipped.
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(logger.preLog, "onClick() retry".toPrivacy().prependIndent(0), logger.tagInfo)
            }
            TransferManager.sendFilesDirect(builder.context)
            // Retry closes only this dialog and leaves the host activity running, unlike cancel
            // below.
            fragment.dismiss()
        }

        @JvmStatic
        fun onCancelClick(fragment: TransferFailDialogFragment, builder: BaseAlertDialog.Builder, dialog: DialogInterface?, which: Int) {
            val logger = fragment.logger
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(logger.preLog, "onClick() cancel".toPrivacy().prependIndent(0), logger.tagInfo)
            }
            // Cancel stops the pending send and then finishes the whole host activity, not just
            // the dialog.
            TransferManager.cancelSendFiles(builder.context)
            // requireActivity() throws if the fragment is no longer attached to an activity.
            fragment.requireActivity().finish()
            fragment.dismiss()
        }

        fun show(parent: BaseFragment) {
            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag("Ui"),
                    "$TAG show() isResumed =${parent.isResumed}".toPrivacy().prependIndent(0))
            }

            // Only the RESUMED state passes this check, so a parent that is merely started takes
            // the deferred path.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val fm = parent.childFragmentManager
                // Nothing is added when a fragment with this TAG is already in the parent's child
                // manager.
                if (fm.findFragmentByTag(TAG) == null) {
                    TransferFailDialogFragment().show(fm, TAG)
                }
            } else {
                // Show once the parent is resumed
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // Removes itself first, so the dialog is offered on the first resume only
                        // and not each time the parent returns to the foreground.
                        parent.lifecycle.removeObserver(this)

                        val fm = parent.childFragmentManager
                        if (fm.findFragmentByTag(TAG) == null) {
                            // showNow commits synchronously, so when several show() calls queued
                            // observers before the resume, the later observers find this fragment
                            // by TAG and add nothing.
                            TransferFailDialogFragment().showNow(fm, TAG)
                        }
                    }
                })
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val activity = requireActivity()

        val builder = BaseAlertDialog.Builder(activity)

        builder.setMessage(R.string.couldnt_add_tracks_to_watch)
        // 0 is passed for the positive button and 1 for the negative one; both listeners share
        // this fragment and this builder.
        builder.setPositiveButton(R.string.retry, TransferFailDialogClickListener(this, builder, 0))
        builder.setNegativeButton(R.string.cancel, TransferFailDialogClickListener(this, builder, 1))
        // Taps outside the dialog do not close it, so the user has to pick one of the two buttons.
        builder.setCanceledOnTouchOutside(false)

        return builder.create()
    }
}
