package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.view.View
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.commonui.RenameDialogFragment
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.DialogRenamePopupAboutWatchBinding

/**
 * Click listener whose index picks the action. Index 4 is the rename dialog's OK button: a name
 * that is not blank goes to the active watch and the dialog closes; a blank one leaves the dialog
 * open.
 */
class RetryClickListener(
    private val target: Any,
    private val owner: Any,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            4 -> {
                val binding = target as DialogRenamePopupAboutWatchBinding
                val name = binding.editTextDevicename.text?.toString()?.trim().orEmpty()
                if (name.isEmpty()) return
                CompanionServiceClient.sendWatchName(WatchConnectionManager.activeWatchDeviceId, name)
                (owner as RenameDialogFragment).dismiss()
            }
        }
    }
}
