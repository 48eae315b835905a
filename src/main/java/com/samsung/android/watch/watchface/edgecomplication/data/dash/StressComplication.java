/*
 * Shows the stress status as text on a four-level ranged dash edge widget. onAttach takes the
 * shared health model, starts change notification, listens to HEALTH_STRESS, acquires the preview
 * health model, builds a viewer with slices 0 to 3 and calls refreshValue. refreshValue and notify
 * fill stressText and stressLevel from the live stress data, or from a "relaxed" preview in
 * fallback mode, and onUpdate maps the level onto a slice. updateData reverses each of onAttach's
 * registrations and removes the view.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.dash;

import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeComplicationWidget;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashValueViewer;

public final class StressComplication extends NumericEdgeComplicationData {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * An empty status means no data; onUpdate then shows "--" with level -1.
     */
    public String stressText;
    /**
     * Numeric stress value compared against 25, 50 and 75 in onUpdate to choose a slice.
     */
    public float stressLevel;

    public StressComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
    }

    @Override
    public final void onAttach() {
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        Target target = this.target;
        DataModel2.beginChangeNotify(this.healthModel, target);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        Position position;
        RangedDashValueViewer rangedDashValueViewer = new RangedDashValueViewer(this.context, target, position = this.position, this.content);
        this.view = rangedDashValueViewer;
        // Slices 0 to 3 match the four levels produced in onUpdate.
        rangedDashValueViewer.setSliceRange(0, 3);
        this.view.create();
        this.controller.addFaceItem(position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS, this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        Position position = this.position;
        EdgeComplicationWidget edgeComplicationWidget = this.view;
        this.controller.removeFaceItem(position, edgeComplicationWidget);
    }

    @Override
    public final String getLabel() {
        // Always reads the live health model, even in fallback mode, where the drawn text comes
        // from the preview strings.
        return this.healthModel.getStressText(true);
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData2 = new ComplicationData2();
        complicationData2.imagePath = "HeartEdge/Health/edge_stress.png";
        String str = this.stressText.isEmpty() ? "--" : this.stressText;
        complicationData2.text = str;
        int i = -1;
        if (!this.stressText.isEmpty()) {
            float f = this.stressLevel;
            // The bounds are exclusive: 80 gives level 3, 60 gives 2, 30 gives 1, and exactly 25
            // gives 0.
            if (f > 75.0f) {
                i = 3;
            } else if (f > 50.0f) {
                i = 2;
            } else if (f > 25.0f) {
                i = 1;
            } else {
                i = 0;
            }
        }
        complicationData2.level = i;
        this.view.attachDrawer(complicationData2);
        // The screen-reader text comes from getLabel, not from the drawn text.
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void refreshValue() {
        if (useFallback()) {
            // The preview shows the relaxed status with a value of 25, which onUpdate maps to
            // level 0.
            this.stressText = this.previewHealthModel.context.getString(StringIds.health_stress_relaxed);
            this.previewHealthModel.getClass();
            this.stressLevel = 25.0f;
        } else {
            this.stressText = ModelHealth.StressData.getStressStatus(this.healthModel.stress);
            this.stressLevel = ModelHealth.StressData.getValue(this.healthModel.stress);
        }

        onUpdate();
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.view == null) {
            return;
        }
        // In fallback mode live stress changes are ignored, so the preview values stay on screen.
        if (useFallback()) {
            return;
        }
        // Reads the status and value together from the same stress data before redrawing.
        if (dataSourceKey.matches(DataSourceType.HEALTH_STRESS)) {
            this.stressText = ModelHealth.StressData.getStressStatus(this.healthModel.stress);
            this.stressLevel = ModelHealth.StressData.getValue(this.healthModel.stress);
            onUpdate();
        }
    }
}
