/*
 * Extends ConstraintLayout with attribute-driven id lists and optional tracking of system insets.
 * In init, the styled attributes fill comma-separated name lists for flexible spaces, auto-width
 * buttons and contents, resolve clipIds to resource ids, and read the clickable and divider-anchor
 * names. The getters look each name up among the children again on every call. When
 * customSystemInsets is set, four guidelines are created at zero offset, and the insets listener
 * moves them to the system window insets, requesting layout only if one moved. Registered measure
 * actions run after each measure pass and size-change actions after each size change.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.constraint.guideBegin
import com.samsung.android.companionapps.musictransfer.basics.ktx.constraint.guideEnd
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.findViewByName
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.idName

/**
 * OneUi ConstraintLayout + Custom Attributes
 * ( clipIds, customSystemInsets, clickableId, flexibleSpaceIds, autoWidthButtonIds,
 *   contentsIds, dividerAnchor )
 * - id lists are separated by ,
 */
open class OneUiConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Built on first use, so its prefix is the layout's id name at that moment, not at
     * construction.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }

    /**
     * Filled in init from flexibleSpaceIds. It keeps duplicates and the attribute's order, which
     * getFlexibleSpaceViews follows.
     */
    private val flexibleSpaceIdNames: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { newFlexibleSpaceIdNames() }

    /**
     * Id name of the view returned by [getClickableView]
     */
    private var clickableIdName: String? = null

    /**
     * Read only once, by the lazy dividerAnchor on its first access.
     */
    private var dividerAnchorIdName: String? = null

    /**
     * Id names of the auto width buttons
     */
    private val autoWidthButtonIdNames: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { newAutoWidthButtonIdNames() }

    /**
     * Resource ids resolved from the clipIds attribute
     */
    private val clipIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { newClipIds() }

    private val contentsIdNames: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { newContentsIdNames() }

    /**
     * Invoked in insertion order after every super.onMeasure, outside edit mode, with the raw
     * measure specs rather than the measured sizes.
     */
    private val measureActions: ArrayList<(OneUiConstraintLayout, Int, Int) -> Unit> by lazy(LazyThreadSafetyMode.NONE) { newMeasureActions() }
    /**
     * Each entry gets the new and old width and height after the super call in onSizeChanged.
     */
    private val sizeChangeActions: ArrayList<(Int, Int, Int, Int) -> Unit> by lazy(LazyThreadSafetyMode.NONE) { newSizeChangeActions() }

    private val oneUiHelper = OneUiHelper(this)

    /**
     * Enable customSystemInsets
     */
    private var customSystemInsets: Boolean = false

    /**
     * findViewById results are cached on first access, including null. A guideline with these ids
     * added after the first inset pass is therefore never moved.
     */
    private val fitGuidelineStart: Guideline? by lazy(LazyThreadSafetyMode.NONE) { findFitGuidelineStart(this) }
    private val fitGuidelineTop: Guideline? by lazy(LazyThreadSafetyMode.NONE) { findFitGuidelineTop(this) }
    private val fitGuidelineEnd: Guideline? by lazy(LazyThreadSafetyMode.NONE) { findFitGuidelineEnd(this) }
    private val fitGuidelineBottom: Guideline? by lazy(LazyThreadSafetyMode.NONE) { findFitGuidelineBottom(this) }

    /**
     * One slot only: it is called when at least one fit guideline moved, just before
     * requestLayout.
     */
    private var insetChangedAction: ((WindowInsets) -> Unit)? = null

    /**
     * In edit mode, nothing here runs: attributes, inset guidelines and the helper all stay unset.
     */
    init {
        if (isInEditMode.not()) {
            // Default style attribute and resource are both 0, so only the XML attributes and the
            // theme supply values.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.OneUiConstraintLayout,
                0, 0
            ).apply {
                // Names are resolved to ids right away. A name with no matching id adds 0, since
                // getIdentifier returns 0 when nothing is found.
                getString(R.styleable.OneUiConstraintLayout_clipIds)?.let {
                    setIds(clipIds, it)
                }
                customSystemInsets =
                    getBoolean(R.styleable.OneUiConstraintLayout_customSystemInsets, false)
                clickableIdName = getString(R.styleable.OneUiConstraintLayout_clickableId)
                getString(R.styleable.OneUiConstraintLayout_flexibleSpaceIds)
                    ?.let { setIdNames(flexibleSpaceIdNames, it) }
                getString(R.styleable.OneUiConstraintLayout_autoWidthButtonIds)
                    ?.let { setIdNames(autoWidthButtonIdNames, it) }
                getString(R.styleable.OneUiConstraintLayout_contentsIds)
                    ?.let { setIdNames(contentsIdNames, it) }

                dividerAnchorIdName = getString(R.styleable.OneUiConstraintLayout_dividerAnchor)
                // Every read happens before recycle, because a TypedArray must not be used once
                // recycled.
                recycle()
            }

            // The set is cloned from this layout and gets four guidelines. Start and top are 0
            // from the beginning, end and bottom are 0 from the end, so before any insets arrive
            // the fit area equals the parent bounds.
            if (customSystemInsets) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)
                constraintSet.create(R.id.parent_fit_start, ConstraintSet.VERTICAL)
                constraintSet.setGuidelineBegin(R.id.parent_fit_start, 0)
                constraintSet.create(R.id.parent_fit_top, ConstraintSet.HORIZONTAL)
                constraintSet.setGuidelineBegin(R.id.parent_fit_top, 0)
                constraintSet.create(R.id.parent_fit_end, ConstraintSet.VERTICAL)
                constraintSet.setGuidelineEnd(R.id.parent_fit_end, 0)
                constraintSet.create(R.id.parent_fit_bottom, ConstraintSet.HORIZONTAL)
                constraintSet.setGuidelineEnd(R.id.parent_fit_bottom, 0)
                constraintSet.applyTo(this)

                // The listener returns the insets it received, which is the same object
                // onInsetsChanged returns.
                setOnApplyWindowInsetsListener { _, insets ->
                    onInsetsChanged(insets)
                    insets
                }
            }
            oneUiHelper.init(attrs)
        }
    }

    /**
     * Trims the name and looks it up as an id in the app's package; an unknown name gives 0.
     */
    private fun findId(input: String): Int {
        return context.resources.getIdentifier(input.trim(), "id", context.packageName)
    }

    /**
     * Maps the physical left and right insets to start and end by layout direction. In RTL, a left
     * inset of 24 and a right of 0 give start 0 and end 24. Each guideline is updated only when
     * its offset differs.
     */
    private fun onInsetsChanged(newInsets: WindowInsets): WindowInsets {
        val newStart = when (layoutDirection) {
            LayoutDirection.LTR -> newInsets.systemWindowInsetLeft
            else -> newInsets.systemWindowInsetRight
        }
        val newEnd = when (layoutDirection) {
            LayoutDirection.LTR -> newInsets.systemWindowInsetRight
            else -> newInsets.systemWindowInsetLeft
        }
        // Set by any guideline that moved, so identical repeated insets trigger neither the action
        // nor a layout pass.
        var needRequestLayout = false
        fitGuidelineStart?.let {
            if (it.guideBegin != newStart) {
                it.setGuidelineBegin(newStart)
                needRequestLayout = true
            }
        }
        fitGuidelineTop?.let {
            if (it.guideBegin != newInsets.systemWindowInsetTop) {
                it.setGuidelineBegin(newInsets.systemWindowInsetTop)
                needRequestLayout = true
            }
        }
        fitGuidelineEnd?.let {
            if (it.guideEnd != newEnd) {
                it.setGuidelineEnd(newEnd)
                needRequestLayout = true
            }
        }
        fitGuidelineBottom?.let {
            if (it.guideEnd != newInsets.systemWindowInsetBottom) {
                it.setGuidelineEnd(newInsets.systemWindowInsetBottom)
                needRequestLayout = true
            }
        }
        if (needRequestLayout) {
            insetChangedAction?.invoke(newInsets)
            requestLayout()
        }
        return newInsets
    }

    /**
     * Adds each comma-separated id name of [ids] to [idNames]
     */
    private fun setIdNames(idNames: ArrayList<String>, ids: String) {
        // Splits on every comma. "a,,b" adds "a", an empty name and "b", and each piece is stored
        // untrimmed.
        ids.split(",")
            .forEach {
                idNames.add(it)
            }
    }

    /**
     * Resolves each comma-separated id name of [ids] and adds the view id to [idArray]
     */
    private fun setIds(idArray: ArrayList<Int>, ids: String) {
        ids.split(",")
            .forEach {
                idArray.add(findId(it))
            }
    }

    /**
     * The same action can be added twice and will then run twice per measure.
     */
    fun addMeasureAction(action: (OneUiConstraintLayout, Int, Int) -> Unit) {
        measureActions.add(action)
    }

    /**
     * get the auto width button [View]s found in this layout
     */
    fun getAutoWidthButtons(): List<View> {
        // Builds a new list on each call; names with no matching view are skipped, and order
        // follows the attribute.
        return arrayListOf<View>().apply {
            autoWidthButtonIdNames.forEach {
                findViewByName(it)?.let { autoButton ->
                    add(autoButton)
                }
            }
        }
    }

    /**
     * get the [View] named by the clickableId attribute
     */
    fun getClickableView(): View? {
        return clickableIdName?.let { findViewByName(it) }
    }

    /**
     * get the content [View]s found in this layout
     */
    fun getContentViews(): List<View> {
        return arrayListOf<View>().apply {
            contentsIdNames.forEach {
                findViewByName(it)?.let { contentView ->
                    add(contentView)
                }
            }
        }
    }

    /**
     * Caches the first lookup, including null, so the anchor view is found at most once.
     */
    private val dividerAnchor: View? by lazy(LazyThreadSafetyMode.NONE) { findDividerAnchor(this) }

    fun getDividerAnchorView(): View? {
        return dividerAnchor
    }

    /**
     * get the flexible space [View]s found in this layout
     */
    fun getFlexibleSpaceViews(): List<View> {
        return arrayListOf<View>().apply {
            flexibleSpaceIdNames.forEach {
                findViewByName(it)?.let { flexibleView ->
                    add(flexibleView)
                }
            }
        }
    }

    /**
     * Asks for a fresh insets dispatch on each attach, so the fit guidelines pick up the current
     * window insets.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (customSystemInsets) {
            requestApplyInsets()
        }
    }

    /**
     * Actions run after super, so the children are already measured when they run.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode.not()) {
            measureActions.forEach {
                it.invoke(
                    this,
                    widthMeasureSpec,
                    heightMeasureSpec
                )
            }
        }
    }

    /**
     * Unlike onMeasure, this runs in edit mode too.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangeActions.forEach {
            it.invoke(w, h, oldw, oldh)
        }
    }

    /**
     * Removes by equality, so the caller must pass the same lambda instance it added.
     */
    fun removeMeasureAction(action: (OneUiConstraintLayout, Int, Int) -> Unit) {
        measureActions.remove(action)
    }

    /**
     * Replaces any earlier action rather than adding to it.
     */
    fun setInsetChangedActions(action: (WindowInsets) -> Unit) {
        insetChangedAction = action
    }

    companion object {
        private const val DEBUG = false

        // The first-use values of the layout's lazy fields, named for the supplier classes that
        // compute them.

        /** Each line is prefixed with the layout's id name. */
        @JvmStatic
        fun createLogger(layout: OneUiConstraintLayout): Logger =
            MessageLog.createLogger("MusicConstraintLayout").apply {
                // The id name is taken once, when the logger is created.
                preLog = layout.idName()
            }

        @JvmStatic
        fun findDividerAnchor(layout: OneUiConstraintLayout): View? =
            layout.dividerAnchorIdName?.let { layout.findViewByName(it) }

        @JvmStatic
        fun findFitGuidelineStart(layout: OneUiConstraintLayout): Guideline? = layout.findViewById(R.id.parent_fit_start)

        @JvmStatic
        fun findFitGuidelineTop(layout: OneUiConstraintLayout): Guideline? = layout.findViewById(R.id.parent_fit_top)

        @JvmStatic
        fun findFitGuidelineEnd(layout: OneUiConstraintLayout): Guideline? = layout.findViewById(R.id.parent_fit_end)

        @JvmStatic
        fun findFitGuidelineBottom(layout: OneUiConstraintLayout): Guideline? = layout.findViewById(R.id.parent_fit_bottom)

        /**
         * Each call returns a new empty list, so every layout instance gets its own.
         */
        @JvmStatic
        fun newFlexibleSpaceIdNames(): ArrayList<String> = arrayListOf()

        @JvmStatic
        fun newAutoWidthButtonIdNames(): ArrayList<String> = arrayListOf()

        @JvmStatic
        fun newClipIds(): ArrayList<Int> = arrayListOf()

        @JvmStatic
        fun newContentsIdNames(): ArrayList<String> = arrayListOf()

        @JvmStatic
        fun newMeasureActions(): ArrayList<(OneUiConstraintLayout, Int, Int) -> Unit> = arrayListOf()

        @JvmStatic
        fun newSizeChangeActions(): ArrayList<(Int, Int, Int, Int) -> Unit> = arrayListOf()
    }
}
