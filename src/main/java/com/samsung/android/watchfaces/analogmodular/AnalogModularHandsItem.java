/*
 * Draws the hour, minute and second hands of an analog watch face as six rotating image widgets,
 * with a shadow under each hand, on a 360 by 360 base. onCreate builds the widgets, subscribes to
 * the live time model, acquires the preview time model and sets the first angles. Later, notify
 * turns live time values into angles, but in preview mode, or on a target without normal model
 * data, angles come from the preview model. A background-option observer swaps the hour and minute
 * images between white and dark sets, which sit in static arrays shared by all instances and
 * recycled when the reference count reaches zero.
 */
package com.samsung.android.watchfaces.analogmodular;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.HashMap;

public class AnalogModularHandsItem extends FaceItem implements DataListener, Observer<Integer> {

    private static final String TAG = "AnalogModularHandsItem";

    /**
     * These four constants are keys into handsImagePathMap, not asset paths themselves.
     */
    private static final String hrShadowPath = "hrShadowPath";
    private static final String minShadowPath = "minShadowPath";
    private static final String secShadowPath = "secShadowPath";
    private static final String secPath = "secPath";
    private static final String ID = "AnalogModularHandsItem";

    /**
     * Shadow and second-hand images are looked up here and loaded again by each instance in
     * onCreate, unlike the hour and minute hands, which are cached in the static arrays below.
     */
    private static final HashMap<String, String> handsImagePathMap = new HashMap<String, String>();
    static {
        handsImagePathMap.put(hrShadowPath, "Hands/analog_dashboard_hands_hr_shadow.png");
        handsImagePathMap.put(minShadowPath, "Hands/analog_dashboard_hands_min_shadow.png");
        handsImagePathMap.put(secShadowPath, "Hands/analog_dashboard_hands_sec_shadow.png");
        handsImagePathMap.put(secPath, "Hands/analog_dashboard_hands_sec_red.png");
    }

    /**
     * Each array holds two paths, but the getters read only one per colour: slot 0 of the white
     * set and slot 1 of the dark set.
     */
    private static final String[] imgWhiteHourHandsPath = new String[] { "Hands/analog_dashboard_hands_hr_white_1.png", "Hands/analog_dashboard_hands_hr_white.png" };
    private static final String[] imgBlackHourHandsPath = new String[] { "Hands/analog_dashboard_hands_hr_dark_1.png", "Hands/analog_dashboard_hands_hr_dark.png" };
    private static final String[] imgWhiteMinHandsPath = new String[] { "Hands/analog_dashboard_hands_min_white_1.png", "Hands/analog_dashboard_hands_min_white.png" };
    private static final String[] imgBlackMinHandsPath = new String[] { "Hands/analog_dashboard_hands_min_dark_1.png", "Hands/analog_dashboard_hands_min_dark.png" };

    // Bitmaps are shared between instances and recycled when the last one is destroyed
    private static int handsBitmapRefCount = 0;
    /**
     * Filled lazily by getHrHandBitmap and getMinHandBitmap, so a slot stays null until first
     * asked for; onDestroy sets slots back to null after recycling so a later instance reloads
     * them.
     */
    private static final Bitmap[] imgWhiteHourHandsBitmap = new Bitmap[2];
    private static final Bitmap[] imgBlackHourHandsBitmap = new Bitmap[2];
    private static final Bitmap[] imgWhiteMinHandsBitmap = new Bitmap[2];
    private static final Bitmap[] imgBlackMinHandsBitmap = new Bitmap[2];

    private BitmapLoader imageLoader;
    private ImageWidget hourShadow;
    private ImageWidget hour;
    private ImageWidget minuteShadow;
    private ImageWidget minute;
    private ImageWidget secondShadow;
    private ImageWidget second;
    /**
     * Set by setHandsPosition inside onCreate, before any widget geometry uses them.
     */
    private int handWidth;
    private int handHeight;
    private int handShadowY;
    private int handX;
    private int handY;
    private TimeModel2 modelTime;
    /**
     * Acquired in onCreate and released in onDestroy; also read whenever preview time drives the
     * hands.
     */
    private TimeModel modelPreviewTime = null;
    private final AnalogModularEditorOptions editorOptions;
    /**
     * 0 selects the white hand images; any other value selects the dark ones.
     */
    private int bgId;

    /**
     * Picks the second-hand source by the same rule used throughout: live model only when the
     * target allows normal data and preview mode is off. Both models must exist, so this only
     * works between onCreate and onDestroy.
     */
    private void updateSecondHandAnimation() {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateSecondHandAnimation(modelTime.getSecondWithMillis());
        } else {
            updateSecondHandAnimation(modelPreviewTime.getSecondFloat());
        }
    }

    @Override
    public void onChanged(@NonNull Integer integer) {
        bgId = editorOptions.getBackgroundOptionSet().backgroundId;
        AppLog.log(TAG, "bg color changed to " + editorOptions.getBackgroundOptionSet().backgroundName + "(" + bgId + ")");
        updateHands();
    }

    /**
     * At 6 degrees per second, 15.5 seconds gives 93 degrees; the shadow gets the same angle so it
     * stays under the hand.
     */
    private void updateSecondHandAnimation(float secondWithMillisecones) {
        this.second.setOrientation(secondWithMillisecones * 6f);
        this.secondShadow.setOrientation(secondWithMillisecones * 6f);
    }

    /**
     * Only records the options and the starting background; widgets, loader and models stay null
     * until onCreate.
     */
    public AnalogModularHandsItem(@NonNull InstanceContext context, Target target, AnalogModularEditorOptions editorOptions) {
        super(context, ID, target);
        this.editorOptions = editorOptions;
        bgId = editorOptions.getBackgroundOptionSet().backgroundId;
    }

    /**
     * Loads on first use through imageLoader, so it needs onCreate to have made the loader. For
     * bgId 0 it returns white slot 0 (the white _1 image); for bgId 3 it returns dark slot 1. The
     * bitmap is then reused by every instance until the count reaches zero.
     */
    private Bitmap getHrHandBitmap() {
        Bitmap[] imgHourHandsBitmap;
        String[] paths;
        int index;
        if (bgId == 0) {
            imgHourHandsBitmap = imgWhiteHourHandsBitmap;
            paths = imgWhiteHourHandsPath;
            index = 0;
        } else {
            imgHourHandsBitmap = imgBlackHourHandsBitmap;
            paths = imgBlackHourHandsPath;
            index = 1;
        }
        if (imgHourHandsBitmap[index] == null) {
            imgHourHandsBitmap[index] = imageLoader.loadBitmap(paths[index]);
        }
        return imgHourHandsBitmap[index];
    }

    /**
     * Same selection and lazy caching as getHrHandBitmap, using the minute-hand arrays.
     */
    private Bitmap getMinHandBitmap() {
        Bitmap[] imgMinHandsBitmap;
        String[] paths;
        int index;
        if (bgId == 0) {
            imgMinHandsBitmap = imgWhiteMinHandsBitmap;
            paths = imgWhiteMinHandsPath;
            index = 0;
        } else {
            imgMinHandsBitmap = imgBlackMinHandsBitmap;
            paths = imgBlackMinHandsPath;
            index = 1;
        }
        if (imgMinHandsBitmap[index] == null) {
            imgMinHandsBitmap[index] = imageLoader.loadBitmap(paths[index]);
        }
        return imgMinHandsBitmap[index];
    }

    /**
     * A 42 by 360 hand at x 159 puts its centre at 159 + 21 = 180 across and 0 + 180 = 180 down,
     * the middle of the 360 base; shadows sit 4 pixels lower.
     */
    private void setHandsPosition() {
        handWidth = 42;
        handHeight = 360;

        handX = 159;
        handY = 0;
        handShadowY = 4;
    }

    /**
     * Only the hour and minute hands depend on the background, so the second hand and shadows are
     * not reloaded.
     */
    private void updateHands() {
        this.hour.setImage(getHrHandBitmap());
        this.minute.setImage(getMinHandBitmap());
    }

    /**
     * Example: 7.5 (half past seven) becomes 225 degrees, for both the hand and its shadow.
     */
    private void updateHourMinute(float hoursWithMinutes) {
        this.hour.setOrientation(hoursWithMinutes * 30.0f); // 360 degrees / 12 hours
        this.hourShadow.setOrientation(hoursWithMinutes * 30.0f);
    }

    /**
     * Example: 45.25 minutes becomes 271.5 degrees.
     */
    private void updateMinuteSecond(float minuteWithSeconds) {
        this.minute.setOrientation(minuteWithSeconds * 6.0f);
        this.minuteShadow.setOrientation(minuteWithSeconds * 6.0f);
    }

    private void updateSecondMillisecond(float secondWithMillisecones) {
        updateSecondHandAnimation(secondWithMillisecones);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if(key.matches(DataSourceType.SECOND_MILLISECOND)) {
                updateSecondMillisecond(value.asFloat());
            } else if (!key.matches(DataSourceType.SECOND)) {
                if(key.matches(DataSourceType.MINUTE_SECOND)) {
                    updateMinuteSecond(value.asFloat());
                } else if(key.matches(DataSourceType.HOUR_0_11_MINUTE)) {
                    updateHourMinute(value.asFloat());
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // Counted before any shared bitmap is loaded; onDestroy decrements it and frees the shared
        // arrays at zero.
        ++handsBitmapRefCount;
        Log.d(TAG, "onCreate");

        FaceWidget base = this.getBaseWidget();
        base.setGeometry(0, 0, 360, 360);
        setHandsPosition();
        imageLoader = new BitmapLoader(this.context);

        // Each new widget is built through WatchFaceUtils.addImageWidget with the one made just
        // before it: hour shadow, hour, minute shadow, minute, second shadow, second.
        this.hourShadow = new ImageWidget();
        this.hourShadow.setGeometry(handX, handShadowY, handWidth, handHeight);
        this.hourShadow.setImage(imageLoader.loadBitmap(handsImagePathMap.get(hrShadowPath)));
        // The pivot (21, 180) is the image centre, which setHandsPosition places at the dial
        // centre, so rotation turns the hand about the middle of the face.
        this.hourShadow.setPivot(handWidth / 2, handHeight / 2);

        this.hour = WatchFaceUtils.addImageWidget(base, this.hourShadow);
        this.hour.setGeometry(handX, handY, handWidth, handHeight);
        this.hour.setImage(getHrHandBitmap());
        this.hour.setPivot(handWidth / 2, handHeight / 2);

        this.minuteShadow = WatchFaceUtils.addImageWidget(base, this.hour);
        this.minuteShadow.setGeometry(handX, handShadowY, handWidth, handHeight);
        this.minuteShadow.setImage(imageLoader.loadBitmap(handsImagePathMap.get(minShadowPath)));
        this.minuteShadow.setPivot(handWidth / 2, handHeight / 2);

        this.minute = WatchFaceUtils.addImageWidget(base, this.minuteShadow);
        this.minute.setGeometry(handX, handY, handWidth, handHeight);
        this.minute.setImage(getMinHandBitmap());
        this.minute.setPivot(handWidth / 2, handHeight / 2);

        this.secondShadow = WatchFaceUtils.addImageWidget(base, this.minute);
        this.secondShadow.setGeometry(handX, handShadowY, handWidth, handHeight);
        this.secondShadow.setImage(imageLoader.loadBitmap(handsImagePathMap.get(secShadowPath)));
        this.secondShadow.setPivot(handWidth / 2, handHeight / 2);

        this.second = WatchFaceUtils.addImageWidget(base, this.secondShadow);
        this.second.setGeometry(handX, handY, handWidth, handHeight);
        this.second.setImage(imageLoader.loadBitmap(handsImagePathMap.get(secPath)));
        this.second.setPivot(handWidth / 2, handHeight / 2);

        // Only the last widget of the chain is added to the base directly.
        base.add(this.second);

        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Paired with endChangeNotify in onDestroy; the four listeners below are likewise removed
        // there.
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.SECOND_MILLISECOND, this);
        modelTime.addListener(DataSourceType.SECOND, this);
        modelTime.addListener(DataSourceType.MINUTE_SECOND, this);
        modelTime.addListener(DataSourceType.HOUR_0_11_MINUTE, this);

        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Balanced by release in onDestroy.
        modelPreviewTime.acquire();

        // Sets the starting angles right away, so the hands are placed before any notify arrives.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHourMinute(modelTime.getHour0To11WithMinutes());
            updateMinuteSecond(modelTime.getMinuteWithSeconds());
            updateSecondMillisecond(modelTime.getSecondWithMillis());
        } else {
            updateHourMinute(modelPreviewTime.getHourFloat());
            updateMinuteSecond(modelPreviewTime.getMinuteWithHalf());
            updateSecondMillisecond(modelPreviewTime.getSecondFloat());
        }
        // Registered last, after the hour and minute widgets exist, because onChanged sets images
        // on them.
        editorOptions.getBackgroundOptionIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        // The null checks and resets make a second onDestroy leave both models alone.
        super.onDestroy();
        if (this.modelTime != null) {
            DataModel2.endChangeNotify(this.modelTime, target);
            this.modelTime.removeListener(DataSourceType.SECOND_MILLISECOND, this);
            this.modelTime.removeListener(DataSourceType.SECOND, this);
            this.modelTime.removeListener(DataSourceType.MINUTE_SECOND, this);
            this.modelTime.removeListener(DataSourceType.HOUR_0_11_MINUTE, this);
            this.modelTime = null;
        }

        if (this.modelPreviewTime != null) {
            this.modelPreviewTime.release();
            this.modelPreviewTime = null;
        }

        // Recycling waits until the last instance is gone, since every instance draws the same
        // cached bitmaps.
        --handsBitmapRefCount;
        if (handsBitmapRefCount == 0) {
            for (int i = 0; i < imgWhiteHourHandsBitmap.length; ++i) {
                Bitmap bitmap = imgWhiteHourHandsBitmap[i];
                if (bitmap != null) {
                    // The slot is cleared after recycling so a getter reloads it instead of
                    // handing out a recycled bitmap.
                    bitmap.recycle();
                    imgWhiteHourHandsBitmap[i] = null;
                }
            }
            for (int i = 0; i < imgBlackHourHandsBitmap.length; ++i) {
                Bitmap bitmap = imgBlackHourHandsBitmap[i];
                if (bitmap != null) {
                    bitmap.recycle();
                    imgBlackHourHandsBitmap[i] = null;
                }
            }
            for (int i = 0; i < imgWhiteMinHandsBitmap.length; ++i) {
                Bitmap bitmap = imgWhiteMinHandsBitmap[i];
                if (bitmap != null) {
                    bitmap.recycle();
                    imgWhiteMinHandsBitmap[i] = null;
                }
            }
            for (int i = 0; i < imgBlackMinHandsBitmap.length; ++i) {
                Bitmap bitmap = imgBlackMinHandsBitmap[i];
                if (bitmap != null) {
                    bitmap.recycle();
                    imgBlackMinHandsBitmap[i] = null;
                }
            }
        } else if (handsBitmapRefCount < 0) {
            // If destroy runs more often than create, the count is held at zero so the next
            // onCreate starts at 1.
            handsBitmapRefCount = 0;
        }
        // Removes the observer added at the end of onCreate, so background changes no longer reach
        // this item.
        editorOptions.getBackgroundOptionIndex().removeObserver(this);
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHourMinute(modelTime.getHour0To11WithMinutes());
            updateMinuteSecond(modelTime.getMinuteWithSeconds());
            updateSecondMillisecond(modelTime.getSecondWithMillis());
        } else {
            updateHourMinute(modelPreviewTime.getHourFloat());
            updateMinuteSecond(modelPreviewTime.getMinuteWithHalf());
            updateSecondMillisecond(modelPreviewTime.getSecondFloat());
        }
        updateSecondHandAnimation();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        updateSecondHandAnimation();
    }
}
