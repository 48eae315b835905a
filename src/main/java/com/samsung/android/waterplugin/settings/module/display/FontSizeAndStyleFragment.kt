package com.samsung.android.waterplugin.settings.module.display

import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.addSliderRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The font size and style screen of the display settings: the watch's font size, and a slider from
 * 0 to the watch's largest size that sends a new size to the watch.
 */
class FontSizeAndStyleFragment : DisplaySettingsFragment() {

    private var sizeText: TextView? = null
    private var sizeSlider: SeekBar? = null

    override fun getClassName(): String = FontSizeAndStyleFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = DisplayMainFragment::class.java

    override fun getScreenId(): String = PageId.FONT_SIZE_AND_STYLE.id

    override fun getTitle(): String = getString(R.string.font_size_title)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        sizeText = TextView(requireContext()).also { container.addView(it) }
        sizeSlider = addSliderRow(R.string.font_size, 0) { size ->
            putSetting(getDisplaySettingsViewModel().fontSize, DisplaySettings.FONT_SIZE, size)
        }
    }

    override fun initViewModel() {
        observe(getDisplaySettingsViewModel().fontSizeMax) { max -> if (max != null) sizeSlider?.max = max }
        observe(getDisplaySettingsViewModel().fontSize) { size -> if (size != null) onFontSizeChanged(this, size) }
    }

    override fun onDestroyView() {
        sizeText = null
        sizeSlider = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's font size changed: the screen shows the new size and its slider moves to it. */
        @JvmStatic
        fun onFontSizeChanged(fragment: FontSizeAndStyleFragment, size: Int) {
            fragment.sizeText?.text = fragment.getString(R.string.font_size_title) + ": " + size
            fragment.sizeSlider?.progress = size
        }
    }
}
