/*
 * Feeds a VitalityScoreViewer with the vitality score and its grade from the health model. onBind
 * registers for HEALTH_VITALITY_SCORE, starts change notification, acquires the preview model and
 * loads the fields. onUnbind releases all of these. refreshData sets the score, the grade and an
 * unavailable flag, and refreshViews passes all three to the viewer. notify repeats both steps on
 * each live update while a viewer is attached and preview values are off.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.VitalityScoreViewer;

public final class VitalityScoreFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel model;
    public HealthPreviewModel previewModel;
    /**
     * True when the score or grade is missing (-1) or the complication is locked. The viewer
     * receives it alongside the raw score.
     */
    public boolean unavailable;
    public int vitalityScore;
    public int vitalityScoreType;

    @Override
    public final void createViews() {
    }

    public VitalityScoreFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        this.model.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        DataModel2.beginChangeNotify(this.model, this.target);
        this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel.acquire();
        refreshData();
    }

    @Override
    public final void onUnbind() {
        DataModel2.endChangeNotify(this.model, this.target);
        this.model.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        this.model = null;
        // Balances the acquire in onBind. Calling refreshData or getLabel after this would
        // dereference the cleared model.
        this.previewModel.release();
        this.previewModel = null;
    }

    @Override
    public final void onPause() {
        refreshData();
        super.onPause();
    }

    @Override
    public final void bindViews() {
        refreshData();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer boxComplicationViewer = this.viewer;
        // Only a VitalityScoreViewer is updated, and a missing or different viewer is left
        // untouched.
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof VitalityScoreViewer)) {
            VitalityScoreViewer vitalityScoreViewer = (VitalityScoreViewer) boxComplicationViewer;
            vitalityScoreViewer.update(this.vitalityScore, this.vitalityScoreType, this.unavailable);
            vitalityScoreViewer.setScreenReaderDescription(this.model.getEnergyScoreText());
        }
    }

    @Override
    public final String getLabel() {
        return this.model.getEnergyScoreText();
    }

    public final void refreshData() {
        // Cleared first, so an earlier unavailable state does not stick once valid data returns or
        // preview mode begins.
        this.unavailable = false;
        if (shouldUseFallback()) {
            // Fixed preview values
            this.vitalityScore = 92;
            this.vitalityScoreType = 0;
            return;
        }
        ModelHealth.VitalityScoreData scoreData = this.model.vitalityScore;
        int i = scoreData.total_score;
        this.vitalityScore = i;
        this.vitalityScoreType = scoreData.total_grade;
        // Any one condition is enough. For example, score 75 with grade -1 marks the data
        // unavailable while vitalityScore still holds 75.
        if (i == -1 || this.vitalityScoreType == -1 || isComplicationLocked()) {
            this.unavailable = true;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Skipped with no viewer or in preview mode. Otherwise the fields are refreshed before the
        // view reads them.
        if (this.viewer != null && !shouldUseFallback()) {
            refreshData();
            refreshViews();
        }
    }
}
