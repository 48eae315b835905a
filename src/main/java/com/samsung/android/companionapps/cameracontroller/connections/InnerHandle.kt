/*
 * Runs presentation-dialog work on the looper it is given, and ProviderServiceImpl gives it the
 * main looper. Messages 1 and 2 build a Presentation on the display of MediaRouter's selected
 * route, with a black RelativeLayout as content, and show it. Message 2 then also checks for the
 * 480x640 portrait size and sends SCM success to the camera. Message 4 dismisses the dialog and
 * clears both the dialog and the display. All state lives in ProviderServiceImpl fields, so one
 * dialog is reused across shows until it is dismissed.
 */
package com.samsung.android.companionapps.cameracontroller.connections

import android.app.Presentation
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.MediaRouter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.RelativeLayout
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.constants.Debug

class InnerHandle(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        Debug.logi(Exception(), "handleMessage Message : " + msg.what)
        // 1: show at once, 2: show after a delay and report portrait mode, 4: dismiss
        when (msg.what) {
            1 -> setBlackLayout(1)
            2 -> setBlackLayout(2)
            4 -> {
                if (ProviderServiceImpl.mPresentationDialog != null) {
                    Debug.logi(Exception(), "mPresentationDialog is not null, dismiss it.")
                    ProviderServiceImpl.mPresentationDialog?.dismiss()
                    // Clearing both fields makes the next message 1 or 2 rebuild the dialog,
                    // possibly on a different display.
                    ProviderServiceImpl.mPresentationDialog = null
                    ProviderServiceImpl.presentationDisplay = null
                } else {
                    LogHelper.warnDebug(Debug, "mPresentationDialog is null.")
                }
            }
        }
    }

    fun setBlackLayout(i: Int) {
        Debug.logi(Exception(), "")
        // The dialog is built only when none exists; later calls skip straight to show().
        if (ProviderServiceImpl.mPresentationDialog == null) {
            val mediaRouter = ProviderServiceImpl.mContext?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter?
            val route: MediaRouter.RouteInfo? = mediaRouter?.getSelectedRoute(4)
            Debug.logi(Exception(), "route $route")
            if (route == null) {
                LogHelper.warnDebug(Debug, "route is null , can not get presentationDisplay.")
                // Without a route nothing is built or shown, and the portrait step at the end is
                // skipped too.
                return
            }

            // The black layout and the display are stored even when the display turns out null; in
            // that case no dialog is created.
            ProviderServiceImpl.re = RelativeLayout(ProviderServiceImpl.mContext?.getApplicationContext())
            ProviderServiceImpl.re?.setBackgroundColor(Color.BLACK)
            ProviderServiceImpl.presentationDisplay = route.presentationDisplay
            Debug.logi(Exception(), "presentationDisplay ${ProviderServiceImpl.presentationDisplay}")
            if (ProviderServiceImpl.presentationDisplay != null) {
                Debug.logi(Exception(), "presentationDisplay is not null")
                ProviderServiceImpl.mPresentationDialog = Presentation(ProviderServiceImpl.mContext, ProviderServiceImpl.presentationDisplay)
                ProviderServiceImpl.mPresentationDialog?.setOnShowListener(object : DialogInterface.OnShowListener {
                    override fun onShow(dialogInterface: DialogInterface) {
                        onBlackDialogShown(dialogInterface)
                    }
                })
                ProviderServiceImpl.mPresentationDialog?.setContentView(ProviderServiceImpl.re!!)
                LogHelper.debugInfo(Debug, " PresentationDialog Init End.")
            } else {
                LogHelper.warnDebug(Debug, " PresentationDialog is null")
            }
        }
        if (ProviderServiceImpl.mPresentationDialog != null) {
            // show() throws when the display is no longer valid. The error is only logged and the
            // dialog stays assigned, so the next show message calls show() on the same dialog
            // again.
            try {
                ProviderServiceImpl.mPresentationDialog!!.show()
                Debug.logi(Exception(), "PresentationDialog show End.")
            } catch (e: Exception) {
                Debug.loge(Exception(), "PresentationDialog show But Exception. " + e.message)
            }
        } else {
            LogHelper.warnDebug(Debug, "mPresentationDialog is null.")
        }
        // Only the delayed path marks portrait mode and notifies the camera, and it does so
        // whether or not the dialog could be shown.
        if (i == 2) {
            if(ProviderServiceImpl.checkDisplayModePortrait())
            {
                ProviderServiceImpl.isPortraitMode = true
                ProviderServiceImpl.sServiceConnection!!.sendSCMSuccessToCamera()
            }
        }
    }

    companion object {
        // Also called by DialogShowListener.
        @JvmStatic
        fun onBlackDialogShown(dialog: DialogInterface?) {
            logBlackDialogShown(dialog)
        }

        private fun logBlackDialogShown(dialog: DialogInterface?) {
            LogHelper.debugInfo(Debug, "setBlackLayout black dialog is shown.")
        }
    }



}
