/*
 * An ImageView that shows an on or off preference drawable and starts in the off state.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.samsung.android.bixby.companionui.DrawableResources

class HeartSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var selected = false

    init {
        this.setImageResource(DrawableResources.companionui_preference_off)
    }

    fun setPreference(value: Boolean) {
        // Returns early when nothing changes, so the image is reset only on a real toggle. This
        // flag is separate from View's own selected state, which stays untouched.
        if (selected == value) return
        selected = value

        if (selected) {
            setImageResource(DrawableResources.companionui_preference_on)
        } else {
            setImageResource(DrawableResources.companionui_preference_off)
        }
    }
}
