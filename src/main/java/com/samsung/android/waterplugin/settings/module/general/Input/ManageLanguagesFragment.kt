package com.samsung.android.waterplugin.settings.module.general.Input

import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.general.Adapter.AvailableAndKeyboardLanguageAdapter
import com.samsung.android.waterplugin.settings.module.general.Adapter.SwitchUpdateButtonAdapter
import com.samsung.android.waterplugin.settings.module.general.GeneralConstants
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The keyboard's manage languages screen: the languages downloaded to the watch (each checked when
 * in use, with its update note, through [SwitchUpdateButtonAdapter]), then those it can download
 * (a tap checks one, its note shows its download's progress) and the button that asks the watch
 * to download the checked ones. [ManageLanguagesObserver] reports the available languages (kind
 * 0), the downloaded and updatable ids (1 and 3), the download status (2) and how many are
 * checked (4).
 */
class ManageLanguagesFragment : GeneralSettings() {

    private val downloadedAdapter = SwitchUpdateButtonAdapter(emptyList())
    private val availableAdapter = AvailableAndKeyboardLanguageAdapter(emptyList())
    private var downloadedRows: LinearLayout? = null
    private var availableRows: LinearLayout? = null
    private var downloadButton: Button? = null

    /** How many available languages are checked to download. */
    val checkedCount = MutableLiveData(0)

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(3)

    var integerValue: Int? = null

    var downloadStatus: LanguageDownloadStatus? = null

    override fun getClassName(): String = ManageLanguagesFragment::class.java.name

    override fun getScreenId(): String = PageId.MANAGE_LANGUAGES.id

    override fun getTitle(): String = getString(R.string.settings_manage_languages_wp_face)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        downloadedRows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }.also(container::addView)
        availableRows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }.also(container::addView)
        downloadButton = Button(requireContext()).apply {
            setText(R.string.download_button_text)
            setOnClickListener { onDownloadClicked(this@ManageLanguagesFragment) }
        }.also(container::addView)
        availableAdapter.onCheckChanged = { checkedCount.value = availableAdapter.getSelectedLanguages().size }
    }

    override fun initViewModel() {
        val vm = generalSettingsViewModel
        observe(vm.availableInfoList, ManageLanguagesObserver(this, 0))
        observe(vm.downloadedLanguageIds, ManageLanguagesObserver(this, 1))
        observe(vm.languageDownloadStatus, ManageLanguagesObserver(this, 2))
        observe(vm.updatableLanguageIds, ManageLanguagesObserver(this, 3))
        observe(checkedCount, ManageLanguagesObserver(this, 4))
    }

    override fun onDestroyView() {
        downloadedRows = null
        availableRows = null
        downloadButton = null
        super.onDestroyView()
    }

    /** The languages downloaded to the watch, as the view model holds them now. */
    private fun showDownloaded() {
        downloadedAdapter.setLanguages(generalSettingsViewModel.languageInfoList.value.orEmpty())
        showRows(downloadedRows, downloadedAdapter)
    }

    companion object {
        private fun showRows(rows: LinearLayout?, adapter: BaseAdapter) {
            rows ?: return
            rows.removeAllViews()
            for (position in 0 until adapter.count) rows.addView(adapter.getView(position, null, rows))
        }

        @JvmStatic
        fun onFirstListChanged(fragment: ManageLanguagesFragment, value: List<*>?) {
            fragment.listValues[0] = value
            fragment.availableAdapter.setLanguages(value.orEmpty().filterIsInstance<LanguageInfo>())
            showRows(fragment.availableRows, fragment.availableAdapter)
            fragment.checkedCount.value = fragment.availableAdapter.getSelectedLanguages().size
        }

        @JvmStatic
        fun onSecondListChanged(fragment: ManageLanguagesFragment, value: List<*>?) {
            fragment.listValues[1] = value
            fragment.showDownloaded()
        }

        @JvmStatic
        fun onThirdListChanged(fragment: ManageLanguagesFragment, value: List<*>?) {
            fragment.listValues[2] = value
            fragment.showDownloaded()
        }

        /** Between the fewest and the most a download takes, the download button is enabled. */
        @JvmStatic
        fun onIntegerChanged(fragment: ManageLanguagesFragment, value: Int?) {
            fragment.integerValue = value
            fragment.downloadButton?.isEnabled = (value ?: 0) in
                GeneralConstants.MANAGE_LANGUAGE_MINIMUM_SELECT_COUNT..GeneralConstants.MANAGE_LANGUAGE_MAXIMUM_SELECT_COUNT
        }

        /** The watch reports a language's download: its row shows the progress. */
        @JvmStatic
        fun onDownloadStatusChanged(fragment: ManageLanguagesFragment, value: LanguageDownloadStatus?) {
            fragment.downloadStatus = value
            fragment.generalSettingsViewModel.availableInfoList.value
                ?.firstOrNull { it.languageId.toString() == value?.languageId }
                ?.apply {
                    isInDownloadProcess = true
                    downloadProgress = value?.downloadPercent ?: 0
                }
            showRows(fragment.availableRows, fragment.availableAdapter)
        }

        /** Asks the watch to download the checked languages ({"downloadedLanguages":[ids]}, as its parser reads them). */
        @JvmStatic
        fun onDownloadClicked(fragment: ManageLanguagesFragment) {
            val languages = fragment.availableAdapter.getSelectedLanguages()
            languages.forEach {
                it.isSelected = false
                it.isInDownloadProcess = true
                it.downloadProgress = 0
            }
            SettingsDataManager.putDataItem(
                fragment.deviceId, GeneralSettingsItem.DOWNLOADED_LANGUAGES,
                "{\"downloadedLanguages\":${languages.map { it.languageId }}}".replace(" ", "")
            )
            fragment.checkedCount.value = 0
            showRows(fragment.availableRows, fragment.availableAdapter)
        }
    }
}
