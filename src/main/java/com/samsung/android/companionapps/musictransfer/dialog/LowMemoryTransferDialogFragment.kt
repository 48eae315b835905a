/*
 * Shows an alert whose title is singular or plural depending on how many tracks failed, which is
 * total minus sent. The companion show() stores both counts in the fragment's arguments before
 * showing, and onCreateDialog reads them back through getTitleId. When the parent is resumed the
 * dialog appears at once. Otherwise it waits for the next resume. Either way, creation is skipped
 * if a fragment with the tag already exists. OK only dismisses the dialog.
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

class LowMemoryTransferDialogFragment : BaseDialogFragment() {
    companion object {
        private const val KEY_SENT_COUNT = "key_sent_count"
        private const val KEY_TOTAL_COUNT = "key_total_count"

        private const val TAG = "LowMemoryDialogFragment"

        /**
         * The counts are not validated. Any failed count other than exactly 1 gives the plural
         * title.
         */
        fun show(parent: BaseFragment, sentCount: Int, totalCount: Int) {
            if (DEV || appLogLevel <= 3) {
                Log.i(
                    Logger.buildTag("Ui"),
                    "LowMemoryDialogFragment show() isResumed =${parent.isResumed}".toPrivacy().prependIndent(0),
                )
            }
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                parent.childFragmentManager.run {
                    if (findFragmentByTag(TAG) == null) {
                        LowMemoryTransferDialogFragment().apply {
                            // The counts go into the arguments Bundle rather than fields, so the
                            // fragment still has them when it is recreated after a configuration
                            // change or process restart.
                            val args = Bundle()
                            args.putInt(KEY_SENT_COUNT, sentCount)
                            args.putInt(KEY_TOTAL_COUNT, totalCount)
                            arguments = args
                        }.show(this, TAG)
                    }
                }
            } else {
                // Defer showing until the parent is resumed
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // Runs for one resume only, because the observer removes itself before
                        // showing.
                        parent.lifecycle.removeObserver(this)
                        parent.childFragmentManager.run {
                            if (findFragmentByTag(TAG) == null) {
                                // showNow commits at once, so a second pending observer in the
                                // same resume finds the tag and skips.
                                LowMemoryTransferDialogFragment().apply {
                                    val args = Bundle()
                                    args.putInt(KEY_SENT_COUNT, sentCount)
                                    args.putInt(KEY_TOTAL_COUNT, totalCount)
                                    arguments = args
                                }.showNow(this, TAG)
                            }
                        }
                    }
                })
            }

        }
    }

    private fun getTitleId(): Int {
        // requireArguments throws if show() was bypassed and no arguments were set. A missing key
        // reads as 0.
        val sentCount = requireArguments().getInt(KEY_SENT_COUNT)
        val totalCount = requireArguments().getInt(KEY_TOTAL_COUNT)
        // For example, total 5 and sent 4 give 1 failed and the singular title, while sent 2 gives
        // 3 failed and the plural title.
        val failedCount = totalCount - sentCount
        // Exactly one failure selects the singular string. Zero, negative or larger counts all
        // fall through to the plural string.
        return if (failedCount == 1) {
            R.string.couldnt_add_track_to_watch
        } else {
            R.string.couldnt_add_tracks_to_watch
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = BaseAlertDialog.Builder(requireActivity())
        builder.setTitle(getTitleId())
        builder.setMessage(R.string.clear_some_spaces_on_watch_try_again)
        // The function reference matches the button listener's (DialogInterface, Int) signature.
        builder.setPositiveButton(R.string.ok, ::onDismissClicked)
        builder.setCanceledOnTouchOutside(false)

        return builder.create()
    }

    private fun onDismissClicked(
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int,
    ) {
        logger.d("onClick() ok")
        // Unlike the auto-sync dialog, OK here only closes the dialog. Transfers and preferences
        // are left unchanged.
        dismiss()
    }
}
