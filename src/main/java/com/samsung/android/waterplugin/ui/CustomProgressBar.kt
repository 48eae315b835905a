/*
 * A horizontal ProgressBar that runs in two modes held in mType: 0 draws progress (plain,
 * gradient-filled, or a round dot for tiny values) and 1 draws a small bar sweeping back and
 * forth. startLoadAnimation enters loading; if the view has no height yet, onMeasure starts the
 * sweep later, and each sweep's end starts the next one reversed until mType leaves 1.
 * setProgressAnimation animates to a value and leaves loading mode. Detaching cancels the sweep
 * and remembers to resume it on reattach, and setGradient or setRoundedProgress must run before
 * their modes draw, since they create the paints used there.
 */
package com.samsung.android.waterplugin.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.view.animation.PathInterpolatorCompat
import com.sec.ims.extensions.DimensionUtils
import com.sec.iux.lib.R

class CustomProgressBar : ProgressBar {
    /**
     * Left edge of the loading bar in pixels, rounded to a whole value on each frame.
     */
    private var mAnimationBarPosition = 0.0f
    private var mAnimationBarPaint: Paint? = null
    private var mAnimationBarRadius = 0.0f
    private var mAnimationBarWidth = 0.0f
    private lateinit var mGradientColorArray: IntArray
    private lateinit var mGradientPaint: Paint
    /**
     * When set, progress goes through the gradient setter and onDraw paints the gradient fill.
     */
    private var mImGradientColor = false
    private var mIsReverse = false
    private var mIsRoundedProgress = false
    /**
     * Set when loading is requested before onMeasure has seen a positive height.
     */
    private var mIsWaitSearchAnimation = false
    private var mMaximumHeight = 0
    private var mMaximumWidth = 0
    private var mRoundedRectangle = RectF()
    private var mLoadAnimator: ValueAnimator? = null
    /**
     * True when the view was detached while loading, so onAttachedToWindow restarts it.
     */
    private var mResumeLoadAnimation = false
    private lateinit var mProgressBarPaint: Paint
    /**
     * 1 while loading and 0 while showing progress, matching TYPE_LOADING and TYPE_PROGRESS.
     */
    private var mType = 0

    /**
     * Cubic Bezier easing with control points (0.33, 0) and (0.1, 1), giving each sweep a slow
     * start and a soft stop.
     */
    class SineInOut90 : Interpolator {
        var cubic: Interpolator = toInterpolator(floatArrayOf(0.33f, 0.0f, 0.1f, 1.0f))
        private fun toInterpolator(data: FloatArray): Interpolator {
            return PathInterpolatorCompat.create(data[0], data[1], data[2], data[3])
        }

        override fun getInterpolation(input: Float): Float {
            return cubic.getInterpolation(input)
        }
    }

    constructor(context: Context) : super(
            context,
            null as AttributeSet?,
            0,
            R.style.Widget_AppCompat_ProgressBar_Horizontal
    ) {
        init()
    }

    fun setGradient(isGradient: Boolean) {
        mImGradientColor = isGradient
        initGradientTopCoat()
    }

    /**
     * Reads the bar's size and builds its fill paint; every constructor calls this.
     */
    private fun init() {
        mType = 0
        mAnimationBarWidth =
                resources.getDimension(com.samsung.android.heartplugin.R.dimen.progress_anim_bar_width)
        mAnimationBarRadius =
                resources.getDimension(com.samsung.android.heartplugin.R.dimen.progress_anim_bar_radius)
        Paint().also { mAnimationBarPaint = it }.style = Paint.Style.FILL
        mAnimationBarPaint!!.color =
                context.getColor(com.samsung.android.heartplugin.R.color.round_corner_progress_bar_anim_color)
    }

    /**
     * Creates the gradient paint, so setProcessGradientLevel fails with an uninitialized lateinit
     * until setGradient has run.
     */
    private fun initGradientTopCoat() {
        Paint().also { mGradientPaint = it }
        mGradientPaint.style = Paint.Style.FILL
        mGradientPaint.isAntiAlias = true
        mGradientColorArray = intArrayOf(
            GRADIENT_COLOR_START,
            GRADIENT_COLOR_END
        )
    }

    /**
     * In rounded mode, a fill shorter than the bar's height is dropped to 0 and onDraw draws a dot
     * instead; e.g. width 300 and height 12: value 3 gives 9px < 12, so progress becomes 0, while
     * value 5 gives 15px and is kept.
     */
    fun setProcessLevel(value: Int) {
        if (!mIsRoundedProgress || getProgressSize(
                value
            ) >= height
        ) {
            progress = value
        } else {
            progress = 0
        }
    }

    fun setProcessGradientLevel(progressValue: Int) {
        progress = progressValue
        updateGradientPaint()
    }

    /**
     * Treats progress as a percentage of the view width, whatever max is; e.g. 40 on a 250px view
     * gives 100px.
     */
    private fun getProgressSize(progressValue: Int): Float {
        return progressValue / 100.0f * width.toFloat()
    }

    /**
     * The gradient spans only the current fill length, so the whole colour sweep fits the filled
     * part; it is rebuilt whenever progress changes here.
     */
    private fun updateGradientPaint() {
        mGradientPaint.shader = LinearGradient(
            0.0f,
            0.0f,
            getProgressSize(progress),
            0.0f,
            mGradientColorArray,
            floatArrayOf(0.0f, 1.0f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Animates linearly from the current progress to the target, rounding each frame and routing
     * it through the gradient or plain setter; the end listener then sets the exact target.
     */
    fun setProgressAnimation(progressValue: Int) {
        ValueAnimator.ofFloat(*floatArrayOf(progress.toFloat(), progressValue.toFloat()))
            .apply {
                interpolator = LinearInterpolator()
                repeatMode = 2
                addUpdateListener(object : AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        val y = DimensionUtils.roundToInt(valueAnimator.animatedValue as Float)
                        if (mImGradientColor) {
                            setProcessGradientLevel(y)
                        } else {
                            setProcessLevel(y)
                        }
                    }
                })
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        if (mImGradientColor) {
                            setProcessGradientLevel(progressValue)
                        } else {
                            setProcessLevel(progressValue)
                        }
                    }
                })
            }.start()
        // Leaving loading mode makes any running sweep cancel itself on its next frame, and onDraw
        // shows progress again.
        stopLoadAnimation()
    }

    private fun initPaintForRoundedProgressBar() {
        Paint().also { mProgressBarPaint = it }
        mProgressBarPaint.isAntiAlias = true
        mProgressBarPaint.style = Paint.Style.FILL
    }

    fun setRoundedProgress(isRoundedProgress: Boolean) {
        mIsRoundedProgress = isRoundedProgress
        initPaintForRoundedProgressBar()
    }

    fun setProgressColor(color: Int) {
        progressTintList =
                ColorStateList.valueOf(color)
    }

    fun startLoadAnimation() {
        // Not measured yet: onMeasure starts the animation later
        mIsWaitSearchAnimation = mMaximumHeight <= 0
        // Already loading: returning here keeps a second sweep animator from starting.
        if (mType == 1) {
            return
        }
        mType = 1
        mIsReverse = false
        if (mMaximumHeight > 0) {
            loadAnimation()
        }
    }

    /**
     * Does not cancel the animator itself; it also clears the resume flag, so a detached view will
     * not restart loading.
     */
    fun stopLoadAnimation() {
        mType = 0
        mResumeLoadAnimation = false
        invalidate()
    }

    private fun loadAnimation() {
        if (mType != 1) {
            return
        }
        // The platform progress is cleared while loading so only the sweeping bar shows.
        progress = 0
        // The sweep runs from 3 bar widths to width minus 4 bar widths; e.g. width 400 and bar 10
        // gives 30 to 360.
        val maximumWidth =
                mMaximumWidth - 4 * mAnimationBarWidth
        val startPosition = 3 * mAnimationBarWidth
        val duration = 1 * ANIM_BAR_MOVE_DURATION
        val loadProgress = ValueAnimator.ofFloat(*if (!mIsReverse) floatArrayOf(startPosition, maximumWidth)
        else floatArrayOf(maximumWidth, startPosition))
        // Kept so onDetachedFromWindow can cancel the sweep.
        mLoadAnimator = loadProgress
        loadProgress.apply {
            this.duration = duration.toLong()
            interpolator = SineInOut90()
            repeatMode = 2
            addUpdateListener(object : AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    // Inside apply, isRunning is the animator's own, so during a frame this checks
                    // only that loading is still on; otherwise the sweep cancels, and its end
                    // callback finds mType 0 and stops the chain.
                    if (!isRunning || mType == 1) {
                        mAnimationBarPosition =
                                DimensionUtils.roundToInt(valueAnimator.animatedValue as Float)
                                    .toFloat()
                        invalidate()
                    } else {
                        cancel()
                    }
                }
            })
            // Run again in the opposite direction while still loading
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    mIsReverse = !mIsReverse
                    // Each end builds a fresh animator in the new direction; loadAnimation returns
                    // at once once mType is not 1.
                    loadAnimation()
                }
            })
        }.start()
    }

    @Synchronized
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Loading draws only the sweeping bar and returns before any progress drawing.
        if (mType == 1) {
            mRoundedRectangle.set(
                mAnimationBarPosition,
                mMaximumHeight.toFloat() - mAnimationBarWidth,
                mAnimationBarPosition + mAnimationBarWidth,
                mAnimationBarWidth
            )
            canvas.drawRoundRect(
                mRoundedRectangle,
                mAnimationBarRadius,
                mAnimationBarRadius,
                mAnimationBarPaint!!
            )
            return
        }
        if (mImGradientColor) {
            // Clips to a rounded outline of the whole view, then fills from the left edge to the
            // progress length with the gradient.
            val path = Path()
            path.addRoundRect(
                RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()),
                width.toFloat() / 2.0f,
                width.toFloat() / 2.0f,
                Path.Direction.CW
            )
            canvas.clipPath(path)
            canvas.drawRect(
                0.0f,
                0.0f,
                getProgressSize(progress),
                mMaximumHeight.toFloat(),
                mGradientPaint
            )
            return
        }
        // A fill too short for the bar is shown as a circle of the bar's height at the left edge,
        // in the tint's default colour.
        if (mIsRoundedProgress && getProgressSize(progress) < height.toFloat()) {
            progressTintList?.let {
                mProgressBarPaint.color = it.defaultColor
            }
            canvas.drawRoundRect(
                RectF(
                    0.0f,
                    0.0f,
                    height.toFloat(),
                    height.toFloat()
                ),
                height.toFloat() / 2.0f, height.toFloat() / 2.0f,
                mProgressBarPaint
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts loading that was running when the view was detached.
        if (mResumeLoadAnimation) {
            mResumeLoadAnimation = false
            startLoadAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        mResumeLoadAnimation = mType == 1
        // mType is cleared before the cancel so the cancelled sweep's end callback does not start
        // another.
        mType = 0
        mLoadAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    @Synchronized
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Raw spec sizes are stored before super.onMeasure; a pending loading request starts once
        // the height is positive.
        mMaximumHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        mMaximumWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (mMaximumHeight > 0 && mIsWaitSearchAnimation) {
            mIsWaitSearchAnimation = false
            loadAnimation()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /**
         * Milliseconds for one sweep in either direction.
         */
        const val ANIM_BAR_MOVE_DURATION = 1000
        const val GRADIENT_COLOR_START = 2013265919
        const val GRADIENT_COLOR_END = 16777215
        private const val TYPE_LOADING = 1
        private const val TYPE_PROGRESS = 0
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
            context,
            attributeSet,
            0,
            R.style.Widget_AppCompat_ProgressBar_Horizontal
    ) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attributeSet,
            0,
            R.style.Widget_AppCompat_ProgressBar_Horizontal
    ) {
        init()
    }
}
