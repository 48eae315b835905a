/*
 * Builds a list row from custom XML attributes: a title, optional left and right icons, a rounded
 * background and a badge. initialize reads the attributes, inflates the row layout into itself,
 * applies them and registers a global layout listener on the title. On the next layout,
 * setupBadgePosition runs once, unregisters that listener and places the badge just past the first
 * line of text. onConfigurationChanged re-arms the listener. mBadgeKey ties the badge to
 * TipsBadgeManager, and a click made through the lambda overload clears the badge before the
 * caller's work runs.
 */
package com.samsung.android.waterplugin.tipsandusermanual.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchstatus.utils.TipsBadgeManager

class TipsCategoryRow :
    LinearLayout {
    private val TAG = "TipsCategoryRow"
    private lateinit var mContext: Context
    private lateinit var mText: TextView
    private lateinit var mRightImage: ImageView
    private lateinit var mLeftImage: ImageView
    private lateinit var mBadge: View
    /**
     * Tracks whether mLayoutListener is registered on mText's tree observer, so it is never added
     * or removed twice.
     */
    private var mObserverAdded = false

    /**
     * Each global layout goes through the companion's forwardLayout to setupBadgePosition, which
     * unregisters this listener on its first run.
     */
    private val mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { forwardLayout(this) }


    /**
     * Key passed to TipsBadgeManager. Assigning a non-empty key refreshes the badge immediately;
     * an empty key leaves the badge as it is and skips badge clearing on click.
     */
    var mBadgeKey: String = ""
        set(value) {
            field = value
            if (field != "") updateBadge()
        }

    /**
     * Does not call initialize, so the lateinit views stay unset; the setters, badge methods and
     * click handling need one of the attribute constructors.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        mContext = context
        initialize(context, attrs)
    }

    /**
     * Values 1, 2 and 3 select the top, bottom and all-corner rounded ripple drawables. Any other
     * value, including the -1 default from initialize, uses the plain pressed-effect background.
     */
    private fun setBackgroundWithRoundedCorner(roundType: Int) {
        val background = when (roundType) {
            1 -> {
                ContextCompat.getDrawable(context, R.drawable.top_round_corner_ripple_effect)
            }
            2 -> {
                ContextCompat.getDrawable(context, R.drawable.bottom_rounded_corner_ripple_effect)
            }
            3 -> {
                ContextCompat.getDrawable(context, R.drawable.rounded_corner_ripple_effect)
            }
            else -> ContextCompat.getDrawable(context, R.drawable.background_list_pressed_effect)
        }
        setBackground(background)
    }

    private fun updateBadge() {
        showBadge(TipsBadgeManager.isRequiredToShowBadge(mContext, mBadgeKey))
    }

    /**
     * All attributes are read first, and the typed array is recycled in finally even if a read
     * throws. Only then is the layout inflated into this row and the values applied to its
     * children.
     */
    fun initialize(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.PluginCustomsAttributes, 0, 0
        )

        val text: String
        val roundType: Int
        val leftImage: Drawable?
        var showLeftImage: Boolean
        val showRightImage: Boolean
        var leftDrawable: Drawable?
        var rightDrawable: Drawable?

        val textSize: Float
        val fontFamily: String?
        val textColor: Int
        val startPadding: Int
        val endPadding: Int
        try {
            // The numbers are indices into StyleableAttrs.PluginCustomsAttributes; a missing text
            // attribute gives an empty title.
            text = typedArray.getString(32) ?: ""
            roundType =
                typedArray.getInt(22, -1)

            leftImage = typedArray.getDrawable(7)
            showLeftImage =
                typedArray.getBoolean(10, false)
            showRightImage =
                typedArray.getBoolean(11, false)
            leftDrawable = typedArray.getDrawable(9)
            rightDrawable =
                typedArray.getDrawable(13)

            // The default is 18 sp converted to pixels. This matches the COMPLEX_UNIT_PX used when
            // the size is applied, so it is not scaled twice.
            textSize = typedArray.getDimension(
                6,
                UIUtils.spToPx(18f, context).toFloat()
            )
            fontFamily = typedArray.getString(5)
            textColor = typedArray.getColor(
                4,
                context.getColor(R.color.aboutwatch_general_text_color)
            )
            // -1 marks an unset padding; the checks below use > -1, so an explicit 0 is still
            // applied.
            startPadding = typedArray.getDimensionPixelSize(
                35, -1
            )

            endPadding = typedArray.getDimensionPixelSize(
                36, -1
            )
        } finally {
            typedArray.recycle()
        }

        // A shared image fills in whichever side image is not given
        if (leftImage != null) {
            if (leftDrawable == null) leftDrawable = leftImage
            if (rightDrawable == null) rightDrawable = leftImage

            // With a shared image and neither side requested, the left side is shown. Example: if
            // only showRightImage is set, both drawables are filled from leftImage, but only the
            // right one is visible.
            if (!showLeftImage && !showRightImage) showLeftImage = true
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.tips_category_row, this, true)

        mText = findViewById(R.id.tips_row_title)
        mText.text = text
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        mText.setTextColor(textColor)

        // Each call keeps the other three paddings, so start and end can be set independently.
        if (startPadding > -1) {
            mText.setPaddingRelative(
                startPadding, mText.paddingTop, mText.paddingEnd, mText.paddingBottom
            )
        }
        if (endPadding > -1) {
            mText.setPaddingRelative(
                mText.paddingStart, mText.paddingTop, endPadding, mText.paddingBottom
            )
        }
        // Without the attribute, the typeface from the inflated layout stays.
        if (fontFamily != null) {
            mText.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        }

        mLeftImage = findViewById(R.id.tips_row_left_image)
        if (showLeftImage) mLeftImage.visibility = View.VISIBLE
        else mLeftImage.visibility = View.GONE
        // A null drawable leaves whatever image the inflated layout already set.
        if (leftDrawable != null) mLeftImage.setImageDrawable(leftDrawable)

        mRightImage = findViewById(R.id.tips_row_right_image)
        if (showRightImage) mRightImage.visibility = View.VISIBLE
        else mRightImage.visibility = View.GONE
        if (rightDrawable != null) mRightImage.setImageDrawable(rightDrawable)

        mBadge = findViewById(R.id.tips_row_badge)

        setBackgroundWithRoundedCorner(roundType)

        // Registered last, once mText exists, so the first layout pass positions the badge.
        mObserverAdded = true
        mText.viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener)
    }

    /**
     * setupBadgePosition unregisters the listener after one run. A configuration change re-arms
     * it, so the badge is positioned again on the next layout, for example after the text reflows.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (!mObserverAdded) {
            mObserverAdded = true
            mText.viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener)
        }
    }

    /**
     * SRC_IN paints the color only where the icon is opaque, so the icon keeps its shape and takes
     * the new color.
     */
    fun setIconColorFilter() {
        mLeftImage.setColorFilter(
            ContextCompat.getColor(context, R.color.tips_main_page_icon_background),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Overload taking a lambda; the wrapped click handles the badge before work runs.
     */
    fun setOnClickListener(work: () -> Unit) {
        super.setOnClickListener { forwardClick(work) }
    }

    /**
     * Skipped for an empty key. Otherwise the badge is cleared and its visibility is re-read from
     * TipsBadgeManager before work runs.
     */
    private fun forwardClick(work: () -> Unit) {
        if (mBadgeKey != "") {
            TipsBadgeManager.clearBadge(mContext, mBadgeKey)
            updateBadge()
        }
        work()
    }

    fun setText(text: String) {
        mText.text = text
    }

    fun setTextColor(color: Int) {
        mText.setTextColor(color)
    }

    /**
     * Unregisters the layout listener first, so it runs once per registration, then derives the
     * badge offset from the first laid-out line.
     */
    fun setupBadgePosition() {
        WSTSLog.I(TAG, "setupBadgePosition()", "")
        try {
            if (mObserverAdded) {
                mText.viewTreeObserver.removeOnGlobalLayoutListener(mLayoutListener)
                mObserverAdded = false
            }
            val offset = mText.layout.getLineStart(0)
            val ellipsis = mText.layout.getLineEnd(0)
            val line: CharSequence = mText.text.subSequence(offset, ellipsis)

            val rect = Rect()
            mText.paint.getTextBounds(line.toString(), 0, line.length, rect)
            // The margin is 67 dp plus the measured text width. For example, if 67 dp comes to 201
            // px and the line is 150 px wide, the badge starts 351 px from the start edge.
            val x = UIUtils.convertDpToPx(context, 67) + rect.right - rect.left
            val layoutParams: MarginLayoutParams =
                mBadge.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = x
            mBadge.layoutParams = layoutParams
            mBadge.requestLayout()
        } catch (e: Exception) {
            WSTSLog.E(TAG, "setupBadgePosition()", "error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
     */
    fun showBadge(showBadge: Boolean) {
        if (showBadge) mBadge.visibility = View.VISIBLE
        else mBadge.visibility = View.GONE
    }

    companion object {
        /** A tap on the row (view): its badge is cleared, then work runs. */
        @JvmStatic
        fun forwardClick(row: TipsCategoryRow, work: () -> Unit, view: View) {
            row.forwardClick(work)
        }

        /** A layout pass of the row: the badge follows the text's new width. */
        @JvmStatic
        fun forwardLayout(row: TipsCategoryRow) {
            row.setupBadgePosition()
        }
    }
}
