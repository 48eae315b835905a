/*
 * Watches package installer sessions and turns a GMS core install into two EventBus PackageEvents:
 * code 1 once the install is well under way, and code 2 when it ends. Registration happens in
 * init, so building the object starts observation. gmsSessionId ties the callbacks to one session.
 * isSentMessage lets code 1 fire at most once per session, whether it comes from progress or from
 * the session going inactive.
 */
package com.samsung.android.companionservice.connection.process

import android.content.Context
import android.content.pm.PackageInstaller
import com.samsung.android.companionservice.connection.bluetooth.define.event.PackageEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus

class PackageObserver(val context: Context) : PackageInstaller.SessionCallback() {
    private var packageInstaller: PackageInstaller? = null

    /**
     * -1 means no GMS session is tracked; a newer GMS session seen in onCreated replaces the older
     * one, whose later callbacks are then ignored.
     */
    private var gmsSessionId = -1
    private var isSentMessage = false

    companion object {
        private const val TAG = "PackageObserver"
        const val GMS_PACKAGE_NAME = "com.google.android.gms"
    }

    override fun onCreated(sessionId: Int) {
        val sessionInfo = packageInstaller?.getSessionInfo(sessionId)

        sessionInfo?.let {
            val info = "${it.installerPackageName} - ${it.appPackageName}"
            val msg =  "$info(${it.installReason})"

            CMLog.d2(TAG, "onCreated: $msg")

            if (GMS_PACKAGE_NAME == it.appPackageName) {
                gmsSessionId = sessionId
                CMLog.m(TAG, "onCreated: $msg")
                CMLog.m(TAG, "onCreated: GMS update started")
                isSentMessage = false
            }
        }
    }

    override fun onProgressChanged(sessionId: Int, progress: Float) {
        if (gmsSessionId != sessionId || isSentMessage) {
            return
        }

        // Example: updates of 0.4 and 0.65 are skipped, 0.72 posts the event, and later updates or
        // an inactive change return early because isSentMessage is set.
        if (progress >= 0.7) {
            CMLog.m(TAG, "onProgressChanged: $sessionId - send message")
            EventBus.getDefault().post(PackageEvent(1, GMS_PACKAGE_NAME))
            isSentMessage = true
        }
    }

    override fun onActiveChanged(sessionId: Int, active: Boolean) {
        if (gmsSessionId != sessionId || isSentMessage) {
            return
        }

        if (!active) {
            CMLog.m(TAG, "onActiveChanged: $sessionId - send message")
            EventBus.getDefault().post(PackageEvent(1, GMS_PACKAGE_NAME))
            isSentMessage = true
        }
    }

    /**
     * Posts code 2 whether or not the install succeeded, then clears both fields so the next GMS
     * session starts fresh.
     */
    override fun onFinished(sessionId: Int, success: Boolean) {
        if (gmsSessionId != sessionId) {
            return
        }

        CMLog.m(TAG, "onFinished: GMS install success : $success")
        EventBus.getDefault().post(PackageEvent(2, GMS_PACKAGE_NAME))
        gmsSessionId = -1
        isSentMessage = false
    }

    override fun onBadgingChanged(sessionId: Int) {

    }

    init {
        CMLog.enter(TAG, "init")
        packageInstaller = context.packageManager.packageInstaller
        packageInstaller?.registerSessionCallback(this)
    }
}
