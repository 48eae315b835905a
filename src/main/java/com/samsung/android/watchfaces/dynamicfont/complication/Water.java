/*
 * Shows the water intake value from the health model as a text complication, with "--" as the
 * privacy text. create() obtains the live and preview health models and subscribes to water
 * changes. setComplicationViewer() attaches the viewer, registers a refresh listener and draws,
 * while notify() and setPreviewMode() redraw. The value is not cached: updateWater() reads it from
 * the model on every call. create() must come before the other calls, and a viewer must be set
 * before setPreviewMode() or refreshContent().
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ViewerCallbackAdapter;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public class Water implements IComplicationData, DataListener {
    private Context context;
    private Target target;
    private IComplicationViewer complicationViewer = null;
    private HealthDataModel modelHealth = null;
    private HealthPreviewModel modelPreviewHealth = null;
    private boolean previewMode = true;

    public Water(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    // Used by the refresh content listener
    public static void refreshContent(Water water) {
        water.updateWater();
    }

    /**
     * Text shown instead of the value when the viewer is in privacy mode; it is fixed and never
     * reads the model.
     */
    private void setPrivacyContent() {
        TextBuilder newNamedBuffer = WatchFaceUtils.createNamedBuffer("--");
        TextNodeArray textNodeArray = new TextNodeArray(newNamedBuffer);
        this.complicationViewer.setPrivacyContent(textNodeArray);
    }

    private void updateWater() {
        String waterValueText;
        // Non-NORMAL targets and preview mode show the fixed text "250", and otherwise the health
        // model supplies already formatted text. getClass() throws NullPointerException if
        // create() has not stored a preview model.
        if (this.target != Target.NORMAL || this.previewMode) {
            this.modelPreviewHealth.getClass();
            waterValueText = String.valueOf(250);
        } else {
            waterValueText = this.modelHealth.getWaterValueText();
        }
        TextBuilder newNamedBuffer = WatchFaceUtils.createNamedBuffer(waterValueText);
        TextNodeArray textNodeArray = new TextNodeArray(newNamedBuffer);
        this.complicationViewer.setContent(textNodeArray);
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void create() {
        ModelManager modelManager = ModelManager.instance;
        this.modelHealth = (HealthDataModel) modelManager.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.modelHealth, this.target);
        this.modelHealth.addListener(DataSourceType.HEALTH_WATER_VALUE, this);
        this.modelPreviewHealth = (HealthPreviewModel) modelManager.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.modelPreviewHealth.acquire();
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void destroy() {
        // Undoes create() in the same model order; afterwards both model fields are null, so any
        // later update or notify that reaches a model fails.
        DataModel2.endChangeNotify(this.modelHealth, this.target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
        this.modelHealth = null;
        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.complicationViewer == null) {
            return;
        }
        // The delivered value is ignored; a matching key only triggers a redraw, which reads the
        // model again.
        if (this.target == Target.NORMAL && !this.previewMode && dataSourceKey.matches(DataSourceType.HEALTH_WATER_VALUE)) {
            updateWater();
        }
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        this.complicationViewer.setIcon(new BitmapLoader(this.context).loadBitmap("GUI/Icon/edge_water.png"));
        this.complicationViewer.setComplicationItem(ComplicationBaseData.Complication.WATER);
        // The refresh listener wrapping this instance is registered before the first draw, so it
        // is in place as soon as content appears.
        this.complicationViewer.setRefreshContentListener(new ViewerCallbackAdapter(this, 22));
        updateWater();
        // Privacy content is set after the normal content on every viewer attach.
        setPrivacyContent();
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void setPreviewMode(boolean previewMode) {
        // There is no cached value to reset, because updateWater() picks the source for the new
        // mode on its own.
        this.previewMode = previewMode;
        updateWater();
    }
}
