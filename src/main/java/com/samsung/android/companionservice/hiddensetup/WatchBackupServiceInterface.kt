/*
 * Binder implementation of the watch backup interface, gated by isAllowed, which passes on an
 * engineering build or when some package of the calling uid is signed with an allowed signature.
 * canWatchBackup reduces getWearableInfo to whether any wearable is listed, so a rejected caller
 * gets false through the empty list. startBackup runs an AutoBackupWearable backup on the service
 * context for an allowed caller and otherwise does nothing.
 */
package com.samsung.android.companionservice.hiddensetup

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Binder
import com.samsung.android.aidl.WatchBackupStub
import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.aidl.constant.WearableConstants
import com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup.AutoBackupWearable
import com.samsung.android.companionservice.linker.PackageManageCompanionLinker
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WatchBackupServiceInterface(
    private val mContext: Context
) : WatchBackupStub() {

    init {
        attachInterface(this, "com.samsung.android.aidl.IWatchBackupInterface")
    }

    // The caller is accepted if one of its packages is signed with an allowed key.
    private fun checkUidForBind(): Boolean {
        val uid = Binder.getCallingUid()
        // A uid can map to several packages, each tried below; null means none, and the method
        // falls through to false.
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
                        for (i in WearableConstants.ALLOWED_SIGNATURES.indices) {
                            val sig = Signature(WearableConstants.ALLOWED_SIGNATURES[i])
                            // Only the first APK content signer of the package is compared with
                            // each allowed signature.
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
                    // A package that cannot be found is skipped, so the remaining packages of the
                    // uid still get checked.
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Re-evaluated on each call rather than stored, because the calling uid differs per binder
     * transaction.
     */
    private val isAllowed: Boolean
        get() = SharedCommonUtils.isEngBuild() || checkUidForBind()

    override fun canWatchBackup(): Boolean {
        Log.i(TAG, "canWatchBackup()")
        val wearableInfo = getWearableInfo() ?: return false
        return !(wearableInfo.isEmpty())
    }

    override fun getWearableInfo(): List<WearableDeviceInfo> {
        Log.i(TAG, "getWearableInfo())")
        return if (isAllowed) {
            PackageManageCompanionLinker.getWearableInfo()
        } else mutableListOf()
    }

    override fun startBackup() {
        Log.i(TAG, "startBackup()")
        if (isAllowed) {
            // A new AutoBackupWearable is built for each call, and nothing is reported back to the
            // caller.
            AutoBackupWearable(mContext).doAutoBackup()
        }
    }

    companion object {
        private const val TAG = "WatchBackupServiceInterface"
    }
}
