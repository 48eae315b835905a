/*
 * Warns that unsupported files will not be added and lets the user send the supported ones anyway.
 * show() takes a FragmentManager directly and adds the dialog at once, without waiting on any
 * lifecycle, and stores the supported ids in the fragment's arguments. If a fragment with TAG is
 * already present, it only logs. OK passes those ids to TransferManager as a manual send and
 * closes just the dialog, while cancel also finishes the host activity.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.basics.BaseDialogFragment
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
class UnSupportFormatShareDialogFragment : BaseDialogFragment() {
    companion object {
        /** The OK button (the assistant settings' DialogClickListener). */
        @JvmStatic
        fun onDialogClick(fragment: UnSupportFormatShareDialogFragment, builder: BaseAlertDialog.Builder, dialogInterface: DialogInterface, which: Int) {
            with(fragment) {
                if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                    MessageLog.logDebug(logger.preLog, "onClick() ok".toPrivacy().prependIndent(0), logger.tagInfo)
                }

                // The long array is passed through unchanged; when the arguments or the entry are
                // missing, no send happens and the dialog is still dismissed.
                val id = arguments?.getLongArray(SUPPORTED_IDS)
                id?.let { TransferManager.sendFilesManual(builder.context, it) }
                dismiss()
        
            }
        }

        private const val TAG = "UnSupportFormatDialogFragment"
        private const val SUPPORTED_IDS = "support_ids"

        /**
         * Unlike the lifecycle-aware show() in the other dialogs, this one commits right away, so
         * the caller decides when the manager is ready.
         */
        fun show(fm: FragmentManager, supportIds: LongArray) {
            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag(TAG),
                    "show - supportIds(${supportIds.contentToString()})".toPrivacy().prependIndent(0))
            }
            // A second call while the dialog is present adds nothing and only logs below.
            if (fm.findFragmentByTag(TAG) == null) {
                val fragment = UnSupportFormatShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putLongArray(SUPPORTED_IDS, supportIds)
                    }
                }
                fragment.show(fm, TAG)
            } else {
                if (DEV || appLogLevel <= Log.DEBUG) {
                    Log.i(Logger.buildTag(TAG), "show - TAG is exist".toPrivacy().prependIndent(0))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val activity = requireActivity()

        val builder = BaseAlertDialog.Builder(activity)

        builder.setTitle(null)
        builder.setMessage(R.string.unsupported_files_wont_added_to_watch)
        builder.setPositiveButton(R.string.ok) { dialogInterface, which -> onDialogClick(this, builder, dialogInterface, which) }
        builder.setNegativeButton(R.string.cancel) { _, _ ->
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.logDebug(logger.preLog, "onClick() cancel".toPrivacy().prependIndent(0), logger.tagInfo)
            }

            // requireActivity() throws if the fragment is detached, unlike the null-safe
            // getActivity() used by the auto-save dialog.
            requireActivity().finish()
            dismiss()
        }
        // Taps outside the dialog do not close it.
        builder.setCanceledOnTouchOutside(false)

        return builder.create()
    }
}
