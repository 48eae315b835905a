/*
 * Drives a compass box complication. It listens to a sensor model for azimuth and display
 * orientation, and to a battery model for charging status. Live azimuth is smoothed through an
 * AngleTracker, and the result is drawn as a scrolling dial strip plus a heading text in a
 * CompassViewer. Callbacks arrive in notify, which feeds the tracker, recomputes heading state in
 * updateHeading and redraws through refreshViews. onBind must run before updateHeading, getLabel
 * or notify because it creates the models and the tracker. onDataChanged must run before
 * refreshViews because it stores the CompassViewer that refreshViews draws into.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelSensor;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.CompassViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.AngleTracker;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.AbstractMap;

public final class CompassDataFeeder extends BoxComplicationBase
        implements DataListener {
    /**
     * Smooths raw azimuth readings. It is seeded in onBind with the preview azimuth, fed in
     * notify, and read back by updateHeading.
     */
    public AngleTracker compassFilter;
    public BatteryModel2 batteryModel;
    public CompassViewer compassViewer;
    /**
     * Heading text made of a direction, a space and whole degrees, or empty in the hidden state;
     * empty text makes refreshViews hide the right text widget.
     */
    public String valueText;
    public SensorDataModel sensorModel;
    /**
     * Set by updateHeading to mark the hidden dial state (NORMAL target while the battery charges
     * or ambient is set), not copied from the battery directly; refreshViews draws the ambient
     * dial when it is true and getLabel passes its negation.
     */
    public boolean charging;
    /**
     * Holds the flag last passed to onVisibilityChanged; updateHeading treats it like charging
     * when deciding to hide the dial.
     */
    public boolean ambient;
    /**
     * Heading in degrees used for the dial offset and the label; forced to 0 in the hidden state.
     */
    public float azimuth;
    public ModelPreviewSensor previewSensorModel;

    @Override
    public final void onBind() {
        // Order matters: the preview model is acquired before the tracker is built at the end,
        // because the tracker starts from the preview azimuth.
        SensorDataModel sensorDataModel = (SensorDataModel) ModelManager.instance
                .getOrCreateModel(ModelType.SENSOR, "default");
        this.sensorModel = sensorDataModel;
        // Starts change notification for this feeder's target; onUnbind ends it with the same
        // target.
        DataModel2.beginChangeNotify(sensorDataModel, this.target);
        this.sensorModel.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.sensorModel.addListener(DataSourceType.SENSOR_GRAVITY_ORIENTATION, this);
        ModelPreviewSensor modelPreviewSensor = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensorModel = modelPreviewSensor;
        // Balanced by release in onUnbind.
        modelPreviewSensor.acquire();

        BatteryModel2 batteryModel2 = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        this.batteryModel = batteryModel2;
        DataModel2.beginChangeNotify(batteryModel2, this.target);
        this.batteryModel.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        // The tracker starts at the preview heading, so the first smoothed value is not 0 before
        // any live reading arrives.
        this.compassFilter = new AngleTracker(this.previewSensorModel.azimuthDegrees);
    }

    @Override
    public final void onUnbind() {
        // Undoes each subscription and acquire made in onBind and drops the references; the
        // heading methods and notify need a new onBind before they run again.
        DataModel2.endChangeNotify(this.sensorModel, this.target);
        this.sensorModel.removeListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.sensorModel.removeListener(DataSourceType.SENSOR_GRAVITY_ORIENTATION, this);
        this.sensorModel = null;
        this.previewSensorModel.release();
        this.previewSensorModel = null;
        DataModel2.endChangeNotify(this.batteryModel, this.target);
        this.batteryModel.removeListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        this.batteryModel = null;
        this.compassFilter = null;
    }

    @Override
    public final String getLabel() {
        // Spoken heading text; the second argument is false exactly when updateHeading chose the
        // hidden state.
        return this.sensorModel.formatCompass(this.azimuth, !this.charging);
    }

    @Override
    public final void onPause() {
        // Recomputes and redraws before pausing so the last frame shows the current heading.
        updateHeading();
        refreshViews();
        super.onPause();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // The visible argument is stored as the ambient flag that updateHeading checks together
        // with charging.
        this.ambient = visible;
        updateHeading();
        refreshViews();
    }

    @Override
    public final void onDataChanged() {
        // Stores the viewer as compassViewer, which refreshViews and notify depend on, then sets
        // the tinted compass icon and the title; nothing happens for another viewer type.
        if (this.viewer != null && (this.viewer instanceof CompassViewer)) {
            this.compassViewer = (CompassViewer) this.viewer;
            ImageWidget iconWidget = this.compassViewer.tintWidget;
            if (iconWidget != null) {
                iconWidget.setImage(this.compassViewer.bitmapLoader.loadBitmap("Box/Apps/box_compass.png"));
                this.compassViewer.tintWidget.setColor(this.compassViewer.getAccentColor(this.compassViewer.content));
            }
            CompassViewer compass = this.compassViewer;
            String string = this.context.getString(StringResourceIds.app_name_compass);
            if (!TextUtils.isEmpty(string) && compass.leftText != null) {
                // Typeface then color are pushed around the title, and the two closeSpan calls pop
                // them in reverse order.
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                builder.pushColor(compass.diagnostics);
                builder.appendText(string);
                builder.closeSpan();
                builder.closeSpan();
                TextNodeArray textNodes = new TextNodeArray(builder);
                compass.leftText.setTextNodes(textNodes);
            }
        }
    }

    @Override
    public final void refreshViews() {
        // Draws into compassViewer as stored by onDataChanged, so that method must have run first.
        if (this.viewer != null && (this.viewer instanceof CompassViewer)) {
            CompassViewer compass = this.compassViewer;
            String text = this.valueText;
            if (compass.rightText != null) {
                // An empty valueText comes from the hidden branch of updateHeading and hides the
                // heading text instead of drawing an empty one.
                if (TextUtils.isEmpty(text)) {
                    compass.rightText.setVisible(false);
                } else {
                    compass.rightText.setVisible(true);
                    TextBuilder builder = new TextBuilder(12);
                    builder.pushTypeface(FontFactory.createNode(25.0F, 600));
                    // Default colors draw the heading in the diagnostics color, custom colors in
                    // the refreshTask color.
                    TextNodeArray textNodes = WatchFaceUtils.createTextWidget(builder,
                            compass.usesDefaultColors() ? compass.diagnostics : compass.refreshTask, text, builder);
                    compass.rightText.setTextNodes(textNodes);
                }
            }
            CompassViewer dial = this.compassViewer;
            float heading = this.azimuth;
            boolean hidden = this.charging;
            // Dial drawing is skipped for layout types with no entry in layerBounds.
            if (CompassViewer.layerBounds.get(dial.type) != null) {
                Content content = dial.content;
                // Hidden state: the ambient dial bitmap is used as is, or masked over a gradient
                // when the palette has more than one color.
                if (hidden) {
                    int colorCount = dial.getPaletteColors(content, false).length;
                    Bitmap ambientDial = dial.thirdBitmap;
                    Bitmap bitmap = colorCount > 1
                            ? CompassViewer.maskBitmap(dial.createGradientBitmap(ambientDial), ambientDial)
                            : ambientDial;
                    dial.clippedImage.setImage(bitmap);
                    // The dial strip scrolls two pixels per degree.
                    dial.clippedImage.setPositionX(-153 - Math.round(heading * 2.0F));
                    dial.clipWidget.setClip(true);
                } else {
                    // The two cached entries hold the face-up and face-down dial bitmaps, each
                    // keyed by the colorSettings hash.
                    AbstractMap.SimpleEntry upCache = dial.firstEntry;
                    AbstractMap.SimpleEntry downCache;
                    // Rebuild the cached dial images when the theme changed or a redraw was requested.
                    if (upCache == null || ((Integer) upCache.getKey()).intValue() != dial.colorSettings.hashCode() || dial.ambientFlag
                            || (downCache = dial.secondEntry) == null || ((Integer) downCache.getKey()).intValue() != dial.colorSettings.hashCode()) {
                        // Clearing ambientFlag here means a charging change forces exactly one
                        // rebuild.
                        dial.ambientFlag = false;
                        Bitmap upBitmap;
                        Bitmap downBitmap;
                        if (dial.usesDefaultColors()) {
                            // -1 is opaque white, so the default bitmaps keep their own colors
                            // while the pin takes the first base color.
                            dial.clippedImage.setColor(-1);
                            dial.pinImage.setColor(dial.getBaseColors(content)[0]);
                            upBitmap = dial.backgroundBitmap;
                            downBitmap = dial.reverseBitmap;
                        } else {
                            int colorCount = dial.getPaletteColors(content, false).length;
                            downBitmap = dial.secondReverseBitmap;
                            upBitmap = dial.secondBitmap;
                            // With more than one palette color both bitmaps are gradient-masked
                            // and tinted white; with one color the strip and pin take the accent
                            // color.
                            if (colorCount > 1) {
                                Bitmap upGradient = dial.createGradientBitmap(upBitmap);
                                Bitmap downGradient = dial.createGradientBitmap(downBitmap);
                                upBitmap = CompassViewer.maskBitmap(upGradient, upBitmap);
                                downBitmap = CompassViewer.maskBitmap(downGradient, downBitmap);
                                dial.clippedImage.setColor(-1);
                                dial.pinImage.setColor(dial.getAccentColor(content));
                            } else {
                                dial.clippedImage.setColor(dial.getAccentColor(content));
                                dial.pinImage.setColor(dial.getAccentColor(content));
                            }
                        }
                        // Both entries are stored under the current hash, so later calls skip the
                        // rebuild until colorSettings changes or ambientFlag is set again.
                        dial.firstEntry = new AbstractMap.SimpleEntry<>(Integer.valueOf(dial.colorSettings.hashCode()), upBitmap);
                        AbstractMap.SimpleEntry downEntry = dial.secondEntry = new AbstractMap.SimpleEntry<>(Integer.valueOf(dial.colorSettings.hashCode()),
                                downBitmap);
                        // The image is picked by orientation only on a rebuild; between rebuilds
                        // notify swaps it when the orientation changes.
                        if (dial.orientation == ModelSensor.DisplayOrientation.DISPLAY_UP) {
                            dial.clippedImage.setImage((Bitmap) dial.firstEntry.getValue());
                        } else {
                            dial.clippedImage.setImage((Bitmap) downEntry.getValue());
                        }
                    }
                    if (dial.orientation == ModelSensor.DisplayOrientation.DISPLAY_DOWN) {
                        // Face down the strip runs the other way: heading 90 uses 360 - 90 = 270,
                        // giving -153 - 540 = -693.
                        dial.clippedImage.setPositionX(-153 - Math.round((360.0F - heading) * 2.0F));
                    } else {
                        // Example: heading 90 gives -153 - 180 = -333.
                        dial.clippedImage.setPositionX(-153 - Math.round(heading * 2.0F));
                    }
                    dial.clipWidget.setClip(true);
                }
            }
            // Refreshed after every redraw so the spoken heading matches the dial.
            this.compassViewer.setScreenReaderDescription(getLabel());
        }
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final void bindViews() {
        // Only computes heading state; drawing is left to refreshViews.
        updateHeading();
    }

    /**
     * Resets charging first so only the last branch sets it. Takes the preview azimuth under a
     * fallback. Takes the smoothed tracker value when the target is not NORMAL or when neither
     * charging nor ambient applies. Otherwise it hides the dial with heading 0 and empty text.
     */
    public final void updateHeading() {
        this.charging = false;
        if (shouldUseFallback()) {
            this.azimuth = this.previewSensorModel.azimuthDegrees;
            // Rounding can reach 360, which wraps to 0: 359.6 rounds to 360 and shows as 0°.
            int deg = Math.round(this.azimuth);
            if (deg >= 360) {
                deg -= 360;
            }
            this.valueText = SensorDataModel.compassDirection(this.azimuth) + " " + deg + "°";
        } else if (this.target != Target.NORMAL || !(this.batteryModel.charging || this.ambient)) {
            this.azimuth = this.compassFilter.getDegrees();
            // Same wrap as the fallback branch, applied to the smoothed value.
            int deg2 = Math.round(this.azimuth);
            if (deg2 >= 360) {
                deg2 -= 360;
            }
            this.valueText = SensorDataModel.compassDirection(this.azimuth) + " " + deg2 + "°";
        } else {
            this.azimuth = 0.0f;
            this.valueText = "";
            this.charging = true;
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Ignored before a viewer exists and while a fallback is in use, so live readings never
        // replace the preview heading.
        if (this.viewer != null && !shouldUseFallback()) {
            // An orientation change only swaps between the two cached dial images and returns
            // without calling refreshViews.
            if (key.matches(DataSourceType.SENSOR_GRAVITY_ORIENTATION)) {
                ModelSensor.DisplayOrientation orientation = (ModelSensor.DisplayOrientation) value.getValue();
                CompassViewer compass = this.compassViewer;
                // An unchanged orientation leaves the current image in place.
                if (compass.orientation != orientation) {
                    compass.orientation = orientation;
                    if (compass.firstEntry == null || compass.secondEntry == null) {
                        // The dial caches are not built yet. The next rebuild in refreshViews
                        // picks the image for this orientation.
                    } else if (orientation == ModelSensor.DisplayOrientation.DISPLAY_DOWN) {
                        compass.clippedImage.setImage((Bitmap) compass.secondEntry.getValue());
                    } else {
                        compass.clippedImage.setImage((Bitmap) compass.firstEntry.getValue());
                    }
                }
                return;
            }
            if (key.matches(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
                // Each reading feeds the tracker before updateHeading reads the smoothed value
                // back.
                this.compassFilter.update(value.asFloat());
                updateHeading();
            } else if (key.matches(DataSourceType.BATTERY_CHARGING_STATUS)) {
                updateHeading();
                // Marks the dial caches stale so the following refreshViews rebuilds them for the
                // new charging state.
                this.compassViewer.ambientFlag = true;
            }
            refreshViews();
        }
    }

    /**
     * Models and the tracker are created in onBind, not here.
     */
    public CompassDataFeeder(Context watchfaceContext, Target target) {
        super(watchfaceContext, target);
    }
}
