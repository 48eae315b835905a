/*
 * Reads the OneUi and Roundable style attributes of a view and turns them into a background:
 * either a plain window background color, or a rounded rect or oval drawable that the view is then
 * clipped to. init is the single entry point, and it takes the AttributeSet the host view received
 * in its constructor. When roundInner is set, the view gets margins equal to the outline width.
 * When both an outline width and an outline color are given, a RoundOutlineView is added, either
 * inside the view if it is a OneUiConstraintLayout or beside it in a OneUiConstraintLayout parent,
 * and placed with a ConstraintSet. The margin and outline steps wait for an attach listener when
 * the view is not yet in a window.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.constraint.connect
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.getColor
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.isNightMode
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setMargins
import com.samsung.android.companionapps.musictransfer.basics.widget.round.RoundOutlineView
import com.samsung.android.companionapps.musictransfer.basics.widget.round.RoundRectDrawable

class OneUiHelper(
    private val view: View,
    // OneUiImageView에서 outline이 있으면 rect의 radius를 outline width의 절반만큼 줄인다.
    private val isOneUiImageView: Boolean = false
) {
    companion object {
        /**
         * Compared against the integer read from Roundable_shape; -1 means no rounding, and any
         * other value makes init throw.
         */
        const val SHAPE_RECT = 0
        const val SHAPE_OVAL = 1

        const val CORNER_TOP = 0
        /**
         * Passed to RoundRectDrawable and RoundOutlineView, and also chooses between the
         * three-argument and four-argument setMargins calls for roundInner.
         */
        const val CORNER_ALL = 1

        // night mode 감지하여 아래 두가지 중 하나를 리턴
        fun getOneUiWindowBackgroundColor(context: Context): Int {
            return if (context.isNightMode) {
                context.getColor(R.color.music_transfer_basics_one_ui_window_background_dark, null)
            } else {
                context.getColor(R.color.music_transfer_basics_one_ui_window_background_light, null)
            }
        }
    }

    /**
     * Attributes are read in two passes, OneUi first, so a window background color claims
     * roundBackgroundColor before Roundable_roundBackground is looked at.
     */
    fun init(attrs: AttributeSet?) {
        var oneUiWindowBackground = false
        var oneUiWindowBackgroundColor: Int? = null
        var roundBackgroundColor: ColorStateList? = null
        // The -1 defaults act as "not set" markers: shape -1 skips all rounding, and an outline
        // width of -1 fails the positive-width test further down.
        var shape = -1
        var radius = -1f
        var outlineWidth = 0f
        var outlineColor = -1
        var hasOutlineColor = false
        var roundCorner = CORNER_ALL
        var roundInner = false

        // Each TypedArray is recycled at the end of its run block, so every value needed later is
        // first copied into the locals above.
        view.context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OneUi,
            0, 0
        ).run {
            oneUiWindowBackground = getBoolean(R.styleable.OneUi_oneUiWindowBackground, false)
            if (oneUiWindowBackground) {
                oneUiWindowBackgroundColor = getOneUiWindowBackgroundColor(view.context)
                // Reusing the window color as the round background means an explicit
                // roundBackground is ignored whenever oneUiWindowBackground is true.
                roundBackgroundColor = ColorStateList.valueOf(oneUiWindowBackgroundColor)
            }
            recycle()
        }

        view.context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Roundable,
            0, 0
        ).run {
            shape = getInt(R.styleable.Roundable_shape, -1)
            radius = getDimensionPixelSize(R.styleable.Roundable_radius, -1).toFloat()
            if (roundBackgroundColor == null && hasValue(R.styleable.Roundable_roundBackground)) {
                roundBackgroundColor =
                    getColorStateList(R.styleable.Roundable_roundBackground)
            }
            outlineWidth = getDimensionPixelSize(R.styleable.Roundable_outlineWidth, -1).toFloat()
            outlineColor = getColor(R.styleable.Roundable_outlineColor, -1)
            // Presence is tracked separately because -1 is also a real color int (opaque white),
            // so outlineColor alone cannot tell unset from white.
            hasOutlineColor = hasValue(R.styleable.Roundable_outlineColor)
            roundCorner = getInt(R.styleable.Roundable_roundCorner, CORNER_ALL)
            roundInner = getBoolean(R.styleable.Roundable_roundInner, false)
            recycle()
        }

        if (shape == -1) {
            // round 관련 설정이 없으면 oneUiWindowBackground를 처리하고 끝낸다.
            oneUiWindowBackgroundColor?.let { view.setBackgroundColor(it) }
            // With no shape and no window background, init changes nothing on the view.
            return
        }

        // An outline is drawn only when the width is positive and an outline color is set.
        val isRoundOutlineView = outlineWidth > 0 && hasOutlineColor

        // shape에 따라 background drawable을 만든다.
        val background = when (shape) {
            // The corner radius shrinks by half the outline width for roundInner, or for an
            // outlined OneUiImageView; for example, radius 24px with outline 4px gives 22px.
            SHAPE_RECT ->
                RoundRectDrawable(
                    roundBackgroundColor,
                    if (roundInner || (isOneUiImageView && isRoundOutlineView)) radius - outlineWidth / 2 else radius,
                    roundCorner
                )
            SHAPE_OVAL ->
                ShapeDrawable(OvalShape()).apply {
                    if (roundBackgroundColor == null) {
                        // Oval backgrounds fall back to transparent; the paint color is picked
                        // once for the drawable's current state, and the ColorStateList itself is
                        // not kept.
                        roundBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    }
                    paint.color = roundBackgroundColor!!.getColorForState(state, roundBackgroundColor!!.defaultColor)
                }
            else -> throw RuntimeException("invalid shape=$shape")
        }

        // The background is set before clipToOutline so that the clip follows this drawable's
        // outline.
        view.background = background

        // background의 outline으로 view를 clip한다.
        view.clipToOutline = true

        if (roundInner) {
            // roundInner이면 outline width만큼 view에 margin을 준다.
            val margin = outlineWidth.toInt()

            if (view.isAttachedToWindow) {
                when (roundCorner) {
                    CORNER_TOP -> view.setMargins(margin, margin, margin)
                    CORNER_ALL -> view.setMargins(margin, margin, margin, margin)
                }
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself first, so margins are applied on the first
                        // attach only and not again after a detach and re-attach.
                        view.removeOnAttachStateChangeListener(this)
                        when (roundCorner) {
                            CORNER_TOP -> view.setMargins(margin, margin, margin)
                            CORNER_ALL -> view.setMargins(margin, margin, margin, margin)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
        // outline이 있으면 RoundOutlineView를 추가해 outline을 그린다.
        if (!isRoundOutlineView) return

        if (view.isAttachedToWindow) {
            // The outline view gets the unreduced radius, unlike the reduced one that
            // RoundRectDrawable may get.
            val roundOutlineView = RoundOutlineView(view.context, null, 0, outlineWidth, outlineColor, radius, shape, roundCorner)
            when {
                // When the view is itself the constraint layout, the outline becomes its child
                // with id outlineViewGroup and is connected to PARENT_ID.
                view is OneUiConstraintLayout -> {
                    R.id.outlineViewGroup.run {
                        roundOutlineView.id = this
                        view.addView(roundOutlineView)
                        ConstraintSet().apply {
                            clone(view)
                            connect(this@run, ConstraintSet.PARENT_ID)
                            applyTo(view)
                        }
                    }
                }
                // When the parent is the layout, the outline becomes a sibling with id
                // outlineView, connected to this view's id, and the rect background is offset by
                // the outline width. If neither case matches, the outline view is created but
                // never added.
                view.parent is OneUiConstraintLayout -> {
                    (view.parent as OneUiConstraintLayout).run layout@{
                        R.id.outlineView.run {
                            roundOutlineView.id = this
                            addView(roundOutlineView)
                            if (background is RoundRectDrawable) {
                                (background as RoundRectDrawable).offset = outlineWidth.toInt()
                            }
                            ConstraintSet().apply {
                                clone(this@layout)
                                connect(this@run, view.id)
                                applyTo(this@layout)
                            }
                        }
                    }
                }
            }
        } else {
            // This deferred path repeats the attached branch above, so changes to either must be
            // made to both.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)

                    val roundOutlineView = RoundOutlineView(view.context, null, 0, outlineWidth, outlineColor, radius, shape, roundCorner)
                    when {
                        view is OneUiConstraintLayout -> {
                            R.id.outlineViewGroup.run {
                                roundOutlineView.id = this
                                view.addView(roundOutlineView)
                                ConstraintSet().apply {
                                    clone(view)
                                    connect(this@run, ConstraintSet.PARENT_ID)
                                    applyTo(view)
                                }
                            }
                        }
                        view.parent is OneUiConstraintLayout -> {
                            (view.parent as OneUiConstraintLayout).run layout@{
                                R.id.outlineView.run {
                                    roundOutlineView.id = this
                                    addView(roundOutlineView)
                                    if (background is RoundRectDrawable) {
                                        (background as RoundRectDrawable).offset = outlineWidth.toInt()
                                    }
                                    ConstraintSet().apply {
                                        clone(this@layout)
                                        connect(this@run, view.id)
                                        applyTo(this@layout)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }
}
