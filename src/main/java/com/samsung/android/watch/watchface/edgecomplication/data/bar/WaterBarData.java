/*
 * Draws an edge bar of water intake against a daily target. onAttach gets the shared health model
 * and the preview health model, subscribes to water value and water target changes, creates and
 * registers the ranged viewer, then draws once. The bar keeps no values of its own: each onUpdate
 * reads amount, target and text straight from the model, so notify and refreshValue only trigger a
 * redraw. updateData undoes onAttach and leaves both model references null, so a fresh onAttach is
 * needed before drawing again.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.bar;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class WaterBarData extends NumericEdgeComplicationData {
    public HealthDataModel waterModel;
    public HealthPreviewModel previewHealthModel;

    public WaterBarData(
            InstanceContext context,
            Target target,
            Position position,
            EdgeComplicationListener controller,
            Content content) {
        super(context, target, position, controller, content);
    }

    @Override
    public final void onAttach() {
        this.waterModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // Matched by endChangeNotify in updateData.
        DataModel2.beginChangeNotify(this.waterModel, this.target);
        this.waterModel.addListener(DataSourceType.HEALTH_WATER_VALUE, this);
        this.waterModel.addListener(DataSourceType.HEALTH_WATER_GOAL, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Matched by release in updateData.
        this.previewHealthModel.acquire();
        this.view = new RangedValueComplicationViewer(this.context, this.target, this.position, this.content, CurvedGraphWidget.GraphType.NORMAL_FILL);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        // Draws directly because onUpdate reads everything it needs from the model.
        this.onUpdate();
    }

    @Override
    public final void updateData() {
        // After this, waterModel is null and onUpdate and getLabel would fail until onAttach runs
        // again.
        DataModel2.endChangeNotify(this.waterModel, this.target);
        this.waterModel.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
        this.waterModel.removeListener(DataSourceType.HEALTH_WATER_GOAL, this);
        this.waterModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        // Needs waterModel, so it is valid only between onAttach and updateData.
        return this.waterModel.getWaterText(false, true);
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        this.onUpdate();
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (this.view == null) {
            return;
        }
        // Preview mode shows the fixed sample amount, so live changes are ignored.
        if (this.useFallback()) {
            return;
        }
        // Only the two water keys redraw; any other key that arrives leaves the bar as it is.
        if (key.matches(DataSourceType.HEALTH_WATER_VALUE) || key.matches(DataSourceType.HEALTH_WATER_GOAL)) {
            this.onUpdate();
        }
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData = new ComplicationData2();
        complicationData.iconPath = "HeartEdge/Health/edge_water.png";
        // Locked shows "--" even in preview mode; preview shows the sample "250", and live mode
        // uses the model's own formatted amount.
        complicationData.text = this.isDeviceLocked() ? "--" : (
                this.useFallback() ? String.valueOf(250) : this.waterModel.getWaterValueText()
        );
        complicationData.minValue = 0f;
        complicationData.maxValue = 100f;
        // The preview uses 250 of 2000, which gives 12.5. A zero or unknown (-1) target gives 0
        // instead of dividing by it. The result is not capped, so 2500 of 2000 gives 125.
        complicationData.value = this.isDeviceLocked() ? 0f : (
                this.useFallback() ? (
                        (250f / 2000f) * 100f
                ) : (
                        this.waterModel.getWaterTarget() <= 0f ? 0f : (
                                this.waterModel.getWaterValue() / this.waterModel.getWaterTarget() * 100f
                        )
                )
        );
        // The angle comes from the shared position table; the cast means the table must hold an
        // entry for every position this bar is placed at.
        complicationData.angle = (Float) ComplicationConstants.POSITION_ANGLES.get(this.position);
        this.view.attachDrawer(complicationData);
        // The spoken description comes from getLabel, so it needs the model attached even in
        // preview mode.
        this.view.setScreenReaderDescription(this.getLabel());
    }
}
