/*
 * Exposes a binder that lets one caller manage apps on a paired wearable: it can check status,
 * install, remove, cancel, read versions, launch apps, fetch icons and deliver messages. Each wr*
 * method first calls isValid. That check needs a valid companion link, a calling uid that owns the
 * hard-coded store package name, and that package's first signer equal to the embedded
 * certificate. Only then does the call go on to WRCompanionServiceInterface. Exceptions from that
 * call are caught and printed, so callers get the method's default value (null, -1000, 0, false,
 * -1 or an empty list) rather than an error.
 */
package com.samsung.android.companionservice.pm

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Binder
import com.samsung.android.companionservice.aidl.common.AppInfo
import com.samsung.android.aidl.CancelInstallCallback
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.CheckAppInstallStateStub
import com.samsung.android.aidl.CheckAppUnInstallStateCallback
import com.samsung.android.aidl.MessageDeliveryCallback
import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

/**
 * Holds only the context and the expected certificate, so every caller check reads package state
 * at call time rather than caching a result.
 */
class WatchPackageManagerInterface(private val mContext: Context) :
        CheckAppInstallStateStub() {

    /**
     * Registers this object under the given interface descriptor, so a same-process
     * queryLocalInterface with that descriptor returns this instance directly.
     */
    init {
        attachInterface(this, "com.samsung.android.aidl.ICheckAppInstallState")
    }

    // Expected signing certificate of the store package allowed to bind
    private val SIGNATURES = Signature(
            "30820247308201b0a003020102020451068735300d06092a864886f70d01010505003068310b3009060355040613024b52310e300c060355040813055375776f6e310e300c060355040713055375776f6e31143012060355040a130b53616d73756e6741707073310d300b060355040b13045445414d311430120603550403130b53616d73756e6741707073301e170d3133303132383134313230355a170d3433303132313134313230355a3068310b3009060355040613024b52310e300c060355040813055375776f6e310e300c060355040713055375776f6e31143012060355040a130b53616d73756e6741707073310d300b060355040b13045445414d311430120603550403130b53616d73756e674170707330819f300d06092a864886f70d010101050003818d003081890281810087968cead7b144a9d31a2209c8c4e9b481bbad5f89160c661d4b9bd4fca61ac131994dea46c2142f0fb294147dd2980091bf2dd15d367e7d15175db67d8d3531f0fb49baf7a1bff7fdb35e15fe64939b6d7daa3e0e0c2ea6d6321190328c2461e74a1767d927705b80abe1061864c3bba510f1bd555554a72b75c2eec5810daf0203010001300d06092a864886f70d010105050003818100115191e525981813f758b9921c0ab0ae28ed71b95aacb5692bf551dc6196dfae1583fa55eeba90f242dec3674404056a960d92442a851a9101be437bb67bd561c5db6274fd7dabb103f460ea53f23c6d00cbafce5954ae9e5ae067a81e77843bdf53ed65634c35678030c0c77b1a02ab3323ddc190b50f886715280b0f50a5d7"
    )

    // Compares the first signer of the store package with the expected certificate
    @SuppressLint("PackageManagerGetSignatures")
    private fun checkExpectedSignature(): Boolean {
        try {
            val pm =mContext.packageManager
            // The package is looked up by its fixed name, not by the caller's uid. If it is not
            // installed, NameNotFoundException is thrown, printed below, and the method returns
            // false.
            val packageInfo =
                pm.getPackageInfo("com.sec.android.app.samsungapps", PackageManager.GET_SIGNING_CERTIFICATES)
            val signaturesMda = packageInfo.signingInfo
            if (signaturesMda != null) {
                // Signature equality compares the raw certificate bytes, so any byte difference
                // fails. A null signer array makes the ?. call yield null, which never equals
                // SIGNATURES.
                if (SIGNATURES == signaturesMda.apkContentsSigners?.get(0)) {
                    Log.i(TAG, "validation success !!!!!!!")
                    return true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    // Only the store package with the expected signature may use this binder
    private fun checkUidForBind(): Boolean {
        // This is the uid of the process making the current binder call, not this service's own
        // uid.
        val uid = Binder.getCallingUid()
        val pm = mContext.packageManager
        // A uid can own several packages when they share a uid; it is enough for any one of them
        // to have the store name.
        for (packageName in pm.getPackagesForUid(uid)!!) {
            if ("com.sec.android.app.samsungapps" == packageName) {
                // This repeats the connection check that isValid has already made before calling
                // here.
                return checkExpectedSignature() && WRCompanionServiceInterface.isValid()
            }
        }
        return false
    }

    /**
     * This is the gate for every wr* method. The connection check runs first, so the uid and
     * signature lookups happen only while the companion link is up; when it is down, false is
     * returned at once.
     */
    private fun isValid(): Boolean {
        val isConnected = WRCompanionServiceInterface.isValid()
        MessageLog.logInfoFlag("isValid - ", TAG, isConnected)
        return if (isConnected) {
            checkUidForBind()
        } else isConnected
    }

    /**
     * Logs the request bytes decoded as UTF-8 text. When the gate fails, the callback is never
     * invoked and the caller receives no reply.
     */
    override fun wrAppStatusCheck(deviceId: String, requestInfo: ByteArray, callback: CheckAppInstallStateCallback) {
        Log.i(TAG, "wrAppStatusCheck($deviceId,${String(requestInfo)})")
        if (isValid()) {
            try {
                WRCompanionServiceInterface.appStatusCheck(deviceId, requestInfo, callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The observer is handed on unchanged; whether it fires later depends on the forwarded call,
     * and it never fires if the gate rejects the caller.
     */
    override fun wrInstallApp(deviceId: String, packageName: String, requestInfo: ByteArray, observer: CheckAppInstallStateCallback) {
        Log.i(TAG, "wrInstallApp($deviceId,$packageName,${String(requestInfo)})")
        try {
            if (isValid()) {
                WRCompanionServiceInterface.installApp(deviceId, packageName, requestInfo, observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun wrRemoveApp(deviceId: String, packageName: String, appType: String, observer: CheckAppUnInstallStateCallback) {
        Log.i(TAG, "wrRemoveApp($deviceId,$packageName,$appType)")
        try {
            if (isValid()) {
                // Removal goes straight to the packageManage member of mCompanionSet rather than
                // through a WRCompanionServiceInterface wrapper like the other calls.
                WRCompanionServiceInterface.mCompanionSet.packageManage.removeApp(deviceId, packageName, appType, observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun wrCancelInstall(deviceId: String, packageName: String, callback: CancelInstallCallback) {
        Log.i(TAG, "wrCancelInstall($deviceId,$packageName)")
        try {
            if (isValid()) {
                WRCompanionServiceInterface.cancelInstall(deviceId, packageName, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null both when the gate rejects the caller and when the forwarded lookup throws, so
     * callers cannot tell those cases apart.
     */
    override fun wrCheckInstalledAppVersion(deviceId: String, appId: String): String? {
        Log.d(TAG, "wrCheckInstalledAppVersion")
        var version: String? = null
        try {
            if (isValid()) {
                version = WRCompanionServiceInterface.checkInstalledAppVersion(deviceId, appId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    override fun wrCheckInstalledAppVersionName(deviceId: String, appId: String): String? {
        Log.i(TAG, "wrCheckInstalledAppVersionName($deviceId,$appId)")
        var versionName: String? = null
        try {
            if (isValid()) {
                versionName = WRCompanionServiceInterface.checkInstalledAppVersionName(deviceId, appId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * The value -1000 comes back whenever the gate rejects the caller or getConnectionState
     * throws; otherwise the forwarded state is returned as is.
     */
    override fun wrCheckGMState(deviceId: String?): Int {
        Log.i(TAG, "wrCheckGMState($deviceId)")
        var checkGMState = -1000
        try {
            if (isValid()) {
                checkGMState = WRCompanionServiceInterface.getConnectionState(deviceId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return checkGMState
    }

    /**
     * Defaults to 0 on rejection or exception; otherwise the forwarded result is returned.
     */
    override fun wrIsAppRemovable(deviceId: String?, packageName: String?, appType: String?): Int {
        Log.i(TAG, "wrIsAppRemovable($deviceId,$packageName,$appType)")
        var removable = 0
        try {
            if (isValid()) {
                removable = WRCompanionServiceInterface.isAppRemovable(deviceId, packageName, appType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return removable
    }

    /**
     * isProviderAppInstalled is passed through unchanged; the result is false on rejection or
     * exception.
     */
    override fun wrIsAppExecutable(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Boolean {
        Log.i(TAG, "wrIsAppExecutable($deviceId,$packageName)")
        var executable = false
        try {
            if (isValid()) {
                executable = WRCompanionServiceInterface.isAppExecutable(deviceId, packageName, isProviderAppInstalled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return executable
    }

    /**
     * Defaults to -1 on rejection or exception. For example, an untrusted caller always receives
     * -1 here.
     */
    override fun wrExecuteApp(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Int {
        Log.i(TAG, "wrExecuteApp($deviceId,$packageName)")
        var result = -1
        try {
            if (isValid()) {
                result = WRCompanionServiceInterface.executeApp(deviceId, packageName, isProviderAppInstalled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Starts from an empty ArrayList, so the result is never null even when the gate fails or the
     * lookup throws.
     */
    override fun wrGetInstalledAppPackageInfo(deviceId: String): List<AppInfo> {
        Log.i(TAG, "wrGetInstalledAppPackageInfo")
        var appInfo: List<AppInfo> = ArrayList()
        try {
            if (isValid()) {
                appInfo = WRCompanionServiceInterface.getInstalledAppPackageInfo(deviceId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return appInfo
    }

    /**
     * Takes no device id and returns every wearable entry the companion interface reports, or an
     * empty list if the caller is rejected.
     */
    override fun wrGetWearableInfo(): List<WearableDeviceInfo> {
        Log.i(TAG, "wrGetWearableInfo")
        var wearableDeviceInfo: List<WearableDeviceInfo> = ArrayList()
        try {
            if (isValid()) {
                wearableDeviceInfo = WRCompanionServiceInterface.getWearableInfo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return wearableDeviceInfo
    }

    /**
     * This is the only wr* method with neither a log line nor try/catch, so an exception from the
     * forwarded call is not caught here.
     */
    override fun wrRemoveAppStatusCheckObeserver(deviceId: String, packageName: String) {
        if (isValid()) {
            WRCompanionServiceInterface.removeAppStatusCheckObeserver(deviceId, packageName)
        }
    }

    /**
     * The icon bytes are returned as received, or null when rejected or on failure.
     */
    override fun wrGetImageByteArray(deviceId: String?, packageName: String?): ByteArray? {
        Log.i(TAG, "wrGetImageByteArray - $deviceId , $packageName")
        var icon: ByteArray? = null
        try {
            if (isValid()) {
                icon = WRCompanionServiceInterface.getAppIconImage(deviceId, packageName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return icon
    }

    /**
     * msgId and data are forwarded untouched and nothing is logged; the observer is left uncalled
     * if the gate fails.
     */
    override fun wrSendMessageDeliveryReq(deviceId: String, msgId: Int, data: ByteArray, observer: MessageDeliveryCallback) {
        try {
            if (isValid()) {
                WRCompanionServiceInterface.sendMessageDeliveryReq(deviceId, msgId, data, observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * From here on, the overrides of the package-only methods never call isValid or
     * WRCompanionServiceInterface. Each one logs its name and either returns nothing or a fixed
     * value (0, -1, false, null, an empty list or an empty string).
     */
    override fun prepareInstall(packageName: String?) {
        Log.d(TAG, "prepareInstall - not used")
    }

    override fun cancelInstall(packageName: String?, observer: CancelInstallCallback?) {
        Log.d(TAG, "cancelInstall - not used")
    }

    override fun executeApp(packageName: String?, isProviderAppInstalled: Boolean): Int {
        Log.d(TAG, "executeApp - not used")
        return 0
    }

    override fun checkInstalledWGTVersion(appId: String?): String? {
        Log.d(TAG, "checkInstalledWGTVersion - not used")
        return null
    }

    override fun isAppExecutable(pacakgeName: String?, isProviderAppInstalled: Boolean): Boolean {
        Log.d(TAG, "isAppExecutable - not used")
        return false
    }

    override fun getImageByteArray(packageName: String?): ByteArray? {
        Log.d(TAG, "getImageByteArray  - not used")
        return null
    }

    override fun installViaPackageName(packageName: String?, observer: CheckAppInstallStateCallback?) {
        Log.d(TAG, "installViaPackageName - not used")
    }

    override fun checkGMState(): Int {
        Log.d(TAG, "checkGMState - not used")
        return -1
    }

    override fun getInstalledResult(packageName: String?): Int {
        Log.d(TAG, "getInstalledResult - not used")
        return -1
    }

    override fun isAppRemovable(packageName: String?, appType: String?): Int {
        Log.d(TAG, "isAppRemovable  - not used")
        return 0
    }

    override fun checkInstalledWGTVersionName(packageName: String?): String? {
        Log.i(TAG, "checkInstalledWGTVersionName - not used")
        return null
    }

    override fun getInstalledWGTPackageInfo(): List<String> {
        Log.d(TAG, "getInstalledWGTPackageInfo - not used")
        return ArrayList()
    }

    override fun getInstallingState(packageName: String?): Int {
        Log.d(TAG, "getInstallingState - not used")
        return -1
    }

    override fun skipCompanionDeeplinkPopup(packageName: String?, skipDeepLink: Boolean) {
        Log.d(TAG, "skipCompanionDeeplinkPopup - not used")
    }

    override fun getWearableInfo(requestedInfo: Int): String {
        Log.d(TAG, "getWearableInfo - not used")
        return ""
    }

    override fun installWGT(filePath: String?, observer: CheckAppInstallStateCallback?) {
        Log.i(TAG, "installWGT - not used")
    }

    override fun installWGTinAPK(packageName: String?, signatureFilePath: String?, observer: CheckAppInstallStateCallback?) {
        Log.d(TAG, "installWGTinAPK - not used")
    }

    override fun removeApp(packageName: String?, appType: String?, observer: CheckAppUnInstallStateCallback?) {
        Log.i(TAG, "removeApp - not used")
    }

    override fun checkGearState(packageName: String?, fileSize: String?, observer: CheckAppInstallStateCallback?) {
        Log.d(TAG, "checkGearState - not used")
    }

    override fun installWGTinAPKFromGearStore(packageName: String?, filePath: String?, signatureFilePath: String?, observer: CheckAppInstallStateCallback?) {
        Log.i(TAG, "installWGTinAPKFromGearStore - not used")
    }

    override fun installWGTOverN(uri: Uri?, observer: CheckAppInstallStateCallback?) {
        Log.d(TAG, "installWGTOverN - not used")
    }

    override fun installWGTinAPKOverN(packageName: String?, uri: Uri?, observer: CheckAppInstallStateCallback?) {
        Log.i(TAG, "installWGTinAPKOverN - not used")
    }

    /**
     * This is the log tag shared by every method in the class.
     */
    companion object {
        private const val TAG = "WatchPackageManagerInterface"
    }

}
