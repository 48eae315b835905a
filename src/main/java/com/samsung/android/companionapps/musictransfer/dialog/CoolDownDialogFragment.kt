/*
 * Shows an alert explaining that tracks can't be transferred, with a single OK button. Pressing OK
 * logs the click when logging is enabled. It then asks the shared FinishHandingLiveData instance
 * to finish the activity and dismisses the dialog. show adds the dialog only when the fragment
 * manager holds no fragment under the same tag.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.basics.BaseDialogFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.ui.event.FinishHandingLiveData

class CoolDownDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val context = requireActivity()

        val dialogBuilder = BaseAlertDialog.Builder(context).apply {
            setTitle(R.string.cant_transfer_tracks)
            setMessage(R.string.cool_down_explanation)
            setPositiveButton(R.string.ok) { dialog, which ->
                onOkClicked(dialog, which)
            }
            // Outside touches do not close the dialog, so OK is the way out that triggers the
            // finish request.
            setCanceledOnTouchOutside(false)
        }

        return dialogBuilder.create()
    }

    private fun onOkClicked(dialog: DialogInterface?, which: Int) {
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.log(logger.preLog, toPrivacy("onClick() ok").prependIndent(0), logger.tagInfo)
        }
        // Finishing is requested through the object from FinishHandingLiveData.get() rather than
        // by calling finish() on the activity here.
        FinishHandingLiveData.get().finishActivity()
        dismiss()
    }


    companion object {
        private const val TAG = "CoolDownDialogFragment"

        /**
         * When the dialog shows, finish the activity after user dismiss the dialog
         */
        fun show(fm: FragmentManager) {
            // This lookup must use the same tag string as the show call below, or repeated calls
            // would stack duplicate dialogs.
            if (fm.findFragmentByTag("CoolDownDialogFragment") == null) {
                CoolDownDialogFragment().show(fm, "CoolDownDialogFragment")
            }
        }

    }

}
