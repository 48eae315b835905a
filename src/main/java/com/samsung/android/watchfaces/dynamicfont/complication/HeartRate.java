/*
 * Shows the heart rate as digits in a complication viewer, with "--" whenever the value is zero or
 * negative, and also supplies a fixed "--" privacy content. create starts change notification on
 * the health model, listens for heart rate values and acquires the preview health model, and
 * destroy reverses each step. Outside the NORMAL target, or in preview mode, the value is fixed at
 * 89. Otherwise it is read through ModelHealth.HeartRateData.getValue in create or setPreviewMode,
 * then tracked by notify, which redraws only on a change.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public class HeartRate
        implements
            IComplicationData,
            DataListener {

    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Starts at 0, which draws as "--" if a viewer is attached before create.
     */
    private int heartRate = 0;
    private HealthDataModel modelHealth = null;
    private HealthPreviewModel modelPreviewHealth = null;
    private boolean previewMode = true;

    /**
     * The privacy content never shows a reading; it is always "--". Only setPreviewMode installs
     * it.
     */
    private void setPrivacyContent() {
        String heartRateStr = "--";
        TextBuilder textBuffer = WatchFaceUtils.createNamedBuffer(heartRateStr);
        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        this.complicationViewer.setPrivacyContent(nodeArray);
    }

    /**
     * For example, 72 draws "72", while 0 or -1 draw "--".
     */
    private void updateHeartRate(int heartRate) {
        String heartRateStr = heartRate > 0 ?
                Integer.toString(heartRate) : "--";
        TextBuilder textBuffer = WatchFaceUtils.createNamedBuffer(heartRateStr);
        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        this.complicationViewer.setContent(nodeArray);
    }

    @Override
    public void create() {
        this.modelHealth = (HealthDataModel) ModelManager.instance
                .getOrCreateModel(ModelType.HEALTH, "default");
        // Paired with endChangeNotify in destroy for the same target.
        DataModel2.beginChangeNotify(this.modelHealth, target);
        this.modelHealth.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);

        this.modelPreviewHealth = (HealthPreviewModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Balanced by release in destroy.
        this.modelPreviewHealth.acquire();

        if (target == Target.NORMAL && !previewMode) {
            this.heartRate = (int) ModelHealth.HeartRateData
                    .getValue(this.modelHealth.heartRate);
        } else {
            // preview value
            this.heartRate = (int) 89.0f;
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelHealth, target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.modelHealth = null;
        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    public HeartRate(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Drops updates until a viewer is attached.
        if (this.complicationViewer == null) {
            return;
        }

        if (this.target == Target.NORMAL && !previewMode) {
            if (dataSourceKey.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)) {
                int heartrate = dataValue.asInt();
                // Redraws only on a change: 72 followed by 72 is ignored, while 72 followed by 75
                // redraws.
                if (this.heartRate != heartrate) {
                    this.heartRate = heartrate;
                    updateHeartRate(this.heartRate);
                }
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        BitmapLoader bitmapLoader = new BitmapLoader(context);
        this.complicationViewer.setIcon(
                bitmapLoader.loadBitmap("GUI/Icon/edge_hr.png"));
        this.complicationViewer.setComplicationItem(Complication.HEART_RATE);

        // Draws the current value; the privacy content is not set here.
        updateHeartRate(heartRate);
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;

        if (target == Target.NORMAL) {
            if (previewMode) {
                this.heartRate = (int) 89.0f;
            } else {
                this.heartRate = (int) ModelHealth.HeartRateData
                        .getValue(modelHealth.heartRate);
            }
        } else {
            this.heartRate = (int) 89.0f;
        }

        updateHeartRate(heartRate);
        // The privacy content is refreshed together with the main content on every preview-mode
        // change.
        setPrivacyContent();
    }
}
