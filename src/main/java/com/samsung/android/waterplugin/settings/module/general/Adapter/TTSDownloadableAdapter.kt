/*
 * Feeds a list view one row per downloadable text-to-speech language. Each row gets the language's
 * name as its title and its gender as its summary, with the check box hidden. setLanguages swaps
 * the list and redraws it.
 */
package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo

/** The text-to-speech languages that can be downloaded to the watch, each with its voice. */
class TTSDownloadableAdapter(private var languages: List<TTSLanguageInfo>) : BaseAdapter() {

    /**
     * Replaces the list wholesale; notifyDataSetChanged makes the list view call getCount and
     * getView again, so rows beyond the new size go away.
     */
    fun setLanguages(newLanguages: List<TTSLanguageInfo>) {
        languages = newLanguages
        notifyDataSetChanged()
    }

    override fun getCount(): Int = languages.size

    override fun getItem(position: Int): TTSLanguageInfo = languages[position]

    /**
     * Ids are just positions, so the same language can get a different id after setLanguages.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = LanguageRow.of(convertView, parent)
        val language = languages[position]
        row.title.text = language.languageName.orEmpty()
        row.summary.text = language.gender.orEmpty()
        row.checkBox.visibility = View.GONE
        return row
    }
}
