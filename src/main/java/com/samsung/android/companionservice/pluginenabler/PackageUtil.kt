/*
 * Enables or disables every component of one package and, after a disable, stops its processes.
 * setComponentAll queries the package once per component type and skips essential components. In
 * partial mode it also skips unexported activities. It then writes the new state one component at
 * a time, or on API 33+ in one batch. A disable schedules killProcesses after a delay, and
 * packageChangeReceiver, once registered for that package, can run it sooner. killProcesses starts
 * with clearSettings, which removes the receiver and any pending delayed kill, so whichever
 * trigger comes first cancels the other.
 */
package com.samsung.android.companionservice.pluginenabler

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.PatternMatcher

import androidx.annotation.RequiresApi

import com.samsung.android.companionservice.pluginenabler.log.PLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object PackageUtil {

    /**
     * Plain query flags, one per component type, used for any target other than DEFAULT; without a
     * disabled-match flag the package manager lists only components that are currently enabled.
     */
    private val ENABLE_COMPONENTS = listOf(
        PackageManager.GET_ACTIVITIES,
        PackageManager.GET_PROVIDERS,
        PackageManager.GET_RECEIVERS,
        PackageManager.GET_SERVICES
    )

    /**
     * The same four types with MATCH_DISABLED_COMPONENTS added, so already-disabled components are
     * returned too; this set is used when restoring the DEFAULT state.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private val DISABLE_COMPONENTS = listOf(
        PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.GET_ACTIVITIES,
        PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.GET_PROVIDERS,
        PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.GET_RECEIVERS,
        PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.GET_SERVICES
    )
    private val DISABLE_COMPONENTS_UNDER_N = listOf(
        PackageManager.GET_ACTIVITIES or PackageManager.GET_DISABLED_COMPONENTS,
        PackageManager.GET_PROVIDERS or PackageManager.GET_DISABLED_COMPONENTS,
        PackageManager.GET_RECEIVERS or PackageManager.GET_DISABLED_COMPONENTS,
        PackageManager.GET_SERVICES or PackageManager.GET_DISABLED_COMPONENTS
    )

    private const val TAG = "PackageUtil"
    /**
     * Handler and runnable of the latest delayed kill, kept so clearSettings can remove the
     * runnable before it fires.
     */
    private var killProcessHandler: Handler? = null
    private var killProcessRunnable: Runnable? = null
    /**
     * Milliseconds to wait after a disable before killProcesses runs.
     */
    private const val KILL_PROCESS_DELAY: Int = 10000
    /**
     * Fires on ACTION_PACKAGE_CHANGED for the package passed to registerPackageBroadcastReceiver;
     * the changed-component list is only logged, and any such broadcast runs killProcesses at
     * once, which also cancels the delayed kill.
     */
    private val packageChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            PLog.d(TAG, "packageChangeReceiver : $intent")
            val components = intent?.getStringArrayExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST)
            components?.let {
                PLog.d(TAG, "packageChangeReceiver : total components ${it.size}")
            }
            context?.let {
                killProcesses(it)
            }
        }
    }

    /**
     * enableFlag is a COMPONENT_ENABLED_STATE value applied with DONT_KILL_APP, and it also picks
     * the query flags: DEFAULT uses the disabled-inclusive set, any other value the plain set. All
     * package manager calls here are synchronous; setComponentAllBackground is the entry point
     * that runs this off the caller's thread.
     */
    @JvmStatic
    fun setComponentAll(
        context: Context,
        packageName: String,
        enableFlag: Int,
        isAll: Boolean = true
    ) {
        val pManager = context.packageManager
        val targetFlags = if (enableFlag == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            PLog.d(TAG, "setComponentAll : COMPONENT_ENABLED_STATE_DEFAULT")
            DISABLE_COMPONENTS
        } else {
            PLog.d(TAG, "setComponentAll : COMPONENT_ENABLED_STATE_DISABLED")
            ENABLE_COMPONENTS
        }

        // Filled only on API 33+, where every change is committed by a single
        // setComponentEnabledSettings call after the loop.
        val appliedSettingList: ArrayList<PackageManager.ComponentEnabledSetting> = arrayListOf()
        targetFlags.forEach { flag ->
            val info = pManager.getPackageInfo(packageName, flag)

            val components = arrayListOf<ComponentInfo?>()
            // strip the disabled-components match flag to get the component type
            val getFlag = if (flag > PackageManager.MATCH_DISABLED_COMPONENTS) {
                flag - PackageManager.MATCH_DISABLED_COMPONENTS
            } else {
                flag
            }

            // Each branch copies the matching array from PackageInfo; a null array leaves
            // components empty, so that type is skipped below.
            when (getFlag) {
                PackageManager.GET_ACTIVITIES -> {
                    components.clear()
                    info?.activities?.let {
                        PLog.d2(TAG, "setComponentAll", "GET_ACTIVITIES : ${it.size}")
                        components.addAll(it)
                    }
                }

                PackageManager.GET_PROVIDERS -> {
                    components.clear()
                    info?.providers?.let {
                        PLog.d2(TAG, "setComponentAll", "GET_PROVIDERS : ${it.size}")
                        components.addAll(it)
                    }
                }

                PackageManager.GET_RECEIVERS -> {
                    components.clear()
                    info?.receivers?.let {
                        PLog.d2(TAG, "setComponentAll", "GET_RECEIVERS : ${it.size}")
                        components.addAll(it)
                    }
                }

                PackageManager.GET_SERVICES -> {
                    components.clear()
                    info?.services?.let {
                        PLog.d2(TAG, "setComponentAll", "GET_SERVICES : ${it.size}")
                        components.addAll(it)
                    }
                }
            }

            if (components.isNotEmpty()) {
                val appliedNames: ArrayList<String> = arrayListOf()
                components.forEach { comp ->
                    if (comp != null) {
                        // Two skip rules. Names matched by isEssentialComponent are never changed.
                        // In partial mode (isAll false, target not DEFAULT), GET_ACTIVITIES is 1
                        // and GET_RECEIVERS is 2, so getFlag < GET_RECEIVERS matches only
                        // activities, and unexported activities are left alone. Receivers,
                        // services and providers are still changed.
                        if (isEssentialComponent(comp!!.name)) {
                            PLog.d2(TAG, "setComponentAll", "ignore : ${comp!!.name}")
                        } else if (!isAll
                            && enableFlag != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                            && !comp!!.exported && getFlag < PackageManager.GET_RECEIVERS
                        ) {
                            PLog.d2(TAG, "setComponentAll", "ignore : ${comp!!.name}")
                        } else {
                            // Below API 33 each component is written immediately, one call each;
                            // on 33+ it is only queued in appliedSettingList.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                appliedSettingList.add(
                                    PackageManager.ComponentEnabledSetting(
                                        ComponentName(packageName, comp.name),
                                        enableFlag,
                                        PackageManager.DONT_KILL_APP
                                    )
                                )
                            } else {
                                pManager.setComponentEnabledSetting(
                                    ComponentName(packageName, comp.name),
                                    enableFlag,
                                    PackageManager.DONT_KILL_APP
                                )
                            }
                            appliedNames.add(comp.name)
                        }
                    }
                }
                // total counts every list entry, including nulls, so ignore = total - saved covers
                // skipped and null entries alike.
                val total = components.size
                val saved = appliedNames.size
                val ignore = total - saved
                PLog.w(
                    TAG,
                    "setComponentAll",
                    "For $getFlag : (Total|Ignore|Saved) $total | ${ignore} | $saved"
                )
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PLog.w(TAG, "setComponentAll", "applied component size : ${appliedSettingList.size}")
            // If nothing was queued, remove the receiver and any pending kill and return, so no
            // kill is scheduled even for a disable; below API 33 this early return does not exist.
            if (appliedSettingList.isEmpty()) {
                PLog.w(TAG, "setComponentAll", "empty list : no change. so return")
                clearSettings(context)
                return
            }
            pManager.setComponentEnabledSettings(appliedSettingList)
        }

        PLog.d(TAG, "setComponentAll - end")

        // Only a DISABLED target schedules the delayed kill; enabling or resetting to DEFAULT
        // leaves processes running.
        if (enableFlag == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            //kill processes
            PLog.e(TAG, "setComponentAll", "stop all processes.")
            killProcessesWithDelay(context)
        }
    }

    @JvmStatic
    fun setComponentAllBackground(context: Context, packageName: String, enableFlag: Int) {
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            PLog.i(
                TAG,
                "setComponentAllBackground",
                "Start Component Disable in background"
            )
            setComponentAll(context, packageName, enableFlag, false)
        }
    }

    /**
     * A substring match, so any class whose name contains either string, in any package, counts as
     * essential.
     */
    private fun isEssentialComponent(name: String): Boolean {
        return name.contains("PluginMessengerService")
                || name.contains("MyPackageControlReceiver")
    }

    @Synchronized
    private fun clearSettings(context: android.content.Context) {
        PLog.d(TAG, "clearSettings", "unregister receiver and delay handler")
        try {
            context.applicationContext.unregisterReceiver(packageChangeReceiver)
            if (killProcessHandler != null && killProcessRunnable != null) {
                killProcessHandler?.removeCallbacks(killProcessRunnable!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    private fun killProcessesWithDelay(context: Context) {
        PLog.d(TAG, "killProcessesWithDelay : $KILL_PROCESS_DELAY ms")
        killProcessHandler = Handler(context.mainLooper)
        killProcessRunnable = Runnable { killProcesses(context) }
        killProcessHandler?.postDelayed(killProcessRunnable!!, KILL_PROCESS_DELAY.toLong())
    }

    /**
     * Cleanup comes first, so the receiver or delayed runnable that triggers this also disarms the
     * other. Then the stop action is broadcast to this app's own package only, to receivers
     * holding the named permission, and a notification is cancelled.
     */
    fun killProcesses(context: Context) {
        PLog.d(TAG, "killProcesses : stop receivers and delay handler")
        clearSettings(context)
        val intent =
            Intent("com.samsung.android.companionservice.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE").setPackage(context.packageName)
        context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER")
        cancelDisconnectNotification(context)
        PLog.d(TAG, "killProcesses : sendBroadcast - ${context.packageName}")
    }

    private fun cancelDisconnectNotification(context: Context) {
        try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // If the system service is not a NotificationManager, the cast yields null and the
            // cancel is skipped.
            nm?.cancel(721)
            PLog.d(TAG, "cancelDisconnectNotification() due to process kill delay")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The filter matches only package: URIs whose scheme-specific part equals packageName exactly.
     * It is registered on the application context, the same one clearSettings unregisters from,
     * and must be registered before setComponentAll for the resulting change broadcast to reach
     * it.
     */
    fun registerPackageBroadcastReceiver(context: android.content.Context, packageName: String) {
        PLog.d(TAG, "registerPackageBroadcastReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addDataScheme("package")
        intentFilter.addDataSchemeSpecificPart(packageName, PatternMatcher.PATTERN_LITERAL)
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        context.applicationContext.registerReceiver(packageChangeReceiver, intentFilter)
    }

}
