package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import com.samsung.android.uhm.framework.ui.base.BaseFragment

/**
 * Base of the tips and user manual pages that TipsActivity hosts (and that search opens through
 * it). The activity calls onLoadData once the page is created, with the state it was restored
 * from, so a page loads what it shows.
 */
abstract class TipsAndUserManualBaseFragment : BaseFragment() {

    open fun onLoadData(savedInstanceState: Bundle?) {
    }
}
