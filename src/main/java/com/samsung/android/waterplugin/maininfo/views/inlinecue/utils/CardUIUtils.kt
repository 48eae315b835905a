/*
 * Fills an InlineCueView from caller-supplied texts, an optional icon and an item set. It touches
 * only the parts that have a value, so anything passed empty keeps whatever the view already
 * showed.
 */
package com.samsung.android.waterplugin.maininfo.views.inlinecue.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView

object CardUIUtils {

    private val TAG = CardUIUtils::class.java.simpleName

    fun setCardViewResources(
        context: Context,
        cardView: InlineCueView,
        closeButtonText: String = context.getString(R.string.not_now),
        icon: Drawable? = null,
        actionButtonText: String,
        contentText: String,
        titleText: String?,
        items: Set<String>,
    ) {
        ICLog.v(TAG, "setCardViewResources")
        if (contentText.isNotEmpty()) {
            cardView.setContent(contentText)
        }
        // An empty close text hides the close button instead of setting its text; when the
        // argument is omitted it falls back to the not_now string.
        if (closeButtonText.isNotEmpty()) {
            cardView.setNotNowButtonText(closeButtonText)
        } else {
            cardView.setCloseButtonVisibility(false)
        }
        if (actionButtonText.isNotEmpty()) {
            cardView.setActionButtonText(actionButtonText)
        }
        if (icon != null) {
            cardView.setContentIconDrawable(icon)
        }
        if (titleText.isNullOrEmpty()) {
            cardView.setTitleVisibility(View.GONE)
        } else {
            cardView.setTitleString(titleText)
            cardView.setTitleVisibility(View.VISIBLE)
        }
        // The items line is shown only for two or more items; with zero or one item its visibility
        // is left as it was, not hidden.
        if (items.isNotEmpty() && items.size > 1) {
            cardView.setItemsText(cardView.getItemsListText(items))
            cardView.setItemsTextViewVisibility(View.VISIBLE)
        }
    }
}
