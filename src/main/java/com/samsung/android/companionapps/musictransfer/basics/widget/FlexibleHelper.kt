/*
 * Scales a view's start and end margins, paddings, ConstraintLayout gone margins or Guideline
 * offsets when its parent is narrow or, under the multi-window criteria, when the activity is in
 * multi-window mode. init turns the Flexible styleable attributes into per-side flags. If any flag
 * is set, invalidateSpace runs the update now, or after the view is first attached.
 * invalidateSpace also keeps a measure action on the parent OneUiConstraintLayout so later
 * measures re-check, and removes it when the view detaches. updateSpaceIfNecessary compares the
 * width or mode with the last applied state, picks a scale through calScale and writes the scaled
 * originals in updateSpace.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.app.Activity
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.isMultiWindowMode
import com.samsung.android.companionapps.musictransfer.basics.ktx.constraint.guideBegin
import com.samsung.android.companionapps.musictransfer.basics.ktx.constraint.guideEnd
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.idName
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setMargins
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setPaddings
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

internal class FlexibleHelper(private val view: View) {

    companion object {
        /**
         * Side values are bit flags, so BOTH is 3; init matches the exact values 1, 2 and 3, and
         * any other attribute value sets no flag.
         */
        private const val START = 1
        private const val END = 2
        private const val BOTH = START or END

        /**
         * BEGIN shares the value 1 with START. The guideline attribute recognises only 1 (begin)
         * and 2 (end), so 3 sets neither guideline flag.
         */
        private const val BEGIN = 1

        /**
         * Read from flexible_criteria. An unknown value makes calScale return 1 and takes neither
         * early return in updateSpaceIfNecessary, so every call reapplies.
         */
        private const val CRITERIA_BASIC = 1
        private const val CRITERIA_MULTIWINDOW = 2

        @VisibleForTesting
        const val DEBUG = false

        fun calScale(
            width: Int,
            isMultiwindow: Boolean = false,
            criteria: Int = CRITERIA_BASIC
        ): Float = when (criteria) {
            // Example: a width above 250 dp in pixels keeps scale 1. A width at or below it gives
            // 0.5, so a 40 px margin becomes 20 px.
            CRITERIA_BASIC -> if (width > 250.dpToPx()) 1f else 0.5f
            // This criterion ignores width entirely; only the multi-window flag chooses between
            // full and half space.
            CRITERIA_MULTIWINDOW -> if (isMultiwindow) 0.5f else 1f
            else -> 1f
        }

        /**
         * The measure action (ManageCalendarTripleFunction 1): ignores the two Int arguments and
         * reads the parent's measured width. With force false it acts only when that width changes.
         */
        @JvmStatic
        fun invokeMeasureAction(helper: FlexibleHelper, parent: View, width: Int, height: Int): Unit? {
            // with(helper) brings the private extension into scope. The cast throws if the view's
            // parent is not a OneUiConstraintLayout.
            with(helper) {
                (view.parent as OneUiConstraintLayout).updateSpaceIfNecessary(parent.measuredWidth, false)
            }
            return Unit
        }

        // The first-use values of the helper's lazy fields, named for the supplier class that
        // computes them.

        @JvmStatic
        fun createLogger(helper: FlexibleHelper): Logger = Logger().apply {
            // The view's id name in the tag tells apart the logs of several helpers.
            tag = "FlexibleHelper(${helper.view.idName()})"
        }

        @JvmStatic
        fun readHasFlexibleSpace(helper: FlexibleHelper): Boolean = with(helper) {
            // Read only at the end of init, after all flags are set. As a lazy value it is
            // computed once and never re-evaluated.
            marginStartApplied || marginEndApplied || paddingStartApplied || paddingEndApplied ||
                    goneMarginStartApplied || goneMarginEndApplied ||
                    guidelineBeginApplied || guidelineEndApplied
        }

        @JvmStatic
        fun readOriginMarginStart(helper: FlexibleHelper): Int {
            // Only MarginLayoutParams carry margins. For other params the origin is 0, so any
            // scaled margin is 0.
            val lp = helper.view.layoutParams
            return if (lp is ViewGroup.MarginLayoutParams) lp.marginStart else 0
        }

        @JvmStatic
        fun readOriginMarginEnd(helper: FlexibleHelper): Int {
            val lp = helper.view.layoutParams
            return if (lp is ViewGroup.MarginLayoutParams) lp.marginEnd else 0
        }

        /**
         * Padding needs no layout-params check, since every View has it.
         */
        @JvmStatic
        fun readOriginPaddingStart(helper: FlexibleHelper): Int = helper.view.paddingStart

        @JvmStatic
        fun readOriginPaddingEnd(helper: FlexibleHelper): Int = helper.view.paddingEnd

        /** Throws unless the view sits in a ConstraintLayout; read only when a gone-margin flag is set. */
        @JvmStatic
        fun readOriginGoneMarginStart(helper: FlexibleHelper): Int =
            (helper.view.layoutParams as ConstraintLayout.LayoutParams).goneStartMargin

        /**
         * Same rule as the start side: it casts to ConstraintLayout.LayoutParams and is read only
         * when goneMarginEndApplied is set.
         */
        @JvmStatic
        fun readOriginGoneMarginEnd(helper: FlexibleHelper): Int =
            (helper.view.layoutParams as ConstraintLayout.LayoutParams).goneEndMargin

        /** Requires the view to be a Guideline; read only when a guideline flag is set. */
        @JvmStatic
        fun readOriginGuidelineBegin(helper: FlexibleHelper): Int = (helper.view as Guideline).guideBegin

        /**
         * Mirror of the begin offset; it casts the view to Guideline and is read only when
         * guidelineEndApplied is set.
         */
        @JvmStatic
        fun readOriginGuidelineEnd(helper: FlexibleHelper): Int = (helper.view as Guideline).guideEnd
    }

    /**
     * NONE skips synchronisation, so this and the other lazy fields must be read from a single
     * thread.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }

    private val hasFlexibleSpace by lazy(LazyThreadSafetyMode.NONE) { readHasFlexibleSpace(this) }

    private var criteria = CRITERIA_BASIC
    private var marginStartApplied = false
    private var marginEndApplied = false
    private var paddingStartApplied = false
    private var paddingEndApplied = false
    private var goneMarginStartApplied = false
    private var goneMarginEndApplied = false
    private var guidelineBeginApplied = false
    private var guidelineEndApplied = false
    /**
     * Lower bound for the scaled guideline end, applied with max in updateSpace and changed
     * through setMinimumGuideLineEnd.
     */
    private var minimumGuidelineEnd: Int = 0

    /**
     * Each origin is captured on first read, inside updateSpace and before that value is written.
     * Later scales multiply the captured value, never an already scaled one: 40 at 0.5 gives 20,
     * and going back to 1 restores 40.
     */
    private val originMarginStart by lazy(LazyThreadSafetyMode.NONE) { readOriginMarginStart(this) }
    private val originMarginEnd by lazy(LazyThreadSafetyMode.NONE) { readOriginMarginEnd(this) }
    private val originPaddingStart by lazy(LazyThreadSafetyMode.NONE) { readOriginPaddingStart(this) }
    private val originPaddingEnd by lazy(LazyThreadSafetyMode.NONE) { readOriginPaddingEnd(this) }
    private val originGoneMarginStart by lazy(LazyThreadSafetyMode.NONE) { readOriginGoneMarginStart(this) }
    private val originGoneMarginEnd by lazy(LazyThreadSafetyMode.NONE) { readOriginGoneMarginEnd(this) }
    private val originGuidelineBegin by lazy(LazyThreadSafetyMode.NONE) { readOriginGuidelineBegin(this) }
    private val originGuidelineEnd by lazy(LazyThreadSafetyMode.NONE) { readOriginGuidelineEnd(this) }

    /**
     * Null until the first applied update. Under the basic criteria it is the change detector;
     * under the multi-window criteria a non-null value marks that an update was already applied.
     */
    private var parentWidth: Int? = null
    /**
     * Mode recorded by the last applied update; calScale reads it under the multi-window criteria.
     */
    private var isMultiwindow: Boolean = false

    private fun calScale(width: Int): Float {
        return calScale(width, isMultiwindow, criteria)
    }

    /**
     * Held as one instance so each remove call names the same object that addMeasureAction
     * registered.
     */
    private val measureAction: (View, Int, Int) -> Unit = { parent, width, height -> invokeMeasureAction(this, parent, width, height) }

    private fun invalidateSpace(force: Boolean = false) {
        if (view.isAttachedToWindow) {
            ((view.parent) as? OneUiConstraintLayout)?.run {
                // Inside a OneUiRecyclerView, the width comes from the recycler and the measure
                // action is only removed from it. Otherwise the layout's own width is used and the
                // action is registered on the layout.
                if (parent is OneUiRecyclerView) {
                    val recyclerView = parent as OneUiRecyclerView
                    recyclerView.run {
                        // In this run block, measuredWidth and removeMeasureAction resolve to the
                        // recycler view.
                        updateSpaceIfNecessary(measuredWidth, force)
                        removeMeasureAction(measureAction)
                    }
                    // On detach, the listener removes itself and the measure action, so the parent
                    // stops calling back for a detached view.
                    if (view.isAttachedToWindow) {
                        view.addOnAttachStateChangeListener(object :
                            View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                view.removeOnAttachStateChangeListener(this)
                                recyclerView.removeMeasureAction(measureAction)
                            }
                        })
                    } else {
                        recyclerView.removeMeasureAction(measureAction)
                    }
                } else {
                    updateSpaceIfNecessary(measuredWidth, force)
                    removeMeasureAction(measureAction)
                    // Removing first means a repeated call, such as a forced one from
                    // setMinimumGuideLineEnd, leaves only one registration of this action.
                    addMeasureAction(measureAction)
                    if (view.isAttachedToWindow) {
                        view.addOnAttachStateChangeListener(object :
                            View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                view.removeOnAttachStateChangeListener(this)
                                // this@run is the OneUiConstraintLayout, the same object the
                                // action was added to.
                                this@run.removeMeasureAction(measureAction)
                            }
                        })
                    } else {
                        this.removeMeasureAction(measureAction)
                    }
                }
            }
        } else {
            // Not attached yet, so the setup waits for the first attach. The listener removes
            // itself first, so the setup runs once.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    ((view.parent) as? OneUiConstraintLayout)?.run {
                        if (parent is OneUiRecyclerView) {
                            val recyclerView = parent as OneUiRecyclerView
                            recyclerView.run {
                                updateSpaceIfNecessary(measuredWidth, force)
                                removeMeasureAction(measureAction)
                            }
                            if (view.isAttachedToWindow) {
                                view.addOnAttachStateChangeListener(object :
                                    View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {
                                    }

                                    override fun onViewDetachedFromWindow(v: View) {
                                        view.removeOnAttachStateChangeListener(this)
                                        recyclerView.removeMeasureAction(
                                            measureAction
                                        )
                                    }
                                })
                            } else {
                                recyclerView.removeMeasureAction(measureAction)
                            }
                        } else {
                            updateSpaceIfNecessary(measuredWidth, force)
                            removeMeasureAction(measureAction)
                            addMeasureAction(measureAction)
                            if (view.isAttachedToWindow) {
                                view.addOnAttachStateChangeListener(object :
                                    View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {
                                    }

                                    override fun onViewDetachedFromWindow(v: View) {
                                        view.removeOnAttachStateChangeListener(this)
                                        this@run.removeMeasureAction(measureAction)
                                    }
                                })
                            } else {
                                this.removeMeasureAction(measureAction)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Writes only the flagged values. toInt truncates, so a 15 px padding at scale 0.5 becomes 7.
     */
    private fun OneUiConstraintLayout.updateSpace(scale: Float) {
        if (marginStartApplied) {
            view.setMargins(start = (originMarginStart * scale).toInt())
        }

        if (marginEndApplied) {
            view.setMargins(end = (originMarginEnd * scale).toInt())
        }

        if (paddingStartApplied) {
            view.setPaddings(start = (originPaddingStart * scale).toInt())
        }

        if (paddingEndApplied) {
            view.setPaddings(end = (originPaddingEnd * scale).toInt())
        }

        if (goneMarginStartApplied) {
            // Cloning copies the layout's current constraints, so applyTo changes only this view's
            // gone margin. Each flag clones and applies separately.
            ConstraintSet().run {
                clone(this@updateSpace)
                setGoneMargin(
                    view.id, ConstraintSet.START, (originGoneMarginStart * scale).toInt()
                )
                applyTo(this@updateSpace)
            }
        }

        if (goneMarginEndApplied) {
            ConstraintSet().run {
                clone(this@updateSpace)
                setGoneMargin(
                    view.id, ConstraintSet.END, (originGoneMarginEnd * scale).toInt()
                )
                applyTo(this@updateSpace)
            }
        }

        if (guidelineBeginApplied) {
            (view as Guideline).setGuidelineBegin((originGuidelineBegin * scale).toInt())
        }

        if (guidelineEndApplied) {
            // Example: origin 40 at scale 0.5 gives 20; with a minimum of 24, the guideline end is
            // set to 24.
            val guidelineEnd = max((originGuidelineEnd * scale).toInt(), minimumGuidelineEnd)
            (view as Guideline).setGuidelineEnd(guidelineEnd)
        }
    }

    /**
     * Width changes are detected against parentWidth, which starts null, so the first call under
     * the basic criteria always applies. A forced call skips both early returns.
     */
    private fun OneUiConstraintLayout.updateSpaceIfNecessary(parentWidth: Int, force: Boolean) {
        // Basic criteria: skip while the parent width has not changed
        if (!force && criteria == CRITERIA_BASIC && this@FlexibleHelper.parentWidth == parentWidth) {
            return
        }
        val multiWindowMode: Boolean
        if (criteria == CRITERIA_MULTIWINDOW) {
            // Throws ClassCastException when the view's context is not an Activity.
            multiWindowMode = (view.context as Activity).isMultiWindowMode
            // Multi-window criteria: skip while the multi-window mode has not changed
            if (!force && isMultiwindow == multiWindowMode && this@FlexibleHelper.parentWidth != null) {
                // Because parentWidth must be non-null to skip, the first call under this
                // criterion always applies.
                return
            }
        } else {
            multiWindowMode = false
        }
        // Stored before applying, so the next call compares against this update.
        this@FlexibleHelper.parentWidth = parentWidth
        // Captured because `this` inside the listener object is the listener, not the layout.
        val parentView = this
        this@FlexibleHelper.isMultiwindow = multiWindowMode
        val scale = calScale(parentWidth)
        updateSpace(scale)
        // If the layout has not been laid out or has a layout pending, the update is reapplied
        // once after the next layout pass. The listener removes itself.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    parentView.updateSpace(scale)
                }
            })
        } else {
            updateSpace(scale)
        }
    }

    /**
     * Call once, with the view's attributes, after construction. Flags are set before the lazy
     * hasFlexibleSpace is first read, which fixes its value.
     */
    fun init(attrs: AttributeSet?) {
        val a =
            view.context.theme.obtainStyledAttributes(attrs, R.styleable.Flexible, 0, 0)
        criteria = a.getInteger(R.styleable.Flexible_flexible_criteria, CRITERIA_BASIC)
        // -1 stands for an absent attribute and matches no branch, so that side stays unscaled.
        val margin = a.getInteger(R.styleable.Flexible_flexible_margin, -1)
        when (margin) {
            START -> marginStartApplied = true
            END -> marginEndApplied = true
            BOTH -> {
                marginStartApplied = true
                marginEndApplied = true
            }
        }
        val padding = a.getInteger(R.styleable.Flexible_flexible_padding, -1)
        when (padding) {
            START -> paddingStartApplied = true
            END -> paddingEndApplied = true
            BOTH -> {
                paddingStartApplied = true
                paddingEndApplied = true
            }
        }
        val goneMargin = a.getInteger(R.styleable.Flexible_flexible_goneMargin, -1)
        when (goneMargin) {
            START -> goneMarginStartApplied = true
            END -> goneMarginEndApplied = true
            BOTH -> {
                goneMarginStartApplied = true
                goneMarginEndApplied = true
            }
        }
        val guideline = a.getInteger(R.styleable.Flexible_flexible_guide, -1)
        when (guideline) {
            BEGIN -> {
                guidelineBeginApplied = true
            }
            END -> {
                guidelineEndApplied = true
            }
        }
        // Views with no flag register no listeners or measure actions.
        if (hasFlexibleSpace) {
            invalidateSpace()
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        a.recycle()
    }

    /**
     * Has no effect unless the guideline end is scaled.
     */
    fun setMinimumGuideLineEnd(minimum: Int) {
        if (!guidelineEndApplied) {
            return
        }
        if (minimumGuidelineEnd == minimum) {
            return
        }
        minimumGuidelineEnd = minimum
        // Forced, because the width-based check would otherwise skip when the parent width has not
        // changed.
        invalidateSpace(true)
    }
}
