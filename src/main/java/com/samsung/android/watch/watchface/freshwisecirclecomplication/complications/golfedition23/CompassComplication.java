/*
 * Shows a rotating compass dial with a direction label inside a circular watch face slot, and
 * swaps it for a static icon when the compass should not be live. onCreate gets the sensor,
 * preview-sensor and battery models, builds the widget tree and registers for azimuth, charging
 * and host color changes, and onDestroy undoes each of these registrations. Azimuth readings pass
 * through an angle smoother. Every data, locale, preview or color event leads into
 * updateComplicationData, which recolors the widgets, reads the smoothed angle and the charging
 * state, rotates the dial, rebuilds the label and finally picks which widgets are visible. The
 * active flag keeps updates from touching widgets before onCreate has built them or after
 * onDestroy.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23;

import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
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
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.AngleTracker;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CompassComplication extends ComplicationBase implements DataListener, Observer {
    /**
     * Supplies the slot rectangle and the raw value for the base slot info. It must be set before
     * onCreate, which dereferences it without a check.
     */
    public XE slotInfo;
    /**
     * Source of colors, fonts and the background path. It must be non-null by onCreate, and
     * onDestroy clears it after removing this observer.
     */
    public CircleComplicationStyle complicationHost;
    public int complicationWidth;
    public int complicationHeight;
    public BitmapLoader imageLoader;
    /**
     * Last charging state computed in updateComplicationData. setNoData reads it, so an ambient
     * change reuses the value from the previous update.
     */
    public boolean charging;
    public int iconColor;
    public Rect tapArea;
    public FaceWidget rootWidget;
    public ImageWidget backgroundWidget;
    public ImageWidget windWidget;
    public ImageWidget pinWidget;
    public TextWidget valueWidget;
    public ImageWidget iconWidget;
    /**
     * Dial heading in degrees: zero in preview or when the target cannot use live data, otherwise
     * the smoother's current value.
     */
    public float angle;
    public SensorDataModel sensorModel;
    public ModelPreviewSensor previewSensorModel;
    public BatteryModel2 batteryModel;
    /**
     * Smooths azimuth readings; created in onCreate and set to null in onDestroy.
     */
    public AngleTracker smoother;
    public int pinWidth;
    public int pinHeight;
    public int pinTop;
    public int pinLeft;
    public int iconWidth;
    public int iconHeight;
    public int iconTop;
    public int iconLeft;
    public int textWidth;
    public int textHeight;
    public int textTop;
    public int textSize;
    /**
     * True between onCreate and onDestroy; updateComplicationData returns at once while it is
     * false.
     */
    public boolean active;

    public CompassComplication(InstanceContext context, String tag, Target target) {
        super(context, tag, target);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only azimuth readings are smoothed, while a charging-status change just re-renders with
        // the stored angle. Any other key, including the gravity orientation the sensor model also
        // reports, triggers nothing.
        if (dataSourceKey.matches(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
            // Readings reach the smoother only on the normal target outside preview. This matches
            // updateComplicationData, which uses angle 0 in the other cases.
            if (this.target == Target.NORMAL && !isPreviewMode()) {
                smoother.update(dataValue.asFloat());
            }
            updateComplicationData();
        } else if (dataSourceKey.matches(DataSourceType.BATTERY_CHARGING_STATUS)) {
            updateComplicationData();
        }
    }

    @Override
    public final void onAmbientModeChanged(boolean inAmbientMode, boolean animate, ArrayList ambientVIs) {
        super.onAmbientModeChanged(inAmbientMode, animate, ambientVIs);
        // Only visibility is recomputed here, using charging as stored by the last update, because
        // ambient state alone decides between dial and icon.
        setNoData();
    }

    @Override
    public final void onChanged(Object obj) {
        Integer value = (Integer) obj;
        // Color index changes from the host arrive here. The new index is not needed because
        // updateComplicationData rereads every color from the host.
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Models come from the shared manager under the "default" key. Each beginChangeNotify,
        // addListener and acquire here is paired with an endChangeNotify, removeListener or
        // release in onDestroy.
        this.sensorModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.sensorModel, this.target);
        this.sensorModel.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.sensorModel.addListener(DataSourceType.SENSOR_GRAVITY_ORIENTATION, this);
        this.previewSensorModel = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensorModel.acquire();
        this.batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.batteryModel, this.target);
        this.batteryModel.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        // Starts the smoothed heading at 0, the same angle preview mode draws, until readings
        // arrive.
        this.smoother = new AngleTracker(0.0f);
        // Layout values are in the complication's own pixel space. textWidth copies
        // complicationWidth as it is at this moment, so that field must be assigned before
        // onCreate.
        this.pinLeft = 42;
        this.pinTop = 27;
        this.pinWidth = 32;
        this.pinHeight = 32;
        this.iconLeft = 24;
        this.iconTop = 24;
        this.iconWidth = 68;
        this.iconHeight = 68;
        this.textTop = 54;
        this.textWidth = this.complicationWidth;
        this.textHeight = 27;
        this.textSize = 22;
        this.rootWidget = getBaseWidget();
        this.imageLoader = new BitmapLoader(this.context);
        this.backgroundWidget = new ImageWidget();
        this.backgroundWidget.setGeometry(0, 0, this.complicationWidth, this.complicationHeight);
        this.backgroundWidget.setImage(this.imageLoader.loadBitmap(this.complicationHost.getComplicationBgPath()));
        // The dial widget comes from addImageWidget, which is given the background widget, and it
        // is sized to the full slot.
        this.windWidget = WatchFaceUtils.addImageWidget(this.rootWidget, this.backgroundWidget);
        this.windWidget.setGeometry(0, 0, this.complicationWidth, this.complicationHeight);
        // A pivot at the slot center makes setOrientation spin the dial in place. For example, a
        // width of 100 puts the pivot x at 50.
        this.windWidget.setPivot(this.complicationWidth / 2, this.complicationHeight / 2);
        this.windWidget.setImage(this.imageLoader.loadBitmap("Golf/wind_bg.png"));
        this.pinWidget = WatchFaceUtils.addImageWidget(this.rootWidget, this.windWidget);
        this.pinWidget.setGeometry(this.pinLeft, this.pinTop, this.pinWidth, this.pinHeight);
        // The pin bitmap is loaded with the quarter resize option and drawn at 32 by 32 from (42,
        // 27).
        this.pinWidget.setImage(this.imageLoader.loadBitmapResized("Circle_type/Compass/compass_pin.png", ImageLoader.ResizeOption.QUARTER));
        this.rootWidget.add(this.pinWidget);
        this.valueWidget = new TextWidget();
        this.valueWidget.setGeometry(0, this.textTop, this.textWidth, this.textHeight);
        this.valueWidget.setAlign(TextWidget.Align.CENTER);
        this.rootWidget.add(this.valueWidget);
        this.iconWidget = new ImageWidget();
        this.iconWidget.setGeometry(this.iconLeft, this.iconTop, this.iconWidth, this.iconHeight);
        this.iconWidget.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/compass.png"));
        this.rootWidget.add(this.iconWidget);
        // Must be set before the first update, otherwise updateComplicationData would return
        // without drawing anything.
        this.active = true;
        this.updateComplicationData();
        // Tells the base class that this slot holds a compass complication, built from the XE slot
        // fields.
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotInfo.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.COMPASS;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect)this.slotInfo.f);
        setComplicationBaseSlotInfo(slotInfo);
        this.setTapAreaRectangle(this.tapArea, false);
        this.setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.app_name_compass));
        // Registers for the complication color index and, when the host supports hand colors, for
        // the second-hand color index. onDestroy checks the same condition so it removes exactly
        // these observers.
        this.complicationHost.getComplicationColorIndex().addObserver(this);
        if (this.complicationHost.isSupportHandsColorOption()) {
            this.complicationHost.getSecondHandsColorIndex().addObserver(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared first so that any update reaching this object during teardown returns before
        // touching released models.
        this.active = false;
        DataModel2.endChangeNotify(this.sensorModel, this.target);
        this.sensorModel.removeListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.sensorModel.removeListener(DataSourceType.SENSOR_GRAVITY_ORIENTATION, this);
        this.sensorModel = null;
        this.previewSensorModel.release();
        this.previewSensorModel = null;
        DataModel2.endChangeNotify(this.batteryModel, this.target);
        this.batteryModel.removeListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        this.batteryModel = null;
        this.smoother = null;
        if (this.complicationHost != null) {
            // Removes the same observers onCreate added, using the same hand-color support check.
            this.complicationHost.getComplicationColorIndex().removeObserver(this);
            if (this.complicationHost.isSupportHandsColorOption()) {
                this.complicationHost.getSecondHandsColorIndex().removeObserver(this);
            }
            this.complicationHost = null;
        }
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        updateComplicationData();
    }

    @Override
    public final void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        updateComplicationData();
    }

    public final void setNoData() {
        // The live dial, pin and label show when the watch is not charging and not in ambient
        // mode, and always in preview; otherwise only the static icon shows. For example, charging
        // in normal, non-preview mode gives icon only, while the same state in preview still shows
        // the dial.
        if ((!this.charging && !isInAmbientMode()) || isPreviewMode()) {
            this.windWidget.setVisible(true);
            this.pinWidget.setVisible(true);
            this.valueWidget.setVisible(true);
            this.iconWidget.setVisible(false);
            return;
        }
        this.windWidget.setVisible(false);
        this.pinWidget.setVisible(false);
        this.valueWidget.setVisible(false);
        this.iconWidget.setVisible(true);
    }

    public final void updateComplicationData() {
        if (!this.active) {
            return;
        }
        // The background tint applies only when the host allows it; otherwise the bitmap keeps its
        // own colors.
        if (this.complicationHost.isBgColorChangeable()) {
            this.backgroundWidget.setColor(this.complicationHost.getComplicationBgColor());
        }
        // The host maps the compass icon's default color resource to its themed color, and the pin
        // and icon share the result.
        this.iconColor = this.complicationHost.getIconColor(this.context.getColor(ColorResources.complication_icon_compass_color));
        this.pinWidget.setColor(this.iconColor);
        this.iconWidget.setColor(this.iconColor);
        // In preview, or on a target that cannot use normal data, the angle is 0, so the dial is
        // set to 360 - 0 + 45 = 405 degrees.
        if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
            this.angle = 0.0f;
        } else {
            this.angle = smoother.getDegrees();
        }
        // Charging counts only on the normal target; every other target behaves as not charging.
        this.charging = (this.target == Target.NORMAL) && batteryModel.charging;
        FaceWidget faceWidget = this.windWidget;
        if (faceWidget != null) {
            // The dial turns opposite to the heading with a fixed 45 degree offset. For example, a
            // heading of 90 gives 360 - 90 + 45 = 315.
            faceWidget.setOrientation(360.0f - this.angle + 45.0f);
        }
        TextWidget textWidget = this.valueWidget;
        // The label text is the direction derived from the same angle that rotates the dial.
        String compassDirection = SensorDataModel.compassDirection(this.angle);
        // The push and pop calls must stay balanced so the typeface and color apply only to the
        // direction string.
        TextBuilder text = new TextBuilder(12);
        text.pushTypeface(new TypefaceNode(complicationHost.getFontForCompass(), (float) this.textSize));
        text.pushColor(this.complicationHost.getIconColor(context.getColor(ColorResources.complication_compass_hands_color)));
        text.appendText(compassDirection);
        text.popColor();
        text.popTypeface();
        textWidget.setTextNodes(new TextNodeArray(text));
        // Visibility is decided last, after charging has been refreshed above.
        setNoData();
    }
}
