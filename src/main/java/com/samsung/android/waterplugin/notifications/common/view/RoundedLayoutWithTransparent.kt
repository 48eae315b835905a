/*
 * Works like RoundedLayout, with the same 26 passed for the radius, but the card background is the
 * transparent colour resource, so what lies behind the card shows through.
 */
package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils

class RoundedLayoutWithTransparent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        this.setCardBackgroundColor(resources.getColor(R.color.transparent, null))
        // Elevation is cleared so no shadow is drawn around the transparent card.
        this.elevation = 0f

        radius = UIUtils.convertDpToPx(context, 26).toFloat()

    }

}
