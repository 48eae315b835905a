/*
 * Draws a compass complication made of a rotating index dial, a pin, a degree readout followed by
 * a small inline icon, and an app icon that is shown when the readout is hidden. onCreate builds
 * the widget tree and subscribes to sensor azimuth, gravity orientation and battery charging.
 * notify feeds azimuth samples into an AngleTracker; the active instance then reads the smoothed
 * heading, rebuilds the text, rotates the dial and chooses which widgets are visible. Style
 * observers and ambient or preview changes go through updateComplicationData or updateColors.
 * isActive, set at the end of onCreate and cleared in onDestroy, gates the refresh path.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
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
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.AngleTracker;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.util.MovingAverage;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Arrays;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CompassComplication extends ComplicationBase implements DataListener, Observer {
    private static final String TAG = "ComplicationCompass";
    public ComplicationBgItem compassBackground;
    /**
     * Smooths azimuth samples. It is created in onCreate from the preview model's azimuth and
     * nulled in onDestroy.
     */
    public AngleTracker compassFilter;
    public MaskingWidget compassContainer;
    public ImageWidget compassIndexImage;
    public ImageWidget compassBackgroundImage;
    public BatteryModel2 batteryModel;
    /**
     * Heading in degrees used by the dial, the text and the screen-reader description.
     * updateModelData sets it from the filter or from the preview model, and the reset branch of
     * notify also sets it.
     */
    public float compassDegree;
    public SensorDataModel sensorModel;
    /**
     * True only from the end of onCreate until onDestroy; updateComplicationData and the charging
     * and azimuth drawing paths check it.
     */
    public boolean isActive;
    public BitmapLoader imageProvider;
    /**
     * True only when the target is NORMAL and the battery model reports charging. While it is
     * true, updateComplicationText marks the text empty instead of rebuilding it.
     */
    public boolean isCharging;
    public ModelPreviewSensor previewSensorModel;
    public TextWidget textWidget;
    public MaskingWidget textContainer;
    public ImageWidget pinImage;
    public MaskingWidget pinContainer;
    public ImageWidget iconImage;
    public MaskingWidget iconContainer;
    /**
     * Written by updateComplicationText. When it is true outside preview, setNoData hides the
     * compass widgets and shows the app icon instead.
     */
    public boolean textEmpty;
    /**
     * While positive, each live azimuth sample reseeds the filter instead of being averaged in,
     * and the count drops by one. It starts at 0.
     */
    public int filterCount;
    public FaceWidget rootWidget;
    public BitmapNode iconTextNode;
    /**
     * Starts as DISPLAY_UP. DISPLAY_DOWN switches the dial to the reversed index image and to
     * unflipped rotation.
     */
    public ModelSensor.DisplayOrientation displayOrientation;
    public int handsColor;
    public int textColor;
    public int iconColor;
    /**
     * Base colors read from resources in the constructor; the style's icon-color getters receive
     * them and derive the normal or ambient color from them.
     */
    public final int iconBaseColor;
    public final int handsBaseColor;

    public CircleComplicationStyle settings;
    /**
     * Canvas size taken from CircleComplicationItem; the dial, its container and the background
     * ring span it, and the dial pivots at its center.
     */
    public final int canvasWidth;
    public final int canvasHeight;
    /**
     * Layout in canvas units, assigned in onCreate before the pin, text and icon containers are
     * built from it.
     */
    public int pinX;
    public int pinY;
    public int pinWidth;
    public int pinHeight;
    public int textX;
    public int textY;
    public int textWidth;
    public int textHeight;
    public int fontSize;
    /**
     * Used twice: as leading space before the digits and as the offset of the inline icon node.
     */
    public int textPadding;
    /**
     * Size of the inline icon node that follows the degree digits.
     */
    public int nodeWidth;
    public int nodeHeight;
    public final ModelChangeListener textListener;
    public final ComplicationDispatcher colorListener;
    public int iconContainerX;
    public int iconContainerY;
    public int iconContainerWidth;
    public int iconContainerHeight;
    /**
     * Its field f supplies the tap rectangle and its field b_3 seeds the slot info in onCreate.
     */
    public final XE complicationInfo;
    public final Rect tapAreaRect;

    public CompassComplication(InstanceContext context, Target target, XE complicationInfo, CircleComplicationStyle style) {
        super(context, TAG, target);
        this.textEmpty = false;
        this.isCharging = false;
        this.isActive = false;
        this.compassDegree = 0.0f;
        this.displayOrientation = ModelSensor.DisplayOrientation.DISPLAY_UP;
        // Handed to the text builder's pushColor in updateComplicationText.
        this.textListener = new ModelChangeListener(this, 12);
        this.filterCount = 0;
        // Registered with the style in onCreate and removed in onDestroy.
        this.colorListener = new ComplicationDispatcher(this, 1);
        this.complicationInfo = complicationInfo;
        // Holds a reference to the Rect itself; onCreate passes that same object to
        // scaleRectToDisplay and then sets it as the tap area.
        this.tapAreaRect = (Rect) complicationInfo.f;
        this.canvasWidth = CircleComplicationItem.BASE_WIDTH;
        this.canvasHeight = CircleComplicationItem.BASE_HEIGHT;
        this.settings = style;
        this.iconBaseColor = context.getColor(ColorResources.complication_icon_compass_color);
        this.handsBaseColor = context.getColor(ColorResources.complication_compass_hands_color);
    }

    /**
     * Recomputes the hands, text and icon colors from the style and the ambient state, pushes them
     * to the widgets and switches masking on or off. It dereferences the widgets, so it must run
     * only after onCreate has built them.
     */
    public final void updateColors() {
        AppLog.debug(TAG, "updateColors");
        if (this.settings.isBgColorChangeable()) {
            this.compassBackground.updateBg();
        }

        // The explicit second-hands color wins. Otherwise the hands color is derived from
        // handsBaseColor, as the ambient or the normal icon color.
        if (this.settings.isSupportHandsColorOption()) {
            this.handsColor = this.settings.getSecondHandsColor();
        } else if (this.isInAmbientMode()) {
            this.handsColor = this.settings.getAmbientIconColor(this.handsBaseColor);
        } else {
            this.handsColor = this.settings.getIconColor(this.handsBaseColor);
        }

        // In masking mode the text and the icon share the masking color, and all four containers
        // draw through the mask bitmap loaded in onCreate.
        if (this.settings.isIconMasking()) {
            this.textColor = this.settings.getIconMaskingColor();
            this.iconColor = this.settings.getIconMaskingColor();
            this.compassContainer.setUseMask(true);
            this.pinContainer.setUseMask(true);
            this.textContainer.setUseMask(true);
            this.iconContainer.setUseMask(true);
        } else {
            if (this.isInAmbientMode()) {
                this.textColor = this.settings.getAmbientTextColor();
                this.iconColor = this.settings.getAmbientIconColor(this.iconBaseColor);
            } else {
                this.textColor = this.settings.getTextColor();
                this.iconColor = this.settings.getIconColor(this.iconBaseColor);
            }

            this.compassContainer.setUseMask(false);
            this.pinContainer.setUseMask(false);
            this.textContainer.setUseMask(false);
            this.iconContainer.setUseMask(false);
        }

        // The dial always takes the wind background color; the background ring follows the hands
        // color, as the pin does.
        this.compassIndexImage.setColor(this.settings.getCompassWindBgColor());
        this.pinImage.setColor(this.handsColor);
        this.iconImage.setColor(this.iconColor);
        this.compassBackgroundImage.setColor(this.handsColor);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (key.matches(DataSourceType.SENSOR_GRAVITY_ORIENTATION)) {
            this.displayOrientation = (ModelSensor.DisplayOrientation) value.asOrientation();
            if (this.compassIndexImage != null) {
                // When the watch is upside down, the reversed index asset is loaded so the dial
                // reads correctly.
                if (displayOrientation == ModelSensor.DisplayOrientation.DISPLAY_DOWN) {
                    this.compassIndexImage.setImage(this.imageProvider.loadBitmap(this.settings.getReverseCompassIndexPath()));
                } else {
                    this.compassIndexImage.setImage(this.imageProvider.loadBitmap(this.settings.getCompassIndexPath()));
                }
            }
        } else if (key.matches(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
            // Live samples are used only for the NORMAL target outside preview; otherwise
            // updateModelData takes the preview azimuth.
            if (this.target == Target.NORMAL && !this.isPreviewMode()) {
                if (this.filterCount > 0) {
                    --this.filterCount;
                    AngleTracker filter = this.compassFilter;
                    float azimuth = value.asFloat();
                    // Seed both averages with the current azimuth so the filter restarts from it
                    double radians = (float) Math.toRadians(azimuth);
                    float cos = (float) Math.cos(radians);
                    float sin = (float) Math.sin(radians);
                    MovingAverage cosAverage = filter.cosines;
                    // Filling every slot makes each average equal this sample. For example,
                    // azimuth 90 puts cos 0 and sin 1 in all slots, so the heading jumps to the
                    // new value instead of easing toward it.
                    Arrays.fill(cosAverage.samples, cos);
                    cosAverage.index = 0;
                    MovingAverage sinAverage = filter.sines;
                    Arrays.fill(sinAverage.samples, sin);
                    sinAverage.index = 0;
                    // The cached flag is cleared before the degrees are read back on the next
                    // line.
                    filter.cached = false;
                    this.compassDegree = this.compassFilter.getDegrees();
                    AppLog.info("ComplicationCompass", "resetFilterCount:" + this.filterCount + " compassVectorVal:" + this.compassDegree);
                } else {
                    // The filter is updated even while isActive is false; only the drawing below
                    // waits for it.
                    this.compassFilter.update(value.asFloat());
                }

                if (this.isActive) {
                    // The order matters: updateModelData sets compassDegree and isCharging,
                    // updateComplicationText reads both, and setNoData reads the textEmpty it
                    // leaves.
                    this.updateModelData();
                    this.updateComplicationText();

                    if (this.compassIndexImage != null) {
                        if (displayOrientation == ModelSensor.DisplayOrientation.DISPLAY_DOWN) {
                            this.compassIndexImage.setOrientation(this.compassDegree);
                        } else {
                            // The dial turns against the heading. A heading of 90 rotates the
                            // index by 270, so its north mark keeps pointing north. Upside down,
                            // the reversed image turns by the heading itself.
                            this.compassIndexImage.setOrientation(360.0F - this.compassDegree);
                        }
                    }

                    this.setNoData();
                }
            }
        } else if (key.matches(DataSourceType.BATTERY_CHARGING_STATUS) && this.isActive) {
            this.updateModelData();
            this.updateComplicationText();

            if (this.compassIndexImage != null) {
                if (displayOrientation == ModelSensor.DisplayOrientation.DISPLAY_DOWN) {
                    this.compassIndexImage.setOrientation(this.compassDegree);
                } else {
                    this.compassIndexImage.setOrientation(360.0F - this.compassDegree);
                }
            }

            this.setNoData();
        }
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean lowBit, ArrayList areas) {
        super.onAmbientModeChanged(ambient, lowBit, areas);
        // Visibility depends on ambient mode, so it is recomputed as soon as the base class has
        // recorded the new mode.
        this.setNoData();
        this.compassBackground.setAmbient(ambient, lowBit, areas);
        // With masking and the hands color option, the colors do not depend on ambient mode, so
        // no recolor is needed.
        if (this.settings.isIconMasking() && this.settings.isSupportHandsColorOption()) return;
        this.updateColors();
    }

    @Override
    public final void onChanged(Object value) {
        // The observed value is only cast and not read further; any emission from the color
        // indexes triggers a full refresh, colors included.
        Integer data = (Integer) value;
        this.updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.sensorModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        // Change notification starts on each model before its listeners are added; onDestroy ends
        // it the same way.
        DataModel2.beginChangeNotify(this.sensorModel, this.target);
        this.sensorModel.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.sensorModel.addListener(DataSourceType.SENSOR_GRAVITY_ORIENTATION, this);
        this.previewSensorModel = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensorModel.acquire();
        this.batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.batteryModel, this.target);
        this.batteryModel.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        // The preview model is acquired above because its azimuth is handed to the filter here.
        this.compassFilter = new AngleTracker(this.previewSensorModel.azimuthDegrees);
        // These layout values must be set before the containers below read them.
        this.pinX = 40;
        this.pinY = 17;
        this.pinWidth = 36;
        this.pinHeight = 36;
        this.textX = 2;
        this.textY = 56;
        this.textWidth = 112;
        this.textHeight = 35;
        this.fontSize = 28;
        this.textPadding = 11;
        this.nodeWidth = 34;
        this.nodeHeight = 28;
        this.iconContainerX = 24;
        this.iconContainerY = 24;
        this.iconContainerWidth = 68;
        this.iconContainerHeight = 68;
        this.rootWidget = this.getBaseWidget();
        this.imageProvider = new BitmapLoader(this.context);
        this.compassBackground = new ComplicationBgItem(this.context, this.target, this.settings, this.rootWidget);
        this.compassBackground.create();
        this.compassContainer = new MaskingWidget();
        this.compassContainer.setGeometry(0, 0, this.canvasWidth, this.canvasHeight);
        this.rootWidget.add(this.compassContainer);
        this.compassIndexImage = new ImageWidget();
        this.compassIndexImage.setGeometry(0, 0, this.canvasWidth, this.canvasHeight);
        this.compassIndexImage.setImage(this.imageProvider.loadBitmap(settings.getCompassIndexPath()));
        // Pivoting at the canvas center makes setOrientation spin the dial around the middle of
        // the complication.
        this.compassIndexImage.setPivot(this.canvasWidth / 2, this.canvasHeight / 2);
        this.compassContainer.setContent(this.compassIndexImage);
        this.compassContainer.setUseMask(false);
        this.compassBackgroundImage = new ImageWidget();
        this.compassBackgroundImage.setGeometry(0, 0, this.canvasWidth, this.canvasHeight);
        this.compassBackgroundImage.setImage(this.imageProvider.loadBitmap("Circle_type/Compass/compass_bg_n.png"));

        // The background ring becomes a child of the dial, and so turns with it, only when the
        // default index is used; otherwise it is loaded and colored but not attached.
        if (this.settings.useDefaultCompassIndex()) {
            this.compassIndexImage.add(this.compassBackgroundImage);
        }

        this.pinContainer = new MaskingWidget();
        this.pinContainer.setGeometry(this.pinX, this.pinY, this.pinWidth, this.pinHeight);
        this.rootWidget.add(this.pinContainer);
        this.pinImage = new ImageWidget();
        this.pinImage.setGeometry(0, 0, this.pinWidth, this.pinHeight);
        this.pinImage.setImage(this.imageProvider.loadBitmapResized("Circle_type/Compass/compass_pin.png", ImageLoader.ResizeOption.QUARTER));
        this.pinImage.setPivot(this.pinWidth / 2, this.canvasWidth / 2);
        this.pinContainer.setContent(this.pinImage);
        this.pinContainer.setUseMask(false);
        this.textContainer = new MaskingWidget();
        this.textContainer.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
        this.rootWidget.add(this.textContainer);
        this.textWidget = new TextWidget();
        this.textWidget.setGeometry(0, 0, this.textWidth, this.textHeight);
        this.textWidget.setAlign(TextWidget.Align.CENTER);
        this.textContainer.setContent(this.textWidget);
        this.textContainer.setUseMask(false);
        Bitmap iconBitmap = this.imageProvider.loadBitmap("Circle_type/Compass/compass_ic_28h.png");
        // The icon bitmap is wrapped once here and the same node is reused by every
        // updateComplicationText call.
        BitmapNode iconNode = new BitmapNode(iconBitmap, this.textPadding, this.nodeWidth, this.nodeHeight, 0);
        this.iconTextNode = iconNode;
        this.iconContainer = new MaskingWidget();
        this.iconContainer.setGeometry(this.iconContainerX, this.iconContainerY, this.iconContainerWidth, this.iconContainerHeight);
        this.rootWidget.add(this.iconContainer);
        this.iconImage = new ImageWidget();
        this.iconImage.setGeometry(0, 0, this.iconContainerWidth, this.iconContainerHeight);
        this.iconImage.setImage(this.imageProvider.loadBitmap("Circle_type/Apps/compass.png"));
        this.iconContainer.setContent(this.iconImage);
        this.iconContainer.setUseMask(false);
        // The app icon starts hidden; setNoData shows it when the readout is off.
        this.iconContainer.setVisible(false);
        String maskPath = this.settings.getIconMaskingImagePath();

        // The mask bitmap is attached to all four containers only when the style supplies a path.
        if (maskPath != null) {
            Bitmap mask = this.imageProvider.loadBitmap(maskPath);
            this.compassContainer.setMask(mask);
            this.pinContainer.setMask(mask);
            this.textContainer.setMask(mask);
            this.iconContainer.setMask(mask);
        }

        // isActive must be true before updateComplicationData runs, because that method returns at
        // once otherwise.
        this.isActive = true;
        this.updateComplicationData();
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.complicationInfo.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.COMPASS;
        // Scales from a 360 by 360 base to the display. The Rect passed here is the one
        // tapAreaRect also references, and it is set as the tap area just after.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationInfo.f);
        this.setComplicationBaseSlotInfo(slotInfo);
        this.setTapAreaRectangle(this.tapAreaRect, false);
        // textEmpty here reflects the updateComplicationText run inside updateComplicationData
        // just above.
        this.setScreenReaderDescription(this.sensorModel.formatCompass(this.compassDegree, !this.textEmpty));
        this.settings.getComplicationColorIndex().addObserver(this);
        this.settings.addListener(this.colorListener);

        // The hands-color observer is added only when the option is supported; onDestroy removes
        // it under the same check.
        if (this.settings.isSupportHandsColorOption()) {
            this.settings.getSecondHandsColorIndex().addObserver(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing isActive stops the guarded refresh paths before the models and the style are
        // released below.
        super.onDestroy();
        this.isActive = false;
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
        CircleComplicationStyle style = this.settings;
        // The style is nulled after its observers and its listener are removed, so a later
        // teardown skips that part.
        if (style != null) {
            style.getComplicationColorIndex().removeObserver(this);
            this.settings.removeListener(this.colorListener);

            if (this.settings.isSupportHandsColorOption()) {
                this.settings.getSecondHandsColorIndex().removeObserver(this);
            }

            this.settings = null;
        }
    }

    @Override
    public final void onPreviewModeChanged(boolean preview) {
        // Preview switches the data source in updateModelData, and it forces the compass to stay
        // visible in setNoData.
        super.onPreviewModeChanged(preview);
        this.updateComplicationData();
        this.compassBackground.setPreview(preview);
    }

    public final void setNoData() {
        // Read as (!textEmpty && !ambient) || preview. Preview always shows the compass; in
        // ambient mode outside preview, only the app icon shows.
        if (!this.textEmpty && !this.isInAmbientMode() || this.isPreviewMode()) {
            this.textContainer.setVisible(true);
            this.compassContainer.setVisible(true);
            this.pinContainer.setVisible(true);
            this.iconContainer.setVisible(false);
        } else {
            this.textContainer.setVisible(false);
            this.compassContainer.setVisible(false);
            this.pinContainer.setVisible(false);
            this.iconContainer.setVisible(true);
        }

    }

    /**
     * Full refresh: colors, data, text, dial rotation and visibility, in that order. It does
     * nothing while inactive.
     */
    public final void updateComplicationData() {
        if (isActive) {
            this.updateColors();
            this.updateModelData();
            this.updateComplicationText();
            if (this.compassIndexImage != null) {
                if (displayOrientation == ModelSensor.DisplayOrientation.DISPLAY_DOWN) {
                    this.compassIndexImage.setOrientation(this.compassDegree);
                } else {
                    this.compassIndexImage.setOrientation(360.0F - this.compassDegree);
                }
            }
            this.setNoData();
        }
    }

    public final void updateComplicationText() {
        int degree = Math.round(this.compassDegree);
        if (!String.valueOf(degree).isEmpty() && !this.isCharging) {
            this.textEmpty = false;
            // Rounding can reach 360. For example, 359.6 rounds to 360 and is shown as 0.
            if (degree >= 360) {
                degree -= 360;
            }

            String degreeText = Integer.toString(degree);
            TypefaceNode typefaceNode;

            // The "sec-medium" family gets a FontFactory node at weight 600; any other family uses
            // the style's font at fontSize.
            if (this.settings.getFontFamily().equals("sec-medium")) {
                typefaceNode = FontFactory.createSecNode(SizeTable.size28.value, this.fontSize, 600);
            } else {
                typefaceNode = new TypefaceNode(this.settings.getFont(), this.fontSize);
            }

            TextBuilder builder = WatchFaceUtils.createTextBuffer(typefaceNode);
            // The run is the color, then textPadding + 1 units of space (12 with padding 11), the
            // digits, one unit of space and the icon node.
            builder.pushColor(this.textListener);
            builder.addSpace(this.textPadding + 1);
            builder.append(degreeText);
            builder.addSpace(1);
            ((ArrayList) builder.nodes).add(this.iconTextNode);
            // Two closes balance the nodes opened before the text was appended.
            builder.closeNode();
            builder.closeNode();
            TextNodeArray textNodes = new TextNodeArray(builder);
            this.textWidget.setTextNodes(textNodes);
        } else {
            // The text widget keeps its previous nodes; setNoData hides it while textEmpty is set,
            // unless in preview.
            this.textEmpty = true;
        }
    }

    public final void updateModelData() {
        // Live filtered heading is used only when the target allows normal data and preview is
        // off. Otherwise previewSensorModel.azimuthDegrees is used as the degree.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            this.compassDegree = this.compassFilter.getDegrees();
        } else {
            this.compassDegree = this.previewSensorModel.azimuthDegrees;
        }

        // Charging counts only for the NORMAL target; every other target is treated as not
        // charging.
        this.isCharging = this.target == Target.NORMAL && this.batteryModel.charging;
        // This reads the textEmpty from the previous text update, because callers run
        // updateModelData before updateComplicationText.
        this.setScreenReaderDescription(this.sensorModel.formatCompass(this.compassDegree, !this.textEmpty));
    }
}
