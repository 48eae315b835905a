/*
 * Lists the watch's voice input languages as plain text rows in a vertical layout added to the
 * settings container. initView builds the layout, and the observer hands each non-null list to
 * onVoiceInputChanged, which rebuilds the rows. onDestroyView drops the layout, so later reports
 * do nothing.
 */
package com.samsung.android.waterplugin.settings.module.general.Input

import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/** The voice input screen: the languages the watch takes voice input in. */
class VoiceInputFragment : GeneralSettings() {

    private var list: LinearLayout? = null

    override fun getClassName(): String = VoiceInputFragment::class.java.name

    override fun getScreenId(): String = PageId.VOICE_INPUT.id

    override fun getTitle(): String = getString(R.string.settings_voice_input)

    override fun initView() {
        // With no container the layout is never made, and every report is then ignored.
        val container = rootBinding?.settingsContainer ?: return
        list = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            container.addView(this)
        }
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.voiceInputLanguageList) { languages ->
            if (languages != null) onVoiceInputChanged(this, languages)
        }
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's voice input languages changed: one row each. */
        @JvmStatic
        fun onVoiceInputChanged(fragment: VoiceInputFragment, languages: ArrayList<String>) {
            val list = fragment.list ?: return
            // Clearing first makes each report replace the rows: ["en", "fr"] followed by ["de"]
            // leaves one row, not three.
            list.removeAllViews()
            languages.forEach { language -> list.addView(TextView(list.context).apply { text = language }) }
        }
    }
}
