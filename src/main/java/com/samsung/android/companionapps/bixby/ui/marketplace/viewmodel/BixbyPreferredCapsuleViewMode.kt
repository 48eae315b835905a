package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel

import android.content.Context
import android.view.View

import com.samsung.android.companionapps.R

/**
 * The [BixbyPreferredCapsuleViewMode] to set the layout state of preferred capsule
 *
 * [BixbyPreferredCapsuleViewMode] provides the layout state of how to display the preferred capsule layout.
 *
 * @see BixbyPreferredCapsuleViewModel
 */
enum class BixbyPreferredCapsuleViewMode(
        private val guideResId: Int,
        private val retryResId: Int
) {
    /**
     * A resource id of 0 or -1 both mean no text, because only positive ids are looked up.
     */
    LOADING(0, 0),
    NO_NETWORK(R.string.bixby_no_network_connection, R.string.bixby_no_network_retry),
    NO_ITEM(R.string.bixby_preferred_capsule_no_item, -1),
    ITEMS(0, 0),
    ERROR(0, 0);

    fun getGuideText(context: Context): String? {
        return if (guideResId > 0) {
            context.getString(guideResId)
        } else {
            null
        }
    }

    fun getRetryText(context: Context): String? {
        return if (retryResId > 0) {
            context.getString(retryResId)
        } else {
            null
        }
    }

    /**
     * Enum constants are single instances, so this listener is shared by every screen that shows
     * this mode and stays until it is reassigned.
     */
    var onRetryClickListener: View.OnClickListener? = null
}
