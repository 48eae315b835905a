package com.samsung.android.waterplugin.settings.module.accessibility

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The details of the universal gestures (accessibility). */
class GesturesDetailFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = GesturesDetailFragment::class.java.name

    override fun getScreenId(): String = PageId.DETAILS_OF_GESTURE.id

    override fun getTitle(): String = getString(R.string.universal_gestures)

    companion object {
        /** Brings the row at position into view (the row a search or tip points at). */
        @JvmStatic
        fun scrollToPosition(list: RecyclerView, position: Int) {
            list.scrollToPosition(position)
        }
    }
}
