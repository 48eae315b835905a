/*
 * Tells the user that some playlist files are in an unsupported format and asks whether to go on.
 * OK starts an automatic send of the stored playlist ids, and cancel only closes. show() packs the
 * ids into the fragment's arguments. It adds the dialog to the parent's child fragment manager
 * when the parent is resumed, and otherwise waits for the parent's next onResume. Either button
 * dismisses the dialog and finishes the host activity, so the screen behind it closes too.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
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
import android.content.DialogInterface

/**
 * Dialog to inform that transfer to watch is not supported.
 */
class UnSupportFormatAutoSaveDialogFragment : BaseDialogFragment() {
    companion object {
        /** The OK button (the assistant settings' DialogClickListener). */
        @JvmStatic
        fun onDialogClick(fragment: UnSupportFormatAutoSaveDialogFragment, builder: BaseAlertDialog.Builder, dialogInterface: DialogInterface, which: Int) {
            with(fragment) {
                if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                    MessageLog.logDebug(logger.preLog, "onClick() ok".toPrivacy().prependIndent(0), logger.tagInfo)
                }

                // With no arguments or no PLAYLIST_IDS entry nothing is sent, but the dialog and
                // activity still close; ids stored as longArrayOf(3, 7) reach TransferManager as
                // the list [3, 7].
                arguments?.getLongArray(PLAYLIST_IDS)?.let {
                    TransferManager.sendFilesAuto(builder.context, it.toList())
                }

                dismiss()
                // The activity is null-checked here, so a detached fragment still dismisses
                // without throwing.
                activity?.finish()
        
            }
        }

        private const val TAG = "UnSupportFormatDialogFragment"
        private const val PLAYLIST_IDS = "playlist_ids"

        fun show(parent: BaseFragment, playlistIds: List<Long>) {
            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag("Ui"),
                    "$TAG show() isResumed =${parent.isResumed}".toPrivacy().prependIndent(0))
            }

            // Only RESUMED passes; a parent that is started but not resumed takes the deferred
            // path.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val fm = parent.childFragmentManager
                if (fm.findFragmentByTag(TAG) == null) {
                    val fragment = UnSupportFormatAutoSaveDialogFragment().apply {
                        arguments = Bundle().apply {
                            // The ids are stored as a long array, the same type the OK handler
                            // reads back with getLongArray.
                            putLongArray(PLAYLIST_IDS, playlistIds.toLongArray())
                        }
                    }
                    fragment.show(fm, TAG)
                }
            } else {
                // Show once the parent is resumed
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // Unregisters first, so the dialog appears on the first resume only.
                        parent.lifecycle.removeObserver(this)

                        val fm = parent.childFragmentManager
                        if (fm.findFragmentByTag(TAG) == null) {
                            // The playlistIds list captured by the observer is copied into
                            // arguments only now, when the dialog is actually created.
                            val fragment = UnSupportFormatAutoSaveDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putLongArray(PLAYLIST_IDS, playlistIds.toLongArray())
                                }
                            }
                            // showNow adds the fragment synchronously, so another observer queued
                            // by an earlier show() call finds it by TAG and skips it.
                            fragment.showNow(fm, TAG)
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

        builder.setTitle(null)
        builder.setMessage(R.string.unsupported_file_format_playlist)
        // The lambda forwards to the companion handler with this fragment and builder, so the OK
        // logic lives in one static function.
        builder.setPositiveButton(R.string.ok) { dialogInterface, which -> onDialogClick(this, builder, dialogInterface, which) }
        builder.setNegativeButton(R.string.cancel) { _, _ ->
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(logger.preLog, "onClick() cancel".toPrivacy().prependIndent(0), logger.tagInfo)
            }

            dismiss()
            // getActivity() may return null here, and then only the dialog is dismissed.
            getActivity()?.finish()
        }
        builder.setCanceledOnTouchOutside(false)

        return builder.create()
    }
}
