/*
 * Shows a dialog saying tracks couldn't be added to the watch, with retry and cancel buttons. The
 * companion show functions put a reason code and the total and sent counts into the arguments
 * bundle. The title is worked out from the counts, and both buttons read the reason back. If the
 * parent isn't resumed yet, showing waits for a one-shot lifecycle observer. Each button passes
 * the reason to TransferManager and dismisses the dialog; cancel also finishes the host activity
 * under a SendFragment.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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
import com.samsung.android.companionapps.musictransfer.ui.list.SendFragment

class WearPermissionDialogFragment : BaseDialogFragment() {
    private val title: String
        get() {
            val totalCount = requireArguments().getInt(KEY_TOTAL_COUNT)
            val sentCount = requireArguments().getInt(KEY_SENT_COUNT)
            val failCount = totalCount - sentCount
            // The title depends only on how many tracks failed. Total 5 with sent 4 gives
            // failCount 1 and the singular string. Total 5 with sent 2 gives 3 and the plural
            // string. A failCount of 0, as with the empty bundle from show(fm), also picks the
            // plural.
            val id = if (failCount == 1)
                R.string.couldnt_add_track_to_watch
            else
                R.string.couldnt_add_tracks_to_watch
            val title = getString(id)
            return title
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from super is not used; the returned one is built with
        // BaseAlertDialog.Builder around the inflated layout.
        super.onCreateDialog(savedInstanceState)
        val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.music_transfer_check_permission_dialog, null)
        val context = requireActivity()
        val builder = BaseAlertDialog.Builder(context).apply {
            setView(dialogView)
            setTitle(title)
            // Both listeners get this builder so that the click handlers can pass its context to
            // TransferManager.
            setPositiveButton(R.string.retry, onRetryClick(this@WearPermissionDialogFragment, this))
            setNegativeButton(R.string.cancel, onCancelClick(this@WearPermissionDialogFragment, this, context))
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
        }
        return builder.create()
    }

    companion object {
        private const val TAG = "WearPermissionDialogFragment"
        private const val KEY_RESULT_REASON = "key_result_reason"
        private const val KEY_TOTAL_COUNT = "key_total_count"
        private const val KEY_SENT_COUNT = "key_sent_count"
        fun show(parent: BaseFragment, reason: Int, totalCount: Int, sentCount: Int) {
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(Logger.buildTag("Ui"), "WearPermissionDialogFragment show() isResumed =${parent.isResumed}".toPrivacy().prependIndent(0))
            // The dialog is only added here if the parent is at least RESUMED; otherwise the same
            // dialog is built later in onResume.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val fm = parent.childFragmentManager
                // The tag lookup stops a repeated call from stacking a second copy of the dialog.
                if (fm.findFragmentByTag(TAG) == null) {
                    WearPermissionDialogFragment().apply {
                        arguments = Bundle().apply {
                            putInt(KEY_RESULT_REASON, reason)
                            putInt(KEY_TOTAL_COUNT, totalCount)
                            putInt(KEY_SENT_COUNT, sentCount)
                        }
                    }.show(fm, TAG)
                }
            } else {
                // Defer showing the dialog until the parent is resumed
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // The observer removes itself first, so it fires on one resume only and
                        // not on every later return to the foreground.
                        parent.lifecycle.removeObserver(this)
                        val fm = parent.childFragmentManager
                        if (fm.findFragmentByTag(TAG) == null) {
                            // showNow commits at once. If several deferred calls fire on the same
                            // resume, the first one shows the dialog and the later ones find the
                            // tag and skip.
                            WearPermissionDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putInt(KEY_RESULT_REASON, reason)
                                    putInt(KEY_TOTAL_COUNT, totalCount)
                                    putInt(KEY_SENT_COUNT, sentCount)
                                }
                            }.showNow(fm, TAG)
                        }
                    }
                })
            }
        }

        /**
         * Shows at once, with no lifecycle check and an empty arguments bundle. Nothing happens if a
         * fragment with TAG is already attached.
         */
        fun show(fm: FragmentManager) {
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(Logger.buildTag(TAG), "show()".toPrivacy().prependIndent(0))
            if (fm.findFragmentByTag(TAG) != null) {
                if (DEV || appLogLevel <= Log.DEBUG) Log.i(Logger.buildTag(TAG), "show() $TAG is exist".toPrivacy().prependIndent(0))
            } else
                WearPermissionDialogFragment().apply { arguments = Bundle() }.show(fm, TAG)
        }

        /**
         * Sends the positive button to onDialogClick, which is shared, along with this fragment
         * and builder.
         */
        private fun onRetryClick(fragment: WearPermissionDialogFragment, builder: BaseAlertDialog.Builder) =
                DialogInterface.OnClickListener { dialogInterface, which -> onDialogClick(fragment, builder, dialogInterface, which) }

        /** The retry button (the assistant settings' DialogClickListener 7). */
        @JvmStatic
        fun onDialogClick(fragment: WearPermissionDialogFragment, builder: BaseAlertDialog.Builder, dialogInterface: DialogInterface?, which: Int) {
            // This reads 0 when no reason was stored, as with the empty bundle from show(fm).
            val resultReason = fragment.requireArguments().getInt(KEY_RESULT_REASON)
            fragment.logger.i("retry: reason[$resultReason]")
            // The stored reason goes to retrySendFiles unchanged, with the builder's context.
            TransferManager.retrySendFiles(builder.context, resultReason)
            fragment.dismiss()
        }

        /**
         * Cancel mirrors retry: it reads the reason, passes it to cancelSendFiles and dismisses
         * the dialog.
         */
        internal fun onCancelClick(fragment: WearPermissionDialogFragment, builder: BaseAlertDialog.Builder, activity: FragmentActivity?) =
                DialogInterface.OnClickListener { _, _ ->
                    val resultReason = fragment.requireArguments().getInt(KEY_RESULT_REASON)
                    fragment.logger.i("cancel: reason[$resultReason]")
                    TransferManager.cancelSendFiles(builder.context, resultReason)
                    fragment.dismiss()

                    // The host activity is finished only if the dialog's parent is a SendFragment;
                    // any other parent leaves it open. If activity is null, nothing is finished.
                    when (fragment.parentFragment) {
                        is SendFragment -> {
                            activity?.finish()
                        }
                    }
                }
    }
}
