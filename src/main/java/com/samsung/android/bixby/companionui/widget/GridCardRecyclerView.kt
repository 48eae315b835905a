/*
 * A GridRecyclerView whose span count and start and end padding come from resources; the padding
 * is applied in the constructor and again on each configuration change so values qualified by
 * configuration take effect, while top and bottom padding are kept.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.DimenResources
import com.samsung.android.bixby.companionui.IntegerResources
import com.samsung.android.bixby.companionui.widget.base.GridRecyclerView

open class GridCardRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridRecyclerView(context, attrs) {

    override fun getSpanCount(resources: Resources): Int {
        return resources.getInteger(IntegerResources.companionui_grid_marketplace_card_span_count)
    }

    init {
        // This calls the open getHorizontalPadding during construction, so an override runs before
        // its subclass's own properties are initialized.
        getHorizontalPadding().also {
            setPaddingRelative(it, paddingTop, it, paddingBottom)
        }
    }

    open fun getHorizontalPadding(): Int {
        return resources.getDimensionPixelSize(DimenResources.companionui_capsule_info_horizontal_padding)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getHorizontalPadding().also {
            setPaddingRelative(it, paddingTop, it, paddingBottom)
        }
    }
}
