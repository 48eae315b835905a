package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The double press screen: what a double press of the watch's key opens. */
class DoublePressListFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var selectedItem: String? = null
    var itemList: ArrayList<*>? = null
    var appList: ArrayList<*>? = null

    override fun getClassName(): String = DoublePressListFragment::class.java.name

    override fun getScreenId(): String = PageId.DOUBLE_PRESS.id

    override fun getTitle(): String = getString(R.string.double_press_title_text)

    companion object {
        @JvmStatic
        fun onSelectedItemChanged(fragment: DoublePressListFragment, value: String?) {
            fragment.selectedItem = value
        }

        @JvmStatic
        fun onItemListChanged(fragment: DoublePressListFragment, value: ArrayList<*>?) {
            fragment.itemList = value
        }

        @JvmStatic
        fun onAppListChanged(fragment: DoublePressListFragment, value: ArrayList<*>?) {
            fragment.appList = value
        }
    }
}
