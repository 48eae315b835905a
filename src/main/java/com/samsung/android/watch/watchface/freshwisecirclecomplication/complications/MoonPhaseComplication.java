/*
 * Shows a moon-phase image inside a circular complication, with an optional tinted stroke ring.
 * onCreate registers for moonphase position updates, acquires the preview model and adds the moon
 * image. When the style allows a stroke, it also adds the stroke image and a color-index observer.
 * It then sets the created flag and loads the first image. updateComplicationData turns the live
 * or preview phase into an image number and reloads the bitmap only when that number changes, and
 * onDestroy removes each registration under the same conditions onCreate used.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewMoonphase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.MoonPhaseModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.Locale;

public final class MoonPhaseComplication extends ComplicationBase implements DataListener, Observer {
    public Rect tapArea;
    public FaceWidget baseWidget;
    public ImageWidget moonImage;
    /**
     * Created only when the style allows a stroke, so every use of it is behind
     * isStrokeApplicable.
     */
    public ImageWidget strokeImage;
    public BitmapLoader imageLoader;
    public MoonPhaseModel moonPhaseModel;
    /**
     * Number of the image currently shown. It starts at 0, while any phaseCount of 0 or more gives
     * at least 1, so the first update always loads a bitmap.
     */
    public int moonPhaseValue;
    public ModelPreviewMoonphase previewMoonPhaseModel;
    public CircleComplicationStyle complicationConfig;
    public ComplicationDispatcher listener;
    public boolean created;
    public int height;
    public int width;

    public MoonPhaseComplication(InstanceContext instanceContext, String name, Target target) {
        super(instanceContext, name, target);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        updateComplicationData();
    }

    @Override
    public final void onChanged(Object value) {
        Integer colorIndex = (Integer) value;
        CircleComplicationStyle circleComplicationStyle = this.complicationConfig;
        if (circleComplicationStyle.isStrokeApplicable()) {
            this.strokeImage.setColor(circleComplicationStyle.getStrokeColor());
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.moonPhaseModel = (MoonPhaseModel) ModelManager.instance.getOrCreateModel(ModelType.MOONPHASE, "default");
        DataModel2.beginChangeNotify(this.moonPhaseModel, this.target);
        this.moonPhaseModel.addListener(DataSourceType.MOONPHASE_POSITION, this);
        this.previewMoonPhaseModel = (ModelPreviewMoonphase) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_MOONPHASE, "default");
        this.previewMoonPhaseModel.acquire();
        this.baseWidget = getBaseWidget();
        this.imageLoader = new BitmapLoader(this.context);
        this.moonImage = new ImageWidget();
        this.moonImage.setGeometry(0, 0, this.width, this.height);
        this.baseWidget.add(this.moonImage);
        CircleComplicationStyle circleComplicationStyle = this.complicationConfig;
        // The stroke widget and its color observer exist only in this case; onDestroy removes the
        // observer under the same check.
        if (circleComplicationStyle.isStrokeApplicable()) {
            this.strokeImage = new ImageWidget();
            this.strokeImage.setGeometry(0, 0, CircleComplicationItem.BASE_WIDTH, CircleComplicationItem.BASE_HEIGHT);
            this.strokeImage.setImage(this.imageLoader.loadBitmap(circleComplicationStyle.getStrokeBgPath()));
            this.baseWidget.add(this.strokeImage);
            circleComplicationStyle.getComplicationColorIndex().addObserver(this);
        }
        // Set before the first update so it runs with the widgets already built.
        this.created = true;
        updateComplicationData();
        this.moonImage.setColor(this.complicationConfig.getMoonPhaseColor());
        setTapAreaRectangle(this.tapArea);
        // No complication data type is attached; the slot acts only as a tap area with a spoken
        // description.
        setComplication(ComplicationBaseData.Complication.NONE);
        setScreenReaderDescription(this.moonPhaseModel.getPhaseName(this.moonPhaseModel.phaseIndex));
        circleComplicationStyle.addListener(this.listener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.created = false;
        MoonPhaseModel model = this.moonPhaseModel;
        if (model != null) {
            DataModel2.endChangeNotify(model, this.target);
            this.moonPhaseModel.removeListener(DataSourceType.MOONPHASE_POSITION, this);
            this.moonPhaseModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewMoonPhaseModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewMoonPhaseModel = null;
        }
        CircleComplicationStyle circleComplicationStyle = this.complicationConfig;
        // Mirrors the onCreate condition, so the observer is removed only if it was added.
        if (circleComplicationStyle.isStrokeApplicable()) {
            circleComplicationStyle.getComplicationColorIndex().removeObserver(this);
        }
        circleComplicationStyle.removeListener(this.listener);
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        updateComplicationData();
        setScreenReaderDescription(this.moonPhaseModel.getPhaseName(this.moonPhaseModel.phaseIndex));
    }

    @Override
    public final void onPreviewModeChanged(boolean preview) {
        super.onPreviewModeChanged(preview);
        // Switches between the fixed preview value and the live phase count.
        updateComplicationData();
    }

    public final void updateComplicationData() {
        boolean changed;
        int value;
        int previous = this.moonPhaseValue;
        // Scale the model value from a 28-step to a 30-step range, 1-based, to pick the phase image
        if (!this.target.canUseNormalModelData() || isPreviewMode()) {
            ModelPreviewMoonphase previewModel = this.previewMoonPhaseModel;
            // getClass on a null reference throws, so a missing preview model fails here instead
            // of silently showing the live phase.
            previewModel.getClass();
            // The preview always uses a fixed phase of 10, so round(10 / 28 × 30 + 1) =
            // round(11.71) = 12 picks image 12.
            value = Math.round((float) 10.0 / 28.0f * 30.0f + 1.0f);
        } else {
            // Example: phaseCount 14 gives round(16.0) = 16, 0 gives 1, and 28 gives round(31.0) =
            // 31.
            value = Math.round((float) this.moonPhaseModel.phaseCount / 28.0f * 30.0f + 1.0f);
        }
        this.moonPhaseValue = value;
        WatchFaceUtils.logAppendedInt(new StringBuilder("moonPhaseVal = "), "ComplicationMoonPhase", this.moonPhaseValue);
        if (previous != this.moonPhaseValue) {
            changed = true;
        } else {
            changed = false;
        }
        // Skipping unchanged numbers avoids reloading the same bitmap on every notification.
        if (changed) {
            // Locale.ENGLISH keeps the number in ASCII digits, so the asset path stays the same in
            // every locale.
            Bitmap bitmap = this.imageLoader.loadBitmap(String.format(Locale.ENGLISH, "Circle_type/Moon_phase/moon_phase_%d.png", new Object[]{Integer.valueOf(this.moonPhaseValue)}));
            this.moonImage.setImage(bitmap);
            this.moonImage.setColor(this.complicationConfig.getMoonPhaseColor());
            // The spoken description always comes from the live model's phase index, even when the
            // image came from the preview value.
            setScreenReaderDescription(this.moonPhaseModel.getPhaseName(this.moonPhaseModel.phaseIndex));
        }
    }
}
