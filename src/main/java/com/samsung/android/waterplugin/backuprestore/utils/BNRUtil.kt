package com.samsung.android.waterplugin.backuprestore.utils

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import android.widget.Toast
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.waterplugin.CompanionServiceClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * What the backup and restore screens share: the request messages to the watch, the region checks
 * and switches that the companion service keeps, the time of the last completed backup, and the
 * messages shown to the user.
 */
object BNRUtil {
    private const val TAG = "BNRUtil"

    private const val PREF_FILE = "bnr_util_preference"
    private const val KEY_LAST_BACKUP_TIME = "last_backup_time"
    private const val KEY_LAST_BACKUP_MSG_ID = "last_backup_msg_id"
    private const val KEY_LAST_BACKUP_DATA = "last_backup_data"

    /** A backup is recommended before a watch is replaced when the last one is older than this. */
    const val lastBackupTimeMaxLimit: Long = 7L * 24 * 60 * 60 * 1000

    /**
     * Which screen asked for the backup page (the screens pass their own numbers, e.g. 4 for
     * "show on phone" and 5 for the drawer menu); 0 when none.
     */
    @get:JvmName("currentRequestedFragmentForBackupValue")
    @set:JvmName("currentRequestedFragmentForBackupValue")
    var currentRequestedFragmentForBackup: Int = 0

    fun getCurrentRequestedFragmentForBackup(): Int = currentRequestedFragmentForBackup

    fun setCurrentRequestedFragmentForBackup(fragment: Int) {
        currentRequestedFragmentForBackup = fragment
    }

    private inline fun <T> service(name: String, block: (ICompanionServiceInterface) -> T): T? {
        val bound = CompanionServiceClient.companionService ?: return null
        return try {
            block(bound)
        } catch (e: RemoteException) {
            Log.e(TAG, "$name() : $e")
            null
        }
    }

    /** A request to the watch's backup service, in the message form that the watch reads. */
    @JvmStatic
    fun getMessageRequestObject(
        msgId: String, msgType: Int, nodeId: String, requestId: String,
        result: Int, reason: Int, data: JSONArray
    ): JSONObject {
        val requestMessageObject = JSONObject()
        requestMessageObject.put("msgId", msgId)
        requestMessageObject.put("msgType", msgType)
        requestMessageObject.put("nodeId", nodeId)
        requestMessageObject.put("requestId", requestId)
        requestMessageObject.put("result", result)
        requestMessageObject.put("reason", reason)
        requestMessageObject.put("data", data)
        return requestMessageObject
    }

    /** Whether the current watch can back up at all, to the cloud or through Smart Switch. */
    @JvmStatic
    fun isBNRSupported(context: Context?): Boolean =
        service("isBNRSupported") { it.isCapableCloudBackup() || it.isNewSSBnRSupported() } ?: false

    @JvmStatic
    fun isChinaModel(): Boolean = service("isChinaModel") { it.isChinaModel() } ?: false

    @JvmStatic
    fun isJapaneseModel(context: Context?): Boolean = service("isJapaneseModel") { it.isJapaneseModel() } ?: false

    @JvmStatic
    fun isUSModel(): Boolean = service("isUSModel") { it.isUSModel() } ?: false

    @get:JvmName("isUSModelValue")
    val isUSModel: Boolean
        get() = isUSModel()

    @JvmStatic
    fun isTestModeEnabledForSS(): Boolean = service("isTestModeEnabledForSS") { it.isBNRTestModeEnable() } ?: false

    @JvmStatic
    fun isTestModeEnabledForSC(): Boolean = service("isTestModeEnabledForSC") { it.isBNRTestModeEnable() } ?: false

    /** In test mode, the backup view to show (1 family watch, 2 Smart Switch, 3 the old view); else 0. */
    @JvmStatic
    fun getBNRViewTestIndex(): Int =
        if (isTestModeEnabledForSS()) android.os.SystemProperties.getInt("debug.bnr.view_test_index", 0) else 0

    @JvmStatic
    fun getAutoBackupSwitchValue(): Boolean = CompanionServiceClient.isAutoBackupSwitchOn2

    @JvmStatic
    fun setAutoBackupSwitchValue(isOn: Boolean) {
        service("setAutoBackupSwitchValue") { it.setAutoBackupSwitchValue(isOn) }
    }

    @JvmStatic
    fun setUserAgreementStatusForChinaModel(isAgreed: Boolean) {
        service("setUserAgreementStatusForChinaModel") { it.setUserAgreementStatusForChinaModel(isAgreed) }
    }

    /** Whether a watch is connected to the companion service now. */
    val isConnectedWatchNode: Boolean
        get() = CompanionServiceClient.connectedWatchNode.isNotEmpty()

    @JvmStatic
    fun getCurrentWatchBTAddress(context: Context?): String = CompanionServiceClient.getCurrentWatchBtAddress()

    /** Keeps the completed backup's message id and items, and its time as the last backup time. */
    @JvmStatic
    fun saveMsgIdAndBackedUpDataAfterComplete(msgId: String?, data: String?, context: Context?) {
        context ?: return
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit()
            .putString(KEY_LAST_BACKUP_MSG_ID, msgId)
            .putString(KEY_LAST_BACKUP_DATA, data)
            .putString(KEY_LAST_BACKUP_TIME, System.currentTimeMillis().toString())
            .apply()
    }

    /** The last completed backup's time in milliseconds as text, or "" when none is kept. */
    @JvmStatic
    fun getLastBackupTime(context: Context?): String =
        context?.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)?.getString(KEY_LAST_BACKUP_TIME, "") ?: ""

    /** Date and time, e.g. for the log of the backup check. */
    @JvmStatic
    fun getStringTime(context: Context?, timeInMillis: Long): String =
        DateFormat.format("yyyy-MM-dd HH:mm:ss", timeInMillis).toString()

    /** The date and time of a backup in the phone's format, as a backup list shows it. */
    @JvmStatic
    fun getCustomTimeFormat(context: Context, timeInMillis: Long): CharSequence =
        DateUtils.formatDateTime(
            context, timeInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )

    /** The given hour of the day, e.g. 1 gives "1:00 AM" or "01:00" as the phone shows time. */
    @JvmStatic
    fun getLocalizedTime(context: Context, hourOfDay: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, 0)
        return DateFormat.getTimeFormat(context).format(calendar.time)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows the message on the activity's UI thread. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(context: Context?, activity: Activity?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        context ?: return
        val show = Runnable { Toast.makeText(context, message, duration).show() }
        if (activity != null) activity.runOnUiThread(show) else show.run()
    }
}
