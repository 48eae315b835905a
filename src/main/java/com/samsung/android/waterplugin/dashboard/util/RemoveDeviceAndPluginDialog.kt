/*
 * Shows a confirmation dialog for removing a device and, optionally, for naming an app with its
 * icon. onCreate sets the OK handler to run onRemoveClick and then dismiss. It sets the cancel
 * handler and every key press to dismiss only. It then fills the views according to msgType. The
 * caller supplies the removal action as a callback, so the dialog itself removes nothing.
 */
package com.samsung.android.waterplugin.dashboard.util

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView
import com.samsung.android.waterplugin.ui.CustomDialog

class RemoveDeviceAndPluginDialog(
    val mContext: Context,
    private val msgType: Int,
    val deviceName: String,
    private val appName: String,
    val iconImage: Int,
    val onRemoveClick: () -> Unit,
) : CustomDialog(mContext, 41, false) {

    private val TAG = RemoveDeviceAndPluginDialog::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WSTSLog.I(TAG, "onCreate()", "")
        // Any key press closes the dialog
        setOnKeyListener { dialogInterface, keyCode, event -> onDialogKey(this, dialogInterface, keyCode, event) }
        // Both handlers post to the main looper; onRemoveClick runs before dismiss, so if it
        // throws, the dialog stays shown.
        setOkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                onRemoveClick()
                dismiss()
            }
        })
        // Cancel dismisses without calling onRemoveClick.
        setCancelHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                dismiss()
            }
        })
        // Each lookup is assigned to a non-null declared view type, so a layout that lacks one of
        // these ids or uses another view class fails here.
        var remove_image_title: com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView =
            findViewById(com.samsung.android.heartplugin.R.id.dialog_remove_image_title)
        var remove_image_description: TextView =
            findViewById(com.samsung.android.heartplugin.R.id.dialog_remove_image_description)
        var remove_image_message: RelativeLayout =
            findViewById(com.samsung.android.heartplugin.R.id.dialog_remove_image_body_layout)
        var remove_image_icon: ImageView =
            findViewById(com.samsung.android.heartplugin.R.id.dialog_remove_image_icon)
        var remove_image_body_message: TextView =
            findViewById(com.samsung.android.heartplugin.R.id.dialog_remove_image_message)

        // The title is hidden for every msgType, and the description carries the message.
        remove_image_title.setVisibility(View.GONE)

        // msgType 0 formats deviceName into remove_device and hides the app section; 1 formats it
        // into remove_device_and_plugin and shows iconImage and appName; any other value leaves
        // these views as the layout defines them.
        when (msgType) {
            0 -> {
                remove_image_description.setText(
                    getContext().getString(
                        com.samsung.android.heartplugin.R.string.remove_device,
                        this.deviceName
                    ))
                remove_image_message.setVisibility(View.GONE)
            }
            1 -> {
                remove_image_description.setText(
                    getContext().getString(
                        com.samsung.android.heartplugin.R.string.remove_device_and_plugin,
                        this.deviceName
                    ))
                remove_image_message.setVisibility(View.VISIBLE)
                remove_image_icon.setImageResource(this.iconImage)
                remove_image_body_message.setText(this.appName)
            }
                else -> {
            }
        }

        // Button labels are set for every msgType, after the body is filled.
        val pos_btn: LargeSizeTextView = findViewById(com.samsung.android.heartplugin.R.id.ok_btn)
        val neg_btn: LargeSizeTextView =
            findViewById(com.samsung.android.heartplugin.R.id.cancel_btn)
        pos_btn.setText(
            getContext().getString(
                com.samsung.android.heartplugin.R.string.remove
            ))
        neg_btn.setText(
            getContext().getString(
                com.samsung.android.heartplugin.R.string.cancel_dialog_button
            ))
    }

    companion object {
        /** Any key, back included, closes the dialog and is consumed, so onRemoveClick is not called (DialogKeyListener kind 8). */
        @JvmStatic
        fun onDialogKey(dialog: RemoveDeviceAndPluginDialog, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            dialog.dismiss()
            return true
        }
    }
}
