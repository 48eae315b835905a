/*
 * Installs an APK file through the platform PackageInstaller and reports the outcome to registered
 * listeners. installApk sets the order: createSession opens a full-install session and registers a
 * callback for it, then writeSession streams the file in, then commitSession hands the session to
 * the system. A failed write abandons the session instead of committing it. Every result, whether
 * from a failed step or from the callback's onFinished, goes through notifyResult, which posts it
 * to the main thread.
 */
package com.samsung.android.companionservice.service.pay

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.log.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Collections

class WatchPayPackageInstaller(context: Context?, var apkFile: File) {
    companion object {
        private const val TAG: String = "WatchPayPackageInstaller"
        const val RESULT_SUCCESS: Int = 0
        const val RESULT_FILE_NOT_FOUND: Int = 1
        const val RESULT_INSTALL_FAILED: Int = 2
        const val RESULT_UNKNOWN_ERROR: Int = 3

        /** Delivers a result to the listeners on the main thread (SettingsDataRunnable kind 1). */
        @JvmStatic
        fun dispatchResult(installer: WatchPayPackageInstaller, bSuccess: Boolean, resultCode: Int) {
            for (listener in synchronized(installer.listeners) { ArrayList(installer.listeners) }) {
                listener.onResult(bSuccess, resultCode)
            }
            installer.listeners.clear()
        }
    }

    var context: Context
    private val packageInstaller: PackageInstaller
    private val listeners: MutableList<Listener> = Collections.synchronizedList(ArrayList())
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        requireNotNull(context) { "Context is null!" }
        this.context = context
        this.packageInstaller = context.packageManager.packageInstaller
    }

    private fun commitSession(sessionId: Int) {
        MessageLog.logDebugInt(sessionId, "called - sessionId: ", TAG)

        var session: PackageInstaller.Session? = null

        try {
            var hasError = true
            try {
                session = packageInstaller.openSession(sessionId)
                hasError = false
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
            if (hasError) {
                notifyResult(false, RESULT_UNKNOWN_ERROR)
            }
            val intent: Intent = Intent().setPackage(context.packageName)
            val pendingIntent: PendingIntent
            // The mutability flag depends only on the SDK level: immutable below
            // VANILLA_ICE_CREAM, mutable from it on. The intent only names this package; the
            // install outcome comes from the session callback, not from this sender.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)!!
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_MUTABLE)!!
            }
            // commit returns at once; success or failure is reported later through onFinished,
            // registered in createSession.
            session?.commit(pendingIntent.intentSender)
        } finally {
            session?.close()
        }
    }

    private fun notifyResult(bSuccess: Boolean, resultCode: Int) {
        Log.d(TAG, "success: $bSuccess resultCode: $resultCode")
        // Listeners are called once on the main thread and then dropped
        handler.post { dispatchResult(this, bSuccess, resultCode) }
    }

    /**
     * Returns 0 on success or -1 on any failure. On failure it has already posted
     * RESULT_FILE_NOT_FOUND, whatever the actual cause, and the caller then abandons the session.
     */
    private fun writeSession(sessionId: Int): Int {
        MessageLog.logDebugInt(sessionId, "called - sessionId: ", TAG)

        // A length of -1 tells openWrite the size is unknown. It stays -1 when apkFile is missing
        // or is a directory, and the FileInputStream below then fails.
        var fileLength: Long = -1

        if(apkFile.isFile) {
            fileLength = apkFile.length()
        }

        var fileInputStream: FileInputStream? = null
        var outputStream: OutputStream? = null
        var session: PackageInstaller.Session? = null

        var hasError = true

        try {
            session = packageInstaller.openSession(sessionId)

            fileInputStream = FileInputStream(apkFile)
            outputStream = session.openWrite("Name", 0, fileLength)

            // Copies in 64 KiB chunks until read returns -1. For example, a 150,000-byte APK takes
            // three writes of 65536, 65536 and 18928 bytes.
            val buffer: ByteArray = ByteArray(65536)
            var len: Int
            while ((fileInputStream.read(buffer).also { len = it }) != -1) {
                outputStream.write(buffer, 0, len)
            }
            // Forces the written bytes to storage before the stream closes and the session is
            // committed.
            session.fsync(outputStream)
            hasError = false
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close()
                }
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                if (session != null) {
                    session.close()
                }
            } catch (e: Exception) {
            } catch (e: Error) {
            }
        }

        if(hasError) {
            notifyResult(false, RESULT_FILE_NOT_FOUND)
        }

        return if (hasError) -1 else 0
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Runs synchronously up to the commit, but the final result arrives later on the main thread.
     * Listeners should be added before calling this.
     */
    fun installApk() {
        Log.d(TAG, "called")

        val sessionId = createSession()

        if(sessionId == -1) {
            notifyResult(false, RESULT_UNKNOWN_ERROR)
            return
        }

        // The failed write has already been reported, so this only abandons the session to drop
        // its staged data.
        if (writeSession(sessionId) != 0) {
            packageInstaller.abandonSession(sessionId)
            return
        }
        commitSession(sessionId)

    }

    fun removeListener(listener: Listener?) {
        listeners.remove(listener)
    }

    /**
     * Returns the new session id, or -1 when creation throws. The callback is registered before
     * any bytes are written, so it is in place when the commit finishes.
     */
    private fun createSession(): Int {
        Log.d(TAG, "called")

        var sessionId = -1
        val params = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        )

        params.installLocation = PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY

        var error = false
        try {
            sessionId = packageInstaller.createSession(params)
        } catch (e: IOException) {
            e.printStackTrace()
            error = true
        } catch (e: Exception) {
            e.printStackTrace()
            error = true
        } catch (e: Error) {
            e.printStackTrace()
            error = true
        }

        if (error) {
            return -1
        }

        if (sessionId == -1) {
            return sessionId
        }

        val ownSessionId = sessionId
        // The callback receives events for every session of this installer, hence the id filter in
        // onFinished. Only onFinished acts; the other callbacks only log. Passing handler makes
        // them run on the main thread.
        packageInstaller.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onActiveChanged(sessionId: Int, active: Boolean) {
                Log.i(TAG, "$sessionId onActiveChanged : $active")
            }

            override fun onBadgingChanged(sessionId: Int) {
                Log.i(TAG, "$sessionId onBadgingChanged")
            }

            override fun onCreated(sessionId: Int) {
                Log.i(TAG, "$sessionId onCreated")
            }

            override fun onFinished(sessionId: Int, success: Boolean) {
                Log.i(TAG, "$sessionId onFinished : $success")
                // After its own session ends, the callback unregisters itself. onFinished(id,
                // true) posts (true, RESULT_SUCCESS), and onFinished(id, false) posts (false,
                // RESULT_INSTALL_FAILED).
                if (sessionId != ownSessionId) return
                packageInstaller.unregisterSessionCallback(this)
                notifyResult(success, if (success) RESULT_SUCCESS else RESULT_INSTALL_FAILED)
            }

            override fun onProgressChanged(sessionId: Int, progress: Float) {
                Log.i(TAG, "$sessionId onProgressChanged : $progress")
            }
        }, handler)

        return sessionId
    }

    interface Listener {
        fun onResult(bSuccess: Boolean, resultCode: Int)
    }
}
