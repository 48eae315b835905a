/*
 * Shows the step count in the enlarged detail view as an icon followed by the number. The icon and
 * font size change at 10000 steps, and the font shrinks again at 100000 steps. create() takes the
 * health and preview-health models and registers for step changes, setComplicationViewer() draws
 * for the first time, and destroy() releases the models, so create() must come first. While
 * preview mode is on or the target is not NORMAL, the count is the preview model's baseSteps and
 * live notifications are ignored.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationDetailViewSteps implements IComplicationData, DataListener {

    public static final String ICON_PATH = "enlarged/u06_step_enlarged_icon_01.png";
    public static final int SMALL_FONT_SIZE = 80;
    public static final String SMALL_ICON_PATH = "enlarged/u06_step_enlarged_icon_02.png";
    public static final int ULTRA_SMALL_FONT_SIZE = 70;

    /**
     * At or above this, the second icon image and the size 80 font are used.
     */
    private static final int STEP_SMALL_THRESHOLD = 10000;
    /**
     * At or above this, the font drops to size 70. This count is also above the icon threshold, so
     * the second icon is used too.
     */
    private static final int STEP_ULTRA_SMALL_THRESHOLD = 100000;

    private IComplicationViewer complicationViewer = null;
    private Context mContext;
    private BitmapNode iconNode;
    /**
     * Step count that the cached icon was chosen for. It is compared with each new count to decide
     * whether the icon must change.
     */
    private int iconNodeStep;
    private int steps;
    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;
    private Target target;
    private boolean previewMode;


    public LargeComplicationDetailViewSteps(Context context, Target target) {
        this.iconNode = null;
        this.iconNodeStep = 0;
        this.complicationViewer = null;
        this.steps = 0;
        this.modelHealth = null;
        this.modelPreviewHealth = null;
        this.previewMode = true;
        this.mContext = context;
        this.target = target;
    }

    /**
     * The cached icon is dropped only when the count crosses 10000 in either direction. For
     * example, 9500 followed by 10200 reloads with SMALL_ICON_PATH, while 10200 followed by 50000
     * keeps the cached node.
     */
    private void loadIcon(int step) {
        if (this.iconNode != null &&
                (this.iconNodeStep < STEP_SMALL_THRESHOLD && step >= STEP_SMALL_THRESHOLD
                || this.iconNodeStep >= STEP_SMALL_THRESHOLD && step < STEP_SMALL_THRESHOLD))
        {
            this.iconNode = null;
        }

        if (this.iconNode == null) {
            this.iconNodeStep = step;
            BitmapLoader loader = new BitmapLoader(this.mContext);
            String path = this.iconNodeStep < STEP_SMALL_THRESHOLD ? ICON_PATH : SMALL_ICON_PATH;
            this.iconNode = this.complicationViewer.getImageNode(loader.loadBitmap(path), 0.75f);
        }
    }

    private void updateSteps(int step) {
        loadIcon(step);
        // Negative counts print "--". For example, 150000 gives the size 70 font, 25000 the size
        // 80 font, and 800 the inherited default font.
        String stepString = step >= 0 ? Integer.toString(step) : "--";
        boolean isSmall = step >= STEP_SMALL_THRESHOLD;
        boolean isUltraSamll = step >= STEP_ULTRA_SMALL_THRESHOLD;

        TextBuilder builder = new TextBuilder(12);
        ((ArrayList) builder.nodes).add(iconNode);

        if (isUltraSamll) {
          builder.pushTypeface(FontFactory.createNode((float) ULTRA_SMALL_FONT_SIZE, 600));
        } else if (isSmall) {
          builder.pushTypeface(FontFactory.createNode((float) SMALL_FONT_SIZE, 600));
        }

        builder.append(stepString);
        // Any count that pushed a typeface satisfies this test, so each push gets exactly one
        // close.
        if (isSmall || isUltraSamll) {
          builder.closeSpan();
        }

        TextNodeArray textNodeArray = new TextNodeArray(builder);
        complicationViewer.setContent(textNodeArray);
    }

    @Override
    public void create() {
        this.modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.modelHealth, this.target);
        this.modelHealth.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        this.modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.modelPreviewHealth.acquire();

        if (this.target != Target.NORMAL || this.previewMode) {
            // Preview data is the preview model's baseSteps, cast to int, rather than a constant.
            this.steps = (int) this.modelPreviewHealth.baseSteps;
        } else {
            this.steps = (int) ModelHealth.StepsData.getValue(this.modelHealth.steps);
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelHealth, this.target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        this.modelHealth = null;

        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    @VisibleForTesting
    public int getStepsValue() {
        return this.steps;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.complicationViewer == null) {
            return;
        }

        // Live counts are ignored while preview data is in use.
        if (this.target != Target.NORMAL || previewMode) {
            return;
        }

        if (dataSourceKey.matches(DataSourceType.HEALTH_STEPS_VALUE)) {
            int steps = dataValue.asInt();
            // An unchanged count skips both the icon check and the redraw.
            if (this.steps != steps) {
                this.steps = steps;
                updateSteps(this.steps);
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        // First draw. Before it, notify() returns early and nothing is shown.
        updateSteps(this.steps);
    }

    @Override
    public void setPreviewMode(boolean isPreview) {
        this.previewMode = isPreview;

        if (this.target != Target.NORMAL || this.previewMode) {
            this.steps = (int) this.modelPreviewHealth.baseSteps;
        } else {
            this.steps = (int) ModelHealth.StepsData.getValue(this.modelHealth.steps);
        }
        // Redraws at once, and this can swap the icon if the new count lies on the other side of
        // 10000.
        updateSteps(this.steps);
    }
}
