package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.constant.SettingsConstant.GeneralMenuType
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardOnClickListener
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.accessibility.MultiAdapterLongClickListener
import com.samsung.android.waterplugin.settings.module.general.Input.DeleteLanguageFragment
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

/**
 * The keyboard languages downloaded to the watch: a check shows the ones in use, and the note
 * says when an update is ready. A tap on a row turns the language's use on or off, a tap on its
 * update note asks the watch to update it; the watch gets either as the matching data item. A long
 * press on a language opens the screen that deletes languages.
 */
class SwitchUpdateButtonAdapter(private var languages: List<LanguageInfo>) : BaseAdapter() {

    class ViewHolder internal constructor(internal val row: LanguageRow)

    fun setLanguages(newLanguages: List<LanguageInfo>) {
        languages = newLanguages
        notifyDataSetChanged()
    }

    override fun getCount(): Int = languages.size

    override fun getItem(position: Int): LanguageInfo = languages[position]

    override fun getItemId(position: Int): Long = languages[position].languageId.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = LanguageRow.of(convertView, parent)
        val language = languages[position]
        row.title.text = language.displayName
        row.summary.text = if (language.isUpdatable) "\u21bb" else ""
        row.checkBox.isChecked = language.isUsed
        row.checkBox.isEnabled = false
        row.setOnLongClickListener(MultiAdapterLongClickListener(this, language, 1))
        val holder = ViewHolder(row)
        row.setOnClickListener(DeviceDashboardOnClickListener(this, MENU_TYPE, position, holder, 7))
        row.summary.setOnClickListener(DeviceDashboardOnClickListener(this, MENU_TYPE, position, holder, 7))
        return row
    }

    companion object {
        /** A language was long pressed: the delete languages screen opens; the press is taken. */
        @JvmStatic
        fun onLanguageLongClick(adapter: SwitchUpdateButtonAdapter, language: LanguageInfo, view: View): Boolean {
            SettingsNavigator.startActivity(view.context, DeleteLanguageFragment::class.java)
            return true
        }

        /** The list this adapter shows (GeneralConstants sizes it under this type). */
        private val MENU_TYPE = GeneralMenuType.MANAGE_LANGUAGE_DOWNLOADED

        @JvmStatic
        fun onMenuItemClick(adapter: SwitchUpdateButtonAdapter, menuType: GeneralMenuType, position: Int, holder: ViewHolder, view: View) {
            if (menuType != MENU_TYPE || position !in adapter.languages.indices) return
            val language = adapter.languages[position]
            val deviceId = AboutWatchUtilities.getCurrentDeviceId(view.context)
            if (view === holder.row.summary && language.isUpdatable) {
                if (language.isInUpdateProcess) return
                language.isInUpdateProcess = true
                SettingsDataManager.putDataItem(deviceId, GeneralSettings.UPDATE_LANGUAGES, "{\"updateLanguages\":[${language.languageId}]}")
                return
            }
            language.isUsed = !language.isUsed
            holder.row.checkBox.isChecked = language.isUsed
            // As GeneralUtils.sortListAndSendJson writes them: {"useLanguages":["3","7"]}.
            val used = adapter.languages.filter { it.isUsed }.joinToString(",") { "\"${it.languageId}\"" }
            SettingsDataManager.putDataItem(deviceId, GeneralSettings.USE_LANGUAGES, "{\"useLanguages\":[$used]}")
        }
    }
}
