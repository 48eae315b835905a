package com.samsung.android.waterplugin.settings.module.general.TTS

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * Deletes text-to-speech voices from the watch: the deletable voices of the installed languages
 * are listed with a check box each; Delete asks the watch to uninstall the checked voices'
 * packages and goes back; Cancel goes back. The store's answer comes to [handleInstallResponse].
 */
class TTSDeleteLanguageFragment : GeneralSettings() {

    private var voices: List<TTSVoice> = emptyList()

    private var listView: ListView? = null

    override fun getClassName(): String = TTSDeleteLanguageFragment::class.java.name

    override fun getScreenId(): String = PageId.TTS_LANGUAGES.id

    override fun getTitle(): String = getString(R.string.delete_languages_title_wp_face)

    override fun initView() {
        val container = mContainer ?: return
        val content = layoutInflater.inflate(R.layout.delete_language_fragment_wp_face, container, false)
        container.addView(content)
        listView = content.findViewById<ListView>(R.id.delete_language_list)?.apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
        }
        content.findViewById<View>(R.id.delete_language_delete)
            ?.setOnClickListener(TTSDeleteLanguageClickListener(this, 0))
        content.findViewById<View>(R.id.delete_language_cancel)
            ?.setOnClickListener(TTSDeleteLanguageClickListener(this, 1))
    }

    override fun initViewModel() {
        val callback = TTSDeleteLanguageCallback(this, 0)
        generalSettingsViewModel.installedLanguageList.observe(viewLifecycleOwner) { callback.invoke(it) }
    }

    /** The store's answer to an uninstall: the screen asks the watch for its settings again. */
    fun handleInstallResponse(intent: Intent) {
        Log.i(getClassName(), "handleInstallResponse: ${intent.action}")
        SettingsFragment.refreshSettings(this)
    }

    private fun showVoices(items: List<*>?) {
        voices = items.orEmpty().flatMap {
            when (it) {
                is InstalledLanguage -> it.voiceList.filter { voice -> voice.isDeletable }
                is TTSVoice -> if (it.isDeletable) listOf(it) else emptyList()
                else -> emptyList()
            }
        }
        val context = context ?: return
        listView?.adapter = ArrayAdapter(
            context, android.R.layout.simple_list_item_multiple_choice, voices.map { "${it.name} ${it.gender}" }
        )
    }

    companion object {
        /** The installed languages arrived: their deletable voices are listed, none checked. */
        @JvmStatic
        fun onArrayListResult(fragment: TTSDeleteLanguageFragment, list: ArrayList<*>?): Any {
            fragment.showVoices(list)
            return Unit
        }

        @JvmStatic
        fun onListResult(fragment: TTSDeleteLanguageFragment, list: List<*>?): Any {
            fragment.showVoices(list)
            return Unit
        }

        /** Asks the watch to uninstall the checked voices, then goes back. */
        @JvmStatic
        fun onDeleteClicked(fragment: TTSDeleteLanguageFragment, view: View?) {
            val checked = fragment.listView?.checkedItemPositions ?: return
            val packages = fragment.voices.indices.filter { checked[it] }.map { fragment.voices[it].packageName }.distinct()
            if (packages.isEmpty()) return
            CompanionServiceClient.instance.companionService?.sendAppUninstallRequest(fragment.deviceId, packages)
            fragment.navigateUp()
        }

        @JvmStatic
        fun onCancelClicked(fragment: TTSDeleteLanguageFragment, view: View?) {
            fragment.navigateUp()
        }
    }
}
