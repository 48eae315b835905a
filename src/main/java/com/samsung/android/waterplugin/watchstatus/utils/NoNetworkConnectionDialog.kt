/*
 * A CustomDialog that reports a missing network connection. Its description picks one of two
 * strings depending on whether GoogleRequirementUtils classifies the phone as a China phone. The
 * dialog closes either through the OK handler or through any key event.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.ui.CustomDialog

class NoNetworkConnectionDialog(mContext: Context) :
    CustomDialog(mContext, 39, false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every key event is passed to onDialogKey, so key down and key up both dismiss the
        // dialog.
        setOnKeyListener { dialogInterface, keyCode, event -> onDialogKey(this, dialogInterface, keyCode, event) }

        // The handler runs on the main looper, so the dismiss happens on the UI thread whichever
        // thread posts the OK message. The message's content is ignored.
        setOkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                dismiss()
            }
        })

        val title: TextView =
            this.findViewById(R.id.dialog_common_ok_title)
        val description: TextView =
            this.findViewById(R.id.dialog_common_ok_description)
        val titleTextId = R.string.ss_no_network_connection
        title.text = context.getString(titleTextId)

        // Only the description differs between the two branches. The title is the same.
        if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
            description.text = context.getString(R.string.ss_mobile_data_is_disabled)
        } else {
            description.text = context.getString(R.string.ss_mobile_data_is_disabled2)
        }

    }

    companion object {
        /** Any key, back included, closes the dialog and is consumed (DialogKeyListener kind 20). */
        @JvmStatic
        fun onDialogKey(dialog: NoNetworkConnectionDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            dialog.dismiss()
            return true
        }
    }
}
