package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.addLinkRows

/** The modes screen: the watch's modes, and bedtime mode among them. */
class ModesFragment : AdvancedFragment() {

    override fun getClassName(): String = ModesFragment::class.java.name

    override fun getScreenId(): String = PageId.MODES.id

    override fun getTitle(): String = getString(R.string.tile_category_modes)

    override fun initView() {
        addLinkRows(R.string.bedtime_mode_title_text to BedtimeModeFragment::class.java)
    }
}
