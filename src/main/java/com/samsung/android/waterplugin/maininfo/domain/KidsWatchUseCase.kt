/*
 * Runs the account checks for a kids watch at the given Bluetooth address. checkKidsWatchAccount
 * starts two independent checks. The first asks the companion service for the child's birthday.
 * Its callback passes an under-14 flag to handleParentalConsentResult, which either shows the
 * verification screen or stores the account id. The second check runs only when the watch is in
 * kids mode and the test-mode preference is off. It compares the two parent account types, and
 * when either has changed it removes the bond, deletes the registry data and notifies
 * ConnectionRepository with a change code.
 */
package com.samsung.android.waterplugin.maininfo.domain

import android.content.Context
import android.os.Bundle
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository
import com.samsung.android.waterplugin.maininfo.manager.MainAccountManager
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.maininfo.util.HomeLog

/**
 * A class to handle the account checks of a kids watch
 *
 * @property btAddress BT address
 */
class KidsWatchUseCase(private val context: Context, private val btAddress: String) {

    companion object {
        private const val TAG = "KidsWatchUseCase"

        /** The child's age answer: under 14 shows the verification screen, else the account id is kept. */
        @JvmStatic
        fun handleParentalConsentResult(activity: MainInfoActivity, useCase: KidsWatchUseCase, is14Underage: Boolean): Unit? {
            HomeLog.e(TAG, "checkParentalConsentForChild() > is14Underage : $is14Underage")
            // A false flag also results when the birthday is missing or the computed age falls
            // outside 0 to 13, so those cases store the account id instead of showing
            // verification.
            if (is14Underage) {
                MainInfoUIUtils.showVerifyKidsAccountUi(activity)
            } else {
                MainAccountManager.updatePrefSamsungAccountId(activity, useCase.btAddress)
            }
            return Unit
        }
    }

    /**
     * A method to handle and show verification UI in kids mode
     *
     * @param activity MainInfoActivity instance
     */
    fun checkKidsWatchAccount(activity: MainInfoActivity) {
        // The age check only sends an asynchronous request, so its result can be handled after the
        // parent account check below has finished.
        checkParentalConsentForChild(activity)
        // Check whether parent's account has been changed or not
        checkParentAccountInKidsMode(activity)
    }

    private fun checkParentalConsentForChild(activity: MainInfoActivity) {
        checkKidsAccountAge { is14Underage -> handleParentalConsentResult(activity, this, is14Underage) }
    }

    private fun checkKidsAccountAge(callback: ((Boolean) -> Unit)) {
        // When no verification is needed, no request is sent and the callback never runs, so
        // neither the verification screen nor the account id update happens.
        if (MainAccountManager.isNeedToVerifySamsungAccount(context, btAddress)) {
            val client = CompanionServiceClient.instance
            val tokenCallback = object : ISamsungAccountTokenCallback.Stub() {
                override fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?) {
                    // isSuccess is not read. Only the presence of a usable birthday in the bundle
                    // decides the flag, and every missing piece leaves it false.
                    var is14Underage = false
                    if (data != null && data.containsKey("birthday")) {
                        val birthday = data.getString("birthday")
                        if (birthday != null) {
                            val age = SamsungAccountUtils.getAccountAge(context, birthday)
                            // The range is inclusive. Age 13 gives true and age 14 gives false,
                            // and a negative age also gives false.
                            if (age in 0..13) {
                                is14Underage = true
                            }
                        }
                    }
                    callback(is14Underage)
                }
            }
            try {
                // If companionService is null, the safe call skips the request and the callback is
                // never invoked.
                client.companionService?.requestBirthday(tokenCallback)
            } catch (e: Exception) {
                // A failed remote call is only printed. No retry is made and the callback does not
                // run.
                e.printStackTrace()
            }
        }
    }

    private fun checkParentAccountInKidsMode(activity: MainInfoActivity) {
        // When the test-mode preference is true, the parent account check is skipped even on a
        // kids watch.
        if (!checkTestMode("KIDS") && isKidsMode()) {
            val getChangedAccountType = getParentAccountStatus(activity)
            // -1 means neither parent account type reported a change.
            if (getChangedAccountType == -1) {
                return
            }
            HomeLog.e(TAG, "changed parent account:: type > $getChangedAccountType")
            // The bond is removed first, then the registry entry is deleted, and only then is the
            // view told the change code, which is 1, 2 or 3.
            CompanionServiceClient.instance.removeBond(
                btAddress,
                "KIDS_HOME_PARENT_ACCOUNT_LOGOUT",
                false
            )
            RegistryDbManagerWithProvider.removeDeviceRegistryData(activity, btAddress)
            ConnectionRepository.onChangeConnectionView(false, getChangedAccountType)
        }
    }

    /**
     * A method to check the whether kids mode
     *
     * @return Returns true if kids mode, otherwise false
     */
    fun isKidsMode(): Boolean {
        // Comparing with true turns a null answer into false.
        return CompanionServiceClient.instance.isSetupWizardKidsMode(btAddress) == true
    }

    private fun checkTestMode(type: String): Boolean {
        var ret = false
        // Only the "KIDS" type reads the preference. Any other type returns false.
        if (type == "KIDS") {
            ret = CompanionServiceClient.instance.getPreferenceBooleanFromCe(
                "main_pref_file_home_config",
                "main_pref_key_kids_mode"
            )
        }
        HomeLog.d(TAG, "checkTestMode :: type $type , value : $ret")
        return ret
    }

    private fun getParentAccountStatus(activity: MainInfoActivity): Int {
        val parentAccountTypes = listOf(
            "com.osp.app.signin",
            "com.google"
        )

        // The list keeps the order of parentAccountTypes, so the first destructured value is the
        // "com.osp.app.signin" result and the second is the "com.google" result. For example, a
        // change in the first type only gives 2, both changed gives 1, only the second gives 3,
        // and neither gives -1.
        return parentAccountTypes
            .map { MainAccountManager.isChangedParentAccount(activity, btAddress, it) }
            .let { (samsungChanged, googleChanged) ->
                when {
                    samsungChanged && googleChanged -> {
                        1
                    }

                    samsungChanged -> {
                        2
                    }

                    googleChanged -> {
                        3
                    }

                    else -> {
                        -1
                    }
                }
            }
    }
}
