/*
 * Turns the Roundable attributes of a view into a rounded-rectangle or oval background, clips the
 * view to it and, when asked, insets the view by the outline width and adds a separate outline
 * view. init must be called with the view's attributes, and nothing happens unless a shape is set.
 * The steps that need the view in a window, margins and the outline view, run at once if it is
 * attached, otherwise from a listener that removes itself after the first attach.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.constraint.connect
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setMargins
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout

/**
 * isOneUiImageView also shrinks the rectangle's radius whenever an outline is drawn, not only when
 * roundInner is set.
 */
class RoundHelper(private val view:View, private val isOneUiImageView: Boolean=false) {

    companion object {
        /**
         * SHAPE_* values match the shape attribute and CORNER_* values match roundCorner;
         * CORNER_ALL and SHAPE_OVAL share the value 1 but are compared against different
         * attributes.
         */
        const val SHAPE_RECT = 0
        const val SHAPE_OVAL = 1
        const val CORNER_ALL = 1
        const val CORNER_TOP = 0
    }

    fun init(attrs:AttributeSet?) {

        var radius:Float = -1f
        var bgColorStateList:ColorStateList? = null
        var outlineWidth:Float = 0f
        var outlineColor: Int = -1
        var hasOutlineColor: Boolean = false
        var shape:Int = -1
        var roundCorner:Int = 1
        var roundInner:Boolean = false

        val theme = view.context.theme
        theme.obtainStyledAttributes(attrs, R.styleable.Roundable, 0, 0).apply {
            shape = getInt(R.styleable.Roundable_shape, -1)
            radius = getDimensionPixelSize(R.styleable.Roundable_radius, -1).toFloat()
            if(hasValue(R.styleable.Roundable_roundBackground))
                bgColorStateList = getColorStateList(R.styleable.Roundable_roundBackground)
            // An unset outline width reads as -1, which keeps hasOutline false.
            outlineWidth = getDimensionPixelSize(R.styleable.Roundable_outlineWidth, -1).toFloat()
            outlineColor = getColor(R.styleable.Roundable_outlineColor, -1)
            hasOutlineColor = hasValue(R.styleable.Roundable_outlineColor)
            roundCorner = getInt(R.styleable.Roundable_roundCorner, 1)
            roundInner = getBoolean(R.styleable.Roundable_roundInner, false)
        }.recycle()

        // Shape should be set in the custom scheme
        if (shape == -1) {
            return;
        }

        // The outline exists only when a positive width and an outline color are both set.
        val hasOutline = outlineWidth > 0 && hasOutlineColor

        val drawable: Drawable = when (shape) {
            SHAPE_RECT -> {
                // With an inset, the radius drops by half the outline width, so radius 20px with a
                // 4px outline becomes 18px; otherwise the radius is passed as read, and as -1 when
                // unset.
                RoundRectDrawable(bgColorStateList, (if(roundInner || (isOneUiImageView && hasOutline)) radius - outlineWidth/2 else radius), roundCorner)
            }
            SHAPE_OVAL -> {
                ShapeDrawable(OvalShape()).apply {
                    // The color is resolved once for the drawable's current state; without a
                    // background list, a list of color 0 yields transparent.
                    paint.color = (bgColorStateList ?: ColorStateList.valueOf(0)).getColorForState(this.state, (bgColorStateList ?: ColorStateList.valueOf(0)).defaultColor)
                }
            }
            else -> {
                // Any other shape value throws here, before the view's background is changed.
                throw RuntimeException("invalid shape=$shape")
            }
        }

        // Setting the background replaces any background given in the layout.
        view.background = drawable

        // Clip the view's content to the rounded background
        view.clipToOutline = true

        // background 보다 더 안쪽의 margin에만 적용
        if (roundInner) {
            // The margin is the outline width truncated to whole pixels; CORNER_TOP uses the
            // three-argument setMargins, CORNER_ALL the four-argument one, and any other
            // roundCorner value sets none.
            val margin = outlineWidth.toInt()

            if (view.isAttachedToWindow) {
                when (roundCorner) {
                    CORNER_TOP -> {
                        view.setMargins(margin, margin, margin)
                    }
                    CORNER_ALL-> {
                        view.setMargins(margin, margin, margin, margin)
                    }
                }
            }
            else {
                view.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Removing the listener on first attach makes the margins apply once, not
                        // again on every later re-attach.
                        view.removeOnAttachStateChangeListener(this)

                        when(roundCorner) {
                            CORNER_TOP-> {
                                view.setMargins(margin, margin, margin)
                            }
                            CORNER_ALL-> {
                                view.setMargins(margin, margin, margin, margin)
                            }
                        }
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }

        if (!hasOutline)
            return


        // The outline is drawn by a separate view constrained to the rounded view
        if (view.isAttachedToWindow) {
            // The outline view gets the radius as read, not the inset radius used for the
            // background.
            val roundOutlineView = RoundOutlineView(view.context, null, 0, outlineWidth, outlineColor, radius, shape, roundCorner)

            if (view is OneUiConstraintLayout) {
                // When the view is itself the layout, the outline view becomes its child under the
                // id outlineViewGroup and is connected with target 0.
                roundOutlineView.id = R.id.outlineViewGroup
                (view as OneUiConstraintLayout).addView(roundOutlineView)
                val constraintSet = ConstraintSet();
                // Cloning first keeps the layout's existing constraints, so applyTo only adds the
                // outline view's.
                constraintSet.clone(view as ConstraintLayout)
                constraintSet.connect(roundOutlineView.id, 0)
                constraintSet.applyTo(view as ConstraintLayout)
            }
            else if (view.parent is OneUiConstraintLayout) {
                (view.parent as OneUiConstraintLayout).apply{
                    // When the parent is the layout, the outline view becomes a sibling under the
                    // id outlineView, connected to this view's id; if the view is neither, no
                    // outline view is added.
                    roundOutlineView.id = R.id.outlineView
                    addView(roundOutlineView)

                    if (drawable is RoundRectDrawable) {
                        // The rectangle background is offset by the outline width only in this
                        // sibling case, not when the view holds the outline itself.
                        drawable.offset = outlineWidth.toInt()
                    }

                    val constraintSet = ConstraintSet();
                    constraintSet.clone(this)
                    constraintSet.connect(roundOutlineView.id, view.id)
                    constraintSet.applyTo(this)
                }
            }
        }
        else {
            // These are the same steps as the attached branch, deferred to the first attach and
            // run once because the listener removes itself; drawable is the one built earlier in
            // init.
            view.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)

                    val roundOutlineView = RoundOutlineView(view.context, null, 0, outlineWidth, outlineColor, radius, shape, roundCorner)

                    if (view is OneUiConstraintLayout) {
                        roundOutlineView.id = R.id.outlineViewGroup
                        (view as OneUiConstraintLayout).addView(roundOutlineView)
                        val constraintSet = ConstraintSet();
                        constraintSet.clone(view as ConstraintLayout)
                        constraintSet.connect(roundOutlineView.id, 0)
                        constraintSet.applyTo(view as ConstraintLayout)
                    }
                    else if (view.parent is OneUiConstraintLayout) {
                        (view.parent as OneUiConstraintLayout).apply {
                            roundOutlineView.id = R.id.outlineView
                            addView(roundOutlineView)

                            if (drawable is RoundRectDrawable) {
                                drawable.offset = outlineWidth.toInt()
                            }

                            val constraintSet = ConstraintSet();
                            constraintSet.clone(this)
                            constraintSet.connect(roundOutlineView.id, view.id)
                            constraintSet.applyTo(this)
                        }
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }
}
