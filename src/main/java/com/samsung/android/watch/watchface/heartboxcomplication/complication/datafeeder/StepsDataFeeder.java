/*
 * Feeds the steps box complication. It listens to step value and goal on the shared health model
 * and holds the preview health model. refreshSteps turns either preview or live data into steps,
 * goal, progress and a no-data flag. refreshViews formats them with a locale NumberFormat for the
 * cached StepsViewer, which onDataChanged stores while setting its icon, title and optional
 * subtitle. notify recomputes and redraws on live changes only when a viewer exists and fallback
 * is off.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.StepsViewer;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class StepsDataFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public int goal;
    public HealthPreviewModel previewHealthModel;
    /**
     * Recreated in onBind and onPause, so a locale change reaches the grouping separators only at
     * those points.
     */
    public NumberFormat numberFormat;
    /**
     * Steps divided by goal, computed in refreshSteps and passed to the viewer as is; it is not
     * clamped here.
     */
    public float progress;
    /**
     * True only when the live step value is -1, and then steps, goal and progress are all zero.
     */
    public boolean noData;
    public int steps;
    /**
     * Set only by onDataChanged; until then refreshViews does nothing.
     */
    public StepsViewer stepsViewer;

    public StepsDataFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        this.numberFormat = NumberFormat.getNumberInstance();
        // Each registration and the acquire below is undone in onUnbind.
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, target);
        this.healthModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, (DataListener) this);
        this.healthModel.addListener(DataSourceType.HEALTH_STEPS_GOAL, (DataListener) this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        // Computes values at once so that the first refreshViews has data.
        refreshSteps();
    }

    @Override
    public final void onUnbind() {
        // After this the models are null, so refreshSteps and getLabel must not run until the next
        // onBind.
        DataModel2.endChangeNotify(this.healthModel, target);
        this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, (DataListener) this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STEPS_GOAL, (DataListener) this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
    }

    @Override
    public final void onDataChanged() {
        BoxComplicationViewer boxComplicationViewer = viewer;
        // A viewer that is null or of another type leaves stepsViewer unchanged.
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof StepsViewer)) {
            StepsViewer viewerComplication = (StepsViewer) boxComplicationViewer;
            this.stepsViewer = viewerComplication;
            ImageWidget iconImage = viewerComplication.icon;
            if (iconImage != null) {
                iconImage.setImage(viewerComplication.imageLoader.loadBitmap("Box/Health/box_steps.png"));
                viewerComplication.icon.setColor(viewerComplication.getAccentColor(viewerComplication.content));
            }
            StepsViewer titleViewer = this.stepsViewer;
            String title = this.context.getString(StringResourceIds.compl_name_steps);
            // The title is skipped when the string is empty or the viewer has no title widget.
            if (!TextUtils.isEmpty(title) && titleViewer.title != null) {
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                builder.pushColor(titleViewer.inactiveStyle);
                builder.append(title);
                builder.closeSpan();
                builder.closeNode();
                TextNodeArray textNodes = new TextNodeArray(builder);
                titleViewer.title.setTextNodes(textNodes);
            }
            StepsViewer subtitleViewer = this.stepsViewer;
            String subtitle = this.context.getString(StringResourceIds.compl_name_steps);
            // The subtitle is drawn only for layout types with an entry in valueRects (its sub value). It
            // reuses the steps name string, with the steps icon placed before the text.
            if (StepsViewer.valueRects.get(subtitleViewer.type) != null) {
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(16.0F, 600));
                builder.pushColor(subtitleViewer.inactiveStyle);
                // The icon goes straight into the builder's node list after the typeface and color
                // pushes, so it sits inside the same span as the text that follows.
                BitmapNode iconNode = new BitmapNode(subtitleViewer.imageLoader.loadBitmap("Box/Health/box_steps.png"), 24, 24, 18, 0);
                ((ArrayList) builder.nodes).add(iconNode);
                builder.append(subtitle);
                builder.closeSpan();
                builder.closeNode();
                TextNodeArray textNodes = new TextNodeArray(builder);
                // subValue must exist for every layout type that has a valueRects entry, because
                // it is used without a null check.
                subtitleViewer.subValue.setTextNodes(textNodes);
            }
        }
    }

    @Override
    public final void refreshViews() {
        StepsViewer stepsViewer2 = this.stepsViewer;
        if (stepsViewer2 != null) {
            // Steps and goal are formatted as longs by the locale NumberFormat; in an English
            // locale 12345 becomes "12,345".
            stepsViewer2.updateValues(this.numberFormat.format((long) this.steps), this.numberFormat.format((long) this.goal), this.progress, this.noData);
            this.stepsViewer.setScreenReaderDescription(getLabel());
        }
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final void bindViews() {
        refreshSteps();
    }

    @Override
    public final String getLabel() {
        return this.healthModel.getStepsText(true, true);
    }

    @Override
    public final void onPause() {
        // A fresh instance picks up the current default locale before values are recomputed.
        this.numberFormat = NumberFormat.getNumberInstance();
        refreshSteps();
        super.onPause();
    }

    public final void refreshSteps() {
        // Preview values replace live data under fallback; 6,000 steps toward a 10,000 goal would
        // give progress 0.6.
        if (shouldUseFallback()) {
            HealthPreviewModel healthPreviewModel = this.previewHealthModel;
            this.steps = (int) healthPreviewModel.baseSteps;
            this.goal = (int) healthPreviewModel.stepGoal;
            this.progress = healthPreviewModel.baseSteps / healthPreviewModel.stepGoal;
            this.noData = false;
        } else if (ModelHealth.StepsData.getValue(this.healthModel.steps) == -1) {
            this.steps = 0;
            this.goal = 0;
            this.progress = 0.0f;
            this.noData = true;
        } else {
            this.steps = (int) ModelHealth.StepsData.getValue(this.healthModel.steps);
            this.goal = (int) ModelHealth.StepsData.getGoal(this.healthModel.steps);
            this.progress = ModelHealth.StepsData.getValue(this.healthModel.steps) / ModelHealth.StepsData.getGoal(this.healthModel.steps);
            this.noData = false;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (viewer != null && !shouldUseFallback()) {
            refreshSteps();
            refreshViews();
        }
    }
}
