/*
 * Sets its own background and holds one inner FrameLayout that carries the theme's large-touch
 * state-list animator. The addView overrides reroute every other child into that container,
 * whether it is added in code or inflated from XML. Once attached, the container takes this
 * layout's width, height and gravity, so the content sizes and aligns as this layout was declared.
 */
package com.samsung.android.plugin.sharedlib.settings.ui

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.samsung.android.companionservice.sharedlib.R

@Suppress("RestrictedApi")
class RecoilEffectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val contentLayout: FrameLayout

    init {
        setBackgroundResource(R.drawable.settings_recoil_effect_layout_background)

        // Children go into a separate container that carries the touch animator.
        contentLayout =
            FrameLayout(context).apply {
                val typedValue = TypedValue()
                // The theme must define seslLargeTouchAnimator; if it doesn't, resourceId stays 0
                // and loading the animator fails.
                context.theme.resolveAttribute(R.attr.seslLargeTouchAnimator, typedValue, true)
                stateListAnimator =
                    AnimatorInflater.loadStateListAnimator(context, typedValue.resourceId)
            }
        // contentLayout is assigned before this call because the overridden addView compares each
        // child against it, and only this one view goes straight to FrameLayout.
        addView(contentLayout)
    }

    override fun addView(child: View?) {
        if (child == contentLayout) {
            super.addView(child)
        } else {
            contentLayout.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (child == contentLayout) {
            super.addView(child, index)
        } else {
            contentLayout.addView(child, index)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (child == contentLayout) {
            super.addView(child, width, height)
        } else {
            contentLayout.addView(child, width, height)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child == contentLayout) {
            super.addView(child, params)
        } else {
            // Params built for this layout, such as those from XML, go unchanged to the container;
            // both are FrameLayouts, so gravity and margins keep their meaning.
            contentLayout.addView(child, params)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == contentLayout) {
            super.addView(child, index, params)
        } else {
            contentLayout.addView(child, index, params)
        }
    }

    /**
     * Make it possible to use align in XML
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inside apply, width and height belong to the container, while layoutParams still names
        // this layout's own params. A 0 becomes MATCH_PARENT, and any other value, such as
        // WRAP_CONTENT, is copied as it is.
        contentLayout.layoutParams.apply {
            (layoutParams.width.takeIf { it != 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT).let { width = it }
            (layoutParams.height.takeIf { it != 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT).let { height = it }

            // Gravity is copied only when both params are FrameLayout.LayoutParams, as when this
            // layout's parent is a FrameLayout.
            val layoutParams = layoutParams as? LayoutParams
            if (this is LayoutParams && layoutParams != null) {
                gravity = layoutParams.gravity
            }
        }
    }
}
