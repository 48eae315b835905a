/*
 * Keeps, for the whole process, the Google accounts of a paired watch and the supervised parent
 * account details. requestGoogleAccount finds the watch whose MAC address equals the device id,
 * keeps its accounts model and registers a callback. Each delivered result, which can also arrive
 * through handleResult, replaces the cached account list and sends the emails to the listener as a
 * Bundle. requestRemoveGoogleAccount looks the email up in that cache and removes the account
 * through the held model, so it only succeeds after requestGoogleAccount has delivered accounts
 * for the same watch. setParentAccountInfo keeps the parent fields in memory and persists the
 * parent name per device.
 */
package com.samsung.android.companionservice.backuprestore

import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import com.google.android.libraries.wear.common.result.a_2
import com.google.android.libraries.wear.common.result.b
import com.google.android.libraries.wear.companion.accounts.GoogleAccount
import com.google.android.libraries.wear.companion.accounts.GoogleAccountsModel
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import com.google.android.libraries.wear.companion.accounts.SupervisedAccount
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener
import com.samsung.android.companionservice.esim.utils.CsEsimUtil
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.utils.PrefUtils

object GoogleAccountManager {
    private val TAG: String = GoogleAccountManager::class.java.simpleName

    private const val KEY_GA_ACCOUNT_INFO = "GoogleAccountInfo"

    private const val KEY_PARENT_GOOGLE_ACCOUNT = "parent_google_account"

    private var mChildAccountName: String? = ""

    /**
     * Filled only by onGoogleAccountsReceived and read by the lookup and Bundle builders; emptied
     * at the start of every delivery.
     */
    private val mGoogleAccountList: ArrayList<GoogleAccount> = ArrayList()

    /**
     * Replaced on every requestGoogleAccount call and null when no paired watch matched, which
     * makes removal report false.
     */
    private var mGoogleAccountsModel: GoogleAccountsModel? = null

    private var mListener: GoogleAccountListener? = null

    private var mParentAccountName: String? = ""

    private var mParentId: String? = ""

    private var mParentSelectionToken: String? = ""


    /**
     * Linear search for an exact email match, returning the first one; an empty email, an empty
     * cache or no match all give null.
     */
    private fun findGoogleAccount(email: String?): GoogleAccount? {
        if (TextUtils.isEmpty(email)) {
            HMLog.e(TAG, "findGoogleAccount() - email is empty")
            return null
        }
        if (mGoogleAccountList.isEmpty()) {
            HMLog.e(TAG, "findGoogleAccount() - google account list is empty")
            return null
        }
        for (element in mGoogleAccountList) {
            if (email == element.email) {
                HMLog.d(TAG, "findGoogleAccount() - google account is found")
                return element
            }
        }
        HMLog.e(TAG, "findGoogleAccount() - google account is not found")
        return null
    }

    private fun findWatchByBTAddress(deviceId: String): Watch? {
        val pairedWatchesResult = CompanionSdk.getApiProvider().watchApi.pairedWatches.a() as a_2?
        if (pairedWatchesResult != null) {
            HMLog.i(
                TAG,
                "findWatchByBTAddress() ** isSuccess : ${a_2.b(pairedWatchesResult.a)} isFailure : ${pairedWatchesResult.a is b}"
            )
            // The watch list is read only when the held value is not of type b; otherwise, or when
            // no result comes back, the method ends with null.
            val pairedWatchList = if (pairedWatchesResult.a is b) null else pairedWatchesResult.a as List<Watch>?
            if (pairedWatchList != null) {
                for (watch in pairedWatchList) {
                    // Exact string comparison, so deviceId must use the same text form as the
                    // watch's MAC address; the first match is returned.
                    if (watch.macAddress.get() == deviceId) {
                        return watch
                    }
                }
            }
        }
        HMLog.e(TAG, "findWatchByBTAddress() - not find paired watch")
        return null
    }

    private fun getGoogleAccountsModel(deviceId: String): GoogleAccountsModel? {
        val googleAccounts = findWatchByBTAddress(deviceId)
        val googleAccountsModel = googleAccounts?.googleAccountsModel
        HMLog.d(TAG, "getGoogleAccountsModel() - accountsModel : $googleAccountsModel")
        return googleAccountsModel
    }

    /**
     * Builds an empty Bundle for an empty list; otherwise the emails of the cached list are stored
     * in order under KEY_GA_ACCOUNT_INFO, so two accounts, for example, give a two-entry string
     * list.
     */
    private fun makeAccountBundleInfo(accountList: ArrayList<GoogleAccount>): Bundle {
        val bundleInfo = Bundle()
        if (accountList.size == 0) {
            return bundleInfo
        }
        val accountNameArr: ArrayList<String> = ArrayList()
        for (element in mGoogleAccountList) {
            accountNameArr.add(element.email)
        }
        bundleInfo.putStringArrayList(KEY_GA_ACCOUNT_INFO, accountNameArr)
        return bundleInfo
    }

    fun getChildAccountName(): String {
        return mChildAccountName.toString()
    }

    /**
     * Prefers the in-memory name; if it is null or empty, reads the persisted one keyed by the
     * activated device id, which finds the value only when setParentAccountInfo was called with
     * that same device id.
     */
    fun getParentAccountName(): String {
        return (if (mParentAccountName.isNullOrEmpty()) PrefUtils.getPreferenceStringFromCe(
            PrefUtils.privatePreferenceKeyName(
                ConnectionCompanionLinker.getActivatedDeviceId().toString(),
                KEY_GA_ACCOUNT_INFO
            ), KEY_PARENT_GOOGLE_ACCOUNT
        ) else mParentAccountName).toString()
    }

    fun getParentAccountToken(): String {
        return mParentSelectionToken.toString()
    }

    fun getParentId(): String {
        return mParentId.toString()
    }

    /** The watch's Google accounts arrived (MultiTargetFunction kind 22). */
    @JvmStatic
    fun handleResult(result: a_2): Any {
        onGoogleAccountsReceived(result)
        return Unit
    }

    private fun onGoogleAccountsReceived(result: a_2) {
        HMLog.d(TAG, "getGoogleAccounts() - isSuccess : ${a_2.b(result.a)}, isFailure : ${result.a is b}")
        // Clearing first keeps stale accounts from an earlier delivery out of the cache, even when
        // this delivery fails.
        mGoogleAccountList.clear()
        if (result.a is b) {
            HMLog.e(TAG, "getGoogleAccounts() - error")
            // A failed delivery still notifies the listener, with an empty Bundle.
            mListener?.updateAccountInfo(makeAccountBundleInfo(mGoogleAccountList))
            return
        }
        val accountList: List<GoogleAccount>? =
            if (result.a is b) null else result.a as List<GoogleAccount>?
        if (accountList != null) {
            HMLog.d(TAG, "getGoogleAccounts() - accountList.size : ${accountList.size}")
            // Accounts are copied in delivery order; emails are logged only through
            // CsEsimUtil.convertLog.
            for (account in accountList) {
                HMLog.d(
                    TAG,
                    "getGoogleAccounts() - email : ${CsEsimUtil.convertLog(account.email)}, type : ${account.type}"
                )
                mGoogleAccountList.add(account)
            }
        }
        mListener?.updateAccountInfo(makeAccountBundleInfo(mGoogleAccountList))
    }

    fun requestGoogleAccount(deviceId: String) {
        // If no watch matches, the model becomes null, nothing is requested and the listener hears
        // nothing.
        mGoogleAccountsModel = getGoogleAccountsModel(deviceId)
        HMLog.d(TAG, "requestGoogleAccount() - mListener : $mListener")
        val googleAccountsResult = mGoogleAccountsModel?.googleAccounts
        googleAccountsResult?.g { result -> onGoogleAccountsReceived(result) }
    }

    @Throws(RemoteException::class)
    fun requestRemoveGoogleAccount(email: String) {
        HMLog.i(TAG, "requestRemoveGoogleAccount()")
        // Looks only in the cache, so an account not yet delivered by requestGoogleAccount is
        // reported as not removed. A listener must be set, since each report uses !! and would
        // otherwise throw NullPointerException.
        val account = findGoogleAccount(email)
        if (account == null) {
            mListener!!.onResultRemoveAccount(false)
            return
        }
        val removeAccounts: ArrayList<GoogleAccount> = ArrayList()
        removeAccounts.add(account)
        // Reports false when no model is held, for example when the watch was not found.
        val removeAccountsResult = mGoogleAccountsModel?.removeAccounts(removeAccounts)?.f() as a_2?
        if (removeAccountsResult == null) {
            mListener!!.onResultRemoveAccount(false)
            return
        }
        HMLog.d(
            TAG,
            "requestRemoveGoogleAccount() - isSuccess : ${a_2.b(removeAccountsResult.a)}, isFailure : ${removeAccountsResult.a is b}"
        )
        // True is reported only when a_2.b accepts the held value; in every other case the error
        // status and each invalid account are logged before false is reported.
        if (a_2.b(removeAccountsResult.a)) {
            HMLog.i(TAG, "requestRemoveGoogleAccount() - account is removed.")
            mListener!!.onResultRemoveAccount(true)
        } else {
            val removeAccountsError: RemoveAccountsError? =
                a_2.a(removeAccountsResult.a) as RemoveAccountsError?
            if (removeAccountsError != null) {
                HMLog.e(
                    TAG,
                    "requestRemoveGoogleAccount() - status of removed account : " + removeAccountsError.status
                )
                for (invalidAccount in removeAccountsError.invalidAccounts) {
                    HMLog.d(
                        TAG,
                        "requestRemoveGoogleAccount() - invalidAccounts : ${
                            CsEsimUtil.convertLog(
                                invalidAccount.email
                            )
                        }, invalidType : ${invalidAccount.type}"
                    )
                }
            }
            mListener!!.onResultRemoveAccount(false)
        }
    }

    fun setGoogleAccountListener(listener: GoogleAccountListener?) {
        mListener = listener
    }

    fun setParentAccountInfo(account: SupervisedAccount, deviceId: String) {
        HMLog.d(TAG, "setParentAccountInfo")
        // Only the parent name is persisted below; after a process restart the token, parent id
        // and child name read back as empty strings.
        mParentAccountName = account.parentAccountName
        mParentSelectionToken = account.accountSelectionToken
        mParentId = account.parentId
        mChildAccountName = account.account.name
        HMLog.d2(TAG, "mParentAccountName : $mParentAccountName")
        HMLog.d2(TAG, "mChildAccountName : $mChildAccountName")
        HMLog.d2(TAG, "mParentSelectionToken : $mParentSelectionToken")
        HMLog.d2(TAG, "mParentId : $mParentId")
        PrefUtils.setPreferenceToCe(
            PrefUtils.privatePreferenceKeyName(
                deviceId,
                KEY_GA_ACCOUNT_INFO
            ), KEY_PARENT_GOOGLE_ACCOUNT, mParentAccountName
        )
    }
}
