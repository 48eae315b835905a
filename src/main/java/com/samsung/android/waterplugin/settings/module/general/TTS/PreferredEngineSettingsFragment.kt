/*
 * Lays out a vertical column with the speech rate row above two lists that split the remaining
 * height, then fills it from the general settings view model. initView must run before the streams
 * deliver, because every companion function writes through the nullable view fields and does
 * nothing while they are null. initViewModel attaches one PreferredEngineSettingsObserver per
 * stream, numbered 1 to 4, and initView attaches number 0 to the watch connection; the companion
 * functions receive the values. Each new language list replaces its adapter, while the
 * downloadable list keeps one adapter and swaps its data.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS

import android.content.Intent
import android.widget.LinearLayout
import android.widget.ListView
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.general.Adapter.ButtonMainSubTextAdapter
import com.samsung.android.waterplugin.settings.module.general.Adapter.TTSDownloadableAdapter
import com.samsung.android.waterplugin.settings.module.general.AdapterCallback
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The settings of the watch's preferred text-to-speech engine: its languages (the one in use is
 * selected), the languages that can still be downloaded, and the speech rate. The rows can be
 * used only while the watch is connected. A language installed from the store makes the watch
 * send its lists again.
 */
class PreferredEngineSettingsFragment : GeneralSettings(), AdapterCallback {

    override fun onMethodCallback() {
    }

    private var languageList: ListView? = null
    /**
     * Rebuilt on every non-empty language list; its count bounds the selection accepted in
     * onFirstIntegerChanged.
     */
    private var languageAdapter: ButtonMainSubTextAdapter? = null
    private var downloadableList: ListView? = null
    /**
     * Created on the first downloadable list and afterwards only updated through setLanguages.
     */
    private var downloadableAdapter: TTSDownloadableAdapter? = null
    private var speechRateRow: SettingDoubleTextItem? = null

    override fun getClassName(): String = PreferredEngineSettingsFragment::class.java.name

    override fun getScreenId(): String = PageId.PREFERRED_ENGINE.id

    override fun getTitle(): String = getString(R.string.samsung_text_to_speech_engine_title)

    override fun initView() {
        val container = mContainer ?: return
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        speechRateRow = SettingDoubleTextItem(context).also { content.addView(it) }
        languageList = ListView(context).also {
            // Height 0 with weight 1 on both lists makes them share equally the height left after
            // the speech rate row.
            content.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        downloadableList = ListView(context).also {
            content.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        container.addView(content)
        val connectionObserver = PreferredEngineSettingsObserver(this, 0)
        // Bound to viewLifecycleOwner, so connection updates stop with the view; the lambda adapts
        // the observer to Observer<ConnectionStatus>.
        WatchConnectionManager.registerObserver(viewLifecycleOwner, Observer<ConnectionStatus> { connectionObserver.onChanged(it) })
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.ttsAvailableLanguageList, PreferredEngineSettingsObserver(this, 1))
        observe(generalSettingsViewModel.ttsDownloadableLanguageList, PreferredEngineSettingsObserver(this, 2))
        observe(generalSettingsViewModel.ttsSelectedLanguage, PreferredEngineSettingsObserver(this, 3))
        observe(generalSettingsViewModel.speechRate, PreferredEngineSettingsObserver(this, 4))
    }

    /**
     * The store's answer to a language install (WebStoreActionRunnable kind 14): the watch is
     * asked for its language lists again.
     */
    fun handleInstallResponse(intent: Intent?) {
        // Asks the watch, through an event message on the downloadable-language path, to send its
        // language lists again.
        SettingsDataManager.sendEventMessage(
            deviceId, GeneralSettingsItem.TTS_DOWNLOADABLE_LANGUAGE_LIST.uriPath, "".toByteArray()
        )
    }

    companion object {
        /** The rows are usable only while the watch is connected. */
        @JvmStatic
        fun onConnectionStatusChanged(fragment: PreferredEngineSettingsFragment, status: ConnectionStatus?) {
            // A null status counts as disconnected, and all three rows are switched together.
            val connected = status?.isConnected == true
            fragment.languageList?.isEnabled = connected
            fragment.downloadableList?.isEnabled = connected
            fragment.speechRateRow?.isEnabled = connected
        }

        /** The engine's languages; a null or empty list keeps the shown one. */
        @JvmStatic
        fun onArrayListChanged(fragment: PreferredEngineSettingsFragment, list: ArrayList<*>?) {
            if (list.isNullOrEmpty()) return
            val activity = fragment.activity ?: return
            // Each element is shown through its toString, and the fragment is passed on as the
            // adapter's callback.
            val adapter = ButtonMainSubTextAdapter(
                activity,
                fragment.deviceId,
                R.layout.settings_listview_item,
                ArrayList(list.map { it.toString() }),
                fragment.generalSettingsViewModel,
                SettingsConstant.GeneralMenuType.TTS_AVAILABLE_LANGUAGE_LIST,
                fragment
            )
            fragment.languageAdapter = adapter
            fragment.languageList?.adapter = adapter
            // Lets focusable views inside a row take focus instead of the row itself.
            fragment.languageList?.itemsCanFocus = true
        }

        /** The languages that can be downloaded to the watch. */
        @JvmStatic
        fun onListChanged(fragment: PreferredEngineSettingsFragment, list: List<*>?) {
            // A null list becomes empty, and elements that are not TTSLanguageInfo are dropped, so
            // the adapter only sees language info.
            val languages = list.orEmpty().filterIsInstance<TTSLanguageInfo>()
            val adapter = fragment.downloadableAdapter
            // The first call creates and attaches the adapter; later calls keep it and swap its
            // languages.
            if (adapter == null) {
                fragment.downloadableAdapter = TTSDownloadableAdapter(languages).also { fragment.downloadableList?.adapter = it }
            } else {
                adapter.setLanguages(languages)
            }
        }

        /** The language in use: the list shows it. */
        @JvmStatic
        fun onFirstIntegerChanged(fragment: PreferredEngineSettingsFragment, selected: Int?) {
            if (selected == null) return
            // Without a language adapter yet, the selection is dropped and not stored for later.
            val count = fragment.languageAdapter?.count ?: return
            // Out-of-range indexes are ignored: with 3 languages, 2 selects the third row and 3
            // does nothing.
            if (selected in 0 until count) {
                fragment.languageList?.setSelection(selected)
                // Makes the adapter redraw its rows after the selection moves.
                fragment.languageAdapter?.notifyDataSetChanged()
            }
        }

        /** The speech rate the watch uses. */
        @JvmStatic
        fun onSecondIntegerChanged(fragment: PreferredEngineSettingsFragment, rate: Int?) {
            val row = fragment.speechRateRow ?: return
            // The title is set again on each update; a null rate leaves an empty subtext.
            row.setText(R.string.settings_speech_rate_wp_face)
            row.setSubText(rate?.toString().orEmpty())
        }
    }
}
