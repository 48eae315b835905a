package com.samsung.android.waterplugin.settings.module.general.TTS

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * Deletes text-to-speech languages installed on the watch: the installed languages are listed
 * with a check box each; Delete asks the watch to uninstall the checked languages' packages (a
 * language's package comes from the downloadable list, matched by name) and goes back; Cancel
 * goes back. A language with no package known is not offered.
 */
class TTSDeleteLanguageFragment : GeneralSettings() {

    private var installed: List<InstalledLanguage> = emptyList()
    private var packages: Map<String, String> = emptyMap()
    private var offered: List<InstalledLanguage> = emptyList()

    private var listView: ListView? = null
    private var deleteButton: View? = null

    override fun getClassName(): String = TTSDeleteLanguageFragment::class.java.name

    override fun getScreenId(): String = PageId.DELETE_LANGUAGES.id

    override fun getTitle(): String = getString(R.string.delete_languages_title_wp_face)

    override fun initView() {
        val container = mContainer ?: return
        val content = layoutInflater.inflate(R.layout.delete_language_fragment_wp_face, container, false)
        container.addView(content)
        listView = content.findViewById<ListView>(R.id.delete_language_list).apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            setOnItemClickListener { _, _, _, _ -> updateDeleteButton() }
        }
        deleteButton = content.findViewById<View>(R.id.delete_language_delete).apply {
            setOnClickListener(TTSDeleteLanguageClickListener(this@TTSDeleteLanguageFragment, 0))
        }
        content.findViewById<View>(R.id.delete_language_cancel)
            .setOnClickListener(TTSDeleteLanguageClickListener(this, 1))
    }

    override fun initViewModel() {
        val installedCallback = TTSDeleteLanguageCallback(this, 0)
        val downloadableCallback = TTSDeleteLanguageCallback(this, 1)
        observe(generalSettingsViewModel.installedLanguageList, Observer { installedCallback.invoke(it) })
        observe(generalSettingsViewModel.ttsDownloadableLanguageList, Observer { downloadableCallback.invoke(it) })
    }

    private fun showLanguages() {
        offered = installed.filter { packages.containsKey(it.name) }
        val context = context ?: return
        listView?.adapter = ArrayAdapter(
            context, android.R.layout.simple_list_item_multiple_choice, offered.map { it.name }
        )
        updateDeleteButton()
    }

    private fun updateDeleteButton() {
        deleteButton?.isEnabled = (listView?.checkedItemCount ?: 0) > 0
    }

    companion object {
        /** The watch's installed languages (GeneralViewModel.installedLanguageList). */
        @JvmStatic
        fun onArrayListResult(fragment: TTSDeleteLanguageFragment, list: ArrayList<*>?): Any? {
            fragment.installed = list?.filterIsInstance<InstalledLanguage>().orEmpty()
            fragment.showLanguages()
            return Unit
        }

        /** The watch's downloadable languages, with the package each is installed from. */
        @JvmStatic
        fun onListResult(fragment: TTSDeleteLanguageFragment, list: List<*>?): Any? {
            fragment.packages = list.orEmpty().filterIsInstance<TTSLanguageInfo>()
                .filter { !it.languageName.isNullOrEmpty() && !it.packageName.isNullOrEmpty() }
                .associate { it.languageName!! to it.packageName!! }
            fragment.showLanguages()
            return Unit
        }

        /** Asks the watch to uninstall the checked languages, then goes back. */
        @JvmStatic
        fun onDeleteClicked(fragment: TTSDeleteLanguageFragment, view: View?) {
            val checked = fragment.listView?.checkedItemPositions ?: return
            val toDelete = fragment.offered.indices.filter { checked[it] }
                .mapNotNull { fragment.packages[fragment.offered[it].name] }
            if (toDelete.isEmpty()) return
            try {
                CompanionServiceClient.instance.companionService?.sendAppUninstallRequest(fragment.deviceId, toDelete)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.navigateUp()
        }

        @JvmStatic
        fun onCancelClicked(fragment: TTSDeleteLanguageFragment, view: View?) {
            fragment.navigateUp()
        }
    }

    /**
     * The store's answer to an install or removal (WebStoreActionRunnable kind 15): the watch is
     * asked for its language lists again, so this screen follows what is installed now.
     */
    fun handleInstallResponse(intent: Intent?) {
        SettingsDataManager.sendEventMessage(
            deviceId, GeneralSettingsItem.TTS_DOWNLOADABLE_LANGUAGE_LIST.uriPath, "".toByteArray()
        )
    }
}
