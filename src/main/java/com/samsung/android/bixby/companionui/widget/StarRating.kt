/*
 * Shows a row of five star buttons that render a rating from 0 to 5 in tenths and can optionally
 * be made clickable. Assigning mode rebuilds all five StarRatingButton children and reapplies
 * editable and any positive score. Mode must therefore be set before score, and init follows that
 * order when reading XML attributes. The score setter rounds the value, fills whole stars, fills
 * one star partially for the tenths, empties the rest and updates the content description. Each
 * button also gets a click listener and an accessibility delegate that carry its index.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.media3.session.legacy.a_2
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.CompanionUiStyleableIds

/**
 * 1~5 사이의 정수 또는 소수, 예) 3, 4.5 를 설정할 수 있으며,
 *
 * [score] 값을 정하지 않거나 0.0f를 설정시
 * 아무런 별도 표시되지 않는다.
 */
open class StarRating @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Each size pairs a star size with the spacing around it, both in dp. Both values feed the
     * button's square layout size here, and StarRatingButton splits the spacing into padding.
     */
    enum class Mode(val sizeDp: Int, val marginEndDp: Int) {
        Small(8, 2),
        Medium(12, 4),
        Large(20, 8),
        ExtraLarge(22, 10);
    }

    open var score: Float = 0.0f
        set(@FloatRange(from = 0.0, to = 5.0) value) {
            var value = value
            value = normalizeScore(value)
            field = value
            var position = 0
            // Trace for 3.47: normalizeScore gives 3.5, stars 0 to 2 are set full, the remainder
            // 35 % 10 = 5 gives star 3 a fill of 0.5, and star 4 is cleared.
            while (position < Math.floor(value.toDouble())) {
                (getChildAt(position) as StarRatingButton).setScore(1f)
                position++
            }
            val remainder = (value * 10).toInt() % 10
            // At most one star is partial; at 5.0 the remainder is 0, so no index past the last
            // child is read.
            if (remainder > 0) {
                (getChildAt(position) as StarRatingButton).setScore(remainder * 0.1f)
                position++
            }
            while (position < childCount) {
                (getChildAt(position) as StarRatingButton).setScore(0f)
                position++
            }
            // The description uses the normalized value, so 3.47 is announced as 3.5.
            contentDescription = context.getString(CompanionUiStringIds.companionui_average_rating, value.toString())
        }

    open var mode: Mode = Mode.Small
        set(value) {
            field = value
            val context = context
            // The old buttons are discarded, so fill, clickability and tint must be reapplied to
            // the new ones, which the steps after the loop do.
            removeAllViews()
            for (position in 0..4) {
                val size = a_2.a(context, 1, value.sizeDp).toInt() + a_2.a(context, 1, value.marginEndDp).toInt()
                val layoutParams = LinearLayout.LayoutParams(size, size)
                val imageButton = StarRatingButton(context)
                imageButton.layoutParams = layoutParams
                imageButton.setMode(value)
                imageButton.setOnClickListener(StarClickListener(this, position, imageButton, 0))
                imageButton.accessibilityDelegate = StarRatingAccessibilityDelegate(this, position)
                addView(imageButton)
            }
            // Re-running the editable setter copies the current focusable and clickable state onto
            // the new buttons.
            this.editable = editable
            // Reassigning a set score fills the new buttons to match it.
            if (0f < score) this.score = score

            // Only night mode gets an explicit tint; in day mode the buttons keep their drawable
            // colors.
            val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                setThemeColor(Color.parseColor("#E4E4E4"))
            }
        }

    /**
     * Setting this before mode has built the buttons touches no children, but the value is still
     * kept and applied when the mode setter runs.
     */
    open var editable: Boolean = false
        set(value) {
            field = value
            var position = -1
            while (++position < childCount) {
                val imageButton = getChildAt(position) as StarRatingButton
                imageButton.isFocusable = field
                imageButton.isClickable = field
            }
        }

    init {
        orientation = HORIZONTAL
        val a = context.theme.obtainStyledAttributes(attrs, CompanionUiStyleableIds.StarRating, 0, 0)
        val mode: Mode
        val score: Float
        try {
            // Default 2 selects Large, and the stored integer indexes Mode.values(), so only 0 to
            // 3 are valid.
            mode = Mode.values()[a.getInteger(CompanionUiStyleableIds.StarRating_mode, 2)]
            // -1 marks an unset score, so the check below skips it and the stars start empty.
            score = a.getFloat(CompanionUiStyleableIds.StarRating_score, -1f)
        } finally {
            a.recycle()
        }
        this.mode = mode
        if (0f <= score) this.score = score
    }

    open fun setListener(listener: StarRatingListener?) {
    }

    /**
     * ImageView.setColorFilter(Int) goes through setColorFilter(ColorFilter), which
     * StarRatingButton overrides so that its overlay paint gets the same filter.
     */
    private fun setThemeColor(@ColorInt color: Int) {
        var index = -1
        while (++index < childCount) {
            val imageView = getChildAt(index) as StarRatingButton
            imageView.setColorFilter(color)
        }
    }

    /**
     * Positions 1 to 4 map to the two- to five-star labels; 0 and any other value fall back to the
     * one-star label.
     */
    fun getStarDescription(position: Int): String {
        var starRes = CompanionUiStringIds.companionui_one_star
        if (position == 4) {
            starRes = CompanionUiStringIds.companionui_five_stars
        } else if (position == 3) {
            starRes = CompanionUiStringIds.companionui_four_stars
        } else if (position == 2) {
            starRes = CompanionUiStringIds.companionui_three_stars
        } else if (position == 1) {
            starRes = CompanionUiStringIds.companionui_two_stars
        }
        val sb = StringBuilder()
        // Matches only a whole-number score equal to this star's 1-based position, for example
        // score 4.0 at position 3; a score of 3.5 matches no star.
        if (0f < score && (position + 1).toFloat() == score) {
            zt.p(context, CompanionUiStringIds.companionui_selected, sb, ", ")
        }
        return sb.append(context.getString(starRes)).toString()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun normalizeScore(value: Float): Float = when {
            value > 5f -> 5f
            value < 0f -> 0f
            else -> Math.round(value * 10) / 10f
        }
    }
}
