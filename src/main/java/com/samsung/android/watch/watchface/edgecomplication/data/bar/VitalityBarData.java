package com.samsung.android.watch.watchface.edgecomplication.data.bar;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthProvider;
import com.samsung.android.watch.watchface.data.ModelHealth;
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

/**
 * Edge bar for the energy score on a 0 to 100 scale, colored by grade.
 */
public final class VitalityBarData extends NumericEdgeComplicationData {
    public HealthProvider vitalityModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * A score of -1 means no score is available.
     */
    public int score;
    public int grade;

    public VitalityBarData(
            InstanceContext context,
            Target target,
            Position position,
            EdgeComplicationListener controller,
            Content content) {
        super(context, target, position, controller, content);
    }

    /**
     * Returns a new array on each call. Grades 1 and 2 share a color set, and unknown grades get a
     * single-entry array, so callers must size loops by the returned length.
     */
    public static int[] colorsForGrade(int grade) {
        switch (grade) {
            case 0:
                return new int[]{-15174688, -11821313, -11821313, -11548439};
            case 1:
            case 2:
                return new int[]{-6641224, -6641224, -6641224, -2759437};
            case 3:
                return new int[]{-33487, -38095, -38095, -2273536};
            default:
                return new int[]{-1};
        }
    }

    @Override
    public final void onAttach() {
        this.vitalityModel = (HealthProvider) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.vitalityModel, this.target);
        // Only the score key is subscribed; grade is read from the same score object in notify.
        this.vitalityModel.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        this.view = new RangedValueComplicationViewer(this.context, this.target, this.position, this.content, CurvedGraphWidget.GraphType.NORMAL_FILL);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        this.refreshValue();
    }

    @Override
    public final void updateData() {
        DataModel2.endChangeNotify(this.vitalityModel, this.target);
        this.vitalityModel.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        this.vitalityModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        return this.vitalityModel.getEnergyScoreText();
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        if (this.useFallback()) {
            // Preview values
            this.score = 92;
            this.grade = 0;
        } else {
            ModelHealth.VitalityScoreData vitalityScore = this.vitalityModel.vitalityScore;
            this.score = vitalityScore.total_score;
            this.grade = vitalityScore.total_grade;
        }
        this.onUpdate();
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (this.view == null) {
            return;
        }
        if (this.useFallback()) {
            return;
        }
        // Whatever the key, both fields are re-read from the model's current score object rather
        // than from value.
        ModelHealth.VitalityScoreData vitalityScore = this.vitalityModel.vitalityScore;
        this.score = vitalityScore.total_score;
        this.grade = vitalityScore.total_grade;
        this.onUpdate();
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData = new ComplicationData2();
        complicationData.iconPath = "HeartEdge/Apps/edge_energy_score.png";
        // A locked device or a missing score shows "--".
        complicationData.text = this.isDeviceLocked() || this.score == -1 ? "--" : String.valueOf(this.score);
        complicationData.minValue = 0f;
        complicationData.maxValue = 100f;
        // The score is used directly as the fill, so 92 fills 92 of 100. A missing score or a
        // locked device passes -1, not 0.
        complicationData.value = this.score != -1 && !this.isDeviceLocked() ? (float) this.score : -1;
        int[] borderColors = VitalityBarData.colorsForGrade(this.grade);
        int[] bgColors = new int[borderColors.length];
        // Each background keeps its border color with the alpha replaced: 255 × 0.3 = 76.5,
        // truncated to 76 by the cast.
        for (int i = 0; i < borderColors.length; ++i) {
            // 30% of full alpha
            bgColors[i] = ColorUtils.setAlphaComponent(borderColors[i], (int) 76.5f);
        }
        complicationData.backgroundColors = bgColors;
        // A second call yields a separate array, so the border array is not the one the loop read
        // from.
        complicationData.borderColors = VitalityBarData.colorsForGrade(this.grade);
        int touchColor;
        // Follows the same grade grouping as colorsForGrade; unknown grades fall back to -1.
        switch (this.grade) {
            case 0:
                touchColor = -11821313;
                break;
            case 1:
            case 2:
                touchColor = -3552815;
                break;
            case 3:
                touchColor = -38095;
                break;
            default:
                touchColor = -1;
        }
        complicationData.touchColor = touchColor;
        complicationData.angle = (Float) ComplicationConstants.POSITION_ANGLES.get(this.position);
        this.view.attachDrawer(complicationData);
        // Reads vitalityModel even in fallback mode, so it must be attached.
        this.view.setScreenReaderDescription(this.vitalityModel.getEnergyScoreText());
    }
}
