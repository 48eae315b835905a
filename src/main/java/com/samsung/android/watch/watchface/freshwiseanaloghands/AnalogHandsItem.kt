/*
 * Draws the analog hour, minute and second hands, their tails, optional hole overlays and a center
 * cap as rotating image widgets on a 360×360 root. Time values reach the hands two ways: pushed
 * through notify from the live time model, or pulled from the live or preview model in onCreate,
 * onPreviewModeChanged and updateSecondHandAnimation. Color and palette changes arrive through
 * onChanged, which swaps hand bitmaps and tints. Hand bitmaps live in companion caches indexed by
 * [hourPalette][minutePalette] and shared by all instances. A live-instance count decides when
 * init reallocates those caches and when onDestroy recycles them.
 */
package com.samsung.android.watch.watchface.freshwiseanaloghands

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.Observer
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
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
import com.samsung.android.watch.watchface.widget.FaceWidget
import com.samsung.android.watch.watchface.widget.ImageWidget
import java.util.ArrayList
import kotlin.math.max

/**
 * Serves as DataListener for the time model and as Observer<Int> for two color indices and two
 * palette values, all four of which lead to the same onChanged refresh.
 */
class AnalogHandsItem(
    instanceContext: InstanceContext,
    target: Target,
    colorStorage: HandsColorStorage,
    val handsOptions: HandsConfig
) : FaceItem(instanceContext, "FreshWiseAnalogHandsItem", target), DataListener, Observer<Int> {
    lateinit var rootWidget: FaceWidget
    lateinit var bitmapLoader: BitmapLoader
    lateinit var hourTail: ImageWidget
    lateinit var hourHand: ImageWidget
    lateinit var minuteTail: ImageWidget
    lateinit var minuteHand: ImageWidget
    lateinit var secondHand: ImageWidget
    lateinit var secondTail: ImageWidget
    /**
     * These hold the colorIndex values read from the storage's ColorRef objects and are passed
     * straight to setColor as tints.
     */
    var hourColor: Int
    var minuteColor: Int
    var secondColor: Int
    lateinit var centerWidget: ImageWidget
    lateinit var hourHole: ImageWidget
    lateinit var minuteHole: ImageWidget

    /**
     * Nullable only so onDestroy can drop it; the !! uses in onChanged and onCreate mean neither
     * may run after onDestroy.
     */
    var colorStorage: HandsColorStorage? = colorStorage

    /**
     * Both models are looked up in onCreate and cleared in onDestroy, so every !! read of them
     * assumes the item is between those two calls.
     */
    var normalTimeModel: TimeModel2? = null
    var previewTimeModel: TimeModel? = null

    /**
     * Records that this instance added itself to instanceCount, so a repeated onDestroy cannot
     * decrement the count twice.
     */
    private var isCounted = false

    /**
     * Chooses the live model only when the target can use normal data and the item is not in
     * preview; otherwise the preview model's fixed second is used.
     */
    fun updateSecondHandAnimation() {
        if (target.canUseNormalModelData() && !isPreviewMode) {
            updateSecondHandAnimation(normalTimeModel!!.secondWithMillis)
        } else {
            updateSecondHandAnimation(previewTimeModel!!.secondFloat)
        }
    }

    /**
     * 6 degrees per second, so 30.25 s becomes 181.5°, pointing just past straight down.
     */
    fun updateSecondHandAnimation(second: Float) {
        secondTail.setOrientation(6.0f * second)
        secondHand.setOrientation(6.0f * second)
    }

    /**
     * With styles enabled, the path comes from the hourPaths grid at [hourPalette][minutePalette];
     * otherwise only hourPalette picks from hourPathsDefault. The result is cached at the same
     * palette pair, so the loader runs only on the first request for each pair until the caches
     * are recycled.
     */
    val hrHandBitmap: Bitmap?
        get() {
            var whichBitmap: String
            if (handsOptions.enabled) {
                val i = handsOptions.hourPalette.value as Int
                val plist = handsOptions.hourPaths[i]
                val j = handsOptions.minutePalette.value as Int
                whichBitmap = plist[j]
                AppLog.debug("HandsStyleOption", "getHrPath : $whichBitmap")
            } else whichBitmap = handsOptions.hourPathsDefault[handsOptions.hourPalette.value as Int]

            val firstIndex = handsOptions.hourPalette.value as Int
            val secondIndex = handsOptions.minutePalette.value as Int
            if (hrHandBitmaps[firstIndex][secondIndex] == null) hrHandBitmaps[firstIndex][secondIndex] =
                bitmapLoader.loadBitmap(whichBitmap)
            return hrHandBitmaps[firstIndex][secondIndex]
        }

    /**
     * Same lookup and caching as hrHandBitmap, but it reads minutePaths and minutePathsDefault and
     * fills minHandBitmaps.
     */
    val minHandBitmap: Bitmap?
        get() {
            var whichBitmap: String
            if (handsOptions.enabled) {
                val i = handsOptions.hourPalette.value as Int
                val plist = handsOptions.minutePaths[i]
                val j = handsOptions.minutePalette.value as Int
                whichBitmap = plist[j]
                AppLog.debug("HandsStyleOption", "getMinPath : $whichBitmap")
            } else whichBitmap = handsOptions.minutePathsDefault[handsOptions.hourPalette.value as Int]

            val firstIndex = handsOptions.hourPalette.value as Int
            val secondIndex = handsOptions.minutePalette.value as Int
            if (minHandBitmaps[firstIndex][secondIndex] == null) minHandBitmaps[firstIndex][secondIndex] =
                bitmapLoader.loadBitmap(whichBitmap)
            return minHandBitmaps[firstIndex][secondIndex]
        }

    /**
     * Updates only arrive while the hands follow live time. SECOND is received but ignored,
     * because SECOND_MILLISECOND already drives the second hand with fractional values.
     */
    override fun notify(key: DataSourceKey, value: DataValue) {
        if (target.canUseNormalModelData() && !isPreviewMode) {
            if (key.matches(DataSourceType.SECOND_MILLISECOND)) {
                updateSecondHandAnimation(value.asFloat())
                return
            }
            if (key.matches(DataSourceType.SECOND)) {
                return
            }
            if (key.matches(DataSourceType.MINUTE_SECOND)) {
                updateMinuteSecond(value.asFloat())
                return
            }
            if (key.matches(DataSourceType.HOUR_0_11_MINUTE)) {
                updateHourMinute(value.asFloat())
                return
            }
        }
    }

    override fun onAmbientModeChanged(b: Boolean, oldValue: Boolean, tags: ArrayList<Animator>?) {
        // Entering ambient hides every part of the hands.
        if (b) {
            hourTail.setVisible(false)
            hourHand.setVisible(false)
            minuteTail.setVisible(false)
            minuteHand.setVisible(false)
            secondHand.setVisible(false)
            secondTail.setVisible(false)
            centerWidget.setVisible(false)
            hourHole.setVisible(false)
            minuteHole.setVisible(false)
        } else {
            hourTail.setVisible(true)
            hourHand.setVisible(true)
            minuteTail.setVisible(true)
            minuteHand.setVisible(true)
            secondHand.setVisible(true)
            secondTail.setVisible(true)
            centerWidget.setVisible(true)

            // Leaving ambient shows the holes only when overrideFlag is set, which matches the
            // rule onChanged applies.
            hourHole.setVisible(handsOptions.overrideFlag)
            minuteHole.setVisible(handsOptions.overrideFlag)
        }
        // Re-syncs the second hand, since it may have missed updates while hidden.
        updateSecondHandAnimation()
    }

    /**
     * Every observed value causes a full refresh regardless of t: colors are re-read from storage
     * and bitmaps are re-fetched for the current palette pair.
     */
    override fun onChanged(t: Int) {
        t as Int?

        AppLog.debug("FreshWiseAnalogHandsItem", "color or resource changed:: update hands")
        hourColor = colorStorage!!.hourHandColorSet.colorIndex
        minuteColor = colorStorage!!.minuteHandColorSet.colorIndex
        secondColor = colorStorage!!.secondHandsColorSet.colorIndex

        hourHand.setImage(hrHandBitmap)
        minuteHand.setImage(minHandBitmap)

        val firstIndex = handsOptions.hourPalette.value as Int
        val secondIndex = handsOptions.minutePalette.value as Int
        // The second-tail image is cached per palette pair in holeBitmaps, loading secondTailPath
        // the first time each pair is seen.
        if (holeBitmaps[firstIndex][secondIndex] == null) holeBitmaps[firstIndex][secondIndex] =
            bitmapLoader.loadBitmap(handsOptions.secondTailPath)
        secondTail.setImage(holeBitmaps[firstIndex][secondIndex])

        val showHoleImage = handsOptions.overrideFlag
        AppLog.debug("FreshWiseAnalogHandsItem", "updateHands : show hole image? = $showHoleImage")
        hourHole.setVisible(showHoleImage)
        minuteHole.setVisible(showHoleImage)
        // With holes shown, the hands are tinted white and the holes carry the color. If the
        // selected set is active (in the base storage only index 0 is built selected), the holes
        // are tinted black instead.
        if (showHoleImage) {
            hourHand.setColor(Color.WHITE)
            minuteHand.setColor(Color.WHITE)
            if (colorStorage!!.minHourHandsColorSet.selected) {
                hourHole.setColor(Color.BLACK)
                minuteHole.setColor(Color.BLACK)
            } else {
                hourHole.setColor(hourColor)
                minuteHole.setColor(minuteColor)
            }
        } else {
            hourHand.setColor(hourColor)
            minuteHand.setColor(minuteColor)
        }
        secondTail.setColor(secondColor)
    }

    /**
     * Builds the widgets first, then attaches to the time models and sets the first positions, and
     * only then registers the observers whose onChanged callbacks touch those widgets.
     */
    override fun onCreate() {
        // Counting happens here, not in init, and is paired with the isCounted guard in onDestroy.
        instanceCount++
        isCounted = true
        rootWidget = baseWidget
        rootWidget.setGeometry(0, 0, 360, 360)

        bitmapLoader = BitmapLoader(context)
        hourTail = ImageWidget()
        hourHand = ImageWidget()
        minuteTail = ImageWidget()
        minuteHand = ImageWidget()
        secondHand = ImageWidget()
        secondTail = ImageWidget()
        hourHole = ImageWidget()
        minuteHole = ImageWidget()

        // Each hand is a 42-pixel-wide strip at x = 159 with pivot (21, 180), so it rotates about
        // canvas point (180, 180), the center of the 360 square.
        hourTail.setGeometry(159, 4, 42, 360)
        hourTail.setImage(bitmapLoader.loadBitmap(handsOptions.hourTailPath))
        hourTail.setPivot(21, 180)
        rootWidget.add(hourTail)

        hourHand.setGeometry(159, 0, 42, 360)
        hourHand.setImage(hrHandBitmap)
        hourHand.setPivot(21, 180)
        hourHand.setColor(hourColor)
        rootWidget.add(hourHand)

        // The hole widget is attached only when a path is configured and its bitmap loads; it
        // starts hidden until onChanged or leaving ambient applies overrideFlag. An unattached
        // hole widget still receives rotations from the update methods.
        if (handsOptions.hourHolePath?.let { bitmapLoader.loadBitmap(it) } != null) {
            hourHole.setGeometry(159, 0, 42, 360)
            hourHole.setImage(handsOptions.hourHolePath?.let { bitmapLoader.loadBitmap(it) })
            hourHole.setPivot(21, 180)
            hourHole.setColor(hourColor)
            rootWidget.add(hourHole)
            hourHole.setVisible(false)
        }


        minuteTail.setGeometry(159, 4, 42, 360)
        minuteTail.setImage(bitmapLoader.loadBitmap(handsOptions.minuteTailPath))
        minuteTail.setPivot(21, 180)
        rootWidget.add(minuteTail)

        minuteHand.setGeometry(159, 0, 42, 360)
        minuteHand.setImage(minHandBitmap)
        minuteHand.setPivot(21, 180)
        minuteHand.setColor(minuteColor)
        rootWidget.add(minuteHand)

        if (handsOptions.minuteHolePath?.let { bitmapLoader.loadBitmap(it) } != null) {
            minuteHole.setGeometry(159, 0, 42, 360)
            minuteHole.setImage(handsOptions.minuteHolePath?.let {
                bitmapLoader.loadBitmap(
                    it
                )
            })
            minuteHole.setPivot(21, 180)
            minuteHole.setColor(minuteColor)
            rootWidget.add(minuteHole)
            minuteHole.setVisible(false)
        }

        secondHand.setGeometry(159, 4, 42, 360)
        secondHand.setImage(bitmapLoader.loadBitmap(handsOptions.secondHandPath))
        secondHand.setPivot(21, 180)
        rootWidget.add(secondHand)


        secondTail.setGeometry(159, 0, 42, 360)
        secondTail.setImage(bitmapLoader.loadBitmap(handsOptions.secondTailPath))
        secondTail.setPivot(21, 180)
        secondTail.setColor(secondColor)
        // The 42×42 center cap at (159, 159) is centered on (180, 180), matching the hands' pivot.
        centerWidget = WatchFaceUtils.addImageWidget(rootWidget, secondTail)
        centerWidget.setGeometry(159, 159, 42, 42)
        centerWidget.setImage(bitmapLoader.loadBitmap(handsOptions.centerPath))
        centerWidget.setVisible(true)
        rootWidget.add(centerWidget)

        normalTimeModel =
            ModelManager.instance.getOrCreateModel(ModelType.TIME, "default") as TimeModel2
        // beginChangeNotify and the four listeners are undone in the same order in onDestroy.
        DataModel2.beginChangeNotify(normalTimeModel, target)
        normalTimeModel!!.addListener(DataSourceType.SECOND_MILLISECOND, this@AnalogHandsItem)
        normalTimeModel!!.addListener(DataSourceType.SECOND, this@AnalogHandsItem)
        normalTimeModel!!.addListener(DataSourceType.MINUTE_SECOND, this@AnalogHandsItem)
        normalTimeModel!!.addListener(DataSourceType.HOUR_0_11_MINUTE, this@AnalogHandsItem)

        previewTimeModel =
            ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default") as TimeModel
        // acquire is paired with release in onDestroy.
        previewTimeModel!!.acquire()

        // Sets the initial positions from the same model choice used by updateSecondHandAnimation,
        // so the hands are correct before the first notify arrives.
        if (target.canUseNormalModelData() && !isPreviewMode) {
            updateHourMinute(normalTimeModel!!.hour0To11WithMinutes)
            updateMinuteSecond(normalTimeModel!!.minuteWithSeconds)
            updateSecondHandAnimation(normalTimeModel!!.secondWithMillis)
        } else {
            updateHourMinute(previewTimeModel!!.hourFloat)
            updateMinuteSecond(previewTimeModel!!.minuteWithHalf)
            updateSecondHandAnimation(previewTimeModel!!.secondFloat)
        }
        colorStorage!!.minHourHandsColorIndex.addObserver(this@AnalogHandsItem)
        colorStorage!!.secondHandsColorIndex.addObserver(this@AnalogHandsItem)
        handsOptions.hourPalette.addObserver(this@AnalogHandsItem)
        handsOptions.minutePalette.addObserver(this@AnalogHandsItem)
    }

    /**
     * Undoes everything onCreate registered. Null checks let this run even if onCreate never
     * completed the model setup.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (normalTimeModel != null) {
            DataModel2.endChangeNotify(normalTimeModel, target)
            normalTimeModel!!.removeListener(DataSourceType.SECOND_MILLISECOND, this)
            normalTimeModel!!.removeListener(DataSourceType.SECOND, this)
            normalTimeModel!!.removeListener(DataSourceType.MINUTE_SECOND, this)
            normalTimeModel!!.removeListener(DataSourceType.HOUR_0_11_MINUTE, this)
            normalTimeModel = null
        }
        if (previewTimeModel != null) {
            previewTimeModel!!.release()
            previewTimeModel = null
        }

        if (colorStorage != null) {
            colorStorage!!.secondHandsColorIndex.removeObserver(this)
            colorStorage!!.minHourHandsColorIndex.removeObserver(this)
            colorStorage = null
        }
        handsOptions.hourPalette.removeObserver(this)
        handsOptions.minutePalette.removeObserver(this)

        // Only an instance that counted itself in onCreate may decrement the count.
        if (!isCounted) return
        isCounted = false
        instanceCount--
        if (instanceCount == 0) {
            for (hrHandBitmap in hrHandBitmaps) {
                for (j in hrHandBitmap.indices) {
                    if (hrHandBitmap[j] != null) {
                        hrHandBitmap[j]!!.recycle()
                        hrHandBitmap[j] = null
                    }
                }
            }
            for (minHandBitmap in minHandBitmaps) {
                for (j in minHandBitmap.indices) {
                    if (minHandBitmap[j] != null) {
                        minHandBitmap[j]!!.recycle()
                        minHandBitmap[j] = null
                    }
                }
            }
            for (holeBitmap in holeBitmaps) {
                for (j in holeBitmap.indices) {
                    if (holeBitmap[j] != null) {
                        holeBitmap[j]!!.recycle()
                        holeBitmap[j] = null
                    }
                }
            }
            for (i in dotBitmaps.indices) {
                if (dotBitmaps[i] != null) {
                    dotBitmaps[i]!!.recycle()
                    dotBitmaps[i] = null
                }
            }
            for (i in centerBitmaps.indices) {
                if (centerBitmaps[i] != null) {
                    centerBitmaps[i]!!.recycle()
                    centerBitmaps[i] = null
                }
            }
        } else if (instanceCount < 0) instanceCount = 0
    }

    override fun onPrepareAmbientOffloadLayout(b: Boolean) {
        WatchFaceUtils.logBoolean(
            "onPrepareAmbientOffloadLayout()::" + " ambientOffloadLayout: ",
            "FreshWiseAnalogHandsItem",
            b
        )
        super.onPrepareAmbientOffloadLayout(b)
        // Hides the whole item while the ambient offload layout is in use and shows it again when
        // that layout is dropped.
        baseWidget.setVisible(!b)
    }

    override fun onPreviewModeChanged(b: Boolean) {
        // Repositions all hands only for non-normal targets or when the item is hidden. The second
        // hand is refreshed in every case.
        if (target != Target.NORMAL || !isVisible) {
            if (target.canUseNormalModelData() && !isPreviewMode) {
                updateHourMinute(normalTimeModel!!.hour0To11WithMinutes)
                updateMinuteSecond(normalTimeModel!!.minuteWithSeconds)
                updateSecondHandAnimation(normalTimeModel!!.secondWithMillis)
            } else {
                updateHourMinute(previewTimeModel!!.hourFloat)
                updateMinuteSecond(previewTimeModel!!.minuteWithHalf)
                updateSecondHandAnimation(previewTimeModel!!.secondFloat)
            }
        }
        updateSecondHandAnimation()
    }

    override fun onVisibilityChanged(b: Boolean) {
        super.onVisibilityChanged(b)
        updateSecondHandAnimation()
    }

    /**
     * 30 degrees per hour on a 0–11 scale with fractional minutes, so 3.5 gives 105°.
     */
    fun updateHourMinute(hour: Float) {
        hourHand.setOrientation(hour * 30.0f)
        hourTail.setOrientation(hour * 30.0f)
        hourHole.setOrientation(hour * 30.0f)
    }

    /**
     * 6 degrees per minute with fractional seconds, so 15.5 gives 93°.
     */
    fun updateMinuteSecond(minute: Float) {
        minuteHand.setOrientation(minute * 6.0f)
        minuteTail.setOrientation(minute * 6.0f)
        minuteHole.setOrientation(minute * 6.0f)
    }

    companion object {
        // Bitmap caches shared by all instances; recycled when the last instance is destroyed
        var instanceCount = 0
        lateinit var hrHandBitmaps: Array<Array<Bitmap?>>

        lateinit var minHandBitmaps: Array<Array<Bitmap?>>

        lateinit var holeBitmaps: Array<Array<Bitmap?>>
        lateinit var dotBitmaps: Array<Bitmap?>
        lateinit var centerBitmaps: Array<Bitmap?>
    }

    /**
     * When no instance is live, or the live arrays are too small for this instance's options,
     * construction replaces the shared cache arrays with empty ones sized from those options.
     */
    init {
        // Colors are copied at construction so that onCreate can tint the hands before any
        // onChanged call.
        hourColor = colorStorage.hourHandColorSet.colorIndex
        minuteColor = colorStorage.minuteHandColorSet.colorIndex
        secondColor = colorStorage.secondHandsColorSet.colorIndex


        val hrHandBitmapLen: Int
        val minuteHandBitmapLen: Int
        // Example: with styles enabled and hourPaths holding 3 rows of 4 paths, the grids are 3×4.
        // When disabled with 2 default paths, they are 2×1. When disabled with none, they are 1×1.
        if (handsOptions.enabled) {
            hrHandBitmapLen = handsOptions.hourPaths.size
            // The column count is taken from the first row only, so every hourPaths row is assumed
            // to be that long.
            minuteHandBitmapLen = handsOptions.hourPaths[0].size
        } else {
            hrHandBitmapLen = max(1, handsOptions.hourPathsDefault.size)
            minuteHandBitmapLen = 1
        }


        // Short-circuiting on instanceCount == 0 keeps the lateinit caches from being read before
        // any instance has created them.
        if (instanceCount == 0 || hrHandBitmaps.size < hrHandBitmapLen || hrHandBitmaps[0].size < minuteHandBitmapLen) {
            hrHandBitmaps = Array(hrHandBitmapLen) { arrayOfNulls(minuteHandBitmapLen) }

            minHandBitmaps = Array(hrHandBitmapLen) { arrayOfNulls(minuteHandBitmapLen) }

            holeBitmaps = Array(hrHandBitmapLen) { arrayOfNulls(minuteHandBitmapLen) }
            dotBitmaps = arrayOfNulls(hrHandBitmapLen)
            centerBitmaps = arrayOfNulls(hrHandBitmapLen)
        }
    }
}
