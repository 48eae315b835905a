/*
 * Draws a ranged edge bar of today's steps against the step goal. onAttach gets the shared health
 * model and the preview health model, subscribes to step value and step goal changes, creates and
 * registers the ranged viewer, then calls refreshValue to fill stepsValue and stepsGoal. notify
 * changes one of those two fields and redraws; onUpdate turns them into a ComplicationData2 for
 * the viewer. updateData undoes each step of onAttach, so onAttach must run again before any other
 * method is used.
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
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class StepsBarData extends NumericEdgeComplicationData {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * Fields shared by refreshValue, notify and onUpdate; a steps value of -1 is read by onUpdate
     * as no data.
     */
    public float stepsValue;
    public float stepsGoal;

    public StepsBarData(
            InstanceContext context,
            Target target,
            Position position,
            EdgeComplicationListener controller,
            Content content) {
        super(context, target, position, controller, content);
    }

    @Override
    public final void onAttach() {
        // The model is requested by type and the "default" key, the same as the other health bars;
        // beginChangeNotify here is matched by endChangeNotify in updateData.
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_STEPS_GOAL, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Matched by release in updateData.
        this.previewHealthModel.acquire();
        this.view = new RangedValueComplicationViewer(this.context, this.target, this.position, this.content, CurvedGraphWidget.GraphType.NORMAL_FILL);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        // Runs last so that the view exists when onUpdate draws the first values.
        this.refreshValue();
    }

    @Override
    public final void updateData() {
        // Removes the listeners, releases the preview model and drops both model references, so
        // getLabel, refreshValue and onUpdate need a fresh onAttach after this.
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_GOAL, this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        // Needs healthModel, so it is valid only between onAttach and updateData.
        return this.healthModel.getStepsText(true, true);
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        // In preview mode the fixed sample steps and goal from the preview model are shown instead
        // of the live health data.
        if (this.useFallback()) {
            this.stepsValue = this.previewHealthModel.baseSteps;
            this.stepsGoal = this.previewHealthModel.stepGoal;
        } else {
            this.stepsValue = ModelHealth.StepsData.getValue(this.healthModel.steps);
            this.stepsGoal = ModelHealth.StepsData.getGoal(this.healthModel.steps);
        }
        this.onUpdate();
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (this.view == null) {
            return;
        }
        // In preview mode live changes are ignored so they do not overwrite the sample values set
        // by refreshValue.
        if (this.useFallback()) {
            return;
        }
        // Each key updates only its own field; the other keeps its last value, so the percentage
        // mixes a new value with the previous one until both have arrived.
        if (key.matches(DataSourceType.HEALTH_STEPS_VALUE)) {
            this.stepsValue = value.asFloat();
            this.onUpdate();
        } else if (key.matches(DataSourceType.HEALTH_STEPS_GOAL)) {
            this.stepsGoal = value.asFloat();
            this.onUpdate();
        }
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData = new ComplicationData2();
        complicationData.iconPath = "HeartEdge/Health/edge_steps.png";
        // A locked device shows no text at all, and -1 steps shows "0"; otherwise the count is cut
        // to an int and formatted, for example 4321.7 becomes 4321 before grouping.
        complicationData.text = this.isDeviceLocked() ? "" : (
                this.stepsValue == -1 ? "0" : this.numberFormat.format((int)this.stepsValue)
        );
        complicationData.minValue = 0f;
        complicationData.maxValue = 100f;
        // Percentage of the goal capped at 100: 4000 of 8000 gives 50 and 12000 of 8000 gives 100;
        // locked, zero or negative steps, or a negative goal give 0.
        complicationData.value = this.isDeviceLocked() || this.stepsValue <= 0 || this.stepsGoal < 0 ? 0f : Math.min((this.stepsValue / this.stepsGoal) * 100f, 100f);
        // Angle by position ordinal.
        switch (super.position.ordinal()) {
            // Positions not listed in the cases below get an angle of 0.
            default:
                complicationData.angle = 0;
                break;
            case 0:
            case 8:
                complicationData.angle = 30;
                break;
            case 1:
            case 9:
                complicationData.angle = -30;
                break;
            case 2:
            case 3:
            case 10:
            case 11:
                complicationData.angle = 34;
                break;
        }
        this.view.attachDrawer(complicationData);
        // The spoken description comes from the model text, not from the text drawn above.
        this.view.setScreenReaderDescription(this.getLabel());
    }
}
