package com.samsung.android.waterplugin.esim.utils

import android.Manifest
import android.app.Activity
import android.accounts.Account
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.esim.log.EsimLog

/**
 * The eSIM screens' small UI jobs: a toast, the phone's Google accounts to choose from, the
 * notification permission the download notification needs, and an issue code as shown.
 */
object EsimUIUtil {
    private const val TAG = "EsimUIUtil"
    private const val GOOGLE_ACCOUNT_TYPE = "com.google"
    private const val NOTIFICATION_PERMISSION_REQUEST = 3001

    @JvmStatic
    fun showToastMessage(context: Context?, message: String?, isLong: Boolean) {
        if (context == null || message == null) {
            return
        }
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** The Google accounts on the phone (their names are the e-mail addresses shown). */
    @JvmStatic
    fun getAccountArray(context: Context?): List<Account> =
        SharedCommonUtils.getAccountArray(context, GOOGLE_ACCOUNT_TYPE)?.toList() ?: emptyList()

    /**
     * True when the app may post notifications (always before Android 13). Otherwise the
     * permission is asked for and false is returned, so the step waits for the user's answer.
     */
    @JvmStatic
    fun isCheckNotificationPermission(activity: Activity?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity == null) {
            return true
        }
        if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        EsimLog.dw(TAG, "isCheckNotificationPermission() requesting the notification permission")
        activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST)
        return false
    }

    /** An issue code as the error screen and the log show it. */
    @JvmStatic
    fun getIssueCodeStr(issueCode: Int): String = issueCode.toString()

    /** Any button of an eSIM notice dialog closes it. */
    @JvmStatic
    fun onDialogClick(context: Context?, dialog: CommonDialog?, view: View?) {
        EsimLog.dw(TAG, "onDialogClick() ${view?.id}")
        dialog?.dismiss()
    }

    /** The buttons of an eSIM notice dialog (DialogButtonClickListener 5 to 16): each closes it, as onDialogClick. */
    @JvmStatic
    fun onConfirmButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onCancelButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onOkButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onCloseButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onRetryButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onLaterButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onContinueButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onDoneButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onNegativeButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onPositiveButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onDismissButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)

    @JvmStatic
    fun onSettingsButtonClick(dialog: CommonDialog?, view: View?) = onDialogClick(null, dialog, view)
}
