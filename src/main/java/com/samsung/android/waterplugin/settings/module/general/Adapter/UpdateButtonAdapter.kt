package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.waterplugin.settings.module.general.TTS.InstalledLanguage

/** The text-to-speech languages installed on the watch, each with its summary. */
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
        return row
    }
}
