package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The keyboard's manage languages screen; [ManageLanguagesObserver] reports its three lists, a
 * count and the download status of a language into it (the connection goes to the base screen).
 */
class ManageLanguagesFragment : GeneralSettings() {

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(3)

    var integerValue: Int? = null

    var downloadStatus: LanguageDownloadStatus? = null

    override fun getClassName(): String = ManageLanguagesFragment::class.java.name

    override fun getScreenId(): String = PageId.MANAGE_LANGUAGES.id

    override fun getTitle(): String = getString(R.string.settings_manage_languages_wp_face)

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: ManageLanguagesFragment, value: List<*>?) {
            fragment.listValues[0] = value
        }

        @JvmStatic
        fun onSecondListChanged(fragment: ManageLanguagesFragment, value: List<*>?) {
            fragment.listValues[1] = value
        }

        @JvmStatic
        fun onThirdListChanged(fragment: ManageLanguagesFragment, value: List<*>?) {
            fragment.listValues[2] = value
        }

        @JvmStatic
        fun onIntegerChanged(fragment: ManageLanguagesFragment, value: Int?) {
            fragment.integerValue = value
        }

        @JvmStatic
        fun onDownloadStatusChanged(fragment: ManageLanguagesFragment, value: LanguageDownloadStatus?) {
            fragment.downloadStatus = value
        }
    }
}
