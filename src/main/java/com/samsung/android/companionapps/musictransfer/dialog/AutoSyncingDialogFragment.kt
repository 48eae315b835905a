/*
 * Shows a title-less alert whose only button finishes the hosting activity and then closes the
 * dialog. The companion show method is the entry point: it logs when logging is enabled and adds a
 * new instance under a fixed tag. onCreateDialog builds the alert through BaseAlertDialog.Builder
 * and routes the OK click to onOkClicked, which logs the click before finishing and dismissing.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.basics.BaseDialogFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

class AutoSyncingDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass call's return value is dropped; only the dialog built below is returned.
        super.onCreateDialog(savedInstanceState)

        val context = requireActivity()

        val dialogBuilder = BaseAlertDialog.Builder(context).apply {
            setTitle(null)
            setMessage(R.string.auto_sync_dialog_message)
            setPositiveButton(R.string.ok) { dialog, which ->
                onOkClicked(dialog, which)
            }
            // Touches outside the dialog do not close it, so the user has to answer it.
            setCanceledOnTouchOutside(false)
        }

        return dialogBuilder.create()
    }

    private fun onOkClicked(dialog: DialogInterface?, which: Int) {
        // The log line is written in DEV builds, when the logger level is 3 or lower, or when
        // logging is forced.
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.log(logger.preLog, toPrivacy("onClick() ok").prependIndent(0), logger.tagInfo)
        }
        // requireActivity throws when no activity is attached, so it is called before dismiss
        // while the fragment is still hosted.
        requireActivity().finish()
        dismiss()
    }


    companion object {
        private const val TAG = "AutoSyncingDialogFragment"

        fun show(fm: FragmentManager) {
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag("Ui"), toPrivacy("AutoSyncingDialogFragment show()").prependIndent(0))
            }
            // No existing-tag check is made, so each call adds another instance.
            AutoSyncingDialogFragment().show(fm, "AutoSyncingDialogFragment")
        }

    }

}
