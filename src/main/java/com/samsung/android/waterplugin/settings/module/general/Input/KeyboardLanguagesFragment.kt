package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus
import com.samsung.android.companionservice.settings.analytics.PageId
import android.widget.LinearLayout
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.general.Adapter.SwitchUpdateButtonAdapter
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The keyboard's languages screen: the languages downloaded to the watch (the first list that
 * [KeyboardLanguagesObserver] reports), each checked when in use, through
 * [SwitchUpdateButtonAdapter] (a tap turns its use on or off, its note updates it, a long press
 * opens the delete screen); then the row that opens the screen to manage languages.
 */
class KeyboardLanguagesFragment : GeneralSettings() {

    private val adapter = SwitchUpdateButtonAdapter(emptyList())
    private var rows: LinearLayout? = null

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(5)

    var downloadStatus: LanguageDownloadStatus? = null

    override fun getClassName(): String = KeyboardLanguagesFragment::class.java.name

    override fun getScreenId(): String = PageId.INPUT_LANGUAGE.id

    override fun getTitle(): String = getString(R.string.settings_keyboard_languages_wp_face)

    override fun initView() {
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rootBinding?.settingsContainer?.addView(rows)
        addLinkRows(R.string.settings_manage_languages_wp_face to ManageLanguagesFragment::class.java)
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.languageInfoList, KeyboardLanguagesObserver(this, 0))
    }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: KeyboardLanguagesFragment, value: List<*>?) {
            fragment.listValues[0] = value
            val rows = fragment.rows ?: return
            fragment.adapter.setLanguages(value.orEmpty().filterIsInstance<LanguageInfo>())
            rows.removeAllViews()
            for (position in 0 until fragment.adapter.count) rows.addView(fragment.adapter.getView(position, null, rows))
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
