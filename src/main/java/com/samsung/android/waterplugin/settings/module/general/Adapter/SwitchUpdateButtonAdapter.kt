package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.module.accessibility.MultiAdapterLongClickListener
import com.samsung.android.waterplugin.settings.module.general.Input.DeleteLanguageFragment

/**
 * The keyboard languages downloaded to the watch: a check shows the ones in use, and the note
 * says when an update is ready. A long press on a language opens the screen that deletes languages.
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
        return row
    }

    companion object {
        /** A language was long pressed: the delete languages screen opens; the press is taken. */
        @JvmStatic
        fun onLanguageLongClick(adapter: SwitchUpdateButtonAdapter, language: LanguageInfo, view: View): Boolean {
            SettingsNavigator.startActivity(view.context, DeleteLanguageFragment::class.java)
            return true
        }
    }
}
