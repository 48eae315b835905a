/*
 * Shows a sleep-coaching animal picture as an icon-only complication, with a gray copy for ambient
 * mode. Health-model notifications for the animal type or the coaching link call
 * updateComplicationData, and updateModelData then sets the static currentAnimal.
 * reloadComplication uses currentAnimal to load the icon from ANIMAL_IMAGE_PATHS. When the health
 * data gives no animal (-1), the static defaultAnimal is used, and it is re-rolled each time the
 * complication becomes invisible. setDataModel and releaseDataModel must be paired, because each
 * registration, notify subscription and preview acquire is undone only in releaseDataModel.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;

import java.util.HashMap;
import java.util.Random;

public final class SleepCoachingComplication extends IconOnlyComplicationBase implements DataListener {
    /**
     * Maps animal codes 1 to 8 to asset paths; lookups for any other code, such as -1, return
     * null.
     */
    public static final HashMap<Integer, String> ANIMAL_IMAGE_PATHS = new HashMap<>();
    /**
     * Static, so every instance shares it; -1 means no animal has been resolved yet.
     */
    public static int currentAnimal = -1;
    /**
     * Static fallback used by updateModelData when the data has no animal; it starts at 8 and is
     * replaced by onVisibilityChanged.
     */
    public static int defaultAnimal = 8;
    public final Random random = new Random();
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;

    static {
        ANIMAL_IMAGE_PATHS.put(1, "Circle_type/Sleep/sleep_coaching_lion_large.png");
        ANIMAL_IMAGE_PATHS.put(2, "Circle_type/Sleep/sleep_coaching_hedgehog_large.png");
        ANIMAL_IMAGE_PATHS.put(3, "Circle_type/Sleep/sleep_coaching_penguin_large.png");
        ANIMAL_IMAGE_PATHS.put(4, "Circle_type/Sleep/sleep_coaching_mole_large.png");
        ANIMAL_IMAGE_PATHS.put(5, "Circle_type/Sleep/sleep_coaching_pursuit_large.png");
        ANIMAL_IMAGE_PATHS.put(6, "Circle_type/Sleep/sleep_coaching_elephant_sea_large.png");
        ANIMAL_IMAGE_PATHS.put(7, "Circle_type/Sleep/sleep_coaching_alligator_large.png");
        ANIMAL_IMAGE_PATHS.put(8, "Circle_type/Sleep/sleep_coaching_shark_large.png");
    }

    public SleepCoachingComplication(InstanceContext delegatesHolder, Target target, XE data, CircleComplicationStyle style) {
        super(-1, data, target, delegatesHolder, style);
    }

    @Override
    public final void reloadComplication() {
        AppLog.debug("ComplicationSleepCoaching", "reloadComplication");

        // currentAnimal must already hold a code from 1 to 8 (set by updateModelData) for this
        // lookup to find a path.
        final String imagePath = ANIMAL_IMAGE_PATHS.get(currentAnimal);
        Bitmap icon = this.imageLoader.loadBitmap(imagePath);
        this.defaultIcon = icon;

        // Ambient icon is a desaturated copy of the default icon
        Bitmap grayscaleIcon = null;
        if (icon == null) {
            AppLog.error("GrayscaleColorImageFilter", "bitmap is null");
        } else {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 reduces each pixel to its luminance, so the ambient icon keeps the
            // shape and alpha of the default icon but has no color.
            matrix.setSaturation(0.0F);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            grayscaleIcon = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(grayscaleIcon);
            // The null source rect draws the whole icon into a destination of identical size, so
            // it is copied 1:1 with the gray filter applied.
            canvas.drawBitmap(icon, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
        }
        // Null when the icon failed to load, so ambient mode then has no image.
        this.ambientIcon = grayscaleIcon;

        this.iconWidget.setImage(this.defaultIcon);
        setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_sleep_coaching));
    }

    @Override
    public final void onIconStateChanged() {
        this.updateIconColor();
    }

    @Override
    public final void updateIconColor() {
        AppLog.debug("ComplicationSleepCoaching", "updateColors");
        super.updateIconColor();
        // The skip flag from isSkipUpdate decides whether setIconImage applies the updated color
        // to the icon.
        this.setIconImage(this.isSkipUpdate());
    }

    @Override
    public final void applyIconState(boolean applyState) {
        String msg = "updateColors: ";
        final String tag = "ComplicationSleepCoaching";
        WatchFaceUtils.logBoolean(msg, tag, applyState);
        super.applyIconState(applyState);
        this.setIconImage(this.isSkipUpdate());
    }

    @Override
    public final boolean isSkipUpdate() {
        // True when the settings say the sleep-coaching icon should keep its colors unchanged.
        return !this.settings.updateSleepCoachingColor();
    }

    @Override
    public final void notify(DataSourceKey dataKey, DataValue dataValue) {
        DataSourceType sourceType = dataKey.sourceType;
        // Notifications from other sources are ignored; these are the two sources registered in
        // setDataModel.
        if (sourceType == DataSourceType.HEALTH_SLEEP_ANIMAL_TYPE || sourceType == DataSourceType.HEALTH_SLEEP_COACHING_LINK) {
            AppLog.debug("ComplicationSleepCoaching", "notify: update sleep data");
            this.updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        WatchFaceUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationSleepCoaching");
        super.onCreate();

        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotData.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.SLEEP_COACHING;
        // The slot rectangle is passed with a 360 by 360 reference size.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotData.f);
        this.setComplicationBaseSlotInfo(slotInfo);
        this.setTapAreaRectangle(this.tapAreaRect, false);
        this.setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_sleep_coaching));
    }

    @Override
    public final void onDestroy() {
        WatchFaceUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationSleepCoaching");
        super.onDestroy();
    }

    @Override
    public final void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        this.updateComplicationData();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        // Re-rolling only when hidden means a new fallback animal appears the next time the face
        // is shown, not while the user is looking at it.
        if (!isVisible) {
            // Pick a fallback animal different from the previous one
            int newAnimal;
            do {
                // This yields 1 to 7, and the loop repeats until the value differs from the
                // current fallback. For example, with defaultAnimal 3 a roll of 3 is rejected and
                // a roll of 5 is kept.
                newAnimal = this.random.nextInt(7) + 1;
            } while (defaultAnimal == newAnimal);
            defaultAnimal = newAnimal;
            WatchFaceUtils.logAppendedInt(new StringBuilder("no sleep coaching data : random animal = "), "ComplicationSleepCoaching", defaultAnimal);
        }
    }

    @Override
    public final void releaseDataModel() {
        // The null checks let this run even if setDataModel was never called or the models were
        // already released.
        if (this.healthModel != null) {
            DataModel2.endChangeNotify(this.healthModel, this.target);
            this.healthModel.removeListener(DataSourceType.HEALTH_SLEEP_ANIMAL_TYPE, this);
            this.healthModel.removeListener(DataSourceType.HEALTH_SLEEP_COACHING_LINK, this);
            this.healthModel = null;
        }

        if (this.previewHealthModel != null) {
            this.previewHealthModel.release();
            this.previewHealthModel = null;
        }
    }

    @Override
    public final void setDataModel() {
        // The "default" health model is obtained through ModelManager and shared; only this
        // object's listeners and notify registration are undone later.
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_SLEEP_ANIMAL_TYPE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_SLEEP_COACHING_LINK, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
    }

    @Override
    public final void setLayout() {
        this.originX = 0;
        this.originY = 0;
        this.iconWidth = CircleComplicationItem.BASE_WIDTH;
        this.iconHeight = CircleComplicationItem.BASE_HEIGHT;
    }

    @Override
    public final void updateModelData() {
        // Real sleep data is used only when the target allows normal model data and preview mode
        // is off; otherwise the fixed animal 8 is shown.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            currentAnimal = ModelHealth.SleepData.getSleepCoaching(this.healthModel.sleep).animal_type;
            String link = ModelHealth.SleepData.getSleepCoaching(this.healthModel.sleep).deeplink;
        } else {
            this.previewHealthModel.getClass();
            currentAnimal = 8;
        }

        // Example: the data reports -1 and defaultAnimal is 4, so currentAnimal becomes 4 and
        // reloadComplication loads entry 4.
        if (currentAnimal == -1) {
            currentAnimal = defaultAnimal;
        }

    }
}
