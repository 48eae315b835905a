/*
 * Flat card view for plugin items that takes its background colour from a custom XML attribute and
 * its corner radius from a dimension resource.
 */
package com.samsung.android.companionservice.oobe.sos.common

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.samsung.android.companionservice.R

class SWCardFrameLayout @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : CardView(context, attrs, defStyleAttr) {

    init {
        // This reads pluginItem_backgroundColor from the view's XML attributes. When it is unset,
        // cardview_background_color is used.
        val typedAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PluginCustomsAttributes, 0, 0
        )

        setCardBackgroundColor(typedAttributes.getColor(R.styleable.PluginCustomsAttributes_pluginItem_backgroundColor,
            resources.getColor(R.color.cardview_background_color, null)))
        // The attribute array is recycled once the colour has been read, and nothing is read from
        // it afterwards.
        typedAttributes.recycle()
        // Zero elevation removes the card shadow.
        elevation = 0F
        radius = resources.getDimension(R.dimen.rounded_corner_radius)
    }
}
