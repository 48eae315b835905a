/*
 * Runs this companion's setup and teardown through init and destroy, both overrides of
 * BaseCompanion. On every device it sets up and tears down the enabler and the activator. Only
 * when CmcSharedUtil reports CMC support does init also start a dedicated HandlerThread, keep the
 * wearable listener service component in its default state, and build a CmcController on that
 * thread's looper. destroy repeats the support check before deinitializing the controller and
 * quitting the thread, because those exist only after a supported init.
 */
package com.samsung.android.companionservice.cmc

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.os.HandlerThread

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.cmc.activator.CmcActivator
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService
import com.samsung.android.companionservice.cmc.controller.CmcController
import com.samsung.android.companionservice.cmc.dmasa.DmaLogger
import com.samsung.android.companionservice.cmc.dmasa.DmaStatusCalling
import com.samsung.android.companionservice.cmc.enabler.CmcEnabler
import com.samsung.android.companionservice.service.BaseCompanion
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil

class CmcCompanion : BaseCompanion() {
    companion object {
        private val TAG = CmcCompanion::class.java.simpleName
    }

    /**
     * Created with the object but used only after init passes the context; both are initialized
     * and destroyed on every device, supported or not.
     */
    val cmcEnabler: CmcEnabler = CmcEnabler()
    val cmcActivator: CmcActivator = CmcActivator()

    /**
     * Null until startThread runs; stopThread quits the thread but keeps the reference.
     */
    private var handlerThread: HandlerThread? = null
    /**
     * Assigned only on the supported path of init, so nothing may touch it when CMC is
     * unsupported.
     */
    private lateinit var cmcController: CmcController

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        Logger.i(TAG, "@${hashCode()} " +
                "cmcSupported=${CmcSharedUtil.isCmcSupported(context)}(${CmcSharedUtil.getPhoneDeviceCountryIsoCode()}) " +
                "version=${getPackageVersionName()} " +
                "sdk=${Build.VERSION.SDK_INT} " +
                "heartbeat=true " +
                "rapid=true " +
                "pkg=${context.packageName}")

        cmcEnabler.init(context)
        cmcActivator.init(context)

        if (CmcSharedUtil.isCmcSupported(context)) {
            startThread()
            // Reached only when CMC is supported, so this always asks for the manifest default
            // state of the listener service.
            setComponents(isCmcSupported())
            // The controller gets this thread's looper, so startThread must run first or the !!
            // throws.
            cmcController = CmcController(context, handlerThread!!.looper).apply {
                initialize()
            }
        }
        // Runs after the support branch on every init, but it reports only the unsupported case.
        loggingStatus()
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
    }

    override fun destroy() {
        Logger.i(TAG, "@${hashCode()} " +
                "cmcSupported=${CmcSharedUtil.isCmcSupported(context)} " +
                "version=${getPackageVersionName()} " +
                "sdk=${Build.VERSION.SDK_INT} " +
                "heartbeat=true")

        cmcEnabler.destroy()
        cmcActivator.destroy()

        // Same check as init: cmcController and the thread exist only if init took this branch.
        if (CmcSharedUtil.isCmcSupported(context)) {
            cmcController.deInitialize()
            stopThread()
        }
    }

    private fun startThread() {
        // Quits any thread left from an earlier init before a new one replaces the reference; the
        // hash code in the name tells instances apart.
        stopThread()

        handlerThread = HandlerThread("${TAG}@${hashCode()}").apply {
            start()
        }
    }

    private fun stopThread() {
        // Quits only a running thread; quit ends its looper and drops messages not yet handled.
        if (handlerThread?.isAlive == true) {
            handlerThread?.quit()
        }
    }

    private fun setComponents(isEnable: Boolean) {
        val packageManager = context.packageManager
        arrayOf(
            ComponentName(context, CmcWearableListenerService::class.java)
        ).forEach {
            // DEFAULT leaves the enabled state to the manifest, and DISABLED turns the service
            // off.
            val result = if (isEnable) PackageManager.COMPONENT_ENABLED_STATE_DEFAULT else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // Writes only on a change, so repeated inits leave the package manager alone;
            // DONT_KILL_APP keeps this process alive through the change.
            if (packageManager.getComponentEnabledSetting(it) != result) {
                packageManager.setComponentEnabledSetting(it, result, PackageManager.DONT_KILL_APP)
                Logger.i(TAG,"${it.className} component state=${packageManager.getComponentEnabledSetting(it)}")
            }
        }
    }

    private fun getPackageVersionName(): String? {
        return try {
            // API 33 and later need the PackageInfoFlags overload, and older releases take the int
            // flags.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
            } else {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                ).versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package yields null, which the init and destroy log lines print as null.
            Logger.e(TAG, e.toString())
            null
        }
    }

    private fun isCmcSupported(): Boolean {
        return CmcSharedUtil.isCmcSupported(context)
    }

    private fun loggingStatus() {
        if (!isCmcSupported()) DmaLogger.status(DmaStatusCalling.STATUS_CALLING_PD_UNSUPPORTED)
    }
}
