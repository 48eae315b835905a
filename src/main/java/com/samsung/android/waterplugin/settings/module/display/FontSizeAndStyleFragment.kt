package com.samsung.android.waterplugin.settings.module.display

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The font size and style screen of the display settings; it shows the watch's font size. */
class FontSizeAndStyleFragment : DisplaySettingsFragment() {

    private var sizeText: TextView? = null

    override fun getClassName(): String = FontSizeAndStyleFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = DisplayMainFragment::class.java

    override fun getScreenId(): String = PageId.FONT_SIZE_AND_STYLE.id

    override fun getTitle(): String = getString(R.string.font_size_title)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        sizeText = TextView(requireContext()).also { container.addView(it) }
    }

    override fun initViewModel() {
        observe(getDisplaySettingsViewModel().fontSize) { size -> if (size != null) onFontSizeChanged(this, size) }
    }

    override fun onDestroyView() {
        sizeText = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's font size changed: the screen shows the new size. */
        @JvmStatic
        fun onFontSizeChanged(fragment: FontSizeAndStyleFragment, size: Int) {
            fragment.sizeText?.text = fragment.getString(R.string.font_size_title) + ": " + size
        }
    }
}
