/*
 * Draws analog hour, minute and second hands on a 360x360 base, each as a rotated shadow layer
 * plus a hand image, with a tinted hole overlay on the hour and minute hands. onCreate builds the
 * eight widgets, sets their starting angles, registers with the shared time model and observes the
 * editor's color index and hand-style index. Time notifications and the preview, visibility and
 * ambient callbacks then turn the hands by setting widget orientations. Hand bitmaps are static
 * caches shared by every instance, guarded by a reference count that onCreate raises and onDestroy
 * lowers. onDestroy undoes each registration onCreate makes, so the two must be changed together.
 */
package com.samsung.android.watchfaces.boldIndex;

import com.samsung.android.watch.watchface.data.ModelManager;

import com.samsung.android.watch.watchface.data.DataModel2;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as a DataListener to receive pushed time values, and as an Observer of the editor's
 * color-index and hand-style-index sources; the Integer those sources deliver is not read, because
 * onChanged rereads both settings.
 */
public class BoldIndexHandsItem extends FaceItem implements DataListener, Observer<Integer> {
    private static final String TAG = "BoldIndexHandsItem";
    private static final String ID = "BoldIndexHandsItem";

    /**
     * Keys into handsImagePathMap, not asset paths themselves.
     */
    private static final String secShadowPath = "secShadowPath";
    private static final String minShadowPath = "minShadowPath";
    private static final String hrShadowPath = "hrShadowPath";

    /**
     * Index 0 is used on a BLACK background and index 1 otherwise; getSecHandBitmap keeps the same
     * index into imgSecHandsBitmap.
     */
    private static final String[] imgSecHandsPath = {
            "Hands/bold_index_hands_sec_1.png",
            "Hands/bold_index_hands_sec_3.png"
    };
    private static final String imgMintHandsHolePath = "Hands/bold_index_hands_min_hole.png";
    private static final String imgHourHandsHolePath = "Hands/bold_index_hands_hr_hole.png";

    private ImageWidget hourHole, hourShadow, hour;
    private ImageWidget minuteHole, minuteShadow, minute;
    private ImageWidget secondShadow, second;
    /**
     * Static map filled once by the static block below; onCreate looks up the three shadow images
     * through it.
     */
    private static final HashMap<String, String> handsImagePathMap = new HashMap<>();
    static {
        handsImagePathMap.put(hrShadowPath, "Hands/bold_index_hands_hr_shadow.png");
        handsImagePathMap.put(minShadowPath, "Hands/bold_index_hands_min_shadow.png");
        handsImagePathMap.put(secShadowPath, "Hands/bold_index_hands_sec_shadow.png");
    }
    /**
     * Set by setHandsPosition before any widget is placed; handShadowY is handY plus 4, so each
     * shadow sits 4 px below its hand.
     */
    private int handX, handY, handShadowY;
    private int handWidth, handHeight;

    private static final String imgWhiteHourHandsPath = "Hands/bold_index_hands_hr_1.png";
    private static final String imgWhiteMinHandsPath = "Hands/bold_index_hands_min_1.png";

    /**
     * Shared across instances and loaded lazily by the getters below, so a second face instance
     * reuses the first one's bitmaps.
     */
    private static Bitmap imgWhiteHourHandsBitmap;
    private static Bitmap imgWhiteHourHandsHoleBitmap;
    private static Bitmap imgWhiteMinHandsBitmap;
    private static Bitmap imgWhiteMinHandsHoleBitmap;
    /**
     * Number of live instances; onDestroy recycles the cached hour and minute hand bitmaps when it
     * returns to zero.
     */
    private static int handsBitmapRefCount = 0;
    private static final Bitmap[] imgSecHandsBitmap = new Bitmap[2]; // bg_colorType - sec_1(T), sec_3(F)

    private BitmapLoader imageLoader;
    private TimeModel modelPreviewTime = null;
    private TimeModel2 modelTime;

    /**
     * Style id 1 shows the hole overlays; any other id hides them.
     */
    private int handsId;
    private int holeColor;
    private final BoldIndexColorStorage colorStorage;
    private final BoldIndexEditorOptions editorOptions;

    /**
     * Takes a snapshot of the hand style and hole color here; onChanged refreshes both whenever
     * either observed source changes.
     */
    public BoldIndexHandsItem(@NonNull InstanceContext context, Target target, BoldIndexEditorOptions editorOptions, BoldIndexColorStorage colorStorage) {
        super(context, ID, target);
        this.colorStorage = colorStorage;
        this.editorOptions = editorOptions;
        this.handsId = editorOptions.getHandStyleOptionSet().handStyleId;
        this.holeColor = colorStorage.getHandsColor();
    }

    @Override
    public void onCreate() {
        // Raised first so it pairs with the decrement in onDestroy.
        handsBitmapRefCount++;
        Log.d(TAG, "onCreate");
        FaceWidget base = getBaseWidget();
        // The hand images are 360 px tall, the full dial height, so a centered pivot lands on the
        // dial center: handX 159 + 42/2 = 180, and 360/2 = 180.
        base.setGeometry(0, 0, 360, 360);

        setHandsPosition();

        imageLoader = new BitmapLoader(context);

        // Widgets are created shadow, hand, hole for hours, then minutes, then seconds; each
        // addImageWidget call takes the previously created widget as its second argument.
        hourShadow = new ImageWidget();
        hourShadow.setGeometry(handX, handShadowY, handWidth, handHeight);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, handsImagePathMap.get(hrShadowPath), hourShadow);
        hourShadow.setPivot(handWidth / 2, handHeight / 2);

        hour = WatchFaceUtils.addImageWidget(base, hourShadow);
        hour.setGeometry(handX, handY, handWidth, handHeight);
        hour.setImage(getHrHandBitmap());
        hour.setPivot(handWidth / 2, handHeight / 2);

        hourHole = WatchFaceUtils.addImageWidget(base, hour);
        hourHole.setGeometry(handX, handY, handWidth, handHeight);
        hourHole.setImage(getHrHandHoleBitmap());
        hourHole.setPivot(handWidth / 2, handHeight / 2);
        hourHole.setColor(holeColor);
        // In hand style 1 the hole overlay shows; in any other style it is hidden but still
        // rotates with its hand.
        hourHole.setVisible(handsId == 1);

        minuteShadow = WatchFaceUtils.addImageWidget(base, hourHole);
        minuteShadow.setGeometry(handX, handShadowY, handWidth, handHeight);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, handsImagePathMap.get(minShadowPath), minuteShadow);
        minuteShadow.setPivot(handWidth / 2, handHeight / 2);

        minute = WatchFaceUtils.addImageWidget(base, minuteShadow);
        minute.setGeometry(handX, handY, handWidth, handHeight);
        minute.setImage(getMinHandBitmap());
        minute.setPivot(handWidth / 2, handHeight / 2);

        minuteHole = WatchFaceUtils.addImageWidget(base, minute);
        minuteHole.setGeometry(handX, handY, handWidth, handHeight);
        minuteHole.setImage(getMinHandHoleBitmap());
        minuteHole.setPivot(handWidth / 2, handHeight / 2);
        minuteHole.setColor(holeColor);
        minuteHole.setVisible(handsId == 1);

        secondShadow = WatchFaceUtils.addImageWidget(base, minuteHole);
        secondShadow.setGeometry(handX, handShadowY, handWidth, handHeight);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, handsImagePathMap.get(secShadowPath), secondShadow);
        secondShadow.setPivot(handWidth / 2, handHeight / 2);

        second = WatchFaceUtils.addImageWidget(base, secondShadow);
        second.setGeometry(handX, handY, handWidth, handHeight);
        second.setImage(getSecHandBitmap());
        second.setPivot(handWidth / 2, handHeight / 2);
        // The second hand is the last widget created and is added to the base explicitly.
        base.add(second);

        // The "default" time model is shared; beginChangeNotify here is paired with
        // endChangeNotify in onDestroy.
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.SECOND_MILLISECOND, this);
        // SECOND is registered, but notify drops SECOND keys, so the second hand moves only on
        // SECOND_MILLISECOND.
        modelTime.addListener(DataSourceType.SECOND, this);
        modelTime.addListener(DataSourceType.MINUTE_SECOND, this);
        modelTime.addListener(DataSourceType.HOUR_0_11_MINUTE, this);
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // The preview time model is hidden while this item lives; onDestroy calls onShow on it
        // again.
        modelPreviewTime.onHide();

        // Starting pose: live time when the target may use normal data and preview is off,
        // otherwise the preview model's fixed values.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHourMinute(modelTime.getHour0To11WithMinutes());
            updateMinuteSecond(modelTime.getMinuteWithSeconds());
            updateSecondMillisecond(modelTime.getSecondWithMillis());
        } else {
            updateHourMinute(modelPreviewTime.getHourFloat());
            updateMinuteSecond(modelPreviewTime.getMinuteWithHalf());
            updateSecondMillisecond(modelPreviewTime.getSecondFloat());
        }

        // Observers are registered after every widget exists, because onChanged writes to the
        // second hand and the hole widgets.
        colorStorage.getColorIndex().addObserver(this);
        editorOptions.getHandStyleOptionIndex().addObserver(this);
    }

    /**
     * The first caller loads from the base directory, and later calls, from any instance, return
     * the cached bitmap until onDestroy clears it.
     */
    private Bitmap getHrHandBitmap() {
        if (imgWhiteHourHandsBitmap == null) {
            imgWhiteHourHandsBitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, imgWhiteHourHandsPath);
        }
        return imgWhiteHourHandsBitmap;
    }

    private Bitmap getHrHandHoleBitmap() {
        if (imgWhiteHourHandsHoleBitmap == null) {
            imgWhiteHourHandsHoleBitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, imgHourHandsHolePath);
        }
        return imgWhiteHourHandsHoleBitmap;
    }

    private Bitmap getMinHandBitmap() {
        if (imgWhiteMinHandsBitmap == null) {
            imgWhiteMinHandsBitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, imgWhiteMinHandsPath);
        }
        return imgWhiteMinHandsBitmap;
    }

    private Bitmap getMinHandHoleBitmap() {
        if (imgWhiteMinHandsHoleBitmap == null) {
            imgWhiteMinHandsHoleBitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, imgMintHandsHolePath);
        }
        return imgWhiteMinHandsHoleBitmap;
    }

    private Bitmap getSecHandBitmap() {
        // colorType is 0 for a BLACK background (sec_1) and 1 for any other (sec_3); each variant
        // is cached in its own slot.
        int colorType = colorStorage.getColorSet().bgColor == BoldIndexColorStorage.BG_COLOR.BLACK ? 0 : 1;
        if (imgSecHandsBitmap[colorType] == null) {
            imgSecHandsBitmap[colorType] = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, imgSecHandsPath[colorType]);
        }
        return imgSecHandsBitmap[colorType];
    }

    /**
     * Fixed geometry: a 42x360 strip at x 159, centered on a 360 px dial.
     */
    private void setHandsPosition() {
        {
            handX = 159;
            handY = 0;
            handWidth = 42;
            handHeight = 360;
            handShadowY = 4;
        }
    }

    private void updateSecondMillisecond(float value) {
        updateSecondHandAnimation(value);
    }

    /**
     * Chooses the time source with the same test onCreate uses, so the second hand matches the
     * other hands' source.
     */
    private void updateSecondHandAnimation() {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateSecondHandAnimation(modelTime.getSecondWithMillis());
            return;
        }
        updateSecondHandAnimation(modelPreviewTime.getSecondFloat());
    }

    private void updateSecondHandAnimation(float value) {
        // 6 degrees per second; for example 15.5 s gives 93 degrees. Only the second hand and its
        // shadow turn here.
        float angle = value * 6.0f;
        second.setOrientation(angle);
        secondShadow.setOrientation(angle);
    }

    private void updateMinuteSecond(float value) {
        // 6 degrees per minute including seconds; 30.0 gives 180 degrees, and the hole overlay
        // turns with the hand.
        float angle = value * 6.0f;
        minute.setOrientation(angle);
        minuteShadow.setOrientation(angle);
        minuteHole.setOrientation(angle);
    }

    private void updateHourMinute(float value) {
        // 30 degrees per hour on a 0 to 11 scale that includes minutes; 3.5 (3:30) gives 105
        // degrees.
        float angle = value * 30.0f;
        hour.setOrientation(angle);
        hourShadow.setOrientation(angle);
        hourHole.setOrientation(angle);
    }

    @Override
    public void notify(DataSourceKey key, DataValue dst) {
        // Pushed values are ignored in preview mode or when the target cannot use normal data, so
        // the preview pose is not overwritten.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (key.matches(DataSourceType.SECOND_MILLISECOND)) {
                updateSecondMillisecond(dst.getFloat());
            } else if (!key.matches(DataSourceType.SECOND)) {
                if (key.matches(DataSourceType.MINUTE_SECOND)) {
                    updateMinuteSecond(dst.getFloat());
                } else if (key.matches(DataSourceType.HOUR_0_11_MINUTE)) {
                    updateHourMinute(dst.getFloat());
                }
            }
        }
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        // All hands are posed again only when the target is not NORMAL or the item is hidden; a
        // visible NORMAL face just refreshes its second hand below.
        if (target != Target.NORMAL || !isVisible()) {
            if (target.canUseNormalModelData() && !isPreviewMode()) {
                updateHourMinute(modelTime.getHour0To11WithMinutes());
                updateMinuteSecond(modelTime.getMinuteWithSeconds());
                updateSecondMillisecond(modelTime.getSecondWithMillis());
            } else {
                updateHourMinute(modelPreviewTime.getHourFloat());
                updateMinuteSecond(modelPreviewTime.getMinuteWithHalf());
                updateSecondMillisecond(modelPreviewTime.getSecondFloat());
            }
        }
        // Runs in every case, so the second hand follows the current mode straight after the
        // switch.
        updateSecondHandAnimation();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The base class is updated first, then the second hand is set from the current time
        // source.
        super.onVisibilityChanged(visible);
        updateSecondHandAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps a repeated onDestroy from unregistering twice or touching a cleared
        // model.
        if (modelTime != null) {
            DataModel2.endChangeNotify(modelTime, target);
            modelTime.removeListener(DataSourceType.SECOND_MILLISECOND, this);
            modelTime.removeListener(DataSourceType.SECOND, this);
            modelTime.removeListener(DataSourceType.MINUTE_SECOND, this);
            modelTime.removeListener(DataSourceType.HOUR_0_11_MINUTE, this);
            modelTime = null;
        }
        if (modelPreviewTime != null) {
            modelPreviewTime.onShow();
            modelPreviewTime = null;
        }

        // When the count reaches zero, the bitmaps are recycled and nulled so the next onCreate
        // reloads them; a count below zero is reset to 0.
        handsBitmapRefCount--;
        if (handsBitmapRefCount == 0) {
            if (imgWhiteHourHandsBitmap != null) {
                imgWhiteHourHandsBitmap.recycle();
                imgWhiteHourHandsBitmap = null;
            }
            if (imgWhiteMinHandsBitmap != null) {
                imgWhiteMinHandsBitmap.recycle();
                imgWhiteMinHandsBitmap = null;
            }
        } else if (handsBitmapRefCount < 0) {
            handsBitmapRefCount = 0;
        }

        // Removed so neither source calls onChanged on widgets that are being torn down.
        colorStorage.getColorIndex().removeObserver(this);
        editorOptions.getHandStyleOptionIndex().removeObserver(this);
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean burnInProtection, ArrayList<Animator> animatorList) {
        // Ambient mode hides all eight widgets; leaving it shows them again, with the holes
        // following handsId as in onCreate.
        if (ambientMode) {
            hourShadow.setVisible(false);
            hour.setVisible(false);
            hourHole.setVisible(false);

            minuteShadow.setVisible(false);
            minute.setVisible(false);
            minuteHole.setVisible(false);

            secondShadow.setVisible(false);
            second.setVisible(false);
        } else {
            hourShadow.setVisible(true);
            hour.setVisible(true);
            hourHole.setVisible(handsId == 1);

            minuteShadow.setVisible(true);
            minute.setVisible(true);
            minuteHole.setVisible(handsId == 1);

            secondShadow.setVisible(true);
            second.setVisible(true);
        }

        // Resets the second hand's angle after the visibility change.
        updateSecondHandAnimation();
    }

    @Override
    public void onChanged(@NonNull Integer integer) {
        // The same callback serves both observed sources, so both the hand style and the hole
        // color are reread whichever one changed.
        this.handsId = this.editorOptions.getHandStyleOptionSet().handStyleId;
        AppLog.log(TAG, "hands style changed to " + this.editorOptions.getHandStyleOptionSet().handStyleName + "(" + this.handsId + ")");
        this.holeColor = this.colorStorage.getHandsColor();

        updateHands();
    }

    /**
     * The second-hand image is chosen again because the background color may have changed; the
     * hole color and visibility follow the current style.
     */
    private void updateHands() {
        this.second.setImage(this.getSecHandBitmap());
        this.hourHole.setColor(this.holeColor);
        this.hourHole.setVisible(this.handsId == 1);
        this.minuteHole.setColor(this.holeColor);
        this.minuteHole.setVisible(this.handsId == 1);
    }
}
