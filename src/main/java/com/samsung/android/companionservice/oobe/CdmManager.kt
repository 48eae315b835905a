/*
 * Associates a watch's Bluetooth address with this app through CompanionDeviceManager, then asks
 * for notification access and runs the setup permission check, reporting each stage to an
 * ICdmManagerListener. checkCDM starts the flow. If an association already exists, it goes
 * straight to access and permissions. Otherwise an association request opens the system chooser
 * through the fragment with request code 99 and a 1000 ms timeout. handleCDMResult takes that
 * activity result, and onPermissionResult forwards permission results. When a permission is
 * granted, the agreed EULA and privacy policy versions are saved before onPermissionGranted fires.
 */
package com.samsung.android.companionservice.oobe

import android.app.Activity
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.permission.PermissionCheckerOOBE
import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.plugin.sharedlib.notification.NotificationPermissionUtil
import com.samsung.android.plugin.sharedlib.permission.PermissionCheckerBase

class CdmManager(
    var mFragment: Fragment?,
    var mBTAddress: String?,
    val mListener: ICdmManagerListener
    ) : PermissionCheckerBase.PermissionCheckListener {
    private val TAG = "OOB:CdmManager"

    /**
     * Built once with the fragment's activity at construction; assigning mFragment later does not
     * change the activity it holds.
     */
    var mPermissionHelper: PermissionCheckerBase = PermissionCheckerOOBE(this, mFragment?.activity)

    /**
     * Milliseconds the association request may wait for onDeviceFound or onFailure before the
     * kind-0 runnable fires.
     */
    private val CDM_ASSOCIATE_REQUEST_TIMEOUT = 1000L
    private var mTimeoutHandler: Handler? = null

    /**
     * Compares the address with each associated device address the system returns,
     * case-sensitively. A null address, activity or service gives false.
     */
    private fun hasCompanionDevice(address: String?): Boolean {
        val cdm = this.mFragment?.activity?.getSystemService(Context.COMPANION_DEVICE_SERVICE) as? CompanionDeviceManager
        cdm?.associations?.forEach {
            if (address != null && address == it) {
                HMLog.i(TAG, "hasCompanionDevice")
                return true
            }
        }
        return false
    }

    private fun linkCompanionDeviceWithPackage(address: String?, requestCode: Int) {
        val callback: CompanionDeviceManager.Callback = object : CompanionDeviceManager.Callback() {
            // Called when a device is found. Launch the IntentSender so the user
            // can select the device they want to pair with.
            override fun onDeviceFound(chooserLauncher: IntentSender) {
                // The chooser is up, so the pending timeout is cancelled while the user picks.
                mTimeoutHandler?.removeCallbacksAndMessages(null)
                try {
                    // The result returns to the fragment under requestCode with no extra options;
                    // if mFragment is null, nothing is launched.
                    this@CdmManager.mFragment?.startIntentSenderForResult(
                        chooserLauncher,
                        requestCode,
                        null,
                        0,
                        0,
                        0,
                        Bundle()
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(error: CharSequence?) {
                HMLog.i(TAG, "onFailure() error : " + error)
                mTimeoutHandler?.removeCallbacksAndMessages(null)
                mListener.onCDMRegisterResult(false)
            }
        }

        try {
            // A null activity or missing service fails this cast, which lands in the
            // RuntimeException catch below.
            val cdm = mFragment?.activity?.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            // Filtering on the exact address limits the chooser to this watch, and setSingleDevice
            // marks that one device is expected.
            val deviceFilter: BluetoothDeviceFilter = BluetoothDeviceFilter.Builder()
                .setAddress(address)
                .build()

            val pairingRequest: AssociationRequest = AssociationRequest.Builder().apply {
                addDeviceFilter(deviceFilter)
                setSingleDevice(true)
                // The watch profile constant exists from API 33, so older releases send the
                // request without a profile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH)
                }
            }.build()

            cdm.associate(pairingRequest, callback, null)

            // Created lazily on the main looper and then reused. Clearing it before posting keeps
            // at most one timeout pending when linking runs again.
            if (mTimeoutHandler == null) {
                mTimeoutHandler = Handler(Looper.getMainLooper())
            }
            mTimeoutHandler?.removeCallbacksAndMessages(null)
            mTimeoutHandler?.postDelayed(CdmManagerRunnable(this, 0), CDM_ASSOCIATE_REQUEST_TIMEOUT)
        } catch (rex : RuntimeException) {
            rex.printStackTrace()
        }
    }

    private fun savePrivacyPolicyAndEulaVersion() {
        try {
            val currentEula = WatchStatusCompanionLinker.getCurrentEULAVersion()
            val currentPrivacyPolicy = WatchStatusCompanionLinker.getCurrentPrivacyPolicyVersion(true)
            HMLog.i(TAG, "savePrivacyPolicyAndEulaVersion() current EULA ${currentEula} current privacy policy version ${currentPrivacyPolicy}")
            WatchStatusCompanionLinker.saveAgreedPrivacyPolicyAndEulaVersion(currentPrivacyPolicy, currentEula)
        } catch (e: Exception) {
            HMLog.i(TAG, "savePrivacyPolicyAndEulaVersion() failed to save ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    fun checkCDM() {
        // Example: if mBTAddress is already associated, the listener gets true right after the
        // access and permission requests. Otherwise linking starts, and the answer comes later
        // from a callback or from handleCDMResult.
        val registerCDM = hasCompanionDevice(mBTAddress)
        HMLog.i(TAG, "checkCDM : registerCDM ? $registerCDM")

        if (!registerCDM)
            linkCompanionDeviceWithPackage(mBTAddress, 99)
        else {
            requestNotificationAccess()
            checkForPermission()
            mListener.onCDMRegisterResult(true)
        }
    }

    fun checkForPermission() {
        HMLog.i(TAG, "checkForPermission() starts...")
        mPermissionHelper.checkPermission()
    }

    fun handleCDMResult(resultCode: Int, data: Intent?) {
        val registerCDM = hasCompanionDevice(mBTAddress)
        HMLog.i(TAG, "handleCDMResult() REQUEST_CODE_CDM_BEFORE_CONTINUE registerCDM ? $registerCDM resultCode : $resultCode")

        // Any answer from the chooser ends the association timeout.
        mTimeoutHandler?.removeCallbacksAndMessages(null)
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (registerCDM) {
                    requestNotificationAccess()
                    checkForPermission()
                    mListener.onCDMRegisterResult(true)
                } else {
                    // The association can lag behind RESULT_OK, so the check repeats after 2000
                    // ms. This uses its own Handler, which release does not clear.
                    Handler(Looper.getMainLooper()).postDelayed(CdmManagerRunnable(this, 1), 2000)
                }
            }
            Activity.RESULT_CANCELED -> {
                mListener.onCDMRegisterResult(false)
            }
        }
    }

    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mPermissionHelper.onPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * A skip counts as a grant, so the versions are still saved and onPermissionGranted still
     * fires.
     */
    override fun permissionCheckSkip() {
        HMLog.i(TAG, "permissionCheckSkip", "consider it is granted because OOBE request permission is optional")
        permissionGranted()
    }

    override fun permissionDenied() {
        HMLog.i(TAG, "permissionDenied()")
    }

    override fun permissionGranted() {
        HMLog.i(TAG, "permissionGranted()")
        // Saved before the listener runs. A failed save is only logged, and the listener is still
        // called.
        savePrivacyPolicyAndEulaVersion()
        mListener.onPermissionGranted()
    }


    /**
     * Cancels a pending timeout and drops the handler; the 2000 ms recheck posted by
     * handleCDMResult is not affected.
     */
    fun release() {
        mTimeoutHandler?.removeCallbacksAndMessages(null)
        mTimeoutHandler = null
    }

    /**
     * Returns true only when the activity exists, notification permission is missing, the API
     * level is 29 or higher and at least one association exists. For example, if permission is
     * already granted, it returns false without touching CompanionDeviceManager.
     */
    fun requestNotificationAccess(): Boolean {
        val activity = mFragment?.activity ?: return false
        if(!ServiceHelper.hasNotificationPermission(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val companionDeviceManager = activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as? CompanionDeviceManager
                if(companionDeviceManager != null) {
                    val associations: List<String> = companionDeviceManager.associations
                    if(associations.isNotEmpty()) {
                        companionDeviceManager.requestNotificationAccess(NotificationPermissionUtil.getComponentName(activity))
                        HMLog.i(TAG, "requestNotificationAccess() requested...")
                        return true
                    }
                }
            }
        }
        return false
    }

    /** The association time-out: CdmManagerRunnable kind 0. The chooser never answered. */
    private fun associationTimedOut() {
        HMLog.i(TAG, "onFailure() CDM associate request time-out ...")
        mListener.onCDMRegisterResult(false)
    }

    /** The second look, 2000 ms after RESULT_OK: CdmManagerRunnable kind 1. */
    private fun recheckAfterResult() {
        // The listener gets the fresh result either way, but access and permission requests run
        // only when the device is now associated.
        val registerCDM = hasCompanionDevice(mBTAddress)
        HMLog.i(TAG, "handleCDMResult() cdm check again after 2sec... registerCDM ? $registerCDM")
        if (registerCDM) {
            requestNotificationAccess()
            checkForPermission()
        }
        mListener.onCDMRegisterResult(registerCDM)
    }

    interface ICdmManagerListener {
        fun onPermissionGranted()
        fun onCDMRegisterResult(result: Boolean)
    }

    /**
     * Static entry points onto the two private handlers, so code outside the class can trigger
     * them with only a manager reference.
     */
    companion object {
        /** CdmManagerRunnable kind 0: the association request timed out. */
        @JvmStatic
        fun onAssociationTimeout(manager: CdmManager) = manager.associationTimedOut()

        /** CdmManagerRunnable kind 1: look for the association again after RESULT_OK. */
        @JvmStatic
        fun recheckCompanionDevice(manager: CdmManager) = manager.recheckAfterResult()
    }
}
