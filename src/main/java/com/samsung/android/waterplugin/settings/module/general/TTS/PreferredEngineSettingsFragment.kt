package com.samsung.android.waterplugin.settings.module.general.TTS

import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The preferred text-to-speech engine's settings; [PreferredEngineSettingsObserver] reports the
 * engine's lists and values into it (the connection goes to the base screen).
 */
class PreferredEngineSettingsFragment : GeneralSettings() {

    var arrayListValue: ArrayList<*>? = null
    var listValue: List<*>? = null

    /** The integer streams in the order the observer numbers them; null until reported. */
    val integerValues = arrayOfNulls<Int>(2)

    override fun getClassName(): String = PreferredEngineSettingsFragment::class.java.name

    override fun getScreenId(): String = PageId.PREFERRED_ENGINE.id

    override fun getTitle(): String = getString(R.string.preferred_engine_maintext)

    /** The store's answer to an engine install: the screen asks the watch for its settings again. */
    fun handleInstallResponse(intent: Intent) {
        Log.i(getClassName(), "handleInstallResponse: ${intent.action}")
        SettingsFragment.refreshSettings(this)
    }

    companion object {
        @JvmStatic
        fun onArrayListChanged(fragment: PreferredEngineSettingsFragment, value: ArrayList<*>?) {
            fragment.arrayListValue = value
        }

        @JvmStatic
        fun onListChanged(fragment: PreferredEngineSettingsFragment, value: List<*>?) {
            fragment.listValue = value
        }

        @JvmStatic
        fun onFirstIntegerChanged(fragment: PreferredEngineSettingsFragment, value: Int?) {
            fragment.integerValues[0] = value
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: PreferredEngineSettingsFragment, value: Int?) {
            fragment.integerValues[1] = value
        }
    }
}
