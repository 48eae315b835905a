package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The action button screen (what a press of the watch's action button does). */
class ActionFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var primaryString: String? = null
    var secondaryString: String? = null
    var list: ArrayList<*>? = null

    override fun getClassName(): String = ActionFragment::class.java.name

    override fun getScreenId(): String = PageId.ACTION.id

    override fun getTitle(): String = getString(R.string.settings_action_button)

    companion object {
        @JvmStatic
        fun onPrimaryStringChanged(fragment: ActionFragment, value: String?) {
            fragment.primaryString = value
        }

        @JvmStatic
        fun onSecondaryStringChanged(fragment: ActionFragment, value: String?) {
            fragment.secondaryString = value
        }

        @JvmStatic
        fun onListChanged(fragment: ActionFragment, value: ArrayList<*>?) {
            fragment.list = value
        }

        /** A row of the adapter's list can be chosen when the position names one of its rows. */
        @JvmStatic
        fun isVolumeItemEnabled(adapter: AdvancedListAdapter?, position: Int?): Boolean =
            adapter != null && position != null && position in 0 until adapter.count
    }
}
