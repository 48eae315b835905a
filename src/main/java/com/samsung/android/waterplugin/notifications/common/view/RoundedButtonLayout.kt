/*
 * Gives a CardView a fixed background colour, no elevation, and a corner radius from
 * UIUtils.convertDpToPx with 22, setting all three once at construction.
 */
package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils

class RoundedButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        this.setCardBackgroundColor(resources.getColor(R.color.notifications_rounded_button_background, null));
        this.elevation = 0f
        // Converted to Float because CardView takes its radius as a float.
        radius = UIUtils.convertDpToPx(context, 22).toFloat()

    }

}
