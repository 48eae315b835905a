package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo

/**
 * The keyboard languages downloaded to the watch: a check shows the ones in use, and the note
 * says when an update is ready.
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
        return row
    }
}
