/*
 * Shows the watch heading as curved edge text next to a compass icon, or the compass name while
 * charging or while the visible flag is set. onAttach takes the shared sensor, preview-sensor and
 * battery models, listens for azimuth and charging changes, builds and places the viewer, then
 * draws once. updateData undoes those steps in the same order and removes the viewer. Azimuth
 * samples pass through angleTracker into degrees, and refreshValue picks live or preview values
 * before onUpdate builds the text and icon data.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import androidx.browser.trusted.c;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.util.AngleTracker;

public final class CompassCurvedText extends NumericEdgeComplicationData {
    /**
     * Receives each live azimuth sample in notify, and the heading is always read back from it
     * rather than from the raw sample; it exists only between onAttach and updateData.
     */
    public AngleTracker angleTracker;
    public boolean batteryCharging;
    public BatteryModel2 batteryModel;
    /**
     * Last heading taken in, in degrees, kept so notify can skip a redraw when a new sample leaves
     * it unchanged.
     */
    public float degrees;
    public ModelPreviewSensor previewSensor;
    public SensorDataModel sensorModel;
    public boolean visible;

    public CompassCurvedText(InstanceContext context, Target target, Position position, EdgeComplicationListener service, Content content) {
        super(context, target, position, service, content);
    }

    @Override
    public final void onAttach() {
        this.sensorModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.sensorModel, this.target);
        this.sensorModel.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.previewSensor = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        this.previewSensor.acquire();
        this.batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.batteryModel, this.target);
        this.batteryModel.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        // Built after previewSensor is acquired because it is seeded with the preview azimuth, and
        // before refreshValue because the live branch there reads it.
        this.angleTracker = new AngleTracker(this.previewSensor.azimuthDegrees);
        this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        // The viewer is created and added first, since onUpdate draws through this.view.
        refreshValue();
    }

    @Override
    public final void updateData() {
        // Releases in the order onAttach acquired: sensor, preview sensor, then battery, and
        // finally removes the viewer from the face.
        DataModel2.endChangeNotify(this.sensorModel, this.target);
        this.sensorModel.removeListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.sensorModel = null;
        this.previewSensor.release();
        this.previewSensor = null;
        DataModel2.endChangeNotify(this.batteryModel, this.target);
        this.batteryModel.removeListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        this.batteryModel = null;
        this.angleTracker = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        return this.context.getString(EdgeComplicationStringIds.app_name_compass);
    }

    @Override
    public final void onVisibilityChanged(boolean visible2) {
        this.visible = visible2;
        refreshValue();
    }

    @Override
    public final void onUpdate() {
        // Trio positions and inner positions other than the top one rotate the icon
        int arrowPosition = (this.position.isTrioType() || (this.position.isInnerType() && Position.INNER_TOP != this.position)) ? 90 : 0;
        ComplicationData2 data = new ComplicationData2();
        String text;
        // The label replaces the heading while charging or while the visible flag is set (the
        // manager passes its ambient flag to onVisibilityChanged).
        if (this.batteryCharging || this.visible) {
            text = this.context.getString(EdgeComplicationStringIds.app_name_compass);
        } else {
            String direction = SensorDataModel.compassDirection(this.degrees);
            // Rounding can reach 360, e.g. 359.6 rounds to 360 and is shown as 0; the direction
            // comes from the unrounded value.
            int roundedDegrees = Math.round(this.degrees);
            text = c.c(roundedDegrees >= 360 ? roundedDegrees - 360 : roundedDegrees, direction, " ", "\u00b0");
        }
        data.text = text;
        // The top inner slot has its own icon file; every other position uses the second file,
        // rotated by arrowPosition.
        data.iconPath = this.position == Position.INNER_TOP ? "HeartEdge/Apps/edge_compass.png" : "HeartEdge/Apps/edge_compass_1.png";
        data.iconRotation = arrowPosition;
        this.view.attachDrawer(data);
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void refreshValue() {
        if (useFallback()) {
            // Preview mode shows the preview azimuth directly, bypassing angleTracker, and never
            // shows the charging label.
            this.degrees = this.previewSensor.azimuthDegrees;
            this.batteryCharging = false;
        } else {
            this.degrees = this.angleTracker.getDegrees();
            this.batteryCharging = this.batteryModel.charging;
        }
        onUpdate();
    }

    @Override
    public final void notify(DataSourceKey key, DataValue dataValue) {
        // Ignored before onAttach creates the viewer and while preview values are in force, so
        // live samples never overwrite preview text.
        if (this.view != null && !useFallback()) {
            if (key.matches(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
                this.angleTracker.update(dataValue.asFloat());
                float newDegrees = this.angleTracker.getDegrees();
                // Float.compare skips the redraw when the tracked heading has not moved, such as
                // for repeated identical samples.
                if (Float.compare(this.degrees, newDegrees) != 0) {
                    this.degrees = newDegrees;
                    // refreshValue reads angleTracker again, getting the value just stored, and
                    // also re-reads the charging flag from batteryModel.
                    refreshValue();
                }
            } else if (key.matches(DataSourceType.BATTERY_CHARGING_STATUS)) {
                boolean isCharging = dataValue.isTruthy();
                if (isCharging != this.batteryCharging) {
                    this.batteryCharging = isCharging;
                    refreshValue();
                }
            }
        }
    }
}
