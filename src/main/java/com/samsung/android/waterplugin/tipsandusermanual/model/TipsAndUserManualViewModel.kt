package com.samsung.android.waterplugin.tipsandusermanual.model

import androidx.lifecycle.ViewModel

/**
 * A ViewModel outlives configuration changes, so the page is kept across fragment recreation. Null
 * means none recorded.
 */
class TipsAndUserManualViewModel : ViewModel() {

    // Current page of the tips view fragment
    var tipsViewFragmentCurrentPage : Int? = null
}
