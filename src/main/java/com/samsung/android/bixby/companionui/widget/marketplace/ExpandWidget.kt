/*
 * Arrow icon that shows an expanded or collapsed state. open and close set the spoken description
 * and call animateTo, which updates state first and then plays a rotation. When that rotation
 * ends, ExpandAnimationListener pins the view to the state's angle. toggle flips between the two
 * states and reports the result.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.view.animation.BezierPathInterpolator
import unnamed.StringFormatter

class ExpandWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Starts Closed, and only animateTo changes it.
     */
    var state = Type.Closed
        private set

    enum class Type(val degree: Int) {
        Closed(0), Opened(180),
    }

    init {
        setImageResource(DrawableResources.companionui_expand_close)
        setImageTintList(ColorStateList.valueOf(context.getColor(ColorResources.companionui_expand_icon_color)))
    }

    fun open() {
        // The opened state announces the collapse action; the description is set even when
        // animateTo does nothing.
        contentDescription = describeWithButton(CompanionUiStringIds.companionui_collapse)
        animateTo(Type.Opened)
    }

    fun close() {
        contentDescription = describeWithButton(CompanionUiStringIds.companionui_expand)
        animateTo(Type.Closed)
    }

    fun toggle(): Boolean {
        when (state) {
            Type.Opened -> close()
            else -> open()
        }
        // Returns the new state, so it is true right after opening.
        return isOpened()
    }

    fun describeWithButton(resId: Int): String {
        // For example, the expand label, ", " and the button label are joined into one string.
        return StringFormatter.concat(
            context.getString(resId), ", ", context.getString(CompanionUiStringIds.companionui_button)
        )
    }

    fun isOpened() = state == Type.Opened

    fun animateTo(type: Type) {
        // A repeated call with the same state neither re-animates nor re-runs the listener.
        if (type == state) return
        state = type
        // The pivot is the view centre; before layout, width and height are 0, so the pivot falls
        // on the corner. Both directions sweep 0 to 180 on top of the current rotation property,
        // so closing from 180 ends at 360, which looks like 0, before the listener resets rotation
        // to 0.
        RotateAnimation(
            0.0f, 180.0f, this.width / 2.0f, this.height / 2.0f
        ).apply {
            duration = 150L
            interpolator = BezierPathInterpolator(0.33f, 0.0f, 0.4f, 1.0f)
            fillAfter = true
            setAnimationListener(ExpandAnimationListener(this@ExpandWidget))
        }.also {
            this.startAnimation(it)
        }
    }
}
