/*
 * Extends TextView so that, when constructed, the layout's text size is multiplied by the system
 * font scale clamped between optional min and max font levels, after which two helpers receive the
 * same attributes. A setText overload shows a full text with the first case-insensitive match of a
 * second text tinted in one color, and falls back to plain text when there is no match or the span
 * fails.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

import java.util.Locale
import java.util.regex.Pattern

class OneUiTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int=0):
    TextView(context, attrs, defStyleAttr){

    /**
     * Property initializers run before the init block, so both helpers exist when it passes them
     * the attributes.
     */
    private val oneUiHelper: OneUiHelper = OneUiHelper(this)
    private val flexibleHelper: FlexibleHelper = FlexibleHelper(this)

    init {
        val appearance = context.theme.obtainStyledAttributes(attrs, R.styleable.TextAppearance, 0, 0)
        var originalTextSize:Float? = null
        appearance.peekValue(R.styleable.TextAppearance_android_textSize)?.let {
            // complexToFloat keeps the number and drops its unit, so 16sp yields 16f, which is
            // later applied as dp.
            originalTextSize = TypedValue.complexToFloat(it.data)
        }
        appearance.recycle()

        // Clamp the system font scale to the configured min/max font levels
        val fontSize = context.theme.obtainStyledAttributes(attrs, R.styleable.FontSize, 0, 0)
        originalTextSize?.run {
            var maxFontLevel: Float? = null
            fontSize.getInteger(R.styleable.FontSize_maxFontLevel, -1).let {
                if (it != -1)
                    maxFontLevel = getFontScale(it)
            }

            var minFontLevel: Float? = null
            fontSize.getInteger(R.styleable.FontSize_minFontLevel, -1).let {
                if (it != -1)
                    minFontLevel = getFontScale(it)
            }

            if (maxFontLevel != null || minFontLevel != null) {
                var currentFontScale: Float = resources.configuration.fontScale

                // The minimum is tested first; e.g. fontScale 1.5 with maxFontLevel 5 is lowered
                // to 1.3.
                if (minFontLevel!=null && currentFontScale < minFontLevel!!) {
                    currentFontScale = minFontLevel!!
                }
                else if (maxFontLevel!=null && currentFontScale > maxFontLevel!!) {
                    currentFontScale = maxFontLevel!!
                }

                // Setting dp keeps the system font scale from being applied a second time:
                // textSize 16 at scale 1.3 gives 20.8dp. Without either level, the layout's size
                // stays as it was.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, this*currentFontScale)
            }
        }
        fontSize.recycle()

        oneUiHelper.init(attrs)

        flexibleHelper.init(attrs)
    }

    // Unknown levels fall back to SMALL
    private fun getFontScale(fontLevel:Int):Float {
        val scale = when (fontLevel) {
            FontLevel.TINY.value -> FontLevel.TINY.fontScale
            FontLevel.EXTRA_SMALL.value -> FontLevel.EXTRA_SMALL.fontScale
            FontLevel.SMALL.value -> FontLevel.SMALL.fontScale
            FontLevel.MEDIUM.value -> FontLevel.MEDIUM.fontScale
            FontLevel.LARGE.value -> FontLevel.LARGE.fontScale
            FontLevel.EXTRA_LARGE.value -> FontLevel.EXTRA_LARGE.fontScale
            FontLevel.HUGE.value -> FontLevel.HUGE.fontScale
            FontLevel.EXTRA_HUGE.value -> FontLevel.EXTRA_HUGE.fontScale
            else -> FontLevel.SMALL.fontScale
        }
        return scale
    }

    /**
     * value is the integer stored in the minFontLevel and maxFontLevel attributes.
     */
    enum class FontLevel(val value: Int, val fontScale: Float) {
        TINY(1, 0.8f),
        EXTRA_SMALL(2, 0.9f),
        SMALL(3, 1.0f),
        MEDIUM(4, 1.1f),
        LARGE(5, 1.3f),
        EXTRA_LARGE(6, 1.5f),
        HUGE(7, 1.7f),
        EXTRA_HUGE(8, 2.0f)
    }


    /**
     * The default color is read from resources on each call that omits it; a null colorText shows
     * fullText unchanged, and a null fullText is shown as empty.
     */
    fun setText(fullText:CharSequence?, colorText:CharSequence?,
                color: Int = ResourcesCompat.getColor(context.resources, R.color.music_transfer_basics_text_primary, null)) {
        val target = fullText ?: ""

        if (colorText == null) {
            text = target
            return
        }

        var ct = colorText.toString()
        if (ct == null) {
            text = target
            return
        }

        // Runs of the characters in this class collapse to one space, and one leading space is
        // then dropped, so ' world' becomes 'world'.
        val p = Pattern.compile("[  ]+")
        val m = p.matcher(ct)
        ct = m.replaceAll(" ")

        if (ct.isNotEmpty() && ct[0] == ' ') {
            ct = ct.substring(1);
        }

        // Lowercasing both sides with the root locale makes the match ignore case: 'Hello World'
        // and 'world' give index 6 and a span from 6 to 11.
        val colorIndex = target.toString().lowercase(Locale.ROOT).indexOf(ct.lowercase(Locale.ROOT)!!, 0, false)
        if (colorIndex != -1) {
            try {
                // The span is built on fullText, so its own casing stays; an exception is logged
                // and the plain text is shown instead.
                val colorTarget = SpannableString(fullText)
                colorTarget.setSpan(ForegroundColorSpan(color), colorIndex, colorIndex + ct.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = colorTarget
                return
            } catch (e:Exception){
                Log.e(Logger.buildTag("OneUiTextView"),
                    "error while highlighting matched string. fullText : $target, colorText : $ct"
                        .toPrivacy().prependIndent(0), e)
            }
        }
        text = target
    }
}
