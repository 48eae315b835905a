package com.samsung.android.waterplugin.activity.setting.items

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.samsung.android.heartplugin.R

/**
 * Rounded card that holds a screen's fragment container, dialog buttons and similar groups. The
 * backgroundColor attribute sets the card colour; cardview_background_color is the default.
 */
class CardFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    init {
        val typedAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PluginCustomsAttributes, 0, 0
        )
        try {
            setCardBackgroundColor(
                typedAttributes.getColor(
                    R.styleable.PluginCustomsAttributes_pluginItem_backgroundColor,
                    resources.getColor(R.color.cardview_background_color, null)
                )
            )
        } finally {
            typedAttributes.recycle()
        }
        // Flat card: no shadow, only the rounded corners.
        elevation = 0F
        radius = resources.getDimension(R.dimen.rounded_corner_radius)
    }
}
