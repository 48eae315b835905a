/*
 * Draws the dial as a full-size solid background rectangle plus a full-size image whose file is
 * chosen from the current font colour set name and the 12-hour clock hour. Colour changes flow
 * from the ColorStorage observers into updateColor, which fixes bgColor and fontColorName, and
 * then into update, which builds the image path and repaints the widgets. The hour comes from the
 * live time model through notify, or from the preview time model in preview mode or on targets
 * other than NORMAL. onCreate must run before any callback reaches update, because it creates the
 * widgets and models that update dereferences. onDestroy undoes that set-up.
 */
package com.samsung.android.watchfaces.gradientfont

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Observer
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.data.DataListener
import com.samsung.android.watch.watchface.data.DataModel2
import com.samsung.android.watch.watchface.data.DataSourceKey
import com.samsung.android.watch.watchface.data.DataSourceType
import com.samsung.android.watch.watchface.data.DataValue
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.data.ModelType
import com.samsung.android.watch.watchface.data.TimeModel
import com.samsung.android.watch.watchface.data.TimeModel2
import com.samsung.android.watch.watchface.item.FaceItem
import com.samsung.android.watch.watchface.util.BitmapLoader
import com.samsung.android.watch.watchface.util.WatchUtils
import com.samsung.android.watch.watchface.widget.FillColorWidget
import com.samsung.android.watch.watchface.widget.ImageWidget
import com.samsung.android.watchfaces.gradientfont.ColorStorage.ColorType
import com.samsung.android.watchfaces.util.WFLog
import java.util.Locale

class GradientFontDialVideoItem(
    instanceContext: InstanceContext,
    target: Target,
    colorStorage: ColorStorage
) : FaceItem(instanceContext, ID, target), DataListener {
    /**
     * Both observers lead to colorChanged. It ignores the new value and reads the whole selection
     * again from colorStorage.
     */
    private val backgroundObserver =
        Observer<Int> { newValue -> onBackgroundColorChanged(newValue) }
    private val fontColorObserver =
        Observer<Int> { newValue -> onFontColorChanged(newValue) }
    private val colorStorage: ColorStorage
    private var bgColor = 0
    /**
     * The last hour read by updateHour. It is zero-padded to two digits in the image path.
     */
    private var curHour = 0
    /**
     * The colour set name put into the image path, e.g. color_3.
     */
    private var fontColorName: String? = ""
    private var backgroundColor: FillColorWidget? = null
    private var dialImage: ImageWidget? = null
    private var modelTime: TimeModel2? = null
    private var modelPreviewTime: TimeModel? = null
    private var imagePath: String? = ""
    /**
     * Only used to log the old and new path when update changes the image.
     */
    private var previousImagePath: String? = null
    private var videoPath: String? = ""
    private var loopingVideoPath: String? = ""
    private var imageLoader: BitmapLoader? = null
    private var bgId = 1
    private var gdId = 1

    @SuppressLint("HandlerLeak")
    private val videoPlayerControlHandler : Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    private var transitionAnimator: ObjectAnimator? = ObjectAnimator.ofFloat(dialImage, "alpha", 0.0f)
    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            WFLog.d(TAG, "onAnimationStart")
        }

        // When the fade ends, loads the current imagePath from the base directory into the dial
        // image and then hides it.
        override fun onAnimationEnd(animation: Animator) {
            dialImage!!.setImage(
                BitmapLoader.loadBitmapFromPath(
                    WatchUtils.baseDirectory,
                    imagePath
                )
            )
            hideDialImage()
            WFLog.d(TAG, "onAnimationEnd")
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    @SuppressLint("HandlerLeak")
    private val loopingVideoPlayerControlHandler : Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }

    private fun onBackgroundColorChanged(newValue: Int) {
        colorChanged()
    }

    private fun onFontColorChanged(newValue: Int) {
        colorChanged()
    }

    private fun colorChanged() {
        updateColor()
        update()
    }

    private fun createComponents() {
        imageLoader = BitmapLoader(context)

        // create background color rectangle
        backgroundColor = FillColorWidget()
        backgroundColor!!.setGeometry(0, 0, 360, 360)
        // bgColor is still 0 here because onCreate calls updateColor after createComponents.
        // update repaints the colour later.
        backgroundColor!!.setColor(bgColor)
        getBaseWidget().add(backgroundColor!!)

        // create image view
        dialImage = ImageWidget()
        dialImage!!.setGeometry(0, 0, 360, 360)
        // Stays hidden until update loads a bitmap on a target other than NORMAL, or until ambient
        // mode shows it.
        dialImage!!.setVisible(false)
        getBaseWidget().add(dialImage!!)
        if (target === Target.NORMAL) {
            WFLog.e(TAG, "Normal only used for watch")
        }
    }

    private fun createDataModel() {
        modelTime =
            ModelManager.instance.getOrCreateModel(ModelType.TIME, "default") as TimeModel2
        // Paired with endChangeNotify in onDestroy.
        DataModel2.beginChangeNotify(modelTime, target)
        // A change on either key reaches notify, which reads the hour again and redraws.
        modelTime!!.addListener(DataSourceType.HOUR_1_12, this)
        modelTime!!.addListener(DataSourceType.YEAR_MONTH_DAY, this)
        modelPreviewTime =
            ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default") as TimeModel
        // Paired with release in onDestroy.
        modelPreviewTime!!.acquire()
    }

    // ------------------------ control UI ------------------------
    private fun hideBackgroundColor() {
        backgroundColor!!.setVisible(false)
    }

    private fun hideDialImage() {
        dialImage!!.setVisible(false)
    }

    private fun showBackgroundColor() {
        backgroundColor!!.setVisible(true)
    }

    private fun showDialImage() {
        dialImage!!.setVisible(true)
    }

    private fun stopTransitionAnimation() {
        // Must not run after onDestroy, because onDestroy sets transitionAnimator to null.
        if (transitionAnimator!!.isRunning) {
            transitionAnimator!!.cancel()
        }
    }

    private fun update() {
        previousImagePath = imagePath
        // Example: fontColorName color_3 and curHour 7 give Fonts/gradient_font_color_3_07.png.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        imagePath = String.format(
            Locale.ENGLISH,
            BACKGROUND_IMAGE_FORMAT,
            fontColorName,
            curHour
        )
        backgroundColor!!.setColor(bgColor)
        showBackgroundColor()
        if (previousImagePath != imagePath) {
            WFLog.d(
                TAG,
                "dial image path : $previousImagePath -> $imagePath"
            )
        } else {
            WFLog.d(TAG, "dial image path : $imagePath")
        }
        // Only targets other than NORMAL load and show the bitmap. On NORMAL only the background
        // colour is repainted.
        if (target !== Target.NORMAL) {
            dialImage!!.setImage(imageLoader!!.loadBitmap(imagePath))
            showDialImage()
        }
    }

    private fun updateColor() {
        val bgColorSet = colorStorage.backgroundColorSet
        val fontColorSet = colorStorage.fontColorSet
        // Two questions give four cases. A MONOCHROME background forces black, and otherwise the
        // colour comes from BACKGROUND_COLORS. A RANDOM_COLOR font choice uses randomColorSetIndex
        // in place of fontColorIndex. Example: background color_2 with font index 0 and
        // randomColorSetIndex 3 gives BACKGROUND_COLORS[3], bgId 7 and font name color_3.
        if (bgColorSet.colorType == ColorType.MONOCHROME && fontColorSet.colorType == ColorType.RANDOM_COLOR) {
            bgColor = Color.BLACK
            bgId = BG_PATH_ID_BLACK
            fontColorName = colorStorage.getFontColorSet(colorStorage.randomColorSetIndex).name
            gdId = colorStorage.randomColorSetIndex
        } else if (bgColorSet.colorType == ColorType.MONOCHROME && fontColorSet.colorType != ColorType.RANDOM_COLOR) {
            bgColor = Color.BLACK
            bgId = BG_PATH_ID_BLACK
            fontColorName = colorStorage.fontColorSet.name
            gdId = colorStorage.fontColorIndex.value!!
        } else if (bgColorSet.colorType != ColorType.MONOCHROME && fontColorSet.colorType == ColorType.RANDOM_COLOR) {
            bgColor = colorStorage.getBackgroundColor(colorStorage.randomColorSetIndex)
            // randomColorSetIndex is always 1 to 8, which are exactly the keys of
            // gradientBgColorMap, so this assertion holds.
            bgId = gradientBgColorMap[colorStorage.randomColorSetIndex]!!
            fontColorName = colorStorage.getFontColorSet(colorStorage.randomColorSetIndex).name
            gdId = colorStorage.randomColorSetIndex
        } else {
            // This branch means fontColorSet is not RANDOM_COLOR, so fontColorIndex is 1 to 8. An
            // out-of-range index would have resolved to entry 0 and taken a RANDOM_COLOR branch,
            // so both lookups find a value.
            bgColor = colorStorage.getBackgroundColor(colorStorage.fontColorIndex.value!!)
            bgId = gradientBgColorMap[colorStorage.fontColorIndex.value!!]!!
            fontColorName = colorStorage.fontColorSet.name
            gdId = colorStorage.fontColorIndex.value!!
        }
    }

    private fun updateHour() {
        // The live clock is used only for the NORMAL target outside preview. Every other case
        // shows the preview model's hour.
        if (Target.NORMAL == target && !isPreviewMode()) {
            curHour = modelTime!!.hour12
        } else {
            curHour = modelPreviewTime!!.hour12
        }
    }

    // ------------------------ data listener ------------------------

    override
    fun notify(key: DataSourceKey, value: DataValue?) {
        // Live time changes are ignored unless the live clock is the one shown, which matches the
        // condition in updateHour.
        if (target !== Target.NORMAL || isPreviewMode()) return
        if (key.matches(DataSourceType.HOUR_1_12)
            || key.matches(DataSourceType.YEAR_MONTH_DAY)
        ) {
            updateHour()
            update()
        }
    }

    // ------------------------ callbacks of DialItem ------------------------
    override
    fun onAmbientModeChanged(
        ambientMode: Boolean,
        burnInProtection: Boolean,
        animators: ArrayList<Animator>?
    ) {
        super.onAmbientModeChanged(ambientMode, burnInProtection, animators)
        // Entering ambient shows both layers and stops any fade. Leaving it reads the hour again
        // and redraws.
        if (ambientMode) {
            showBackgroundColor()
            showDialImage()
            stopTransitionAnimation()
        } else {
            updateHour()
            update()
        }
    }

    override
    fun onCreate() {
        WFLog.d(TAG, "onCreate")
        createDataModel()
        createComponents()
        updateColor()
        updateHour()

        // observe color settings
        colorStorage.backgroundIndex.addObserver(backgroundObserver)
        colorStorage.fontColorIndex.addObserver(fontColorObserver)
    }

    override
    fun onDestroy() {
        WFLog.d(TAG, "onDestroy")
        super.onDestroy()

        // shut down model
        DataModel2.endChangeNotify(modelTime, target)
        modelTime!!.removeListener(DataSourceType.HOUR_1_12, this)
        modelTime!!.removeListener(DataSourceType.YEAR_MONTH_DAY, this)
        // After this, notify and updateHour would fail their non-null assertions, so neither may
        // run after onDestroy.
        modelTime = null
        // Releases the acquire made in createDataModel.
        modelPreviewTime!!.release()
        modelPreviewTime = null

        // remove color change observer
        colorStorage.backgroundIndex.removeObserver(backgroundObserver)
        colorStorage.fontColorIndex.removeObserver(fontColorObserver)

        // remove video change handler
        videoPlayerControlHandler.removeMessages(MSG_PLAY_ANIMATION)
        loopingVideoPlayerControlHandler.removeMessages(MSG_PLAY_ANIMATION)

        // stop transition animation
        if (transitionAnimator != null) {
            transitionAnimator!!.removeAllListeners()
            transitionAnimator = null
        }
    }

    override
    fun onPrepareAmbientOffloadLayout(show: Boolean) {
        super.onPrepareAmbientOffloadLayout(show)
    }

    override
    /**
     * Preview mode decides which time model updateHour reads, so the hour is read again before
     * redrawing.
     */
    fun onPreviewModeChanged(previewMode: Boolean) {
        super.onPreviewModeChanged(previewMode)
        WFLog.d(TAG, "onPreviewModeChanged: $previewMode")
        updateHour()
        update()
    }

    override
    fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        WFLog.d(TAG, "onVisibilityChanged: $visible")
        // While hidden, only the background is shown and the fade is stopped. On becoming visible,
        // the hour is read again and the frame redrawn.
        if (!visible) {
            showBackgroundColor()
            stopTransitionAnimation()
        } else {
            updateHour()
            update()
        }
    }

    companion object {
        /** The font colour index changed (GradientFontDialVideoObserver's kinds other than 0). */
        @JvmStatic
        fun forwardFontColorChanged(item: GradientFontDialVideoItem, newValue: Int) {
            item.onFontColorChanged(newValue)
        }

        /** The background colour index changed (GradientFontDialVideoObserver's kind 0). */
        @JvmStatic
        fun forwardBackgroundColorChanged(item: GradientFontDialVideoItem, newValue: Int) {
            item.onBackgroundColorChanged(newValue)
        }

        private const val TAG = "GradientFontDialVideoItem"
        private const val ID = "GradientFontDialVideoItem"

        /**
         * The %s takes the colour set name and the %02d takes the hour, zero-padded to two digits.
         */
        private const val BACKGROUND_IMAGE_FORMAT = "Fonts/gradient_font_%s_%02d.png"

        private const val BG_PATH_ID_BLACK = 1
        private const val BG_PATH_ID_HOLIDAY = 8

        private const val MSG_PLAY_ANIMATION = 1

        /**
         * Maps font set positions 1 to 8 to the id stored in bgId. Position 0 has no entry, so
         * RANDOM_COLOR must be resolved to randomColorSetIndex before the lookup.
         */
        private val gradientBgColorMap = HashMap<Int, Int>()

        init {
            gradientBgColorMap[1] = 4
            gradientBgColorMap[2] = 2
            gradientBgColorMap[3] = 7
            gradientBgColorMap[4] = 5
            gradientBgColorMap[5] = 8
            gradientBgColorMap[6] = 3
            gradientBgColorMap[7] = 6
            gradientBgColorMap[8] = 9
        }
    }

    init {
        // Runs after the property initializers above. None of them read colorStorage, and the
        // observer lambdas only read it when called.
        this.colorStorage = colorStorage
    }
}
