package com.samsung.android.companionservice.oobe.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

/**
 * A custom TextView that animates text chunk by chunk with fade and translate effects.
 *
 * This class allows setting text with animations that can be applied either entirely
 * or chunk by chunk (character, word or line). It supports insertion and removal animations
 * with customizable durations, intervals, translation offsets, blur effects, and interpolators.
 */
class ParagraphTransitionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ParagraphTransitionTextView"

        /** Whether a running-animator entry holds this animator (AnimatedSpanAnimateListener). */
        @JvmStatic
        fun isSameAnimator(animator: ValueAnimator, reference: WeakReference<*>): Boolean = reference.get() == animator

        /** The removal predicate applied to an entry (FilterPredicate codes 23 to 26). */
        @JvmStatic
        fun testAnimatorSpan(predicate: (Any?) -> Any?, entry: Any?): Boolean = predicate(entry) as Boolean

        /**
         * One scheduled chunk (ParagraphTransitionRunnable): the chunk is appended with its own
         * span, which animates in (or out when reverse). startTime is the delay it was posted with.
         */
        @JvmStatic
        fun runScheduledChunk(view: ParagraphTransitionTextView, index: Int, startTime: Long, text: String, duration: Long, reverse: Boolean) {
            view.appendAnimatedChunk(index, startTime, text, duration, !reverse)
        }

        /** clearAnimation's end (ParagraphTransitionSupplier kind 0): spans and text cleared, then onEnd. */
        @JvmStatic
        fun invokeClearAnimation(view: ParagraphTransitionTextView, onEnd: (() -> Unit)?): Any {
            view.logDebug("clearAnimation: All animation spans cleared.")
            view.animationSpans.clear()
            view.setText("")
            onEnd?.invoke()
            return Unit
        }

        /** clearTextWithAnimation's end (ParagraphTransitionSupplier's other kinds). */
        @JvmStatic
        fun invokeClearTextWithAnimation(view: ParagraphTransitionTextView, onEnd: (() -> Unit)?): Any {
            view.logDebug("clearTextWithAnimation: All animation spans cleared.")
            view.animationSpans.clear()
            view.setText("")
            onEnd?.invoke()
            return Unit
        }
    }

    // Internal list to keep references to active animators
    internal val runningAnimators = mutableListOf<WeakReference<ValueAnimator>>()

    // Supported language codes
    enum class LanguageCode(val code: String) {
        EN("en"),      // English - Latin Script
        KO("ko"),      // Korean - Hangul Script
        ZH("zh"),      // Chinese - Chinese characters (Hanzi/Kanji)
        JA("ja"),      // Japanese - Combination of Kanji, Hiragana, and Katakana
        TH("th"),      // Thai - Thai Script
        MY("my"),      // Burmese - Myanmar Script
        KM("km"),      // Khmer - Khmer Script

        // Additional Combinatory Languages
        AR("ar"),      // Arabic - Arabic Script
        FA("fa"),      // Persian (Farsi) - Perso-Arabic Script
        UR("ur"),      // Urdu - Perso-Arabic Script
        SYR("syr"),    // Syriac - Syriac Script
        MN_MONG("mn-Mong"), // Mongolian - Mongolian Script
        NQO("nqo"),    // N'Ko - N'Ko Script
        DV("dv"),      // Dhivehi - Thaana Script
        PS("ps"),      // Pashto - Perso-Arabic Script
        SD("sd"),      // Sindhi - Perso-Arabic Script
        KU("ku"),      // Kurdish (Sorani) - Perso-Arabic Script
        HE("he"),      // Hebrew - Hebrew Script

        NONE("none");  // None

        companion object {
            /**
             * Converts a string language code to the corresponding LanguageCode enum.
             * @param code The string representation of the language code.
             * @return The corresponding LanguageCode enum, or NONE if not found.
             */
            fun fromCode(code: String): LanguageCode {
                // The match ignores case, so "EN" or "mn-mong" also match. An unknown code gives
                // NONE, which leaves separateType unchanged.
                return entries.find { it.code.equals(code, ignoreCase = true) }
                    ?: NONE
            }
        }
    }

    // Enum defining how the text is separated for animations
    enum class AnimationSeparateType {
        CHAR,   // Animates character by character
        WORD,   // Animates word by word
        LINE,   // Animates line by line (for multiline text)
        ENTIRE, // Animates the entire text at once without splitting into segments
    }

    // Interface for listening to transition events
    interface OnParagraphTransitionListener {
        fun onTransitionCancel(view: ParagraphTransitionTextView)
        fun onTransitionStart(
            view: ParagraphTransitionTextView,
            isInsertion: Boolean,
            totalDuration: Long
        )
        fun onTransitionFinish(view: ParagraphTransitionTextView, isInsertion: Boolean)
    }

    /**
     * Sets a listener to receive transition event callbacks.
     *
     * @param listener The listener to set.
     */
    public fun setOnParagraphTransitionListener(listener: OnParagraphTransitionListener?) {
        logDebug("setOnParagraphTransitionListener called with listener: $listener")
        onParagraphTransitionListener = listener
    }

    // Screen density used to convert dp values to px
    private val density: Float = context.resources.displayMetrics.density

    // Default animation parameters (can be set via methods)
    private var insertionDuration = 300L // in ms
    private var insertionInterval = 40L  // in ms
    private var insertionTranslateDistanceX = 0f // in px
    private var insertionTranslateDistanceY = 0f // in px
    /**
     * Kept in dp, unlike the translate distances.
     */
    private var insertionBlurRadius = 0.5f   // in dp
    private var removalDuration = 300L   // in ms
    private var removalInterval = 0L     // in ms
    private var removalTranslateDistanceX = 0f // in px
    private var removalTranslateDistanceY = 0f // in px
    private var removalBlurRadius = 0.5f     // in dp

    // Interpolators for different animation properties
    private var insertionTranslateXInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var insertionTranslateYInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var insertionAlphaInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var insertionBlurInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var removalTranslateXInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var removalTranslateYInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var removalAlphaInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
    private var removalBlurInterpolator: Interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)

    // Internal text chunks separated based on separateType
    private var separateType = AnimationSeparateType.WORD
    private var separatedTextChunks = mutableListOf<String>()

    // List to hold active animation spans
    private val animationSpans = mutableListOf<AnimatedSpan>()

    // Listener for transition events
    private var onParagraphTransitionListener: OnParagraphTransitionListener? = null

    // List to hold scheduled Runnable tasks for chunk animations
    private val scheduledTasks = mutableListOf<Runnable>()

    // Property to track total animation duration
    var totalAnimationDuration: Long = 0L
        private set

    // Listener to be invoked after clearTextWithAnimation completes
    private var onClearTextAnimationEnd: (() -> Unit)? = null

    // Option to shuffle text chunks randomly before applying animations
    private var shuffleTextOrder = false

    // Property to control whether setText should be called before animation based on isInsertion
    private var shouldSetTextBeforeAnimation = false

    // Property to track current language
    private var currentLanguageCode = LanguageCode.NONE

    // Property to track if the layout is RTL
    private var isRTL = false

    // Flags to enable or disable color and gradient transitions
    private var enableColorTransition = false
    private var enableOverlayGradientTransition = false
    private var overlayGradientAngle = 80f

    // Initial and final alpha values for gradient
    private var overlayGradientAlpha = 1f

    // Alpha Animator for Gradient Animation
    private var overlayGradientAlphaAnimator: ValueAnimator? = null

    // Transition colors
    private var startColor = Color.RED
    private var endColor = Color.BLUE

    // Paints for gradient and color transitions
    private var overlayGradientPaint: Paint? = null
    private var overlayColorPaint: Paint? = null

    private var gradientColors = intArrayOf(
        Color.parseColor("#8F74FF"),
        Color.parseColor("#3E85FB"),
        Color.parseColor("#88E6E3"),
        Color.parseColor("#C3F8AE")
    )

    // Additional property to set forceRTL explicitly
    private var forceRTL = false

    // Data class to hold information about each highlight keyword
    data class Highlight(
        val word: String,
        val distortionRadius: Float,
        val distortionStrength: Float,
        val occurrences: List<WordOccurrence>
    )

    // Data class to hold the start and end indices of each word occurrence
    data class WordOccurrence(
        val start: Int,
        val end: Int
    )

    // List of highlights
    private val highlights = mutableListOf<Highlight>()

    // List to hold the WordAnimations for all occurrences with distinct animations
    private val wordAnimations = mutableListOf<WordAnimation>()

    /**
     * Data class to hold animation properties for each occurrence.
     */
    data class WordAnimation(
        val occurrence: WordOccurrence,
        var progress: Float = 0f,               // Current animation progress
        var distortionCenterX: Float = 0f,
        var distortionCenterY: Float = 0f,
        var distortionStrength: Float = 0.2f      // Default strength for the occurrence
    )

    // Animation properties for Highlight
    private var highlightAnimatorDuration = 1000L
    private var highlightAnimatorInterpolator: Interpolator = LinearInterpolator()

    // General distortion properties
    private var enableDistortion = false
    private var distortionRadius = 100f
    private var distortionStrength = 0.2f
    private var distortionCenterX = 0f  // X-coordinate of the distortion center
    private var distortionCenterY = 0f  // Y-coordinate of the distortion center

    // Distortion Shader used for the effect
    private var distortionShader: RuntimeShader? = null
    // RenderEffect used for applying distortion
    private var distortionRenderEffect: RenderEffect? = null

    /**
     * Animates the highlight for the occurrence.
     */
    public fun startHighlightAnimation(
        duration: Long = highlightAnimatorDuration,
        interpolator: Interpolator = highlightAnimatorInterpolator
    ) {
        System.out.println("staet " + wordAnimations.size)
        if (wordAnimations.isEmpty()) {
            return
        }
        Log.d(
            TAG,
            "startHighlightAnimation called with duration: $duration, interpolator: $interpolator"
        )

        // Function to animate the next word in the list
        fun animateNextWord(index: Int) {
            if (index >= wordAnimations.size) {
                Log.d(TAG, "All word animations completed.")
                return
            }
            val wordAnimation = wordAnimations[index]
            val occurrence = wordAnimation.occurrence
            val text = text.toString()
            val word = text.substring(occurrence.start, occurrence.end)

            // Get the layout and compute the coordinates
            val layout = layout ?: return
            val line = layout.getLineForOffset(occurrence.start)
            val startX = layout.getPrimaryHorizontal(occurrence.start)
            val endX = layout.getPrimaryHorizontal(occurrence.end)
            val baseline = layout.getLineBaseline(line).toFloat()

            // Set the distortion center coordinates for this animation
            wordAnimation.distortionCenterX = startX
            wordAnimation.distortionCenterY = baseline

            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                this.interpolator = interpolator

                addUpdateListener { animation ->
                    val animatedFraction = animation.animatedValue as Float
                    wordAnimation.progress = animatedFraction
                    // WordOccurrence is a data class, so this matches by start and end values. If
                    // two highlights share an occurrence, the first one's strength is used.
                    val highlight = highlights.find { it.occurrences.contains(occurrence) }
                    var strength = highlight?.distortionStrength ?: 0f
                    // Strength ramps up linearly over the first 10% and down over the last 10%.
                    // For example, at fraction 0.05 or 0.95 it is half the highlight's strength.
                    if (animatedFraction <= 0.1f) {
                        strength *= animatedFraction / 0.1f
                    } else if (animatedFraction <= 0.9f) {
                        // Full strength in the middle of the animation
                    } else {
                        strength *= ((1f - animatedFraction) / 0.1f)
                    }
                    distortionShader?.setStrength(strength)
                    // The distortion center moves along the word from its start x to its end x, on
                    // the baseline of the word's first line.
                    wordAnimation.distortionCenterX = startX + (endX - startX) * animatedFraction
                    distortionShader?.setCenter(
                        wordAnimation.distortionCenterX,
                        wordAnimation.distortionCenterY
                    )
                    Log.d(
                        TAG,
                        "Setting uStrength to $strength\" uCenter to (${wordAnimation.distortionCenterX}, ${wordAnimation.distortionCenterY})"
                    )
                    // Update RenderEffect with new shader parameters; with no shader (distortion
                    // never enabled) the view keeps no effect.
                    distortionRenderEffect = distortionShader?.toRenderEffect()
                    setRenderEffect(distortionRenderEffect)
                    invalidate()
                }

                // Words animate one after another: each animator's end starts the next index, and
                // the chain stops once the index passes the list end.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animateNextWord(index + 1)
                    }
                })
            }

            // Keep a weak reference to the animator
            runningAnimators.add(WeakReference(animator))
            animator.start()
        }

        // Start with the first word
        animateNextWord(0)
    }

    /**
     * Applies the distortion effect and animates the highlights with the configured duration and interpolator.
     */
    public fun startHighlightAnimation() {
        applyDistortionEffect()
        startHighlightAnimation(highlightAnimatorDuration, highlightAnimatorInterpolator)
    }

    /**
     * Enables or disables the distortion effect.
     */
    public fun setDistortionEnabled(enabled: Boolean) {
        logDebug("setDistortionEnabled called with enabled: $enabled")
        enableDistortion = enabled
        applyDistortionEffect() // Apply or clear the effect
    }

    /**
     * Sets the radius of the distortion effect.
     */
    public fun setDistortionRadius(radius: Float) {
        distortionRadius = radius
        applyDistortionEffect() // Reapply effect with updated radius
    }

    /**
     * Sets the strength of the distortion effect.
     */
    public fun setDistortionStrength(strength: Float) {
        distortionStrength = strength
        applyDistortionEffect() // Reapply effect with updated strength
    }

    /**
     * Sets the center of the distortion effect.
     */
    public fun setDistortionCenter(
        distortionCenterX: Float,
        distortionCenterY: Float
    ) {
        this.distortionCenterX = distortionCenterX
        this.distortionCenterY = distortionCenterY
        applyDistortionEffect() // Reapply effect with updated center
        invalidate()
    }

    /**
     * Sets the duration and interpolator of the highlight animation.
     */
    public fun setHighlightAnimationSettings(duration: Long, interpolator: Interpolator) {
        highlightAnimatorDuration = duration
        highlightAnimatorInterpolator = interpolator
        Log.d(
            TAG,
            "setHighlightAnimationSettings called with duration: $duration, interpolator: $interpolator"
        )
    }

    /**
     * Sets the keywords to be highlighted with the distortion effect.
     */
    public fun setHighlight(
        words: List<String>,
        distortionRadius: Float,
        distortionStrength: Float
    ) {
        Log.d(
            TAG,
            "setHighlight called with words: $words, radius: $distortionRadius, strength: $distortionStrength"
        )
        highlights.clear()
        wordAnimations.clear()
        val text = text.toString()

        // For each highlighted word, find all its occurrences
        for (word in words) {
            val occurrences = mutableListOf<WordOccurrence>()
            var startIndex = 0
            while (startIndex < text.length) {
                // The search is case-insensitive and does not overlap: it resumes after the match.
                // The offsets refer to the text at the time of this call.
                val index = text.indexOf(word, startIndex, ignoreCase = true)
                if (index == -1) {
                    break
                }
                val occurrence = WordOccurrence(
                    start = index,
                    end = index + word.length
                )
                occurrences.add(occurrence)
                startIndex = index + word.length
            }
            if (occurrences.isNotEmpty()) {
                val highlight = Highlight(
                    word = word,
                    distortionRadius = distortionRadius,
                    distortionStrength = distortionStrength,
                    occurrences = occurrences
                )
                highlights.add(highlight)
            }
        }

        // Initialize wordAnimations from all occurrences
        for (highlight in highlights) {
            for (occurrence in highlight.occurrences) {
                wordAnimations.add(
                    WordAnimation(
                        occurrence = occurrence
                    )
                )
            }
        }

        invalidate()
    }

    /**
     * Creates the shader used for the distortion effect.
     */
    private fun createDistortionEffectShader(
    ): RuntimeShader {
        return AGSLShaderFactory.createDistortionShader()
    }

    private fun applyDistortionEffect() {
        Log.d(TAG, "applyDistortionEffect")
        if (enableDistortion) {
            if (distortionShader == null) {
                distortionShader = createDistortionEffectShader()
            }
            System.out.println("‼️")
            // The resolution comes from the current view size, which is 0 × 0 before layout.
            distortionShader?.setResolution(width.toFloat(), height.toFloat())
            distortionShader?.setCenter(distortionCenterX, distortionCenterY)
            distortionShader?.setRadius(distortionRadius)
            distortionShader?.setStrength(distortionStrength)

            distortionRenderEffect = distortionShader!!.toRenderEffect()
            setRenderEffect(distortionRenderEffect)
        } else {
            setRenderEffect(null)
        }
    }

    /**
     * Set text with default animation settings.
     *
     * @param text The new text to be set.
     * @param separateType The type of text separation for animation.
     * @param languageCode The language code of the text.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    public fun setTextWithAnimation(
        text: String,
        separateType: AnimationSeparateType = AnimationSeparateType.WORD,
        languageCode: LanguageCode = LanguageCode.NONE
    ) {
        logDebug("setTextWithAnimation called with text: \"$text\", separateType: $separateType, languageCode: $languageCode")

        // Early exit if there are no changes
        if (this.text == text && this.separateType == separateType && currentLanguageCode == languageCode) {
            logDebug("setTextWithAnimation: No changes detected, returning early.")
            return
        }
        val adjustedSeparateType = adjustSeparateTypeBasedOnLanguage(languageCode, separateType)

        logDebug("Adjusted separateType based on language: $adjustedSeparateType")

        currentLanguageCode = languageCode

        // Update layout direction based on forceRTL and text
        updateLayoutDirectionBasedOnSettings(text)

        this.separateType = adjustedSeparateType
        separatedTextChunks.clear()

        // Clear existing text with animation before setting new text
        clearTextWithAnimation {
            logDebug("clearTextWithAnimation completed, setting new text.")

            // In this mode the full text is laid out first and spans are put over characters
            // already in place. In the other mode each chunk is appended by its own delayed task.
            if (shouldSetTextBeforeAnimation) {
                // Set the text immediately before applying insertion animation
                super.setText(text, BufferType.SPANNABLE)
                separateText(text, adjustedSeparateType)
                // Waits for the layout of the newly set text before the spans are attached and
                // animated. The listener removes itself so it fires only once.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        startAnimation(true)
                    }
                })
            } else {
                separateText(text, adjustedSeparateType)
                startAnimation(true)
            }
        }
        // This is applied right away, before the clear and insertion animations run.
        if (enableDistortion) {
            applyDistortionEffect()
        }
    }

    /**
     * Sets the colors of the overlay gradient.
     */
    @Throws(IOException::class)
    public fun setTintGradientColors(colors: IntArray) {
        logDebug("setTintGradientColors called with colors: ${colors.joinToString()}")
        gradientColors = colors
        // Nulled and then rebuilt at once by applyOverlayGradient with the new colors.
        overlayGradientPaint = null // Reset the paint to create a new one
        applyOverlayGradient(overlayGradientAngle)
    }

    /**
     * Enables or disables the color transition effect.
     */
    public fun setColorTransitionEnabled(enabled: Boolean) {
        logDebug("setColorTransitionEnabled called with enabled: $enabled")
        enableColorTransition = enabled
    }

    /**
     * Enables or disables the gradient transition effect with optional angle.
     */
    public fun setOverlayGradientTransitionEnabled(
        enabled: Boolean,
        angle: Float = 80f
    ) {
        logDebug("setOverlayGradientTransitionEnabled called with enabled: $enabled")
        enableOverlayGradientTransition = enabled
        overlayGradientAngle = angle
        if (enabled) {
            // Fade in the gradient colors
            overlayGradientAlpha = 1f
            // overlayGradientAlpha already equals the target, so this animator holds a constant
            // value for 400 ms while rebuilding the gradient on each frame.
            animateOverlayGradientAlpha(1f, 0L, angle)
        } else {
            // Fade out the gradient colors
            overlayGradientAlpha = 0f
            // The animator started below calls applyOverlayGradient on each update, which creates
            // the paint again.
            overlayGradientPaint = null
            invalidate()
            animateOverlayGradientAlpha(0f, 0L, angle)
        }
    }

    /**
     * Enables or disables the shuffling of text chunk animations.
     */
    public fun setShuffleTextOrder(shffle: Boolean) {
        logDebug("setShouldSetTextBeforeAnimation called with shouldSet: $shffle")
        shuffleTextOrder = shffle
    }

    /**
     * Sets whether setText should be called before applying animations for insertion.
     *
     * @param shouldSet If true, setText is called before applying insertion animations.
     */
    public fun setShouldSetTextBeforeAnimation(shouldSet: Boolean) {
        logDebug("setShouldSetTextBeforeAnimation called with shouldSet: $shouldSet")
        shouldSetTextBeforeAnimation = shouldSet
    }

    /**
     * Sets the transition colors.
     *
     * @param startColorValue The starting color of the transition.
     * @param endColorValue The ending color of the transition.
     */
    public fun setTransitionColors(startColorValue: Int, endColorValue: Int) {
        startColor = startColorValue
        endColor = endColorValue
    }

    /**
     * Sets the insertion animation settings with optional parameters.
     */
    fun setInsertionAnimationSettings(
        duration: Long? = null,
        interval: Long? = null,
        translateDistanceX: Float? = null,
        translateDistanceY: Float? = null,
        blurRadius: Float? = null,
        translateXInterpolator: Interpolator? = null,
        translateYInterpolator: Interpolator? = null,
        alphaInterpolator: Interpolator? = null,
        blurInterpolator: Interpolator? = null
    ) {
        logDebug("setInsertionAnimationSettings called")
        duration?.let { insertionDuration = it }
        interval?.let { insertionInterval = it }
        // Translate distances are given in dp and stored in px here. For example, 20 dp × 3.0
        // density = 60 px.
        translateDistanceX?.let { insertionTranslateDistanceX = it * density } // px
        translateDistanceY?.let { insertionTranslateDistanceY = it * density } // px
        // The blur radius stays in dp. It is converted and scaled by text size in
        // calculateAdjustedBlurRadius.
        blurRadius?.let { insertionBlurRadius = it }
        translateXInterpolator?.let { insertionTranslateXInterpolator = it }
        translateYInterpolator?.let { insertionTranslateYInterpolator = it }
        alphaInterpolator?.let { insertionAlphaInterpolator = it }
        blurInterpolator?.let { insertionBlurInterpolator = it }
    }

    /**
     * Sets the removal animation settings with optional parameters.
     */
    fun setRemovalAnimationSettings(
        duration: Long? = null,
        interval: Long? = null,
        translateDistanceX: Float? = null,
        translateDistanceY: Float? = null,
        blurRadius: Float? = null,
        translateXInterpolator: Interpolator? = null,
        translateYInterpolator: Interpolator? = null,
        alphaInterpolator: Interpolator? = null,
        blurInterpolator: Interpolator? = null
    ) {
        logDebug("setRemovalAnimationSettings called")
        duration?.let { removalDuration = it }
        interval?.let { removalInterval = it }
        translateDistanceX?.let { removalTranslateDistanceX = it * density } // px
        translateDistanceY?.let { removalTranslateDistanceY = it * density } // px
        blurRadius?.let { removalBlurRadius = it }
        translateXInterpolator?.let { removalTranslateXInterpolator = it }
        translateYInterpolator?.let { removalTranslateYInterpolator = it }
        alphaInterpolator?.let { removalAlphaInterpolator = it }
        blurInterpolator?.let { removalBlurInterpolator = it }
    }


    /**
     * Calculates the total animation duration based on the number of chunks and insertion/removal settings.
     *
     * @param isInsertion Indicates whether the animation is an insertion or removal.
     * @return The total animation duration in milliseconds.
     */
    fun calculateTotalAnimationDuration(isInsertion: Boolean = true): Long {
        val duration = if (isInsertion) insertionDuration else removalDuration
        // Same formula as in startAnimation. The subtraction applies to the product, so 5 chunks
        // at 40 ms with 300 ms give 200 - 1 + 300 = 499 ms. insertionInterval is used for both
        // directions.
        totalAnimationDuration =
            insertionInterval * separatedTextChunks.size - 1 + duration
        return totalAnimationDuration
    }

    /**
     * Cancels all running animations.
     */
    private fun cancelAnimations() {
        logDebug("cancelAnimations called")
        // Cancel all scheduled Runnable tasks
        scheduledTasks.forEach { removeCallbacks(it) }
        scheduledTasks.clear()

        // Cancel all running ValueAnimators
        runningAnimators.toList().forEach { weakRef ->
            weakRef.get()?.let { animator ->
                animator.removeAllListeners()
                // Listeners are removed before cancel() because cancel() delivers onAnimationEnd.
                // That callback would otherwise fire onTransitionFinish, run a pending clear
                // callback or chain the next highlight word.
                animator.cancel()
                logDebug("Canceled animator: $animator")
            }
        }
        runningAnimators.clear()

        // Handle overlayGradientAlphaAnimator separately if it's not managed by runningAnimators
        overlayGradientAlphaAnimator?.cancel()
        logDebug("overlayGradientAlphaAnimator canceled if it was running.")
    }

    /**
     * Clears the current text with a removal animation.
     *
     * @param onEnd Optional callback to be invoked after the clear animation is complete.
     */
    public fun clearAnimation(onEnd: (() -> Unit)? = null) {
        logDebug("clearAnimation called")

        // Cancel all ongoing animations
        cancelAnimations()

        // Check if there are any animation spans to clear
        if (animationSpans.isEmpty()) {
            logDebug("clearAnimation: No animation spans to clear.")
            setText("")
            onEnd?.invoke()
            return
        }

        // Set the callback to be invoked upon completion of the animation
        onClearTextAnimationEnd = { invokeClearAnimation(this, onEnd) }

        // Reverse animation parameters
        val interval = if (separateType == AnimationSeparateType.ENTIRE) 0L else removalInterval
        val duration = removalDuration

        // Apply reverse animation to each animation span
        animationSpans.forEachIndexed { index, span ->
            val delay = index * interval
            span.animate(duration, delay, false)
        }
    }

    /**
     * Clears the current text with a removal animation.
     *
     * @param onEnd Optional callback to be invoked after the clear animation is complete.
     */
    public fun clearTextWithAnimation(onEnd: (() -> Unit)? = null) {
        logDebug("clearTextWithAnimation called")

        // Cancel all ongoing animations
        cancelAnimations()

        // Check if there are any animation spans to clear
        if (animationSpans.isEmpty()) {
            // With nothing to animate out, the text is cleared and onEnd runs synchronously,
            // inside this call.
            logDebug("clearTextWithAnimation: No animation spans to clear.")
            setText("")
            onEnd?.invoke()
            return
        }

        // Set the callback to be invoked upon completion of the animation
        onClearTextAnimationEnd = { invokeClearTextWithAnimation(this, onEnd) }

        // Reverse animation parameters
        val interval = if (separateType == AnimationSeparateType.ENTIRE) 0L else removalInterval
        val duration = removalDuration

        // Apply reverse animation to each animation span
        animationSpans.forEachIndexed { index, span ->
            val delay = index * interval
            span.animate(duration, delay, false)
        }
    }

    /**
     * Logs a debug message with the view's ID and name.
     *
     * @param message The debug message to log.
     */
    internal fun logDebug(message: String) {
        val viewIdName = if (id != View.NO_ID) {
            try {
                // Ids without a resource entry throw NotFoundException; those are logged as
                // unknown_resource.
                resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                "unknown_resource"
            }
        } else {
            "no_id"
        }
        Log.d(TAG, "View ID: $viewIdName - $message")
    }

    /**
     * Notifies through the listener that the entire transition has started.
     */
    private fun onTransitionStart(isInsertion: Boolean, totalAnimationDuration: Long) {
        logDebug("onTransitionStart called")
        onParagraphTransitionListener?.onTransitionStart(
            this,
            isInsertion,
            totalAnimationDuration
        )

        // Initialize paints if enabled
        if (enableOverlayGradientTransition) {
            applyOverlayGradient(overlayGradientAngle)
        }
    }

    /**
     * Notifies through the listener that the entire transition has finished.
     */
    internal fun onTransitionFinish(isInsertion: Boolean) {
        logDebug("onTransitionFinish called")
        onParagraphTransitionListener?.onTransitionFinish(this, isInsertion)
        // This runs the callback set by a clear before it is nulled, so it fires once. In
        // setTextWithAnimation the callback starts the insertion. A callback that registers a new
        // one from inside this call would be nulled by the next line.
        onClearTextAnimationEnd?.invoke()
        onClearTextAnimationEnd = null
    }

    /**
     * Notifies through the listener that the entire transition has been canceled.
     */
    private fun onTransitionCancel() {
        logDebug("onTransitionCancel called")
        onParagraphTransitionListener?.onTransitionCancel(this)
    }

    /**
     * Animates the alpha of the overlay gradient.
     *
     * @param toAlpha The target alpha value.
     * @param startDelay The delay before starting the animation.
     * @param angle The angle of the gradient.
     */
    private fun animateOverlayGradientAlpha(
        toAlpha: Float,
        startDelay: Long = 0L,
        angle: Float = 80f
    ) {
        logDebug("animateOverlayGradientAlpha called with toAlpha: $toAlpha, startDelay: $startDelay")
        overlayGradientAlphaAnimator?.cancel()

        // Starts from the current alpha, so a new call continues from wherever the previous one
        // left off.
        val animator = ValueAnimator.ofFloat(overlayGradientAlpha, toAlpha).apply {
            duration = 400L
            this.startDelay = startDelay
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                overlayGradientAlpha = animation.animatedValue as Float
                applyOverlayGradient(angle)
                invalidate()
            }
        }
        animator.start()
        overlayGradientAlphaAnimator = animator
    }

    /**
     * Applies the gradient paint for the overlay effect with a direction.
     * The gradient colors are blended with the base text color based on the animation alpha.
     */
    private fun applyOverlayGradient(angle: Float) {
        val width = this.width.toFloat()
        val height = this.height.toFloat()

        logDebug("applyOverlayGradient called with angle: $angle, textWidth: $width, textHeight: $height")

        // Convert angle from degrees to radians
        val angleRad = Math.toRadians(angle.toDouble())

        // Calculate the end point of the gradient based on the angle
        val endX = (width * cos(angleRad)).toFloat()
        // The gradient runs from the origin to a point set by angle and view size. At 80° on a
        // 1000 × 200 view, cos ≈ 0.174 and sin ≈ 0.985 give (174, 197). At size 0 both points are
        // the origin.
        val endY = (height * sin(angleRad)).toFloat()

        // Blend the gradient colors with the text color by the current overlay alpha
        val gradient = LinearGradient(
            0f,
            0f,
            endX,
            endY,
            blendColorsWithAlpha(gradientColors, currentTextColor, overlayGradientAlpha),
            null,
            Shader.TileMode.CLAMP
        )
        overlayGradientPaint = Paint().apply { shader = gradient }
        invalidate()
    }

    /**
     * Blends the gradient colors with the base text color based on the given alpha.
     */
    private fun blendColorsWithAlpha(colors: IntArray, baseColor: Int, alpha: Float): IntArray {
        logDebug("blendColorsWithAlpha called with baseColor: $baseColor, alpha: $alpha")
        // Alpha 1 gives the pure gradient colors and alpha 0 gives the text color, for each stop.
        return colors.map { color ->
            ColorUtils.blendARGB(baseColor, color, alpha)
        }.toIntArray()
    }

    /**
     * Inner class to hold animations for a span.
     */
    inner class AnimatedSpan : ReplacementSpan() {
        var translationX = 0f
        var translationY = 0f
        private var alpha = 0f  // Start with fully transparent
        private var currentBlurRadius: Float = 0f
        private var isInsertion = true
        private var colorTransitionShader : RuntimeShader? = null

        init {
            currentBlurRadius = calculateAdjustedBlurRadius()
        }

        /** One animation frame of a span property (AnimatedSpanUpdateListener): store it, redraw. */
        fun updateTranslationXFromAnimator(view: ParagraphTransitionTextView, animation: ValueAnimator) {
            translationX = animation.animatedValue as Float
            view.invalidate()
        }

        fun updateTranslationYFromAnimator(view: ParagraphTransitionTextView, animation: ValueAnimator) {
            translationY = animation.animatedValue as Float
            view.invalidate()
        }

        fun updateAlphaFromAnimator(view: ParagraphTransitionTextView, animation: ValueAnimator) {
            alpha = animation.animatedValue as Float
            view.invalidate()
        }

        fun updateBlurRadiusFromAnimator(view: ParagraphTransitionTextView, animation: ValueAnimator) {
            currentBlurRadius = animation.animatedValue as Float
            view.invalidate()
        }

        /**
         * Calculates the adjusted blur radius based on the TextView's text size relative to 1sp.
         */
        private fun calculateAdjustedBlurRadius(): Float {
            val referenceTextSizeSp = 1f // 1sp
            val referenceTextSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                referenceTextSizeSp,
                resources.displayMetrics
            )
            // In init isInsertion is still true, so the initial radius always comes from
            // insertionBlurRadius.
            val baseBlurRadius = if (isInsertion) insertionBlurRadius else removalBlurRadius
            val baseBlurRadiusPx = baseBlurRadius * density

            // The blur is scaled by text size in sp units. For example, 0.5 dp at density 3 is 1.5
            // px; a 48 px text size at 3 px per sp gives a ratio of 16, so 24 px.
            val adjustedBlurRadius = baseBlurRadiusPx * (textSize / referenceTextSizePx)
            return adjustedBlurRadius
        }

        fun animate(duration: Long, delay: Long, isInsertion: Boolean) {
            this.isInsertion = isInsertion // Set insertion state

            // Entire-text animations run without delay
            val actualDelay = if (separateType == AnimationSeparateType.ENTIRE && isInsertion) 0L
            else if (separateType == AnimationSeparateType.ENTIRE) 0L
            else delay
            val direction = if (isRTL) -1f else 1f
            // Determine the appropriate interpolators based on insertion or removal
            val translateDistanceX =
                if (isInsertion) insertionTranslateDistanceX else removalTranslateDistanceX
            val translateDistanceY =
                if (isInsertion) insertionTranslateDistanceY else removalTranslateDistanceY

            val translateXInterpolator =
                if (isInsertion) insertionTranslateXInterpolator else removalTranslateXInterpolator
            val translateYInterpolator =
                if (isInsertion) insertionTranslateYInterpolator else removalTranslateYInterpolator
            val alphaInterpolator =
                if (isInsertion) insertionAlphaInterpolator else removalAlphaInterpolator
            val blurInterpolator =
                if (isInsertion) insertionBlurInterpolator else removalBlurInterpolator


            // Removal starts from the span's current values, so a removal that interrupts an
            // insertion continues from where it is. X moves from +distance to 0 on insertion and
            // from 0 to -distance on removal, so the glyphs keep moving the same way. direction
            // mirrors this under RTL.
            val initialTranslateX = if (isInsertion) translateDistanceX * direction else this.translationX
            val finalTranslateX = if (isInsertion) 0f else -translateDistanceX * direction
            val initialTranslateY = if (isInsertion) translateDistanceY else this.translationY
            val finalTranslateY = if ( isInsertion) 0f else -translateDistanceY
            val initialAlpha = if (isInsertion) 0f else alpha
            val finalAlpha = if (isInsertion) 1f else 0f
            // Recomputed here because isInsertion was just set. The value from init always used
            // the insertion radius.
            val initialBlurRadius = if (isInsertion) calculateAdjustedBlurRadius() else currentBlurRadius
            val finalBlurRadius = if (isInsertion) 0f else calculateAdjustedBlurRadius()

            // Insertion resets the span to its start state right away, so it draws invisible and
            // offset during its start delay.
            if (isInsertion) {
                this.translationX = translateDistanceX * direction
                this.translationY = translateDistanceY
                this.alpha = 0f
            }

            // Translate X animation
            val animatorX = ValueAnimator.ofFloat(initialTranslateX, finalTranslateX).apply {
                this.duration = duration
                this.startDelay = actualDelay
                interpolator = translateXInterpolator
                addUpdateListener(AnimatedSpanUpdateListener(this@AnimatedSpan, this@ParagraphTransitionTextView, 0))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        if (runningAnimators.isEmpty()) {
                            onTransitionStart(isInsertion, totalAnimationDuration)
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // removeAll drops every reference to this animator, including the second
                        // one added after start() below. The transition finishes only when no
                        // entry remains for any animator of any span.
                        runningAnimators.removeAll { isSameAnimator(this@apply, it) }
                        if (runningAnimators.isEmpty()) {
                            onTransitionFinish(isInsertion)
                        }
                    }
                })
                runningAnimators.add(WeakReference(this))
                start()
            }

            // Translate Y animation
            val animatorY = ValueAnimator.ofFloat(initialTranslateY, finalTranslateY).apply {
                this.duration = duration
                this.startDelay = actualDelay
                interpolator = translateYInterpolator
                addUpdateListener(AnimatedSpanUpdateListener(this@AnimatedSpan, this@ParagraphTransitionTextView, 1))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        runningAnimators.removeAll { isSameAnimator(this@apply, it) }
                        if (runningAnimators.isEmpty()) {
                            onTransitionFinish(isInsertion)
                        }
                    }
                })
                runningAnimators.add(WeakReference(this))
                start()
            }

            // Alpha animation
            val animatorAlpha = ValueAnimator.ofFloat(initialAlpha, finalAlpha).apply {
                this.duration = duration
                this.startDelay = actualDelay
                interpolator = alphaInterpolator
                addUpdateListener(AnimatedSpanUpdateListener(this@AnimatedSpan, this@ParagraphTransitionTextView, 2))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        runningAnimators.removeAll { isSameAnimator(this@apply, it) }
                        if (runningAnimators.isEmpty()) {
                            onTransitionFinish(isInsertion)
                        }
                    }
                })
                runningAnimators.add(WeakReference(this))
                start()
            }

            // Blur animation
            val animatorBlur = ValueAnimator.ofFloat(initialBlurRadius, finalBlurRadius).apply {
                this.duration = duration
                this.startDelay = actualDelay
                interpolator = blurInterpolator
                addUpdateListener(AnimatedSpanUpdateListener(this@AnimatedSpan, this@ParagraphTransitionTextView, 3))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        runningAnimators.removeAll { isSameAnimator(this@apply, it) }
                        if (runningAnimators.isEmpty()) {
                            onTransitionFinish(isInsertion)
                        }
                    }
                })
                runningAnimators.add(WeakReference(this))
                start()
            }

            // Add to the list of running animators
            runningAnimators.apply {
                // These references repeat the ones each animator added before its start().
                // Completion does not depend on these conditions, because each end listener
                // removes all copies of its own animator.
                if (initialTranslateX != finalTranslateX) add(WeakReference(animatorX))
                if (initialTranslateY != finalTranslateY) add(WeakReference(animatorY))
                add(WeakReference(animatorAlpha))
                if (initialBlurRadius != 0f && !isInsertion) add(WeakReference(animatorBlur))
            }
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // Apply translation and alpha
            val originalAlpha = paint.alpha
            val originalMaskFilter = paint.maskFilter

            // This paint is shared with the rest of the layout's drawing. Alpha and mask filter
            // are changed only for this span and restored at the end.
            paint.alpha = (alpha * originalAlpha).toInt()
            paint.maskFilter = if (currentBlurRadius > 0f) {
                BlurMaskFilter(currentBlurRadius, BlurMaskFilter.Blur.NORMAL)
            } else {
                null
            }

            // Translate
            val translatedX = x + translationX
            val translatedY = y + translationY

            // Draw using the gradient paint if enabled
            if (enableOverlayGradientTransition) {
                // The copy keeps the shader off the shared paint. The shader is read here, before
                // the null check below, so a gradient created there first shows on the next draw.
                val gradientPaint = Paint(paint).apply {
                    shader = overlayGradientPaint?.shader
                }
                // Draw the text using the gradient paint
                if (overlayGradientPaint == null) {
                    applyOverlayGradient(overlayGradientAngle)
                }
                canvas.drawText(text, start, end, translatedX, translatedY, gradientPaint)
            } else {
                // Draw the text using the regular paint
                canvas.drawText(text, start, end, translatedX, translatedY, paint)
            }

            // Draw using the color paint if enabled
            if (enableColorTransition && isInsertion) {
                val colorPaint = Paint(paint).apply {
                    shader = overlayColorPaint?.shader
                }
                // This measures the whole chunk, not a single character. The shader resolution
                // covers the chunk's width and text size.
                val char = text.subSequence(start, end).toString()
                val charWidth = colorPaint.measureText(char)
                val textHeight = colorPaint.textSize

                // Create color shader if not already created
                if (colorTransitionShader == null) {
                    colorTransitionShader = AGSLShaderFactory.createColorShader()
                }
                colorTransitionShader?.setResolution(charWidth, textHeight)
                colorTransitionShader?.setAlpha(alpha)
                colorTransitionShader?.setBaseColor(
                    ColorUtils.setAlphaComponent(
                        currentTextColor,
                        paint.alpha
                    )
                )
                colorTransitionShader?.setStartColor(startColor)
                colorTransitionShader?.setEndColor(endColor)

                val matrix = Matrix()
                // Moves the color shader's origin to the chunk's drawn x, so each chunk's shader
                // starts at its own left edge.
                matrix.setTranslate(translatedX, 0f)
                colorTransitionShader?.setMatrix(matrix)

                colorPaint.shader = colorTransitionShader

                canvas.drawText(text, start, end, translatedX, translatedY, colorPaint)
            }

            // Restore original values
            paint.alpha = originalAlpha
            paint.maskFilter = originalMaskFilter
        }


        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The width is truncated to an Int, and font metrics are left as the paint gives them.
            return paint.measureText(text.subSequence(start, end).toString()).toInt()
        }
    }

    /**
     * Separates the input text into chunks based on the specified separation type.
     */
    private fun separateText(text: String, separateType: AnimationSeparateType) {
        logDebug("separateText called with text length: ${text.length}, separateType: $separateType")
        separatedTextChunks.clear()
        when (separateType) {
            AnimationSeparateType.CHAR -> separatedTextChunks.addAll(getChars(text))
            AnimationSeparateType.WORD -> separatedTextChunks.addAll(getWords(text))
            // ENTIRE is split by line too. Its interval is forced to 0, so all lines animate
            // together.
            AnimationSeparateType.LINE, AnimationSeparateType.ENTIRE -> separatedTextChunks.addAll(
                getLines(text)
            )
        }
        logDebug("Separated text chunks: $separatedTextChunks")

        // Calculate the total length of all chunks
        val totalLength = separatedTextChunks.sumOf { it.length }

        // Check if total length matches the original text length
        if (totalLength != text.length) {
            // Only getWords can come out short here. The regex \S+\s* skips leading whitespace, so
            // "  hi" gives ["hi"], 2 of 4 chars. The added chunk is text.substring(totalLength),
            // the tail by position.
            if (totalLength < text.length) {
                // Text is shorter than expected, append the difference as a new chunk
                val difference = text.substring(totalLength)
                separatedTextChunks.add(difference)
                logDebug("Added missing chunk: $difference")
            } else if (totalLength > text.length) {
                // Text is longer, need to remove extraLength characters from the last chunk
                val extraLength = totalLength - text.length
                // If the last chunk is no longer than the excess, it is dropped and not re-added,
                // so the total can end up below text.length.
                if (separatedTextChunks.isNotEmpty()) {
                    val lastChunk = separatedTextChunks.removeAt(separatedTextChunks.lastIndex)
                    if (lastChunk.length > extraLength) {
                        val trimmedChunk = lastChunk.substring(0, lastChunk.length - extraLength)
                        separatedTextChunks.add(trimmedChunk)
                        logDebug("Removed extra $extraLength characters from last chunk: $trimmedChunk")
                    } else {
                        // If last chunk length is less than or equal to extraLength, remove the chunk entirely
                        logDebug("Last chunk length (${lastChunk.length}) <= extraLength ($extraLength). Removing last chunk.")
                    }
                }
            }
        }
    }


    /**
     * Starts the chunk animations.
     */
    internal fun startAnimation(isInsertion: Boolean) {
        logDebug("startAnimation called")

        val interval = if (separateType == AnimationSeparateType.ENTIRE) {
            0L
        } else {
            if (isInsertion) insertionInterval else removalInterval
        }
        val duration = if (isInsertion) insertionDuration else removalDuration
        // The subtraction binds to the product, not to the chunk count: with 5 chunks, a 40 ms
        // interval and a 300 ms duration this gives 40 × 5 - 1 + 300 = 499 ms. The insertion
        // interval is used even when isInsertion is false, and for ENTIRE, although the per-chunk
        // interval above is then 0.
        totalAnimationDuration = insertionInterval * separatedTextChunks.size - 1 + duration

        onTransitionStart(isInsertion, totalAnimationDuration)

        // Create an indices list and shuffle it
        val indices = separatedTextChunks.indices.toMutableList()
        // The list is always shuffled, but the popped index is used only when shuffleTextOrder is
        // true. Otherwise the loop position sets the delay.
        indices.shuffle()  // Shuffle the order of indices

        if (shouldSetTextBeforeAnimation && isInsertion) {
            var currentIndex = 0
            var curIdx = 0
            // The text was set with BufferType.SPANNABLE, so the cast normally succeeds. The
            // fallback wraps the current text in a new SpannableString.
            val span = this.text as? Spannable ?: SpannableString(this.text)
            for (chunk in separatedTextChunks) {
                val start = currentIndex
                val end = start + chunk.length
                // A chunk that would run past the text gets no span. curIdx still advances, so
                // later chunks keep their original timing slots.
                if (end > span.length) {
                    logDebug("Attempting to set span beyond text length: span ($start ... $end), text length ${span.length}")
                    curIdx++
                    continue
                }
                val animatedSpan = AnimatedSpan()
                // With EXCLUSIVE_EXCLUSIVE, text inserted at a span's edges does not join that
                // span.
                span.setSpan(animatedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                animationSpans.add(animatedSpan)

                // Retrieve the next shuffled index
                val index = indices.removeAt(indices.lastIndex)
                // The delay is interval × slot, for example 80 ms × 4 = 320 ms. A skipped chunk
                // still used up its slot, because curIdx was advanced.
                val delay = interval * (if (shuffleTextOrder) index else curIdx)
                animatedSpan.animate(duration, delay, isInsertion)
                currentIndex = end
                curIdx++
            }
            // Set the spannable text
            super.setText(span, BufferType.SPANNABLE)

            // Posts a no-op task once all chunk animations have finished
            if (enableOverlayGradientTransition) {
                val finishAnimationDelay = interval * separatedTextChunks.size + duration
                postDelayed({ }, finishAnimationDelay)
            }

            // After ensuring all spans are set, verify if the text length matches
            if (currentIndex != span.length) {
                logDebug(
                    "Not all characters were spanned. CurrentIndex: $currentIndex, " +
                            "Text Length: ${span.length}"
                )
            }
        } else {
            // Apply animation to each chunk with delays, shuffled if enabled
            for ((i, chunk) in separatedTextChunks.withIndex()) {
                // Retrieve the delay based on the shuffled index
                val index = indices.removeAt(indices.lastIndex)
                val delay = interval * (if (shuffleTextOrder) index else i)

                // Create a Runnable task to animate the chunk
                // The old last-chunk branch only posted a no-op, so the task needs no chunk count.
                val task = ParagraphTransitionRunnable(this, i, delay, chunk.toString(), duration, !isInsertion)
                // Kept so cancelAnimations can remove tasks that have not run yet.
                scheduledTasks.add(task)
                postDelayed(task, delay)
            }
        }
    }

    private fun appendAnimatedChunk(i: Int, delay: Long, chunk: String, duration: Long, isInsertion: Boolean) {
        logDebug("Executing scheduled task for chunk index: $i, delay: $delay")
        val animatedSpan = AnimatedSpan()
        // Each task rebuilds the text from what is shown now plus this chunk. The
        // spans already on the text come along, so chunks that started earlier keep
        // animating. Chunks are appended in the order the tasks run.
        val ssb = SpannableStringBuilder(this.text)
        val start = ssb.length
        ssb.append(chunk)
        val end = ssb.length
        ssb.setSpan(animatedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        animationSpans.add(animatedSpan)
        super.setText(ssb, BufferType.SPANNABLE)
        // Delay 0 because postDelayed already applied this chunk's delay. The
        // animation is posted so it starts after the new text has been set.
        post { animatedSpan.animate(duration, 0L, isInsertion) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Called when the view is attached to the window.
     * Sets the parent ViewGroup's clipChildren and clipToPadding to false to allow children to draw outside their bounds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logDebug("onAttachedToWindow called")

        // Get the parent ViewGroup
        val parent = this.parent
        if (parent is ViewGroup) {
            // Set clipChildren and clipToPadding to false
            parent.clipChildren = false
            parent.clipToPadding = false
            logDebug("Parent ViewGroup clipChildren and clipToPadding set to false.")
        }
    }

    /**
     * Sets whether the layout direction should be forced to RTL regardless of the text.
     *
     * @param enabled If true, forces the layout to RTL.
     */
    public fun setForceRTL(enabled: Boolean) {
        if (forceRTL != enabled) {
            forceRTL = enabled
            // Update layout direction based on new forceRTL setting
            updateLayoutDirectionBasedOnSettings(text)
        }
    }

    // Language Code
    /**
     * Adjusts the separateType based on the provided language's script.
     *
     * @param langCode The language code of the text.
     * @param separateType The desired animation separation type.
     * @return The adjusted AnimationSeparateType.
     */
    private fun adjustSeparateTypeBasedOnLanguage(
        langCode: LanguageCode,
        separateType: AnimationSeparateType
    ): AnimationSeparateType {
        logDebug("adjustSeparateTypeBasedOnLanguage called with languageCode: $langCode, desiredSeparateType: $separateType")

        // Define sets of languages that do not use spaces or have combinatory characters for more efficient checking
        val languagesWithoutSpaces = setOf(
            LanguageCode.ZH, LanguageCode.JA, LanguageCode.TH, LanguageCode.MY, LanguageCode.KM
        )

        val combinatoryLanguages = setOf(
            LanguageCode.AR, LanguageCode.FA, LanguageCode.UR, LanguageCode.SYR,
            LanguageCode.MN_MONG, LanguageCode.NQO, LanguageCode.DV,
            LanguageCode.PS, LanguageCode.SD, LanguageCode.KU, LanguageCode.HE
        )

        return when {
            // If the language does not use spaces and the current separateType is WORD, switch to CHAR
            langCode in languagesWithoutSpaces && separateType == AnimationSeparateType.WORD -> {
                logDebug("Language ${langCode.code} typically doesn't use spaces. Switching separateType from WORD to CHAR.")
                AnimationSeparateType.CHAR
            }

            // If the script is combinatory and the current separateType is CHAR, switch to WORD
            langCode in combinatoryLanguages && separateType == AnimationSeparateType.CHAR -> {
                logDebug("Language ${langCode.code} uses combinatory characters. Switching separateType from CHAR to WORD.")
                AnimationSeparateType.WORD
            }

            else -> separateType
        }
    }

    // Scripts

    /**
     * Splits the text into words using a space regex.
     * Preserves trailing spaces to maintain original spacing.
     *
     * @param text The input string to be split into words.
     * @return A list of words extracted from the input text, including trailing spaces.
     */
    private fun getWords(text: String): List<String> {
        logDebug("getWords called with text: \"$text\"")

        val regex = "\\S+\\s*"

        val matcher = regex.toRegex().findAll(text)
        val words = matcher.map { it.value }.toList()
        return words
    }


    /**
     * Splits the text into lines based on layout calculations.
     *
     * @param text The input text to be split into lines.
     * @return A list of lines extracted from the input text.
     */
    private fun getLines(text: String): List<String> {
        logDebug("getLines called with text: \"$text\"")
        val lines = mutableListOf<String>()

        // Determine the available width by subtracting padding
        val width = (if (width > 0) width else resources.displayMetrics.widthPixels) -
                paddingLeft -
                paddingRight

        // Create a TextPaint object using the current paint properties
        val textPaint = TextPaint(paint)

        // Build a StaticLayout to calculate line breaks based on the provided text and paint
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textPaint,
            width
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

        val lineCount = staticLayout.lineCount
        for (i in 0 until lineCount) {
            // Retrieve the start and end indices of the line to extract the line substring
            val lineStart = staticLayout.getLineStart(i)
            val lineEnd = staticLayout.getLineEnd(i)
            val lineText = text.substring(lineStart, lineEnd)
            // Empty lines are dropped, so the chunk count can be lower than lineCount.
            if (lineText.isNotEmpty()) {
                lines.add(lineText)
            }
        }
        logDebug("getLines result: $lines")
        return lines.toList()
    }


    /**
     * Splits the text into individual characters.
     * Handles surrogate pairs and composite characters by grouping them together.
     *
     * @param text The input string to be split into characters.
     * @return A list containing each character as a separate element, preserving surrogate pairs and composite characters.
     */
    private fun getChars(text: String): List<String> {
        logDebug("getChars called with text: \"$text\"")
        val chars = mutableListOf<String>()

        // BreakIterator for character boundaries
        val breakIterator = BreakIterator.getCharacterInstance()
        breakIterator.setText(text)
        var start = breakIterator.first()
        var end = breakIterator.next()
        while (end != BreakIterator.DONE) {
            val grapheme = text.substring(start, end)
            chars.add(grapheme)
            start = end
            end = breakIterator.next()
        }
        return chars
    }

    /**
     * Checks if the text is RTL based on its characters.
     *
     * @param text The text to check.
     * @return True if the text contains RTL characters, false otherwise.
     */
    private fun isRTL(text: CharSequence): Boolean {
        for (i in 0 until text.length) {
            // The first strong character decides the direction, checked one UTF-16 unit at a time.
            // Text with no strong character counts as LTR.
            val directionality = Character.getDirectionality(text[i])
            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
            ) {
                return true
            } else if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                return false
            }
        }
        return false
    }

    /**
     * Updates the layout direction based on the forceRTL property or the text's directionality.
     *
     * @param text The text to check for RTL characters if forceRTL is not set.
     */
    private fun updateLayoutDirectionBasedOnSettings(text: CharSequence?) {
        System.out.println("updateLayoutDirectionBasedOnSettings")
        val systemLocale = Locale.getDefault()

        // systemIsRTL is only logged and does not affect the chosen direction.
        val systemIsRTL = TextUtils.getLayoutDirectionFromLocale(systemLocale) == View.LAYOUT_DIRECTION_RTL

        val detectedTextRTL = text?.let { isRTL(it) } ?: false

        val shouldBeRTL = forceRTL || detectedTextRTL

        val desiredLayoutDirection = if (shouldBeRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        if (ViewCompat.getLayoutDirection(this) != desiredLayoutDirection) {
            ViewCompat.setLayoutDirection(this, desiredLayoutDirection)
            // isRTL is updated only when the direction changes, so it keeps its last value when
            // the view already has the desired direction.
            isRTL = desiredLayoutDirection == View.LAYOUT_DIRECTION_RTL
            logDebug("Layout direction updated based on settings. SystemRTL: $systemIsRTL, textIsRTL: $detectedTextRTL, isRTL: $isRTL")
        }
    }



    /**
     * Sets the text without animation.
     *
     * @param text The new text to display.
     * @param type The type of buffer to use.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        logDebug("setText called with text: \"$text\", type: $type")
        super.setText(text, type)
    }

    /**
     * Set text with greeting animation settings.
     *
     * @return The current instance of ParagraphTransitionTextView for method chaining.
     */
    public fun applyGreetingAnimation(): ParagraphTransitionTextView {
        setOverlayGradientTransitionEnabled(false, 80f)
        setColorTransitionEnabled(false)
        // Lays out the full text first so the greeting's spans go over text already in place.
        setShouldSetTextBeforeAnimation(true)
        setShuffleTextOrder(false)

        // Distances here are in dp; the setters convert them to px.
        setInsertionAnimationSettings(
            duration = 1000L,
            interval = 80L,
            translateDistanceX = 20f,
            translateDistanceY = 0f,
            blurRadius = 0.5f,
            translateXInterpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f),
            translateYInterpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f),
            alphaInterpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f),
            blurInterpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f)
        )

        setRemovalAnimationSettings(
            duration = 1000L,
            interval = 80L,
            translateDistanceX = 20f,
            translateDistanceY = 0f,
            blurRadius = 0.5f,
            translateXInterpolator = PathInterpolator(0.4f, 0f, 0.68f, 0f),
            translateYInterpolator = PathInterpolator(0.4f, 0f, 0.68f, 0f),
            alphaInterpolator = PathInterpolator(0.4f, 0f, 0.68f, 0f),
            blurInterpolator = PathInterpolator(0.4f, 0f, 0.68f, 0f)
        )
        return this
    }

}
