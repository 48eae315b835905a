/*
 * Draws a full-size dial background picked by the current 12-hour value and the chosen background
 * color. For non-NORMAL targets, onCreate builds one image from the preview time model. Later
 * changes to the color storage's background index come in through onChanged and updateColor, which
 * redraw that image. For the NORMAL target, a hidden low-power image is added instead; it is
 * filled and shown only when an ambient offload layout is prepared. Time models are obtained in
 * onCreate and released in onDestroy, so the other callbacks that read them rely on onCreate
 * having run first.
 */
package com.samsung.android.watchfaces.typography;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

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
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Registers itself as a listener for HOUR_1_12 data on the shared time model and as an observer of
 * the color storage's background index.
 */
public class TypographyDialItem extends FaceItem implements DataListener, Observer<Integer> {
    private static final String ID = "TypographyDialItem";
    private static final String TAG = "TypographyDialItem";
    private static final String BESPOKE = "bespoke";
    /**
     * The %d takes the 12-hour value and is formatted with Locale.ENGLISH, so hour 7 gives
     * "big_number_clock_7.png" whatever the device locale.
     */
    private static final String backgroundImageFormat = "big_number_clock_%d.png";
    /**
     * Bespoke images live in their own folder and are drawn without a tint.
     */
    private static final String bespokeImageFormat = "Bespoke_color/big_number_bespoke_clock_%d.png";
    private final ColorStorage colorStorage;

    /**
     * Cached from the color storage; comparing it with BESPOKE chooses the image set and whether
     * to tint.
     */
    private String colorName;
    private BitmapLoader imageLoader;
    private FaceWidget base;
    private ImageWidget dialImage;
    private ImageWidget dialImageForLPD;
    /**
     * Read by the non-NORMAL targets; modelTime below serves the NORMAL target.
     */
    private TimeModel modelPreviewTime;
    private TimeModel2 modelTime;

    @Override
    public void onChanged(@NonNull Integer number) {
        updateColor();
    }

    public TypographyDialItem(@NonNull InstanceContext context, Target target, ColorStorage storage) {
        super(context, ID, target);

        colorStorage = storage;
    }

    /**
     * Takes the hour from the model that matches the target, then builds the file name, sets or
     * clears the tint, and loads the bitmap. For example, colorName "bespoke" at hour 3 loads
     * "Bespoke_color/big_number_bespoke_clock_3.png" untinted. Any other name at hour 3 loads
     * "big_number_clock_3.png" tinted with the background color.
     */
    private void setBackgroundImage(ImageWidget imageWidget) {
        int hour;
        String fileName;
        if (Target.NORMAL == this.target) {
            hour = this.modelTime.getHour12();
        } else {
            hour = this.modelPreviewTime.getHour12();
        }

        if (colorName.equals(BESPOKE)) {
            fileName = String.format(Locale.ENGLISH, bespokeImageFormat, hour);
            // Clearing the tint keeps a tint from an earlier non-bespoke color off the bespoke
            // artwork.
            imageWidget.resetColor();
        } else {
            fileName = String.format(Locale.ENGLISH, backgroundImageFormat, hour);
            imageWidget.setColor(colorStorage.getBackgroundColorSet().color);
        }

        imageWidget.setImage(imageLoader.loadBitmap(fileName));
    }

    private void updateColor() {
        // colorName is refreshed first so that setBackgroundImage takes the branch for the new
        // color.
        colorName = colorStorage.getBackgroundColorSet().name;

        WFLog.e(TAG, "colorName = " + colorName);

        // The NORMAL target's low-power image is redrawn only in onPrepareAmbientOffloadLayout, so
        // only the preview dial is redrawn here.
        if (target != Target.NORMAL)
            setBackgroundImage(dialImage);
    }

    private void updateDial(int hour) {
        if (target == Target.NORMAL) {
            int stateValue = this.modelTime.timeState.hourOfDay;
        } else {
            // Non-NORMAL targets redraw from the preview model's hour.
            setBackgroundImage(dialImage);
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Acts only for the NORMAL target outside preview mode, and only for HOUR_1_12 updates.
        if (target == Target.NORMAL && !isPreviewMode() && dataSourceKey.matches(DataSourceType.HOUR_1_12)) {
            updateDial(dataValue.asInt());
        }
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean animate, ArrayList<Animator> out) {
        super.onAmbientModeChanged(ambientMode, animate, out);
        if (!ambientMode && target == Target.NORMAL) {
            updateDial(modelTime.getHour12());
        }

    }

    @Override
    public void onCreate() {
        WFLog.i(TAG, "onCreate");

        // Shared "default" time model; the change-notify and listener registrations are undone in
        // onDestroy.
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.HOUR_1_12, this);
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Paired with release() in onDestroy.
        modelPreviewTime.acquire();

        imageLoader = new BitmapLoader(this.context);


        // This must be set before the widgets are built, because the preview branch below chooses
        // its image set from it.
        colorName = colorStorage.getBackgroundColorSet().name;


        base = this.getBaseWidget();
        base.setGeometry(0, 0, 360, 360);

        if (target == Target.NORMAL) {
            dialImageForLPD = new ImageWidget();
            dialImageForLPD.setGeometry(0, 0, 360, 360);
            // Starts hidden; onPrepareAmbientOffloadLayout loads the image and shows it.
            dialImageForLPD.setVisible(false);
            base.add(dialImageForLPD);
        } else {
            dialImage = new ImageWidget();
            dialImage.setGeometry(0, 0, 360, 360);

            String fileName;
            // Uses the same bespoke-or-tinted choice as setBackgroundImage, with the hour taken
            // from the preview model.
            if (colorName.equals(BESPOKE)) {
                fileName = String.format(Locale.ENGLISH, bespokeImageFormat, modelPreviewTime.getHour12());
                dialImage.setImage(imageLoader.loadBitmap(fileName));
                dialImage.resetColor();
            } else {
                fileName = String.format(Locale.ENGLISH, backgroundImageFormat, modelPreviewTime.getHour12());
                dialImage.setImage(imageLoader.loadBitmap(fileName));
                dialImage.setColor(colorStorage.getBackgroundColorSet().color);
            }
            base.add(dialImage);
        }

        // Registered last, after dialImage exists, so that onChanged can redraw it.
        colorStorage.getBackgroundIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.HOUR_1_12, this);
        // Any callback that reads modelTime must not run after this point.
        modelTime = null;
        modelPreviewTime.release();
        modelPreviewTime = null;

        colorStorage.getBackgroundIndex().removeObserver(this);

    }

    @Override
    public void onPrepareAmbientOffloadLayout(boolean offloadMode) {
        super.onPrepareAmbientOffloadLayout(offloadMode);
        if (target == Target.NORMAL) {
            if (offloadMode) {
                // The image is loaded for the current hour and color before it is shown, and
                // raiseToTop places it above the other widgets in base.
                setBackgroundImage(dialImageForLPD);
                dialImageForLPD.raiseToTop();
                dialImageForLPD.setVisible(true);
            } else {
                // Leaving offload mode hides the low-power image again.
                dialImageForLPD.setVisible(false);
            }
        }
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        WFLog.i(TAG, "onPreviewModeChanged: " + isPreviewMode);
        if (target == Target.NORMAL) {
            updateDial(modelTime.getHour12());
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (target == Target.NORMAL) {
            updateDial(modelTime.getHour12());
        }
    }

}
