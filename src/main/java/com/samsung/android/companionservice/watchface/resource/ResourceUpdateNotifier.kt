/*
 * Collects watch face editing events on a background coroutine and calls the notify callback once
 * a start-edit response and a customize resource for the same requested package have both arrived.
 * An OnResourceRequest sets the package that later events must match, and OnStopEdit resets every
 * field so the next session starts clean. When no package is pending, start-edit and resource
 * events go straight to notify without pairing. The internal receive methods can also be called
 * directly and share the same fields with the collector.
 */
package com.samsung.android.companionservice.watchface.resource

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ResourceUpdateNotifier(
    eventFlow: Flow<ResourceUpdateInEditing>,
    private val notify: (packageName: String, className: String, versionChanged: Boolean, xmlChanged: Boolean) -> Unit
) : CoroutineScopeOwner {

    override val ownScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val TAG = "ResourceUpdateNotifier"

    private var packageName = ""
    private var className = ""
    /**
     * Both flags must be true before notify fires; only receiveStopEditFinished clears them.
     */
    private var responseReceived = false
    private var resourceReceived = false

    private var versionChanged = false
    /**
     * Starts true and is only ever reset to true, so paired notifications report true; only the
     * unpaired resource path passes false.
     */
    private var xmlChanged = true

    /**
     * Events are handled in emission order, which matters: a request must come before start-edit
     * and resource events for them to be paired rather than forwarded at once.
     */
    init {
        inBackground {
            eventFlow.collect {
                WFLog.d(getTAG(), "collect event >> $it")
                when (it) {
                    is ResourceUpdateInEditing.OnResourceRequest -> {
                        receiveResourceRequest(it.packageName)
                    }

                    is ResourceUpdateInEditing.OnStartEdit -> {
                        receiveStartEditResponse(it.packageName, it.versionChanged)
                    }

                    is ResourceUpdateInEditing.OnResourceReceive -> {
                        receiveCustomizeResource(it.packageName, it.className)
                    }

                    is ResourceUpdateInEditing.OnStopEdit -> {
                        receiveStopEditFinished(it.isTerminate)
                    }
                }
            }
        }
    }

    /**
     * Runs after each flag is set, so notify fires on whichever event arrives second; for example,
     * response then resource fires on the resource. A repeated event after both flags are set
     * calls notify again.
     */
    private fun checkCondition() {
        if (isAvailable()) {
            notify(packageName, className, versionChanged, xmlChanged)
        }
    }

    private fun getStatus() = ">>$packageName, $className, $responseReceived, $resourceReceived"

    private fun isAvailable(): Boolean {
        LogHelper.logTwoParts("isUpdateCompleted ", getStatus(), TAG)
        return (responseReceived && resourceReceived)
    }

    /**
     * A matching resource marks resourceReceived and forces versionChanged true, and a mismatched
     * package is logged and dropped. With no pending request, notify fires at once with
     * versionChanged true and xmlChanged false.
     */
    internal fun receiveCustomizeResource(packageName: String, className: String) {
        WFLog.d(TAG, "receiveCustomizeResource ${getStatus()} >> $packageName , $className ")
        if (this.packageName.isNotEmpty()) {
            if (this.packageName == packageName) {
                resourceReceived = true
                this.className = className
                versionChanged = true
                checkCondition()
            } else {
                WFLog.e(TAG, "receiveCustomizeResource wrong packageName $packageName")
            }
        } else {
            notify(packageName, className, true, false)
        }
    }

    internal fun receiveResourceRequest(packageName: String) {
        LogHelper.logFourParts("receiveResourceRequest ", getStatus(), "  >> ", packageName, TAG)
        this.packageName = packageName
    }

    internal fun receiveStartEditResponse(packageName: String, versionChanged: Boolean) {
        WFLog.d(TAG, "receiveStartEditResponse ${getStatus()}  >> $packageName, $versionChanged")
        if (this.packageName.isNotEmpty()) {
            if (this.packageName == packageName) {
                // Once true, versionChanged stays true, so a response reporting false cannot undo
                // an earlier resource event in the same session.
                this.versionChanged = if (this.versionChanged) true else versionChanged
                this.xmlChanged = true
                responseReceived = true
                checkCondition()
            } else {
                WFLog.e(TAG, "receiveStartEditResponse wrong packageName $packageName")
            }
        } else {
            // No pending request, so notify fires immediately with an empty class name.
            notify(packageName, "", versionChanged,true)
        }
    }

    /**
     * isTerminate is only logged; both values reset the session the same way.
     */
    internal fun receiveStopEditFinished(isTerminate: Boolean) {
        LogHelper.logWithFlag("receiveStopEditFinished :: ", TAG, isTerminate)
        packageName = ""
        className = ""
        responseReceived = false
        resourceReceived = false
        versionChanged = false
        xmlChanged = true
    }
}
