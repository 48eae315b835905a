package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.companionservice.constant.SettingsConstant.GeneralMenuType
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardOnClickListener
import com.samsung.android.waterplugin.settings.module.general.TTS.InstalledLanguage

/**
 * The text-to-speech languages installed on the watch, each with its summary. A tap on a row opens
 * the store page of the language's voice, where it is updated (the store's answer comes back to
 * PreferredEngineSettingsFragment.handleInstallResponse).
 */
class UpdateButtonAdapter(private var languages: List<InstalledLanguage>) : BaseAdapter() {

    class ViewHolder internal constructor(internal val row: LanguageRow)

    fun setLanguages(newLanguages: List<InstalledLanguage>) {
        languages = newLanguages
        notifyDataSetChanged()
    }

    override fun getCount(): Int = languages.size

    override fun getItem(position: Int): InstalledLanguage = languages[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = LanguageRow.of(convertView, parent)
        val language = languages[position]
        row.title.text = language.name
        row.summary.text = language.summary
        row.checkBox.visibility = View.GONE
        row.setOnClickListener(DeviceDashboardOnClickListener(this, position, ViewHolder(row), MENU_TYPE, 8))
        return row
    }

    companion object {
        /** The list this adapter shows (GeneralConstants sizes it under this type). */
        private val MENU_TYPE = GeneralMenuType.TTS_INSTALLED_LANGUAGE_LIST

        @JvmStatic
        fun onMenuItemClick(adapter: UpdateButtonAdapter, position: Int, holder: ViewHolder, menuType: GeneralMenuType, view: View) {
            if (menuType != MENU_TYPE || position !in adapter.languages.indices) return
            val language = adapter.languages[position]
            val voice = language.voiceList.firstOrNull { it.voiceId == language.defaultVoiceId } ?: language.voiceList.firstOrNull()
            val packageName = voice?.packageName?.takeIf { it.isNotEmpty() } ?: return
            SharedCommonUtils.launchGalaxyStoreAppInstallPopup(view.context, packageName)
        }
    }
}
