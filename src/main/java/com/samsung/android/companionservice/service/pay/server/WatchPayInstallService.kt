/*
 * Downloads one watch payment app package per queued intent, then, for APK packages, checks its
 * signature and installs it while keeping foreground notifications and a shared updating status
 * current. onStartCommand records each intent's url in a shared pending list and rejects
 * duplicates. The IntentService worker later calls onHandleIntent, which builds a DownloadItem and
 * runs download. download fetches the file under a hashed temporary name, renames it, validates
 * and installs it, sends local status broadcasts and removes the url from the pending list. Once
 * that list is empty, either download's finally block or a five-second timer stops foreground,
 * clears the updating flag and stops the service.
 */
package com.samsung.android.companionservice.service.pay.server

import android.app.IntentService
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper
import com.samsung.android.companionservice.service.pay.ApkUtils
import com.samsung.android.companionservice.service.pay.NotificationMgr
import com.samsung.android.companionservice.service.pay.WatchPayCAProviderHelper
import com.samsung.android.companionservice.service.pay.WatchPayConstants
import com.samsung.android.companionservice.service.pay.WatchPayPackageInstaller
import com.samsung.android.companionservice.service.pay.WatchPayUtil
import com.samsung.android.companionservice.log.Log
import com.sec.ims.extensions.DimensionUtils

import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.TimerTask

@Suppress("SpellCheckingInspection", "DEPRECATION")
class WatchPayInstallService : IntentService("WatchPayInstallService") {
    /**
     * Holds one request's parameters plus mutable progress state; the progress listener writes
     * downloadPercent and progressUpdateTime to throttle notification updates.
     */
    class DownloadItem(
        var title: String,
        var file: String,
        var uri: String,
        var fileSize: Long,
        var signature: String,
        var isNewInstall: Boolean,
        appType: String?
    ) {

        var downloadPercent: Int = 0
        var progressUpdateTime: Long = 0
        var appType: WatchPayConstants.AppType

        var isApk: Boolean = true

        init {
            // A null appType fails the !! check, and a name matching no AppType constant makes
            // valueOf throw, so either aborts construction; only TPK yields isApk false, and every
            // other type is verified and installed as an APK.
            this.appType = WatchPayConstants.AppType.valueOf(appType!!)
            isApk = this.appType != WatchPayConstants.AppType.TPK
        }
    }

    override fun onCreate() {
        super.onCreate()

        Log.d(TAG, "onCreate is called")

        // Marks the provider as updating as soon as the service exists, before any intent is
        // handled.
        WatchPayInstallStatusProvider.setUpdating(true)

        mTimer = Timer(TAG)
        // After an initial 5000 ms and then every 5000 ms, this task re-asserts the updating flag
        // on the timer thread and shuts the service down once no url remains pending.
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Log.i(TAG, "Updating status...")
                WatchPayInstallStatusProvider.setUpdating(true)

                if (isCompleted) {
                    saveDestroyedState()
                }
            }
        }, 5000L, 5000L)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy is called")

        // Cancelling stops the periodic task, so it cannot call saveDestroyedState after
        // destruction.
        mTimer?.cancel()

        super.onDestroy()
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time; intents whose action does not
     * start with ACTION_DOWNLOAD_INSTALL are ignored here.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null && intent.action != null) {
            Log.d(TAG, "onHandleIntent is called - action: " + intent.action)

            if (intent.action!!.startsWith(WatchPayConstants.ACTION_DOWNLOAD_INSTALL)) {
                // The !! checks make a missing title, file, url or signature extra throw before
                // any notification is shown; file_size defaults to 0 and new_install to false.
                val title = intent.getStringExtra("mTitle")!!
                val file = intent.getStringExtra("file")!!
                val uri = intent.getStringExtra("url")!!
                val fileSize = intent.getLongExtra("file_size", 0L)
                val signature = intent.getStringExtra("signature")!!
                val notUpdatedApp = intent.getBooleanExtra("new_install", false)
                val appType = intent.getStringExtra("AppType")

                val notificationMgr = NotificationMgr(this)
                // Each call passes the current shared sDownloadIconIndex and then increments it,
                // starting with progress 0 of 0.
                val notification = notificationMgr.showAppDownloadingNotification(title, sDownloadIconIndex++, 0, 0)
                // On API 34 and above, the helper starts foreground and any failure is only
                // logged, so the download still proceeds; older versions call startForeground
                // directly with notification id 512, the same id that later progress updates post
                // to.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        ForegroundServiceHelper.startForegroundWatchPay(this, notification)
                    } catch (e: Exception) {
                        Log.e(TAG, "exception in onHandleIntent() starting foreground service - ${e.message}", e)
                    }
                } else {
                    startForeground(512, notification)
                }

                mCurrentDownloadItem = DownloadItem(title, file, uri, fileSize, signature, notUpdatedApp, appType)
                download(mCurrentDownloadItem!!)
            }
        }
    }

    /**
     * Runs before the intent is queued, so duplicates are rejected here: a url already pending
     * returns START_NOT_STICKY without calling super, and that intent never reaches
     * onHandleIntent. A missing or empty url skips the check and is queued normally.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val uri = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(uri))
            synchronized(mQueueSyncObj) {
                if (isDownloading(uri!!)) {
                    Log.e(TAG, "$uri is in download pending list")

                    return START_NOT_STICKY
                } else {
                    Log.i(TAG, "Add $uri to download pending list")
                    mDownloadList.add(uri)
                }
            }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun download(downloadItem: DownloadItem) {
        var notInstallingAPK = true
        val notificationMgr = NotificationMgr(applicationContext)

        try {
            // Reset for each item because the install listener sets these volatile flags, while
            // the polling loop and the finally block read them.
            mIsInstallCompleted = false
            mIsInstallSuccessful = false
            // The SHA-1 hex of the file name is appended, e.g. "pay.apk_" followed by 40 hex
            // characters, so the partial download uses a different name from the final file until
            // the rename.
            val tempFileName = "${downloadItem.file}_${makeSHA1Hash(downloadItem.file)}"
            Log.d(TAG, "download - file: $tempFileName")

            sendBroadcastStatus(1, downloadItem.appType.toString())

            // Create download folder
            val downloadFolder = WatchPayUtil.getDownloadingFolder(this@WatchPayInstallService)
            if (!downloadFolder.exists() || downloadFolder.isFile) {
                downloadFolder.mkdirs()
            }

            // Download new file
            val downloadFile = File(downloadFolder, tempFileName)
            val fileDownloader = FileDownloader(this@WatchPayInstallService)

            downloadItem.progressUpdateTime = System.currentTimeMillis()
            // Any exception from the downloader skips to the catch block, which shows the failure
            // notification.
            fileDownloader.download(
                downloadItem.uri,
                downloadFile,
                5000,
                5000,
                object : FileDownloader.OnProgressUpdatedListener {
                    override fun onProgressDownloadListener(total: Long, current: Long) {
                        val progressNotificationMgr: NotificationMgr = NotificationMgr(applicationContext)
                        if (0 <= current && current <= total) {
                            val percent = (current * 100 / total).toInt()
                            // Progress is published only when the percentage changed and at least
                            // 500 ms have passed since the last update; e.g. current 2500 of total
                            // 10000 gives 25, and if 25 was already shown or the last update was
                            // 300 ms ago, the callback returns early.
                            if (percent == downloadItem.downloadPercent || System.currentTimeMillis() - downloadItem.progressUpdateTime < 500)
                                return

                            MessageLog.logInfoWithInt(percent, "onProgressDownloadListener - percent: ", TAG)

                            downloadItem.downloadPercent = percent
                            downloadItem.progressUpdateTime = System.currentTimeMillis()

                            // Sizes are passed divided by 1000, so 2,500,000 of 10,000,000 become
                            // 2500 and 10000 before conversion to Int.
                            val notification = progressNotificationMgr.showAppDownloadingNotification(
                                downloadItem.title,
                                sDownloadIconIndex++,
                                DimensionUtils.longToInt(current / 1000L),
                                DimensionUtils.longToInt(total / 1000L)
                            )
                            // Posts under id 512, replacing the foreground notification started in
                            // onHandleIntent below API 34.
                            notificationMgr.notify(512, notification)
                        }
                    }
                },
                false
            )
            Log.d(TAG, "download - success")
            // Reached only after the downloader returned without throwing.
            WatchPayUtil.setBlockedByWrongVersion(this@WatchPayInstallService, false)

            notificationMgr.cancelAppDownloadingNotification()

            // Rename file to original name
            val destFile = File(downloadFolder, downloadItem.file)
            // Any previous copy is deleted first to make room for renameTo; whether destFile
            // exists afterwards, not the rename's return value, sets notInstallingAPK.
            if (destFile.exists()) {
                destFile.delete()
            }

            downloadFile.renameTo(destFile)
            notInstallingAPK = destFile.exists()
            Log.i(TAG, "download - file: $destFile existed: $notInstallingAPK")

            // Install downloaded file
            if (downloadItem.isApk) {
                // A signature mismatch shows the failure notification and leaves notInstallingAPK
                // true, so finally broadcasts 3, because mIsInstallSuccessful is still false.
                if (!ApkUtils.validateSignature(applicationContext, destFile.toString(), downloadItem.signature)) {
                    Log.e(TAG, "APK file is invalid")
                    notificationMgr.showAppDownloadFailedNotification(downloadItem.title)
                    notInstallingAPK = true
                } else {
                    Log.d(TAG, "download - installing apk... $destFile")
                    // The listener records the result in the volatile flags, deletes the file
                    // returned by getFileCAAPK whatever the app type, and picks the completion
                    // notification.
                    notInstallingAPK = ApkUtils.install(applicationContext, destFile, downloadItem.appType, object : WatchPayPackageInstaller.Listener {
                        override fun onResult(bSuccess: Boolean, resultCode: Int) {
                            notificationMgr.cancelAppDownloadingNotification()
                            if (!bSuccess) {
                                Log.e(TAG, "Installing failed - errorCode: $resultCode")
                            } else {
                                Log.d(TAG, "Installing successful")
                                mIsInstallSuccessful = true
                            }
                            mIsInstallCompleted = true
                            // delete CA apk file after it is installed.
                            val file = WatchPayUtil.getFileCAAPK(applicationContext)
                            Log.d(TAG, file.absolutePath + " : " + file.exists() + " : " + file.name)
                            if (file.exists()) file.delete()
                            // A successful CA install shows the CA notification, plus the CA
                            // completion notification on API 32 and above; every other outcome,
                            // including a failed CA install, shows the generic completion
                            // notification.
                            if (downloadItem.appType == WatchPayConstants.AppType.CA && mIsInstallSuccessful) {
                                if (downloadItem.appType == WatchPayConstants.AppType.CA) {
                                    WatchPayCAProviderHelper.showInstallCANotification(applicationContext)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                        notificationMgr.showInstallCompleteNotificationForCA(downloadItem.title, downloadItem.isNewInstall, mIsInstallSuccessful, applicationContext)
                                    }
                                }
                            } else {
                                notificationMgr.showInstallCompleteNotification(downloadItem.title, downloadItem.isNewInstall, mIsInstallSuccessful)
                            }
                        }
                    })

                    // When install returned true, the worker holds an installing foreground
                    // notification (id 1280 below API 34) and polls once a second until the
                    // listener sets mIsInstallCompleted, giving up after 90 checks, about 90
                    // seconds.
                    if (notInstallingAPK) {
                        val notification = notificationMgr.showInstallingNotification(downloadItem.title, downloadItem.isNewInstall)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            try {
                                ForegroundServiceHelper.startForegroundWatchPayInstall(this, notification)
                            } catch (e: Exception) {
                                Log.e(TAG, "exception in download() starting foreground service - ${e.message}", e)
                            }
                        } else {
                            startForeground(1280, notification)
                        }

                        var i = 0
                        while (!mIsInstallCompleted && i++ < 90) {
                            Thread.sleep(1000)
                        }
                    }
                }
            } else {
                // TPK packages are downloaded and renamed but not installed here, so the status
                // that finally sends depends on mIsInstallSuccessful as reset at the start.
                notInstallingAPK = true
            }
        } catch (e: Exception) {
            // Any exception, including one from validation or install, is reported as a failed
            // download notification.
            notInstallingAPK = true
            e.printStackTrace()
            notificationMgr.showAppDownloadFailedNotification(downloadItem.title)
        } finally {
            // Always removes the url, so a later request for it is accepted again. With
            // notInstallingAPK true, the status is 2 if mIsInstallSuccessful is set and 3
            // otherwise; with it false, the status is always 2.
            removeUrl(downloadItem.uri)
            if (notInstallingAPK)
                sendBroadcastStatus(if (mIsInstallSuccessful) 2 else 3, downloadItem.appType.toString())
            else
                sendBroadcastStatus(2, downloadItem.appType.toString())

            // Stops the service here when this was the last pending url; otherwise the timer or a
            // later item does.
            if (isCompleted)
                saveDestroyedState()

            Log.d(TAG, "download - end")
        }
    }

    /**
     * Each digest byte becomes two lowercase hex digits: adding 0x100 forces three digits, e.g.
     * byte 0x0a gives "10a", trimmed to "0a", and byte -1 masks to 255, giving "1ff", trimmed to
     * "ff".
     */
    private fun makeSHA1Hash(input: String): String {
        var sha1 = ""
        try {
            val crypt = MessageDigest.getInstance("SHA1")
            crypt.reset()
            crypt.update(input.toByteArray(Charset.forName("iso-8859-1")))
            val digest = crypt.digest()
            for (b: Byte in digest)
                sha1 += Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // If SHA-1 is unavailable the string stays empty, and the decimal form of hash(input) is
        // used instead.
        return sha1.ifEmpty {
            hash(input).toString()
        }
    }

    /**
     * Leaves foreground and clears the shared updating flag before stopSelf, so status readers see
     * the service as idle once it stops.
     */
    private fun saveDestroyedState() {
        stopForeground(true)
        WatchPayInstallStatusProvider.setUpdating(false)
        stopSelf()
    }

    /**
     * Sent only within this app through LocalBroadcastManager; status 1 is Downloading, 3 is
     * Failed, and any other id, here 2, is Success.
     */
    private fun sendBroadcastStatus(statusId: Int, appType: String) {
        val intent = Intent("ACTION_INSTALLING_STATUS")
        intent.putExtra("status_id", statusId)
        intent.putExtra("AppType", appType)

        when (statusId) {
            1 -> intent.putExtra("status_msg", "Downloading")
            3 -> intent.putExtra("status_msg", "Failed")
            else -> intent.putExtra("status_msg", "Success")
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    // Member fields
    @Volatile
    var mIsInstallCompleted: Boolean = false
    /**
     * Both install flags are volatile because the install listener writes them while the worker
     * thread reads them in the polling loop and finally block.
     */
    @Volatile
    var mIsInstallSuccessful: Boolean = false
    private var mTimer: Timer? = null
    private var mCurrentDownloadItem: DownloadItem? = null

    companion object {
        val TAG: String = "WatchPayInstallService"
        /**
         * Shared across instances and guarded by mQueueSyncObj: onStartCommand adds urls,
         * download's finally removes them, and the timer reads the size from its own thread.
         */
        private val mDownloadList: MutableList<String> = ArrayList()
        /**
         * Incremented each time a downloading notification is built, both initially and on every
         * published progress step.
         */
        private var sDownloadIconIndex = 0
        private val mQueueSyncObj = Any()

        /**
         * Polynomial string hash with multiplier 31 and a fixed 64-bit seed, wrapping on overflow;
         * e.g. "a" gives seed * 31 + 97.
         */
        private fun hash(string: String): Long {
            var h = 1125899906842597L
            val len = string.length

            for (i in 0..<len) h = 31 * h + string[i].code.toLong()

            return h
        }

        /**
         * True when no url is pending, read under the same lock as every list change.
         */
        private val isCompleted: Boolean
            get() {
                synchronized(mQueueSyncObj) { return mDownloadList.size == 0 }
            }

        /**
         * Linear scan under the lock; Kotlin's == compares string contents.
         */
        private fun isDownloading(uri: String): Boolean {
            synchronized(mQueueSyncObj) {
                val iterator: Iterator<String> = mDownloadList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == uri) {
                        return true
                    }
                }

                return false
            }
        }

        /**
         * Removes only the first matching entry, which is enough because onStartCommand never adds
         * a url twice.
         */
        private fun removeUrl(uri: String) {
            synchronized(mQueueSyncObj) { mDownloadList.remove(uri) }
        }
    }
}
