/*
 * Binder implementation of the watch app side-loading interface, where each call first checks
 * isAllowed and only then forwards to the companion linkers. isAllowed passes on an engineering
 * build, or when some package of the calling uid is signed with one of the allowed signatures.
 * Version lookups go to WRCompanionServiceInterface, while wearable listing, install and
 * store-page requests go to PackageManageCompanionLinker. A rejected call returns null or an empty
 * list, or does nothing for the void methods. The check reads Binder.getCallingUid, so it
 * describes the remote caller only while an incoming binder call is being handled.
 */
package com.samsung.android.companionservice.hiddensetup

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Binder
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.MessageDeliveryCallbackStub
import com.samsung.android.aidl.WatchAppSideLoadingStub
import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.aidl.constant.WearableConstants
import com.samsung.android.companionservice.linker.PackageManageCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.json.JSONObject

class WatchAppSidLoadingServiceInterface(private val mContext: Context) :
    WatchAppSideLoadingStub() {

    init {
        // Registers this object under the descriptor string, so a same-process queryLocalInterface
        // with that descriptor returns this instance.
        attachInterface(this, "com.samsung.android.aidl.IWatchAppSideLoading")
    }

    // The caller is accepted if one of its packages is signed with an allowed key.
    private fun checkUidForBind(): Boolean {
        val uid = Binder.getCallingUid()
        // Several packages can share one uid, so each is tried in turn; a null result skips the
        // loop and the method returns false.
        val callingPackageNames: Array<String>? = mContext.packageManager.getPackagesForUid(uid)
        if (callingPackageNames != null) {
            for (packageName in callingPackageNames) {
                try {
                    val packageInfo = mContext.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )

                    val signingInfo = packageInfo.signingInfo
                    if (signingInfo != null) {
                        // The index i is logged so the log shows which allowed signature matched.
                        for (i in WearableConstants.ALLOWED_SIGNATURES.indices) {
                            val sig = Signature(WearableConstants.ALLOWED_SIGNATURES[i])
                            // Only the first entry of apkContentsSigners is compared against each
                            // allowed signature.
                            val signingCert = if (signingInfo != null && signingInfo.apkContentsSigners != null)
                            signingInfo.apkContentsSigners[0] else null

                            if (sig == signingCert) {
                                Log.i(
                                    TAG, packageName
                                            + " is valid. key : " + i
                                            + " (SAMSUNG_PLATFORM_KEY(0), SAMSUNG_RELEASE_KEY(1), SAMSUNG_SEP_LITE_PLATFORM_KEY(2))"
                                )
                                return true
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that cannot be found is skipped, and the next package of the uid
                    // is tried.
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Computed on every access, not cached, so each incoming call re-checks its own caller;
     * engineering builds skip the signature check.
     */
    private val isAllowed: Boolean
        get() = SharedCommonUtils.isEngBuild() || checkUidForBind()

    override fun getWatchAppVersion(deviceId: String?, packageName: String?): String? {
        // A null device or package id gives null, the same result as a rejected caller.
        if (isAllowed && deviceId != null && packageName != null) {
            try {
                return WRCompanionServiceInterface.checkInstalledAppVersion(
                    deviceId,
                    packageName
                )
            } catch (e: Exception) {
                // Any exception from the lookup is turned into a null return, so the caller cannot
                // tell a failure from a refusal.
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    override fun getWearableInfo(): List<WearableDeviceInfo> {
        Log.i(TAG, "wrGetWearableInfo())")
        return if (isAllowed) {
            PackageManageCompanionLinker.getWearableInfo()
        } else mutableListOf()
    }

    override fun installApp(
        deviceId: String,
        packageName: String,
        observer: CheckAppInstallStateCallback
    ) {
        Log.i(TAG,"installApp - deviceId : $deviceId // packageName : $packageName ")
        if (isAllowed) {
            // The metadata sent is an empty JSON object, "{}", as bytes in the platform default
            // charset.
            val metaData = JSONObject().toString()
            PackageManageCompanionLinker.installApp(deviceId, packageName, metaData.toByteArray(),
                observer
            )
        }
    }

    override fun openWatchGalaxyStoreAppDetailPage(deviceId: String, packageName: String) {
        Log.i(TAG,"openWatchGalaxyStoreAppDetailPage - deviceId : $deviceId // packageName : $packageName ")
        if (isAllowed) {
            PackageManageCompanionLinker.openWatchGalaxyStoreAppDetailPage(deviceId, packageName,
                object : MessageDeliveryCallbackStub() {
                    override fun onMessageDeliveryCallback(
                        deviceId: String?,
                        msgId: Int,
                        result: ByteArray?
                    ) {
                    }
                })
        }
    }

    companion object {
        private const val TAG = "WatchAppSidLoadingServiceInterface"
    }
}
