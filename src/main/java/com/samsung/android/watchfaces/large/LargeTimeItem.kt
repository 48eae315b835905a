/*
 * Draws the hours and minutes as five bitmap widgets (two hour digits, a colon, two minute digits)
 * and tints them from ColorStorage. It subscribes to the shared time and language models in
 * `onCreate` and unsubscribes in `onDestroy`. It also acquires the preview-time model in
 * `onCreate` and releases it in `onDestroy`, so the two must run as a pair. Live updates arrive
 * through `notify`, which redraws digits only on the normal target outside preview mode. Otherwise
 * the preview-time model supplies the digits, chosen in `onCreate` and `onPreviewModeChanged`.
 * Color changes arrive through the `Observer<Int>` callback on `ColorStorage.index`.
 */
package com.samsung.android.watchfaces.large

import android.animation.Animator
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.data.DataListener
import com.samsung.android.watch.watchface.data.DataModel2
import com.samsung.android.watch.watchface.data.DataSourceKey
import com.samsung.android.watch.watchface.data.DataSourceType
import com.samsung.android.watch.watchface.data.DataValue
import com.samsung.android.watch.watchface.data.ModelLanguage
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.data.ModelType
import com.samsung.android.watch.watchface.data.TimeModel
import com.samsung.android.watch.watchface.data.TimeModel2
import com.samsung.android.watch.watchface.item.FaceItem
import com.samsung.android.watch.watchface.util.BitmapLoader
import com.samsung.android.watch.watchface.widget.FaceWidget
import com.samsung.android.watch.watchface.widget.ImageWidget

class LargeTimeItem : FaceItem, DataListener, Observer<Int> {
    private var modelTime: TimeModel2? = null
    private var modelLanguage: ModelLanguage? = null
    private var modelPreviewTime: TimeModel? = null
    private var colorStorage: ColorStorage? = null
    private var detailViewCommandReceiver: DetailViewCommandReceiver? = null

    private lateinit var hourTens: ImageWidget
    private lateinit var hourUnit: ImageWidget
    private lateinit var colon: ImageWidget
    private lateinit var minuteTens: ImageWidget
    private lateinit var minuteUnit: ImageWidget
    private lateinit var timeDigitBase: FaceWidget
    private lateinit var hourDoubleTapArea: FaceWidget
    private lateinit var minuteDoubleTapArea: FaceWidget

    /**
     * The observed value is not read; the color comes from getColorSet(), so in ambient mode the
     * default entry is applied whatever index was selected.
     */
    override fun onChanged(integer: Int) {
        val color = colorStorage!!.getColorSet().color;
        hourTens.setColor(color)
        hourUnit.setColor(color)
        colon.setColor(color)
        minuteTens.setColor(color)
        minuteUnit.setColor(color)
    }

    constructor(
        context: InstanceContext,
        target: Target,
        colorStorage: ColorStorage,
        detailViewCommandReceiver: DetailViewCommandReceiver
    ) : super(context, ID, target) {
        this.colorStorage = colorStorage
        this.detailViewCommandReceiver = detailViewCommandReceiver
    }

    private fun startPreviewModeChangeAnimation() {
    }

    private fun stopPreviewModeChangeAnimation() {}

    private fun startColonAnimation() {
        if (this.target == Target.NORMAL) {

        }
    }

    private fun stopColonAnimation() {}

    /**
     * In 12-hour mode the 0..23 value is folded: 15 becomes 3 (drawn as 0 and 3), and 0 becomes
     * 12. Noon stays 12 because it is not greater than 12.
     */
    private fun updateHour(hour: Int) {
        var hour = hour
        if (!modelTime!!.timeState.is24Hour) {
            if (hour > 12) hour -= 12 else if (hour == 0) hour = 12
            // For country code JP, both noon and midnight end up as 0 after folding, so they are
            // drawn as 0 and 0.
            if (hour == 12 && modelLanguage!!.country == "JP") hour = 0
        }
        val tens = hour / 10
        val unit = hour % 10
        updateNumber(hourTens, tens)
        updateNumber(hourUnit, unit)
    }

    private fun updateMinute(minute: Int) {
        val tens = minute / 10
        val unit = minute % 10
        updateNumber(minuteTens, tens)
        updateNumber(minuteUnit, unit)
    }

    /**
     * Each digit 0..9 maps to its own bitmap file, Normal/u06_clock_<digit>.png; a tens digit of 0
     * is still drawn, giving a leading zero.
     */
    private fun updateNumber(widget: ImageWidget, i: Int) {
        val loader = BitmapLoader(context)
        widget.setImage(loader.loadBitmap("Normal/u06_clock_$i.png"))
    }

    /**
     * Ignores every event on other targets or in preview mode, so the preview time shown there is
     * not overwritten by live ticks.
     */
    override fun notify(key: DataSourceKey?, value: DataValue?) {
        if (target == Target.NORMAL && !isPreviewMode) {
            when {
                key!!.matches(DataSourceType.HOUR_0_23) -> {
                    updateHour(value!!.asInt())
                }
                // A 12/24-hour switch carries no hour value, so the hour is redrawn from the
                // model's current hour24.
                key.matches(DataSourceType.IS_24HOUR_MODE) -> {
                    updateHour(modelTime!!.hour24)
                }
                key.matches(DataSourceType.MINUTE) -> {
                    updateMinute(value!!.asInt())
                }
                key.matches(DataSourceType.SECOND) -> {
                    startColonAnimation()
                }
                // The country code only changes the 12-hour output (the JP rule), so a redraw is
                // needed only in that mode.
                key.matches(DataSourceType.LANGUAGE_COUNTRY_CODE) -> {
                    if (!modelTime!!.timeState.is24Hour) {
                        updateHour(modelTime!!.hour24)
                    }
                }
            }


        }


    }

    /**
     * Both models are shared through ModelManager under the key "default"; beginChangeNotify and
     * the listeners registered here are undone one for one in onDestroy.
     */
    override fun onCreate() {
        modelTime =
            ModelManager.instance.getOrCreateModel(ModelType.TIME, "default") as TimeModel2
        modelTime?.let {
            DataModel2.beginChangeNotify(it, target)
            it.addListener(DataSourceType.IS_24HOUR_MODE, this)
            it.addListener(DataSourceType.HOUR_0_23, this)
            it.addListener(DataSourceType.MINUTE, this)
            it.addListener(DataSourceType.SECOND, this)
        }

        modelLanguage = ModelManager.instance
            .getOrCreateModel(ModelType.LANGUAGE, "default") as ModelLanguage
        modelLanguage?.let {
            DataModel2.beginChangeNotify(it, target)
            it.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this)
        }

        modelPreviewTime =
            ModelManager.instance.getOrCreateModel(
                ModelType.PREVIEW_TIME,
                "default"
            ) as TimeModel
        // Paired with release() in onDestroy; onPreviewModeChanged and the initial draw below read
        // this model, so it must be acquired first.
        modelPreviewTime!!.acquire()

        // Digit widgets start with the 0 bitmap and are redrawn with real values at the end of
        // this method. The layout spans x 12..348 and y 104..256.
        val loader = BitmapLoader(this.context)
        val preImage = loader.loadBitmap("Normal/u06_clock_0.png")
        timeDigitBase = FaceWidget()
        timeDigitBase.setPosition(0, 0)
        baseWidget.add(timeDigitBase)
        hourTens = ImageWidget()
        hourTens.setPosition(POSITION_X[0], POSITION_Y)
        hourTens.setSize(SIZE_WIDTH[0], SIZE_HEIGHT)
        hourTens.setImage(preImage)
        hourUnit = WatchFaceUtils.addImageWidget(timeDigitBase, hourTens)
        hourUnit.setPosition(POSITION_X[1], POSITION_Y)
        hourUnit.setSize(SIZE_WIDTH[1], SIZE_HEIGHT)
        hourUnit.setImage(preImage)
        colon = WatchFaceUtils.addImageWidget(timeDigitBase, hourUnit)
        colon.setPosition(POSITION_X[2], POSITION_Y)
        colon.setSize(SIZE_WIDTH[2], SIZE_HEIGHT)
        colon.setImage(loader.loadBitmap("Normal/u06_colon_01.png"))
        minuteTens = WatchFaceUtils.addImageWidget(timeDigitBase, colon)
        minuteTens.setPosition(POSITION_X[3], POSITION_Y)
        minuteTens.setSize(SIZE_WIDTH[3], SIZE_HEIGHT)
        minuteTens.setImage(preImage)
        minuteUnit = WatchFaceUtils.addImageWidget(timeDigitBase, minuteTens)
        minuteUnit.setPosition(POSITION_X[4], POSITION_Y)
        minuteUnit.setSize(SIZE_WIDTH[4], SIZE_HEIGHT)
        minuteUnit.setImage(preImage)
        timeDigitBase.add(minuteUnit)

        // Covers both hour digits: from x=12 to 86+74=160, a width of 148.
        hourDoubleTapArea = FaceWidget()
        hourDoubleTapArea.setPosition(POSITION_X[0], POSITION_Y)
        hourDoubleTapArea.setSize(
            POSITION_X[1] + SIZE_WIDTH[1] - POSITION_X[0],
            SIZE_HEIGHT
        )
        baseWidget.add(hourDoubleTapArea)

        // Covers both minute digits: from x=200 to 274+74=348, also a width of 148.
        minuteDoubleTapArea = FaceWidget()
        minuteDoubleTapArea.setPosition(POSITION_X[3], POSITION_Y)
        minuteDoubleTapArea.setSize(
            POSITION_X[4] + SIZE_WIDTH[4] - POSITION_X[3],
            SIZE_HEIGHT
        )
        baseWidget.add(minuteDoubleTapArea)


        // Uses the same choice of source as notify: live time only on the normal target outside
        // preview mode, otherwise the preview model.
        if (target == Target.NORMAL && !isPreviewMode) {
            updateHour(modelTime!!.hour24)
            updateMinute(modelTime!!.timeState.minute)
        } else {
            updateHour(modelPreviewTime!!.hour24)
            updateMinute(modelPreviewTime!!.minute)
        }

        colorStorage!!.index.addObserver(this)
    }

    /**
     * Removes exactly what onCreate registered. It dereferences modelPreviewTime and colorStorage
     * with !!, so it assumes onCreate has already run.
     */
    override fun onDestroy() {
        super.onDestroy()
        modelTime?.let {
            DataModel2.endChangeNotify(it, target)
            it.removeListener(DataSourceType.IS_24HOUR_MODE, this)
            it.removeListener(DataSourceType.HOUR_0_23, this)
            it.removeListener(DataSourceType.MINUTE, this)
            it.removeListener(DataSourceType.SECOND, this)
        }
        modelTime = null
        modelLanguage?.let {
            DataModel2.endChangeNotify(it, target)
            it.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this)
        }
        modelLanguage = null
        modelPreviewTime!!.release()
        modelPreviewTime = null

        colorStorage!!.index.removeObserver(this)
        colorStorage = null
    }

    override fun onAmbientModeChanged(
        ambientMode: Boolean,
        burnInProtection: Boolean,
        animators: ArrayList<Animator>?
    ) {
        // Reapplies the tint after an ambient switch; which palette entry results depends on
        // colorStorage.isAmbientMode at that moment.
        val colorIndex = colorStorage!!.index.value as Int
        this.onChanged(colorIndex)
    }

    override fun onVisibilityChanged(boolean: Boolean) {

    }

    override fun onPrepareAmbientOffloadLayout(ambientUpdate: Boolean) {
        super.onPrepareAmbientOffloadLayout(ambientUpdate)
        // During an ambient offload update the whole digit group, colon included, is hidden.
        timeDigitBase.setVisible(!ambientUpdate)
    }

    /**
     * Reads the isPreviewMode property rather than the parameter to decide between live and
     * preview time.
     */
    override fun onPreviewModeChanged(previewMode: Boolean) {
        if (this.target == Target.NORMAL && this.isVisible) {
            this.startPreviewModeChangeAnimation()
            if (!this.isPreviewMode) {
                this.updateHour(this.modelTime!!.hour24)
                this.updateMinute(this.modelTime!!.timeState.minute)
            } else {
                this.updateHour(this.modelPreviewTime!!.hour24)
                this.updateMinute(this.modelPreviewTime!!.minute)
            }
        } else if (this.target == Target.NORMAL && !this.isPreviewMode) {
            this.stopPreviewModeChangeAnimation()
            this.updateHour(this.modelTime!!.hour24)
            this.updateMinute(this.modelTime!!.timeState.minute)
        } else {
            this.stopPreviewModeChangeAnimation()
            this.updateHour(this.modelPreviewTime!!.hour24)
            this.updateMinute(this.modelPreviewTime!!.minute)
        }
    }

    companion object {

        private const val TAG = "LargeTimeItem"
        private const val ID = "LargeTimeItem"
        /**
         * Index order is hourTens, hourUnit, colon, minuteTens, minuteUnit; these arrays sit in
         * the companion object and are shared by every instance.
         */
        private var SIZE_WIDTH = intArrayOf(74,74,20,74,74)
        private var SIZE_HEIGHT = 152
        private var POSITION_X = intArrayOf(12,86,170,200,274)
        private var POSITION_Y = 104

    }
}
