/*
 * Holds the backup and restore state of the whole process in one singleton, and keeps the account
 * token, user id, birth date and per-watch agreement flags in a private shared-preferences file.
 * The watch account sync loop runs from requestedForWatchSaSync through checkWatchSASignInStatus
 * and a five-second main-looper timer, which checks again while requests are still counted. The
 * result of isRequiredPreFetchRestoreItems depends on three things: the setup-step flag, the
 * pending-request flag and the stored background response. Other helpers read package permissions,
 * query a content provider for backups, parse JSON restore results and throttle progress updates.
 */
package com.samsung.android.companionservice.backuprestore.utils

import _COROUTINE.ContextHelper
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BnRCommonUtils {
    private val TAG: String = " [BackupRestore] [BnRCommonUtils]"
    var backupPluginSettingsInstance: BackupPluginSettingsInterface? = null
    var restorePluginSettingInstance: RestorePluginSettingsInterface? = null
    /**
     * Stays empty until setBackgroundRestoreDataResponse stores a response with result -1 or 0.
     * While it holds text, isNeededToSendRequestForGettingDevicesListInfo returns false.
     */
    private var backgroundRestoreDataResponse: String = ""

    private var currentRequestId = ""
    var deviceOSType: String = ""
    var isWatchSaSyncingOperationOngoing = false
    var watchSettingItemRestore = -1
    var pluginSettingItemRestore = -1
    var currentWatchNode: String = ""
    var currentWatchNodeId: String = ""
    /**
     * The getter only logs each read. The value itself is stored and returned unchanged.
     */
    var currentBackupState = 0
        get() {
            Log.i(TAG, "Current state = $field")
            return field
        }
    var isBNRCustomSetupStepRequired: Boolean = true
    var isBNRSmartSwitchStepRequired: Boolean = false
    var currentRestoreState: Int = 0
    var selectedDeviceModelNumber: String? = null
    var selectedDeviceOSType: String? = null
    var selectedDevieId: String? = null
    var itemCount = 0
    /**
     * prevTime and latestProgressPercentage are the throttle state for
     * isTimeElapsedToUpdateProgress. Because prevTime starts at 0, the first call passes the 200
     * ms check.
     */
    private var prevTime: Long = 0
    private var latestProgressPercentage: Int = 0
    var watchSideSettingItemRestoration = false
    var isRestoreCancelled = false
    /**
     * Counts outstanding sync requests. requestedForWatchSaSync adds one, each round that sends a
     * login-id request takes one away, and a completed login status resets it to 0.
     */
    var watchSaSyncRequestCount: Int = 0
    var backupBadAccessTokenErrorCount = 0
    private var ssBackupItemList: ArrayList<SSBackupItem> = arrayListOf()
    var restoreBadAccessTokenErrorCount = 0
    private var isPendingRestoreDeviceInfoListRequest = false
    private var isOldSSBackupAvailable = false
    var timeStamp: Long? = null
    /**
     * Both accessors only log. Reads and writes go straight to the backing field.
     */
    var pluginNodeId: String = ""
        set(value) {
            Log.i(TAG, "setPluginNodeId : pluginNodeId = $value")
            field = value
        }
        get() {
            Log.i(TAG, "getPluginNodeId : pluginNodeId = $field")
            return field
        }
    var osTypeTizen: Boolean = false
    var isOOBERestorePaused = false
    var isOngoingBackupPluginCloudOperation = false
    var isOngoingRestorePluginCloudOperation = false

    private var isExecutedBnRSetupStep: Boolean = false
    private var watchSaSyncHandler: Handler? = null

    /**
     * Turns a birth date into whole years as of today, using the device's default Calendar.
     */
    private fun getAge(year: Int, month: Int, day: Int): Int {
        lateinit var dob: Calendar
        dob = Calendar.getInstance()
        val today: Calendar = Calendar.getInstance()
        // Calendar months are zero-based while the stored birth date month is one-based
        dob.set(year, month - 1, day)
        var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        // The age drops by one until today's month and day reach the birth month and day. Example:
        // born 2010-03-15, checked on 2024-03-14, gives 13.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))
        ) {
            age--
        }
        // Only whether the date string is empty reaches the log, never the date itself.
        printSensitiveLog(
            TAG,
            "getAge",
            "dob",
            dob.toString()
        )
        return age
    }

    /**
     * Runs five seconds after startTimerForWatchSaSyncHandler. It clears the ongoing flag so that
     * a later check can send again, and it checks again only while the count is above 0. Example:
     * a second request arrives while round one is in flight, so the count goes 1, 0, 1. When the
     * timer fires it sends round two and the count drops to 0. The next timer fires without
     * checking again.
     */
    private val runnableForWatchSaSync = Runnable {
        stopTimerForWatchSaSyncHandler()
        isWatchSaSyncingOperationOngoing = false
        if (watchSaSyncRequestCount > 0)
            checkWatchSASignInStatus()
    }

    /**
     * Stopping first means at most one callback is pending, because the earlier posting is removed
     * before a new handler replaces the field.
     */
    private fun startTimerForWatchSaSyncHandler() {
        stopTimerForWatchSaSyncHandler()

        Log.i(TAG, "startTimerForWatchSaSyncHandler.")
        watchSaSyncHandler = Handler(Looper.getMainLooper())
        watchSaSyncHandler?.postDelayed(
            runnableForWatchSaSync,
            5000L
        )
    }

    /**
     * When no timer was started, this only sets the field to null.
     */
    private fun stopTimerForWatchSaSyncHandler() {
        Log.i(TAG, "stopTimerForWatchSaSyncHandler.")
        watchSaSyncHandler?.removeCallbacks(runnableForWatchSaSync)
        watchSaSyncHandler = null
    }

    /**
     * A null status counts as not completed, because the nullable equals returns false for a null
     * receiver compared with a non-null string.
     */
    fun checkWatchSASignInStatus() {
        Log.i(TAG, "checkWatchSASignInStatuss is called.")
        val watchSASignInStatus: String? = SaMainController.getWatchLoginStatus()
        Log.i(TAG, "checkWatchSASignInStatus >> watchSASignInStatus = $watchSASignInStatus")
        if (watchSASignInStatus.equals(
                "completed",
                ignoreCase = true
            )
        ) {
            isWatchSaSyncingOperationOngoing = false
            watchSaSyncRequestCount = 0
            Log.i(TAG, "checkWatchSASignInStatus = true")
        } else {
            Log.i(TAG, "isWatchSaSyncingOperationOngoing = $isWatchSaSyncingOperationOngoing")
            // While a round is in flight, further checks only log. This keeps it to one login-id
            // request per five-second window.
            if (!isWatchSaSyncingOperationOngoing) {
                watchSaSyncRequestCount--
                isWatchSaSyncingOperationOngoing = true
                // The timer starts before the request is sent, so the next check happens five
                // seconds later whether or not the watch has answered.
                startTimerForWatchSaSyncHandler()
                sendRequestLoginId()
            }
            Log.i(TAG, "checkWatchSASignInStatus = false")
        }
    }

    fun getBackgroundRestoreDataResponse(): String {
        Log.i(TAG, "getBackgroundRestoreDataResponse() is called.")
        return backgroundRestoreDataResponse
    }

    /** The stored sign-in token and user id, for the callers that read and set them as properties. */
    var bnRsaAccessToken: String?
        @JvmName("bnRsaAccessTokenValue")
        get() = getBnRsaAccessToken()
        @JvmName("bnRsaAccessTokenAssign")
        set(value) = setBnRsaAccessToken(value)

    var bnRsaUserId: String?
        @JvmName("bnRsaUserIdValue")
        get() = getBnRsaUserId()
        @JvmName("bnRsaUserIdAssign")
        set(value) = setBnRsaUserId(value)

    /**
     * A missing key, an empty stored value and null preferences all return the default "saToken",
     * so callers never receive null or empty.
     */
    fun getBnRsaAccessToken(): String {
        val saAccessToken: String? =
            getSharedPref()?.getString("bnr_sa_access_token", "saToken")
        printSensitiveLog(
            TAG,
            "getBnRsaAccessToken",
            "saAccessToken",
            saAccessToken
        )
        return saAccessToken.takeIf { !it.isNullOrEmpty() } ?: "saToken"
    }

    /**
     * Unlike the token and id getters, this returns the stored value as is: an empty string when
     * the key is unset, and null when no preferences are available.
     */
    fun getBnRsaUserBirthDate(): String? {
        Log.i(TAG, "getBnRsaUserBirthDate() is called.")
        val saUserBirthDate: String? =
            getSharedPref()?.getString("bnr_sa_user_birth_date", "")
        printSensitiveLog(
            TAG,
            "getBnRsaUserBirthDate",
            "saUserBirthDate",
            saUserBirthDate
        )
        return saUserBirthDate
    }

    /**
     * Falls back to "saToken" under the same rules as getBnRsaAccessToken.
     */
    fun getBnRsaUserId(): String {
        val saUserId: String? =
            getSharedPref()?.getString("bnr_sa_user_id", "saToken")
        printSensitiveLog(TAG, "getBnRsaUserId", "saUserId", saUserId)
        return saUserId.takeIf { !it.isNullOrEmpty() } ?: "saToken"
    }

    fun getCurrentRequestID(): String {
        return currentRequestId
    }

    fun getPendingRestoreDeviceInfoListRequestStatus(): Boolean {
        Log.i(
            TAG,
            "getPendingRestoreDeviceInfoListRequestStatus() :: isPendingRestoreDeviceInfoListRequest = $isPendingRestoreDeviceInfoListRequest"
        )
        return isPendingRestoreDeviceInfoListRequest
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes also affect
     * isBackupOutdated.
     */
    fun getSSBackupItemList(): ArrayList<SSBackupItem> {
        Log.i(TAG, "ssBackupItemList size = " + ssBackupItemList.size)
        return ssBackupItemList
    }

    /**
     * Resolves the context through ContextHelper on every call and returns null when none is
     * available. Every reader here then falls back to its default, and every writer skips its
     * write.
     */
    fun getSharedPref(): SharedPreferences? {
        val context = ContextHelper.getContextCompat(HMApplication.getAppContext())
        return context?.getSharedPreferences(
            "bnr_common_shared_preference",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Returns true on Android 10 (Q) and below without checking anything. It also returns true
     * when the cloud package named below is not installed or does not request the permission.
     */
    fun isAllowedManageStoragePermission(): Boolean {
        Log.i(TAG, "isAllowedManageStoragePermission")
        var permissionStatus = true
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Log.i(
                TAG,
                "isAllowedManageStoragePermission No need to check Cloud storage for Q and below Q OS"
            )
            return permissionStatus
        }

        try {
            val packageManager: PackageManager =
                HMApplication.getAppContext().packageManager
            val permissionList: Array<String>? =
                packageManager.getPackageInfo("com.samsung.android.scloud", PackageManager.GET_PERMISSIONS).requestedPermissions
            if (permissionList != null) {
                for (permission in permissionList) {
                    if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        // Only the first matching entry is checked. The result is whether the
                        // package was actually granted the permission, not just whether it asked
                        // for it.
                        permissionStatus = (packageManager.checkPermission(
                            permission,
                            "com.samsung.android.scloud"
                        ) == PackageManager.PERMISSION_GRANTED)
                        Log.i(
                            TAG,
                            "permission - " + permission + " : permissionStatus - " + permissionStatus
                        )
                        break
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return permissionStatus
    }

    /**
     * Defaults to true when no watch address is known. Otherwise it returns the
     * service-access-notice agreement for the account package on that watch.
     */
    fun isAllowedNetworkAgreementForSamsungAccount(): Boolean {
        val deviceID: String? = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        var isServiceAccessNoticeAgreed = true
        if (deviceID != null) {
            isServiceAccessNoticeAgreed =
                WRCompanionServiceInterface.isServiceAccessNoticeAgreed(
                    deviceID,
                    "com.samsung.android.wearable.samsungaccount"
                )
            Log.i(
                TAG, "NAL agreement check for samsung account ?: $isServiceAccessNoticeAgreed"
            )
        } else {
            Log.i(TAG, "deviceID is null.")
        }
        return isServiceAccessNoticeAgreed
    }

    /**
     * True if any item was created more than 30 whole days ago. TimeUnit.DAYS.convert truncates,
     * so an item 30 days and 23 hours old gives 30 and does not count, while 31 days gives true.
     * An empty list gives false.
     */
    fun isBackupOutdated(): Boolean {
        val currentTimeMillis: Long = System.currentTimeMillis()
        var isBackupOutdated = false
        for (backupItem in ssBackupItemList) {
            val timeFromBackupToCurrent = TimeUnit.DAYS.convert(
                currentTimeMillis - backupItem.createdTime,
                TimeUnit.MILLISECONDS
            )
            if (timeFromBackupToCurrent > 30L) {
                isBackupOutdated = true
            }
        }
        Log.i(TAG, "isBackupOutdated - $isBackupOutdated")
        return isBackupOutdated
    }

    /**
     * True only when all of these hold: the OOBE restore was skipped, fewer than two failures are
     * counted, the stored backup state is true, the don't-show-again button was not pressed, and
     * the auto backup completion failed. Each true result also raises the fail count by one, so
     * starting from 0, two qualifying calls return true and every later call returns false. Call
     * it once per decision.
     */
    fun isNeededToDisplayRestoreRecommendationDialog(): Boolean {
        val failedCounter = AutoBackupUtils.getAutoBackupFailCount()
        val isBackupSucceeded = BNRPreferenceDataRepository().getBackupState()
        val isRestoreSkipped = BNRPreferenceDataRepository().getSkipOOBERestoreState()
        val isBackupFailed = AutoBackupUtils.getAutoBackupCompletionFailStatus()
        val isRecoveryDialogDontShowAgain = BNRPreferenceDataRepository().getIsRestoreRecommendationDialogDismissButtonPressed()
        if (!isRestoreSkipped) {
            return false
        } else if (failedCounter >= 2) {
            return false
        } else if (!isBackupSucceeded) {
            return false
        } else if (isRecoveryDialogDontShowAgain) {
            return false
        } else if (!isBackupFailed) {
            return false
        } else {
            AutoBackupUtils.setAutoBackupFailCount(failedCounter + 1)
            return true
        }
    }

    /**
     * True only when the setup step has not run, no request is pending, no background response is
     * stored, and the watch login status equals "completed" ignoring case.
     */
    fun isNeededToSendRequestForGettingDevicesListInfo(): Boolean {
        val result: Boolean
        val watchLoginStatus = SaMainController.getWatchLoginStatus()
        Log.i(
            TAG,
            "isNeededToSendRequestForGettingDevicesListInfo() :: isExecutedBnRSetupStep = $isExecutedBnRSetupStep , isPendingRestoreDeviceInfoListRequest = $isPendingRestoreDeviceInfoListRequest, watchLoginState = $watchLoginStatus"
        )
        result =
            if (!isExecutedBnRSetupStep && !isPendingRestoreDeviceInfoListRequest && TextUtils.isEmpty(
                    backgroundRestoreDataResponse
                )
            ) {
                if (watchLoginStatus.equals(
                        "completed",
                        ignoreCase = true
                    )
                ) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        return result
    }

    /**
     * To identify the data is used for BnR or Phone Switch
     */
    fun isPhoneSwitching(): Boolean {
        // The flag is read for the current watch address from the same preference file name that
        // getSharedPref uses.
        val deviceId: String? = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        return BNRPreferenceDataRepository().getBnRPrefBooleanValueWithFilename(
            deviceId,
            "bnr_common_shared_preference",
            "phone_switching"
        )
    }

    /**
     * A true result also marks a request as pending. Every later call then returns false until
     * setPendingRestoreDeviceInfoListRequestStatus(false) clears the flag.
     */
    fun isRequiredPreFetchRestoreItems(): Boolean {
        Log.i(TAG, "isRequiredPreFetchRestoreItems() is called.")
        val isFilledUpAllConditionToSendRequestForGettingDevicesListInfo: Boolean =
            isNeededToSendRequestForGettingDevicesListInfo()
        Log.i(
            TAG,
            "isFilledUpAllConditionToSendRequestForGettingDevicesListInfo = $isFilledUpAllConditionToSendRequestForGettingDevicesListInfo"
        )
        if (isFilledUpAllConditionToSendRequestForGettingDevicesListInfo) {
            setPendingRestoreDeviceInfoListRequestStatus(true)
        }
        return isFilledUpAllConditionToSendRequestForGettingDevicesListInfo
    }

    /**
     * The key is "SECONDARY_FUNCTION_BNR_" followed by the address. A missing key or null
     * preferences give false, and the log shows only a masked address.
     */
    fun isSecondaryFunctionBnRChecked(currentWatchBTAddress: String): Boolean {
        var isBnrChecked: Boolean?
        isBnrChecked =
            getSharedPref()?.getBoolean("SECONDARY_FUNCTION_BNR_" + currentWatchBTAddress, false)
        Log.i(
            TAG,
            "isSecondaryFunctionBnRChecked() isBnrChecked = ${isBnrChecked ?: "Null"}" + " <> currentWatchBTAddress = " + BNRLogHelper().getMaskedBTAddress(currentWatchBTAddress)
        )
        return isBnrChecked ?: false
    }

    /**
     * Parses a JSON array of objects that each hold "item" and "status". The result is true when
     * any entry has item "Settings" and status "success", both ignoring case; for example
     * [{"item":"settings","status":"SUCCESS"}] gives true. Bad JSON, or an entry without either
     * key, throws JSONException before the check, so the result is false.
     */
    fun isSettingItemRestorationSucceedInWatch(data: String): Boolean {
        var isSettingItemSucceed = false
        try {
            val backupItemList = arrayListOf<BackupItem>()
            val jArray = JSONArray(data)
            var jsonObject: JSONObject
            for (i in 0 until jArray.length()) {
                jsonObject = jArray.getJSONObject(i)
                val backupItem = BackupItem()
                backupItem.itemName = jsonObject.getString("item")
                backupItem.status = jsonObject.getString("status")
                backupItemList.add(backupItem)
            }
            for (item in backupItemList) {
                if (item.itemName.equals("Settings", ignoreCase = true) && item.status.equals("success", ignoreCase = true)) {
                    isSettingItemSucceed = true
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Error Message: $e")
        }
        Log.i(TAG, "Setting item restoration succees status for watch side: $isSettingItemSucceed")
        return isSettingItemSucceed
    }

    /**
     * A null address returns false without calling SetupWizardCompanionLinker.
     */
    fun isSetupWizardKidsMode(btAddress: String?): Boolean {
        var isKidsMode = false
        if (btAddress != null) {
            isKidsMode = SetupWizardCompanionLinker.isSetupWizardKidsMode(btAddress)
            Log.i(TAG, "isKidMode - $isKidsMode")
        }
        return isKidsMode
    }

    fun isSmartSwitchOldBackupAvailable(): Boolean {
        return isOldSSBackupAvailable
    }

    /**
     * A change to 100 returns true at once, whatever the time, and leaves prevTime as it was.
     * Every other call returns true only if more than 200 ms have passed since prevTime. Example:
     * with prevTime 1000, a call at 1100 with 50 gives false, a call at 1150 with 100 gives true,
     * and a call at 1160 with 100 again gives false.
     */
    fun isTimeElapsedToUpdateProgress(progressPercentage: Int): Boolean {
        val currentTime = System.currentTimeMillis()
        if (progressPercentage != latestProgressPercentage && progressPercentage == 100)
        {
            latestProgressPercentage = progressPercentage
            return true
        }
        else
        {
            latestProgressPercentage = progressPercentage
        }

        if (currentTime - prevTime > 200) {
            prevTime = currentTime
            return true
        }
        return false
    }

    /**
     * The result is the stored agreement OR the secondary BnR flag, with the agreement key written
     * as address first, then suffix. If the preferences are null, the agreement is null and the
     * result is false, even when the BnR flag is set.
     */
    fun isUserConfirmationAgreedForChinaModel(currentWatchBTAddress: String): Boolean {
        Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.")
        val isBnRChecked = isSecondaryFunctionBnRChecked(currentWatchBTAddress)
        val isAgreed: Boolean? =
            getSharedPref()?.getBoolean(currentWatchBTAddress + "bnr_user_agreement_china", false)
        Log.i(
            TAG,
            "isAgreed = ${isAgreed?: "Null"}" + " <> currentWatchBTAddress = " + BNRLogHelper().getMaskedBTAddress(currentWatchBTAddress)
        )
        Log.i(TAG, "isBnRChecked = $isBnRChecked")
        if (isAgreed == null) {
            return false
        }
        return isAgreed or isBnRChecked
    }

    /**
     * Reads the stored birth date as a yyyymmdd digit string and uses at most its first eight
     * characters. A missing or empty date, or any parse error, gives false.
     */
    fun isUserUnderFourtheen(): Boolean
    {
        val saUserBirthDate: String? =
            getSharedPref()?.getString("bnr_sa_user_birth_date", "")

        try {
            printSensitiveLog(TAG, "isUserUnderFourtheen", "saUserBirthDate", saUserBirthDate)
            if (!saUserBirthDate.isNullOrEmpty())
            {
                saUserBirthDate.trim()
                val tempDate = if (saUserBirthDate.length > 8)
                    saUserBirthDate.subSequence(0, 8).toString()
                else saUserBirthDate
                val date = Integer.parseInt(tempDate)
                // Example: 20100315 / 10000 = 2010, 20100315 % 10000 = 315, then 315 / 100 = 3 and
                // 315 % 100 = 15.
                val year = date / 10000
                val month = date % 10000 / 100
                val day = date % 10000 % 100

                Log.d(TAG, "DOB: year = $year, month = $month, day = $day")

                val age = getAge(year, month, day)
                Log.d(TAG, "age = $age")
                return age < 14
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Exception: ${e.message}")
            Log.i(TAG, "returning false")
            return false
        }
        return false
    }

    /**
     * Logs only whether the value is empty, so tokens, ids and dates never appear in the log.
     */
    fun printSensitiveLog(tag: String, title: String?, key: String?, value: String?) {
        if (TextUtils.isEmpty(value)) {
            Log.i(tag, "$title - $key is null or empty.")
        } else Log.i(tag, "$title - $key is not null or empty.")
    }

    /**
     * Entry point of the watch sync loop. Each call adds one request, and the loop keeps running
     * until the count is used up or the login completes.
     */
    fun requestedForWatchSaSync() {
        Log.i(TAG, "requestedForWatchSaSync")
        watchSaSyncRequestCount += 1
        checkWatchSASignInStatus()
    }

    /**
     * Sends the request to the node in currentWatchNodeId. The callback only logs, so the decision
     * to retry comes from the timer, not from the reply.
     */
    fun sendRequestLoginId() {
        Log.i(TAG, "sendRequestLoginId() is called.")
        SaMainController.sendRequestLoginId(
            HMApplication.getAppContext(),
            BnRCommonUtils.currentWatchNodeId
        ) { runSendRequestLoginIdBlock() }
    }

    /** The watch answered the login id request (StaticCallDispatcher id 21). */
    @JvmStatic
    fun runSendRequestLoginIdBlock(): Any {
        Log.i(TAG, "sendRequestLoginId block is executed.")

        // Changes no sync state, so isWatchSaSyncingOperationOngoing stays set until the timer
        // clears it.
        val watchLoginStatus: String? = SaMainController.getWatchLoginStatus()
        Log.i(TAG, "sendRequestLoginId >> watchSignInStatus = $watchLoginStatus")
        if (watchLoginStatus.equals(
                "completed",
                ignoreCase = true
            )
        ) {
            Log.i(TAG, "sendRequestLoginId = true")
        } else {
            Log.i(TAG, "sendRequestLoginId = false")
        }
        return Unit
    }

    /**
     * Only results -1 and 0 store the response. Any other result code leaves the earlier value in
     * place.
     */
    fun setBackgroundRestoreDataResponse(response: String, result: Int) {
        Log.i(TAG, "setBackgroundRestoreDataResponse() :: result = $result")
        if (result == -1 || result == 0) {
            backgroundRestoreDataResponse = response
        }
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background. Putting null
     * removes the key, so the getter then returns "saToken".
     */
    fun setBnRsaAccessToken(accessToken: String?) {
        printSensitiveLog(TAG, "setBnRsaAccessToken", "accessToken", accessToken)
        getSharedPref()?.edit()?.putString(
            "bnr_sa_access_token", accessToken
        )?.apply()
    }

    fun setBnRsaUserBirthDate(birthDate: String?) {
        printSensitiveLog(TAG, "setBnRsaUserBirthDate", "birthDate", birthDate)
        getSharedPref()?.edit()?.putString(
            "bnr_sa_user_birth_date", birthDate
        )?.apply()
    }

    fun setBnRsaUserId(userId: String?) {
        printSensitiveLog(TAG, "setBnRsaUserId", "userId", userId)
        getSharedPref()?.edit()?.putString(
            "bnr_sa_user_id", userId
        )?.apply()
    }

    fun setCurrentRequestID(id: String) {
        currentRequestId = id
    }

    /**
     * While this is true, isNeededToSendRequestForGettingDevicesListInfo returns false, which
     * blocks pre-fetch requests.
     */
    fun setCurrentSetupStepAsBnRSetupStep(isExecuted: Boolean) {
        Log.i(TAG, "setCurrentSetupStepAsBnRSetupStep() :: isExecutedBnRSetupStep = $isExecuted")
        isExecutedBnRSetupStep = isExecuted
    }

    fun setPendingRestoreDeviceInfoListRequestStatus(isPendingRequest: Boolean) {
        Log.i(
            TAG,
            "setPendingRestoreDeviceInfoListRequestStatus() :: isPendingRestoreDeviceInfoListRequest = $isPendingRequest"
        )
        isPendingRestoreDeviceInfoListRequest = isPendingRequest
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    fun setSSBackupItemList(list: ArrayList<SSBackupItem>) {
        ssBackupItemList = list
        Log.i(TAG, "ssBackupItemList size = " + list.size)
    }

    /**
     * Asks a content provider for a "WATCH" backup entry and reads its "EXIST" flag. A null
     * bundle, a missing provider or any other exception leaves the result false. The result is
     * kept for isSmartSwitchOldBackupAvailable and is also saved through
     * BNRPreferenceDataRepository.
     */
    fun setSmartSwitchOldBackupAvailability() {
        Log.i(TAG, "setSmartSwitchOldBackupAvailability() is called.")
        val context = HMApplication.getAppContext()
        var isBackupAvailable = false
        try {
            val bundle: Bundle? = context.contentResolver?.call(
                Uri.parse("content://com.sec.android.easyMover.BnRProvider"),
                "getBackupDataInfo",
                "WATCH",
                null
            )
            Log.d(
                TAG,
                String.format("getBackupDataInfo bundle [%s] ", bundle.toString())
            )

            isBackupAvailable = bundle!!.getBoolean("EXIST")
            Log.i(TAG, "exist = $isBackupAvailable")
            Log.i(
                TAG,
                "name = " + bundle.getString("NAME") +
                        ", size = " + bundle.getLong("SIZE") +
                        ", count = " + bundle.getInt("COUNT") +
                        ", time = " + bundle.getLong("CREATED_TIME")
            )
        } catch (e: Exception) {
            Log.e(TAG, String.format("getBackupDataInfo Ex: %s", Log.getStackTraceString(e)))
        }
        Log.i(TAG, "isBackupAvailable = $isBackupAvailable")
        isOldSSBackupAvailable = isBackupAvailable
        BNRPreferenceDataRepository().setSSBackupStatus(isOldSSBackupAvailable)
    }

    /**
     * Writes under the same address-then-suffix key that isUserConfirmationAgreedForChinaModel
     * reads.
     */
    fun setUserAgreementStatusForChinaModel(isAgreed: Boolean, currentWatchBTAddress: String) {
        Log.i(
            TAG,
            " setUserAgreementStatusForChinaModel() isAgreed = $isAgreed" + " <> currentWatchBTAddress = " + BNRLogHelper().getMaskedBTAddress(currentWatchBTAddress)
        )
        getSharedPref()?.edit()
            ?.putBoolean(
                currentWatchBTAddress + "bnr_user_agreement_china",
                isAgreed
            )
            ?.apply()
    }
}
