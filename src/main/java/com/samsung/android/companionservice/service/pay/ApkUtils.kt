/*
 * Verifies a downloaded APK's signing certificate against a server string, installs APKs through
 * WatchPayPackageInstaller or the system installer screen, and starts uninstalls.
 * validateSignature first requires the archive's versionCode to exceed that of the installed
 * com.samsung.android.samsungpay.gear package, then calls isSignatureMatch. The package receiver
 * shares sApkInstallItem under mSyncObj: it reports success to that item's listener, then clears
 * the item and unregisters itself.
 */
package com.samsung.android.companionservice.service.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.FileProvider

import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.io.ByteArrayInputStream
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.ref.WeakReference
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object ApkUtils {
    const val TAG = "ApkUtils"

    /**
     * Pending install. The listener is held weakly so waiting on an install doesn't keep it alive,
     * and a null listener yields a reference whose get() returns null.
     */
    class ApkInstallItem(packageName: String, listener: WatchPayPackageInstaller.Listener?) {
        var packageName: String
        var listener: WeakReference<WatchPayPackageInstaller.Listener>
        init {
            this.packageName = packageName
            this.listener = WeakReference<WatchPayPackageInstaller.Listener>(listener)
        }
    }

    /**
     * Read and cleared by the receiver; touch it only while holding mSyncObj.
     */
    private var sApkInstallItem: ApkInstallItem? = null
    private val mSyncObj: Any = Any()
    private var sPackageUpdateFilter: IntentFilter? = null

    /**
     * Returns true only when the first signer's certificate signature, rendered as text, equals
     * signatureFromServer; other signers are ignored. A null path, an unreadable archive or any
     * exception gives false.
     */
    private fun isSignatureMatch(
            context: Context,
            downloadedApkFilePath: String?,
            signatureFromServer: String?
    ): Boolean {
        var result = false
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageArchiveInfo(
                    downloadedApkFilePath!!,
                    PackageManager.GET_SIGNATURES
            )
            if (packageInfo != null) {
                val cf = CertificateFactory.getInstance("X.509") as CertificateFactory
                val xch = cf.generateCertificate(
                        ByteArrayInputStream(packageInfo.signatures!![0].toByteArray())
                ) as X509Certificate
                val sb = StringBuffer()
                // Each signed byte is appended as a decimal with no separator, so bytes 48, -127,
                // 5 become "48-1275"; the server string must use this same form to match.
                for (b in xch.signature) {
                    sb.append(b)
                }
                if (signatureFromServer == sb.toString()) {
                    result = true
                }
            } else {
                Log.e(TAG, "signature mismatch !!")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message)
        }
        return result
    }

    /**
     * On package added or replaced with an install pending, cancels the schedule keyed by TAG and
     * calls onResult(true, 0) only if the listener is still reachable and the data string starts
     * with the stored package name. Matched or not, it then clears the item and unregisters
     * itself, so one such broadcast ends the wait; with nothing pending it does nothing. A
     * broadcast with no data throws at dataString!! before the lock is taken.
     */
    private val mPackageUpdateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED -> {
                    val dataStr = intent.dataString!!
                    Log.d(TAG, "Package has been added or replaced")
                    Log.d(TAG, "Intent data: " + intent.dataString)

                    synchronized(mSyncObj) {
                        if (sApkInstallItem != null) {
                            ScheduleExecutor.cancelSchedule(TAG)
                            val listener = sApkInstallItem!!.listener.get()
                            if (listener == null) {
                                Log.e(TAG, "The listener of '${sApkInstallItem!!.packageName}' is expired")
                            } else {
                                if (dataStr.startsWith(sApkInstallItem!!.packageName)) {
                                    Log.d(TAG, "Found listener of '${sApkInstallItem!!.packageName}'. Call it")
                                    listener.onResult(true, 0)
                                }
                            }
                            sApkInstallItem = null
                            context.unregisterReceiver(this)
                        }
                    }
                }
                else -> {
                    // nop
                }
            }
        }
    }

    /**
     * Samsung devices install through WatchPayPackageInstaller, which gets the listener, and
     * return true. Elsewhere the system installer opens on a content URI and false is returned
     * whether or not it started; listener and appType go unused on that path.
     */
    fun install(
            context: Context,
            filePath: File,
            appType: WatchPayConstants.AppType?,
            listener: WatchPayPackageInstaller.Listener
    ): Boolean {
        if (SharedCommonUtils.isSamsungDevice()) {
            val installer = WatchPayPackageInstaller(context, filePath)
            installer.addListener(listener)
            installer.installApk()
            return true
        } else {
            Log.i(TAG, "install() - it is not samsung device. path: $filePath")
            // The authority, this app's package name plus ".GearFT", must match a declared
            // FileProvider; this call sits outside the try, so a file outside the provider's
            // configured paths throws to the caller.
            val fileUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".GearFT",
                    filePath
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, "application/vnd.android.package-archive")
                // NEW_TASK allows starting from a non-Activity context; the read grant lets the
                // installer open the content URI.
                flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                context.startActivity(intent)
                Log.d(TAG, "install - Package installer is called to install")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }
    }

    /**
     * Fires ACTION_DELETE with packageName parsed as the data URI on a thread named "THR:GearPM",
     * then blocks the caller for 2000 ms; failures are only printed.
     */
    fun uninstall(context: Context, packageName: String?) {
        Log.d(TAG, "uninstall ")
        object : Thread("THR:GearPM") {
            override fun run() {
                try {
                    val packageUri = Uri.parse(packageName)
                    val uninstallIntent = Intent(Intent.ACTION_DELETE, packageUri)
                    context.startActivity(uninstallIntent)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                }
            }
        }.start()

        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * True only if the archive reads, its versionCode exceeds what SharedCommonUtils reports for
     * com.samsung.android.samsungpay.gear, and isSignatureMatch agrees. For example, 300 against
     * 200 goes on to the signature check, while 200 against 200 logs "already installed" and
     * returns false. A null path or any exception also gives false.
     */
    fun validateSignature(
            context: Context,
            apkFilePath: String?,
            signature: String
    ): Boolean {
        try {
            val packageManager = context.packageManager
            val packageInfo = apkFilePath?.let {
                packageManager.getPackageArchiveInfo(
                        it,
                        PackageManager.GET_SIGNATURES
                )
            }
            if (packageInfo != null) {
                if (packageInfo.versionCode > SharedCommonUtils.getPackageVersionCode(context, "com.samsung.android.samsungpay.gear")) {
                    return isSignatureMatch(context, apkFilePath, signature)
                } else {
                    Log.w(TAG, "already installed")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
