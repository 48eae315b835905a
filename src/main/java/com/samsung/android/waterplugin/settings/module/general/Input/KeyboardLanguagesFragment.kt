package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The keyboard's languages screen; [KeyboardLanguagesObserver] reports its five lists and the
 * download status of a language into it.
 */
class KeyboardLanguagesFragment : GeneralSettings() {

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(5)

    var downloadStatus: LanguageDownloadStatus? = null

    override fun getClassName(): String = KeyboardLanguagesFragment::class.java.name

    override fun getScreenId(): String = PageId.INPUT_LANGUAGE.id

    override fun getTitle(): String = getString(R.string.settings_keyboard_languages_wp_face)

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: KeyboardLanguagesFragment, value: List<*>?) {
            fragment.listValues[0] = value
        }

        @JvmStatic
        fun onSecondListChanged(fragment: KeyboardLanguagesFragment, value: List<*>?) {
            fragment.listValues[1] = value
        }

        @JvmStatic
        fun onThirdListChanged(fragment: KeyboardLanguagesFragment, value: List<*>?) {
            fragment.listValues[2] = value
        }

        @JvmStatic
        fun onFourthListChanged(fragment: KeyboardLanguagesFragment, value: List<*>?) {
            fragment.listValues[3] = value
        }

        @JvmStatic
        fun onFifthListChanged(fragment: KeyboardLanguagesFragment, value: List<*>?) {
            fragment.listValues[4] = value
        }

        @JvmStatic
        fun onDownloadStatusChanged(fragment: KeyboardLanguagesFragment, value: LanguageDownloadStatus?) {
            fragment.downloadStatus = value
        }
    }
}
