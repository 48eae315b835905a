/*
 * Turns a search-result auto-backup toggle into a change of the backup setting, gated by network
 * and sign-in state. doAction records the requested value and row index, then runs
 * checkNetworkStatusBeforeOpeningPage. That check does one of four things: it applies the switch
 * through processOpeningPage, shows a data-connection dialog whose buttons rerun the same check,
 * launches sign-in, or shows a network error message. getData reads the switch value back from the
 * per-device search cache. The listener set through setOnUiUpdate is told when the switch is
 * applied.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accountsandbackup

import android.view.View
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class AutoBackUpController(private val context: Context?) : IActionController<Boolean> {
    private var isAutoBackupChecked: Boolean = false
    private var viewIndex: Int = 0
    private var uiUpdateListener: OnUiUpdateListener? = null
    private var dataConnectionDialog: DataConnectionDialog? = null
    /**
     * Captured once at construction, so every cache and access-token lookup uses the watch that
     * was active when the controller was built.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    private var pageno = 0

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() auto back up controller: ", TAG, value)
        // Kept in fields because processOpeningPage may run later, from a dialog button, and reads
        // both values there.
        isAutoBackupChecked = value
        viewIndex = index
        try {
            checkNetworkStatusBeforeOpeningPage(PAGE_AUTO_BACKUP_SWITCH)
            // Runs after the check returns, whether the switch was applied, a dialog was shown or
            // sign-in was launched. It is skipped if the check throws, and any exception is only
            // logged.
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).resetAutoBackupSwitchValue()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() auto back up error: ", e.message, TAG)
        }
    }

    override fun getData(value: Boolean?): Boolean? {
        var result = value
        try {
            // The passed-in value survives only when this read throws. The comparison on return
            // forces a non-null result, so a null cache value yields false.
            result = SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).autoBackupSwitchValue
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoValue("getData() value: ", result, TAG)
        return result == true
    }

    /**
     * Checks network status: If network is connected then open Samsung Account Login /Accounts
     * and backup page. If not then show Data connection dialog or an error message.
     */
    private fun checkNetworkStatusBeforeOpeningPage(pageNo: Int) {
        pageno = pageNo
        // On Samsung devices the data-connection dialog decides first and sign-in is checked
        // through the account utility. Elsewhere, sign-in is judged by whether the stored access
        // token for this watch is empty.
        if (SharedCommonUtils.isSamsungDevice()) {
            // A null context counts as no dialog needed.
            val needToDisplayDataDialog = context?.let {
                DataConnectionDialog.needToDisplayDataConnectionDialogWhileOpeningBNRPages(it)
            } ?: false
            LogUtils.searchInfoBool("checkNetworkStatusBeforeOpeningPage() needToDisplayDataDialog: ", TAG, needToDisplayDataDialog)
            if (needToDisplayDataDialog) {
                showConnectionDialog(pageNo)
            } else if (SamsungAccountUtils.isSignedIn(context)) {
                processOpeningPage(pageNo)
            } else {
                // Not signed in: the account intent is started in a new task, which a non-activity
                // context requires. The switch is not applied by this call.
                val intent = context?.packageName?.let { SamsungAccountUtils.getSamsungAccountIntent(it) }
                intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            }
        } else {
            if (context != null && SharedCommonUtils.isDataNetworkAvailable(context)) {
                if (TextUtils.isEmpty(SamsungAccountUtils2.getStoredValue(deviceId, "access_token"))) {
                    startSALoginProcess()
                } else {
                    processOpeningPage(pageNo)
                }
            } else {
                // No context or no data network: the toast needs both a message and an activity
                // found by requireActivity, so if either is missing nothing is shown.
                val message = context?.getString(R.string.sa_network_error_text)
                message?.let { msg ->
                    context?.let {
                        requireActivity(context)?.let { activity ->
                            BNRUtil.showMessage(
                                it, activity,
                                msg,
                                Toast.LENGTH_LONG
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the action for the given page number.
     *
     * @param pageNo Page number.
     */
    private fun processOpeningPage(pageNo: Int) {
        // Only the auto-backup page number is handled, and any other value does nothing. If
        // storing the value throws, the listener is not called and the error is only logged.
        when (pageNo) {
            PAGE_AUTO_BACKUP_SWITCH -> {
                LogUtils.searchInfoBool("processOpeningPage() - PAGE_AUTO_BACKUP_SWITCH, isAutoBackupChecked: ", TAG, isAutoBackupChecked)
                try {
                    BNRUtil.setAutoBackupSwitchValue(isAutoBackupChecked)
                    uiUpdateListener?.onUiUpdate(1002, viewIndex, true)
                } catch (e: Exception) {
                    LogUtils.searchErrorStrings("processOpeningPage() exception in autoBackupItem.onCheckedChanged() ", e.localizedMessage, TAG)
                }
            }
        }
    }

    /**
     * Shows data connection dialog.
     */
    private fun showConnectionDialog(pagenumber: Int) {
        dataConnectionDialog = DataConnectionDialog(context ?: return)
        // Each listener carries the page number, so either button replays the check for that page.
        // The field is reassigned on every call.
        dataConnectionDialog?.setOnRetryClickListener(AutoBackUpClickListener(this, pagenumber, 0))
        dataConnectionDialog?.setOnOkClickListener(AutoBackUpClickListener(this, pagenumber, 1))
        dataConnectionDialog?.showDataConnectionDialog()
    }

    /**
     * If network is connected than start Samsung Account Login process.
     */
    private fun startSALoginProcess() {
        SearchLog.i(TAG, "startSALoginProcess() enter.")
        if (SharedCommonUtils.isSamsungDevice()) {
            SamsungAccountUtils.launchSamsungAccountLogin(context as AppCompatActivity, 1999)
        } else {
            // The intent is addressed by class, and with a null context it is neither addressed
            // nor started.
            val saWebViewIntent = Intent()
            context?.let { saWebViewIntent.setClass(it, SaWebViewRelayActivity::class.java) }
            context?.startActivity(saWebViewIntent)
        }
    }

    /**
     * Returns the Activity wrapped by the given context, if any.
     */
    fun requireActivity(context: Context?): Activity? {
        context ?: return null
        // Walks the wrapper chain through baseContext until an Activity is found. A base that is
        // not a ContextWrapper ends the walk with null.
        if (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            val baseContext = context.baseContext
            return requireActivity(baseContext)
        }
        return null
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        /** The data connection dialog's retry and OK buttons (AutoBackUpClickListener's kinds): both rerun the check. */
        @JvmStatic
        fun onRetryClick(controller: AutoBackUpController, pageNo: Int, view: View?) {
            controller.checkNetworkStatusBeforeOpeningPage(pageNo)
        }

        @JvmStatic
        fun onOkClick(controller: AutoBackUpController, pageNo: Int, view: View?) {
            controller.checkNetworkStatusBeforeOpeningPage(pageNo)
        }

        private const val PAGE_AUTO_BACKUP_SWITCH = 5
        private const val TAG = "AutoBackUpController"
    }
}
