package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ClickActionListener
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import org.json.JSONObject

/**
 * The keyboard's languages: those that can be downloaded, or those in use after reordering. A
 * tap checks or unchecks the language; the checked ones are what the screen acts on.
 */
class AvailableAndKeyboardLanguageAdapter(private var languages: List<LanguageInfo>) : BaseAdapter() {

    class ViewHolder internal constructor(internal val row: LanguageRow)

    /** Told after a tap checks or unchecks a language. */
    var onCheckChanged: (() -> Unit)? = null

    fun setLanguages(newLanguages: List<LanguageInfo>) {
        languages = newLanguages
        notifyDataSetChanged()
    }

    /** The languages checked now. */
    fun getSelectedLanguages(): List<LanguageInfo> = languages.filter { it.isSelected }

    override fun getCount(): Int = languages.size

    override fun getItem(position: Int): LanguageInfo = languages[position]

    override fun getItemId(position: Int): Long = languages[position].languageId.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = LanguageRow.of(convertView, parent)
        val language = languages[position]
        val holder = ViewHolder(row)
        row.title.text = language.displayName
        row.summary.text = if (language.isInDownloadProcess) "${language.downloadProgress}%" else language.localName
        row.checkBox.isChecked = language.isSelected
        val json = JSONObject().put("languageId", language.languageId).put("languageCode", language.languageCode)
        row.setOnClickListener(ClickActionListener(language, json, this, holder, 3))
        return row
    }

    companion object {
        /** A language row was tapped: it is checked or unchecked. */
        @JvmStatic
        fun onLanguageItemClick(language: LanguageInfo, json: JSONObject?, adapter: AvailableAndKeyboardLanguageAdapter, holder: ViewHolder, view: View?) {
            language.isSelected = !language.isSelected
            holder.row.checkBox.isChecked = language.isSelected
            adapter.onCheckChanged?.invoke()
        }

        /** The same check in the form DeviceDashboardOnClickListener (kind 5) calls. */
        @JvmStatic
        fun onLanguageItemClick(adapter: AvailableAndKeyboardLanguageAdapter, language: LanguageInfo, position: Int, holder: ViewHolder, view: View?) {
            onLanguageItemClick(language, null, adapter, holder, view)
        }

        /** A row of the available or of the keyboard languages (LanguageItemClickListener): the same check. */
        @JvmStatic
        fun onAvailableLanguageClick(language: LanguageInfo, holder: ViewHolder, adapter: AvailableAndKeyboardLanguageAdapter, position: Int, json: JSONObject?, view: View?) {
            onLanguageItemClick(language, json, adapter, holder, view)
        }

        @JvmStatic
        fun onKeyboardLanguageClick(language: LanguageInfo, holder: ViewHolder, adapter: AvailableAndKeyboardLanguageAdapter, position: Int, json: JSONObject?, view: View?) {
            onLanguageItemClick(language, json, adapter, holder, view)
        }
    }
}
