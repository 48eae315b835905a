/*
 * Shows the energy score complication: one number taken from the health model's vitality score, or
 * a fixed sample in preview. create registers this object for vitality-score changes on the
 * default health model and acquires the preview health model, and destroy undoes both, so the two
 * calls must be paired. Every path to the screen ends in setVitalityScore, which picks the text
 * and hands it to the viewer: attaching a viewer, toggling preview, a lock change, a locale
 * change, or a model notification. The lock check reads the attached viewer, so lock masking
 * starts only once a viewer is set.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;
import com.samsung.android.watchfaces.util.WFLog;

public class VitalityScore implements IComplicationData, DataListener {

    private static final String TAG = "VitalityScore";
    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;

    public VitalityScore(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    /**
     * False while no viewer is attached, so setVitalityScore shows the real value, not the locked
     * dash, until setComplicationViewer has run.
     */
    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    /**
     * Preview applies whenever the target cannot use normal model data, whatever previewMode says.
     * previewMode starts true, so live data appears only after setPreviewMode(false) on a target
     * that allows it.
     */
    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    /**
     * Lock is tested first, so a locked device shows "--" even for a valid score. Any negative
     * score, such as -1, also shows "--", while 0 and up appear as digits, so 74 becomes "74".
     */
    private void setVitalityScore(int score) {
        String scoreText;
        if (isLocked()) {
            scoreText = "--";
            WFLog.i(TAG, "setVitalityScore()::value: LOCKED");
        } else if (score <= -1) {
            scoreText = "--";
            WFLog.i(TAG, "setVitalityScore()::value: NO_INFORMATION");
        } else {
            scoreText = Integer.toString(score);
        }
        WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer(scoreText), complicationViewer);
    }

    /**
     * Preview never reads modelHealth, so it works before create; live mode reads total_score from
     * the model, which create must already have assigned.
     */
    private void updateComplicationData() {
        WFLog.i(TAG, "updateComplicationData()::isPreviewMode(): " + isPreviewMode());
        if (isPreviewMode()) {
            // fixed sample score shown in preview
            setVitalityScore(92);
        } else {
            setVitalityScore(modelHealth.vitalityScore.total_score);
        }
    }

    private void updateTitle() {
        TextBuilder buf = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_energy_score, buf, buf, complicationViewer);
    }


    @Override
    public void create() {
        WFLog.i(TAG, "create(" + target + ")");
        // The listener is added after beginChangeNotify for this target, and destroy calls
        // endChangeNotify and removeListener in the same order.
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // This acquire pairs with the release in destroy.
        modelPreviewHealth.acquire();
    }

    @Override
    public void destroy() {
        WFLog.i(TAG, "destroy(" + target + ")");
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        modelHealth = null;
        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
        // Notifications that arrive before a viewer exists are dropped; the score is read fresh
        // from the model when setComplicationViewer later calls updateComplicationData.
        if (complicationViewer == null) {
            return;
        }
        // The key is not checked because only the vitality-score source was registered. In preview
        // the sample 92 already shown is kept.
        if (!isPreviewMode()) {
            setVitalityScore(modelHealth.vitalityScore.total_score);
        }
    }

    @Override
    public void onDeviceLockedChanged() {
        WFLog.i(TAG, "onDeviceLockedChanged()");
        // A lock change affects only the content, so the title is not redrawn.
        updateComplicationData();
    }

    @Override
    public void onLocaleChanged() {
        WFLog.i(TAG, "onLocaleChanged()");
        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        WFLog.i(TAG, "setComplicationViewer()");
        complicationViewer = viewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.VITALITY_SCORE);

        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        WFLog.i(TAG, "setPreviewMode()::" + previewMode);
        // The flag is stored before the redraw so that isPreviewMode sees the new value.
        this.previewMode = previewMode;
        updateComplicationData();
    }
}
