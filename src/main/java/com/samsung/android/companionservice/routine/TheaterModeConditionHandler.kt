/*
 * Implements a routine condition on the watch's theater mode. It answers whether the condition is
 * valid, supported and satisfied, and supplies the label and error text to show. Connection state
 * comes from ConnectionCompanionLinker's Bluetooth device list, and both checkValidity and
 * isSatisfied treat an empty list as not connected. Satisfaction compares the boolean configured
 * in RoutineParameters with SettingsCompanionLinker.isTheaterModeOn(). isSupported turns the
 * condition off on newer Android releases, for plugin packages outside a fixed list, and in kids
 * mode. Most methods pass their answer to callback.a instead of returning it.
 */
package com.samsung.android.companionservice.routine

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.plugin.sharedlib.settings.log.getLog
import com.samsung.android.sdk.routines.v3.data.SatisfactionStatus
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.data.ConditionValidity
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.interfaces.b
import com.samsung.android.sdk.routines.v3.interfaces.d
import com.samsung.android.sdk.routines.v3.template.BundleTemplate

class TheaterModeConditionHandler : d {

    /**
     * Package names treated as older plugins. Any package name not in this set counts as Watch8 or
     * newer.
     */
    private val oldPluginList = setOf("com.samsung.android.waterplugin", "com.samsung.android.heartplugin", "com.samsung.wearable.watch6plugin", "com.samsung.wearable.watch7plugin")

    /**
     * Example: packageName "com.samsung.wearable.watch7plugin" is in the set and gives false; any
     * other name gives true.
     */
    private fun isPluginForWatch8OrNew(context: Context): Boolean = !oldPluginList.contains(context.packageName)

    private fun isInKidsMode(): Boolean {
        // When no activated device id is available, the method returns false without checking kids
        // mode.
        val nodeId = ConnectionCompanionLinker.getActivatedDeviceId()

        return nodeId?.let { SetupWizardCompanionLinker.isSetupWizardKidsMode(it) } ?: false
    }

    private fun isOneUI7orHigher(): Boolean {
        return when {
            // True only when SDK_INT is above UPSIDE_DOWN_CAKE (API 34). API 34 itself gives
            // false.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> true
            else -> false
        }
    }

    // Check the validity of the condition
    override fun checkValidity(context: Context, tag: String, parameterValues: RoutineParameters,
                               instanceId: Long, callback: b) {
        val satisfactionStatus: ConditionValidity

        // Any non-empty list counts as connected, whichever devices it holds.
        val isConnectedEvent: Boolean = ConnectionCompanionLinker.getBtConnectedDeviceList().isNotEmpty()
        getLog().i(TAG, "checkValidity - $isConnectedEvent")

        if (isConnectedEvent) {
            satisfactionStatus = ConditionValidity()
        } else {
            // The not-connected code is carried in the validity result.
            // onRequestErrorDialogContents maps this same code to the first error message.
            satisfactionStatus = ConditionValidity(ERROR_CODE_NOT_CONNECT)
        }

        callback.a(satisfactionStatus)
    }

    // Get label contents to show them on the parameter configuring screen
    override fun getParameterLabel(context: Context, tag: String,
                                   parameterValues: RoutineParameters, instanceId: Long,
                                   callback: b) {
        // The label follows the configured boolean: true shows the "on" string and false shows
        // "off".
        val label: Int = if (parameterValues.getIntentParams()) {
            R.string.routine_on
        } else {
            R.string.routine_off
        }

        val stateString: String = context.getString(label)
        getLog().i(TAG, "getParameterLabel - $stateString")
        callback.a(stateString)
    }

    // Report whether the configured theater mode state matches the watch's current state
    override fun isSatisfied(context: Context, tag: String,
                             parameterValues: RoutineParameters, instanceId: Long,
                             callback: b) {
        val satisfactionStatus: SatisfactionStatus
        // These false defaults stay in place only for the log line when no device is connected.
        var isConfigEved: Boolean? = false
        var isCurrentDevState: Boolean? = false

        val isConnectedEvent: Boolean = ConnectionCompanionLinker.getBtConnectedDeviceList().isNotEmpty()

        if (isConnectedEvent) {
            isConfigEved = parameterValues.getIntentParams()
            isCurrentDevState = SettingsCompanionLinker.isTheaterModeOn()
            // Example: configured true with theater mode off gives NOT_SATISFIED; configured false
            // with theater mode off gives SATISFIED.
            satisfactionStatus = if (isConfigEved == isCurrentDevState) {
                SatisfactionStatus.SATISFIED
            } else {
                SatisfactionStatus.NOT_SATISFIED
            }
        } else {
            // While disconnected the condition is never satisfied, whatever was configured.
            satisfactionStatus = SatisfactionStatus.NOT_SATISFIED
        }

        callback.a(satisfactionStatus)

        getLog().i(TAG, "isSatisfied - $tag // $satisfactionStatus // $isConfigEved // $isCurrentDevState")
    }

    override fun isSupported(context: Context, tag: String): SupportStatus {
        // The first true branch wins. isInKidsMode, and the linker calls inside it, run only when
        // both earlier checks are false.
        val supportStatus: SupportStatus = when {
            isOneUI7orHigher() -> SupportStatus.NOT_SUPPORTED
            isPluginForWatch8OrNew(context) -> SupportStatus.NOT_SUPPORTED
            isInKidsMode() -> SupportStatus.NOT_SUPPORTED
            else -> SupportStatus.SUPPORTED
        }

        getLog().i(TAG, "isSupported() : $supportStatus")

        return supportStatus
    }

    override fun onDisabled(context: Context, tag: String, parameterValues: RoutineParameters,
                            instanceId: Long) {
        getLog().i(TAG, "onDisabled - $tag")
    }

    override fun onEnabled(context: Context, tag: String, parameterValues: RoutineParameters,
                           instanceId: Long) {
        getLog().i(TAG, "onEnabled - $tag")
    }

    override fun onMigrate(context: Context, list: List<String?>): String? {
        // This method should not be called. If it is called, do nothing.
        Log.e("RoutineConditionHandler", "onMigrate: this should not be called without overriding!!!")
        return null
    }

    override fun onRequestErrorDialogContents(context: Context, tag: String,
                                              errorCode: Int, instanceId: Long): com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo {
        // The title stays null, so only the message varies with the error code.
        var title: String? = null
        var message: String?
        if (errorCode == ERROR_CODE_NOT_CONNECT) {
            message = context.getString(R.string.routine_theater_mode_error_message1)
        } else {
            // Any error code other than ERROR_CODE_NOT_CONNECT gets the second message.
            message = context.getString(R.string.routine_theater_mode_error_message2)
        }
        return com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo(title, message)
    }

    override fun onRequestTemplateContents(context: Context, tag: String): BundleTemplate {
        // This method should not be called. If it is called, do nothing.
        Log.e("RoutineConditionHandler", "onRequestTemplateContents: this should not be called without overriding!!!")
        // An empty Bundle is wrapped so the caller still receives a non-null template.
        return BundleTemplate(Bundle())
    }

    companion object {
        const val ERROR_CODE_NOT_CONNECT = 1001
        val TAG = "TheaterModeConditionHandler"
        /**
         * This is the same key CustomConfigActivity uses for the result extra.
         */
        const val EXTRA_CONFIG_PARAMS = "intent_params"
        const val DEFAULT_PARAMETER_VALUE = true
    }
}
