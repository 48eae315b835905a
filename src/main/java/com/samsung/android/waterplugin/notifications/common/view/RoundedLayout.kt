/*
 * The same flat, rounded card as RoundedButtonLayout, but with the notifications view background
 * colour and 26 passed to UIUtils.convertDpToPx for the radius.
 */
package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils

class RoundedLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        this.setCardBackgroundColor(resources.getColor(R.color.notifications_view_background, null))
        // Zero elevation keeps the card flat, with no shadow.
        this.elevation = 0f
        radius = UIUtils.convertDpToPx(context, 26).toFloat()

    }

}
