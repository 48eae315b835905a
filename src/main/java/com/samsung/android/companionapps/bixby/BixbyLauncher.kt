/*
 * Opens the right Bixby companion screen for one watch, identified by its device address.
 * startBixby works on an IO coroutine: it asks VerifyOnboardingUseCase for a LaunchTarget. Once
 * the device is onboarded, which shows as a Settings target, it refreshes the plugin settings
 * cache and swaps in the screen chosen by Option. handleLaunchTarget then turns the target into a
 * navigation call or an error toast, and sendBixbyEntryPointSaLog records the entry tap for every
 * target except Error. Both use cases come from a Hilt entry point that is resolved once, at
 * construction.
 */
package com.samsung.android.companionapps.bixby

import android.content.Context
import android.os.Build
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.data.launch.LaunchTarget
import com.samsung.android.companionapps.bixby.domain.launch.VerifyOnboardingUseCase
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BixbyLauncher(
    context: Context,
    private val deviceAddress: String
) {

    /**
     * Only the application context is kept, so an activity passed in is not held after
     * construction.
     */
    private val appContext: Context = context.applicationContext

    private val verifyOnboardingUseCase: VerifyOnboardingUseCase

    private val settingsUseCase: BixbySettingsUseCase

    init {
        // This is resolved from the application component during init, so both use cases are set
        // before any call to startBixby.
        val entryPoint = EntryPointAccessors.fromApplication(appContext, LauncherEntryPoint::class.java)
        verifyOnboardingUseCase = entryPoint.decideLaunchTargetUseCase()
        settingsUseCase = entryPoint.settingsUseCase()
    }

    /**
     * Each branch navigates with the device address carried in the target itself, not with the
     * launcher's field. Error is the only case that opens no screen; it shows a try-again-later
     * toast instead.
     */
    private fun handleLaunchTarget(target: LaunchTarget) {
        BLog.i(TAG,"startBixby : handleLaunchTarget")
        when (target) {
            is LaunchTarget.WearOnboarding -> {
                appContext.navigateTo(
                    BixbyNavigation.Provision(target.type.name),
                    target.deviceAddress
                )
            }

            is LaunchTarget.Discovery -> {
                appContext.navigateTo(
                    BixbyNavigation.Discovery(),
                    target.deviceAddress
                )
            }

            is LaunchTarget.QuickCommand -> {
                appContext.navigateTo(
                    BixbyNavigation.QuickCommands,
                    target.deviceAddress
                )
            }

            is LaunchTarget.DebugSettings -> {
                appContext.navigateTo(
                    BixbyNavigation.DebugSettings,
                    target.deviceAddress
                )
            }

            is LaunchTarget.Settings -> {
                appContext.navigateTo(
                    BixbyNavigation.EntryPointToSettings,
                    target.deviceAddress
                )
            }

            is LaunchTarget.Error -> {
                appContext.showToast(R.string.bixby_common_error_toast_try_again_later)
                BLog.e(TAG, "Can not determine launch target")
            }
        }

    }

    private fun sendBixbyEntryPointSaLog(launchTarget: LaunchTarget) {
        // Failed launches are not counted as entries. Every other target logs the same
        // TAP_ON_BIXBY event, with the detail string built as "brand/model".
        if (launchTarget == LaunchTarget.Error) {
            return
        }

        val model = "${Build.BRAND}/${Build.MODEL}"
        BixbySaLogger.sendLog(
            BixbyScreenId.APP_SETTINGS,
            BixbyEventId.TAP_ON_BIXBY,
            model
        )
    }

    /**
     * Returns at once, because the work runs in a new scope that is not kept, so callers can
     * neither cancel it nor see its result. For example, Option.QUICK_COMMAND for an onboarded
     * device gets Settings from the verifier, updates the cache and then opens QuickCommands. For
     * a device that still needs onboarding, the verifier's target is used and the option is
     * ignored.
     */
    fun startBixby(option: Option = Option.SETTINGS) {
        BLog.i(TAG, "startBixby")

        CoroutineScope(Dispatchers.IO).launch {
            val target = try {
                BLog.i(TAG, "startBixby : verify onboarding")
                verifyOnboardingUseCase.execute(deviceAddress).let { target ->
                    BLog.i(TAG, "startBixby : verified target : $target")
                    if (target is LaunchTarget.Settings) {
                        settingsUseCase.updateCacheForPlugin(deviceAddress)
                        // Once onboarded, the requested option decides the screen to open
                        when (option) {
                            Option.QUICK_COMMAND -> LaunchTarget.QuickCommand(deviceAddress)
                            Option.DEBUG_SETTINGS -> LaunchTarget.DebugSettings(deviceAddress)
                            Option.DISCOVERY -> LaunchTarget.Discovery(deviceAddress)
                            Option.SETTINGS -> target
                        }
                    } else {
                        target
                    }
                }
            } catch (e: Exception) {
                LogHelper.infoBLog("e ",e.message,"BixbyLauncher")
                LaunchTarget.Error
            }
            handleLaunchTarget(target)
            sendBixbyEntryPointSaLog(target)
        }
    }

    /**
     * Consulted only when verification returns Settings, and SETTINGS keeps that target unchanged.
     */
    enum class Option {
        QUICK_COMMAND, DEBUG_SETTINGS, DISCOVERY, SETTINGS
    }
    companion object{
        private const val TAG = "BixbyLauncher"
    }
}
