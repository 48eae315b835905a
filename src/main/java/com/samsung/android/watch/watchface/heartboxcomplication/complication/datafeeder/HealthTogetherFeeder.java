/*
 * Feeds a TogetherViewer with step-challenge figures taken from the health model's together data.
 * onBind takes the HEALTH and PREVIEW_HEALTH models, starts change notification, registers for
 * HEALTH_TOGETHER updates and fills the fields through refreshData. onUnbind releases all of
 * these. refreshData only writes the fields below: fixed preview values, blanks when the
 * complication is locked, or live model data. refreshViews then copies those fields into the
 * viewer. notify runs both steps when a live update arrives. model and previewModel are non-null
 * only between onBind and onUnbind.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.watch.watchface.StringIds;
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
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.TogetherViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;

import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class HealthTogetherFeeder extends BoxComplicationBase implements DataListener {
    /**
     * Steps divided by goal, or the preview ratio; refreshData does not clamp it.
     */
    public float leftGraphProgress;
    public HealthDataModel model;
    /**
     * Challenge status string. An empty value (the locked state) hides the graphs, and "final"
     * switches the left icon to a fixed color.
     */
    public String phase;
    public HealthPreviewModel previewModel;
    /**
     * Rival steps divided by the same goal as the left graph.
     */
    public float rightGraphProgress;
    public String rightText;
    public String subtitle;
    public String timerText;
    public String usersCurrentTeam;

    @Override
    public final void createViews() {
    }

    public HealthTogetherFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        // Both models are fetched under the "default" key. The health model is the source of every
        // live value read below.
        this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.model, this.target);
        this.model.addListener(DataSourceType.HEALTH_TOGETHER, this);
        this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Paired with release() in onUnbind, which also clears the reference.
        this.previewModel.acquire();
        // Fills the fields right away, so the first bindViews or refreshViews has data before any
        // update arrives.
        refreshData();
    }

    @Override
    public final void onUnbind() {
        DataModel2.endChangeNotify(this.model, this.target);
        this.model.removeListener(DataSourceType.HEALTH_TOGETHER, this);
        // From here on getLabel, refreshData and refreshViews must not run until the next onBind,
        // because each of them dereferences model.
        this.model = null;
        this.previewModel.release();
        this.previewModel = null;
    }

    @Override
    public final void bindViews() {
        refreshData();
    }

    @Override
    public final String getLabel() {
        return this.model.getTogetherText();
    }

    @Override
    public final void onPause() {
        refreshData();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer boxComplicationViewer = this.viewer;
        // Only a TogetherViewer is updated. With no viewer, or any other viewer type, nothing
        // changes.
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof TogetherViewer)) {
            TogetherViewer togetherViewer = (TogetherViewer) boxComplicationViewer;
            String subtitle = this.subtitle;
            // An empty subtitle, as set while locked, leaves whatever title text was shown before.
            if (!TextUtils.isEmpty(subtitle) && togetherViewer.titleWidget != null) {
                // Builds an 18-point, weight-600 span in the viewer's primary color. The two
                // closeSpan calls close the color push and then the typeface push.
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
                textBuilder.pushColor(togetherViewer.primaryColorSource);
                textBuilder.append(subtitle);
                textBuilder.closeSpan();
                textBuilder.closeSpan();
                TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
                togetherViewer.titleWidget.setTextNodes(textNodeArray);
            }
            togetherViewer.setTimeText(this.timerText);
            // Whether the viewer's type has an entry in this map decides whether the left icon and
            // graph are drawn. The right side checks efficiencyBoundsByType in the same way.
            HashMap leftGraphTypes = TogetherViewer.graphBoundsByType;
            Type type = togetherViewer.type;
            Object leftGraphEntry = leftGraphTypes.get(type);
            Content content = togetherViewer.content;
            BitmapLoader bitmapLoader = togetherViewer.textStyler;
            if (leftGraphEntry != null) {
                togetherViewer.iconWidget.setImage(bitmapLoader.loadBitmap("Box/Together/together_ic_me.png"));
                // A "final" phase uses a fixed color. Otherwise the icon takes palette color 0, or
                // base color 0 when the viewer is single-colored.
                togetherViewer.iconWidget.setColor("final".equals(this.phase) ? -5723992
                        : !togetherViewer.isSingleColor() ? togetherViewer.getPaletteColors(content, false)[0]
                        : togetherViewer.getBaseColors(content)[0]);
            }
            HashMap rightGraphTypes = TogetherViewer.efficiencyBoundsByType;
            if (rightGraphTypes.get(type) != null) {
                togetherViewer.secondIconWidget.setImage(bitmapLoader.loadBitmap("Box/Together/together_ic_me_elite.png"));
                // The second icon takes palette color 1, or the same base color 0 in single-color
                // mode.
                togetherViewer.secondIconWidget.setColor(!togetherViewer.isSingleColor() ? togetherViewer.getPaletteColors(content, false)[1]
                        : togetherViewer.getBaseColors(content)[0]);
            }
            String phase = this.phase;
            String usersCurrentTeam = this.usersCurrentTeam;
            String rightText = this.rightText;
            float leftGraphProgress = this.leftGraphProgress;
            float rightGraphProgress = this.rightGraphProgress;
            togetherViewer.phase = phase;
            // phase must be non-null here. An empty phase shows the foreground instead of the
            // background and skips both graph updates below.
            boolean empty = phase.isEmpty();
            togetherViewer.backgroundWidget.setVisible(!empty);
            togetherViewer.foregroundWidget.setVisible(empty);
            if (!empty) {
                if (leftGraphTypes.get(type) != null) {
                    togetherViewer.setValueText(togetherViewer.valueWidget, usersCurrentTeam);
                    togetherViewer.graphWidget.setValue(leftGraphProgress);
                    // This compares array references, so graph options are rebuilt only when
                    // getPrimaryColors hands back a different array instance.
                    if (togetherViewer.graphOptions.activeColor != togetherViewer.getPrimaryColors()) {
                        togetherViewer.graphOptions.activeColor = togetherViewer.getPrimaryColors();
                        GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
                        GraphWidget.Options options = togetherViewer.graphOptions;
                        int[] activeColor = options.activeColor;
                        // Several colors are drawn as a gradient fill
                        GraphWidget.GraphType newGraphType = activeColor.length > 1
                                ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : graphType;
                        // The unfilled track is derived from the active colors through
                        // getTranslucentColors.
                        options.baseColor = togetherViewer.getTranslucentColors(activeColor);
                        GraphWidget.Options updatedOptions = togetherViewer.graphOptions;
                        updatedOptions.graphType = newGraphType;
                        togetherViewer.graphWidget.setOptions(updatedOptions);
                    }
                }
                if (rightGraphTypes.get(type) != null) {
                    togetherViewer.setValueText(togetherViewer.secondValueWidget, rightText);
                    togetherViewer.secondGraphWidget.setValue(rightGraphProgress);
                    // Same reference check and rebuild as the left graph, but driven by the
                    // secondary colors.
                    if (togetherViewer.secondGraphOptions.activeColor != togetherViewer.getSecondaryColors()) {
                        togetherViewer.secondGraphOptions.activeColor = togetherViewer.getSecondaryColors();
                        GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
                        GraphWidget.Options options = togetherViewer.secondGraphOptions;
                        int[] activeColor = options.activeColor;
                        GraphWidget.GraphType newGraphType = activeColor.length > 1
                                ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : graphType;
                        options.baseColor = togetherViewer.getTranslucentColors(activeColor);
                        GraphWidget.Options updatedOptions = togetherViewer.secondGraphOptions;
                        updatedOptions.graphType = newGraphType;
                        togetherViewer.secondGraphWidget.setOptions(updatedOptions);
                    }
                }
            }
            // The screen-reader text always comes from the live model text, even in preview or
            // locked mode.
            togetherViewer.setScreenReaderDescription(this.model.getTogetherText());
            // When locked, the center shows the hidden-content message instead of the tagline. The
            // heading string stays the same.
            if (isComplicationLocked()) {
                togetherViewer.setCenterTexts(this.context.getString(StringResourceIds.health_together_challenges), this.context.getString(StringResourceIds.lock_mode_content_hidden));
            } else {
                togetherViewer.setCenterTexts(this.context.getString(StringResourceIds.health_together_challenges), this.context.getString(StringResourceIds.health_together_get_healthier_with_friends));
            }
        }
    }

    public final void refreshData() {
        // There are three exclusive outcomes: preview constants, blanks when locked, or live data.
        // Each path writes every field that refreshViews reads.
        if (shouldUseFallback()) {
            // Fixed preview values
            this.subtitle = this.previewModel.context.getString(StringIds.health_together_get_there_first);
            this.timerText = "3/6";
            this.usersCurrentTeam = this.context.getString(StringResourceIds.health_together_my);
            this.rightText = this.previewModel.context.getString(StringIds.health_together_rank_1);
            // This gives a left ratio of about 0.667, and the right ratio below is about 0.833, so
            // the rival bar runs longer in preview.
            this.leftGraphProgress = 4000.0f / ((float) 6000);
            this.rightGraphProgress = 5000.0f / ((float) 6000);
            this.phase = "ongoing";
            return;
        }
        // The status is read before the lock check, but the locked branch below overwrites it with
        // an empty string.
        this.phase = ModelHealth.TogetherData.getStatus(this.model.together);
        if (isComplicationLocked()) {
            this.subtitle = "";
            this.timerText = "";
            this.usersCurrentTeam = "";
            this.rightText = "";
            this.phase = "";
            this.leftGraphProgress = 0.0f;
            this.rightGraphProgress = 0.0f;
            return;
        }
        this.subtitle = ModelHealth.TogetherData.getTitle(this.model.together);
        // Rank and participant count joined with a slash: rank 2 of 5 gives "2/5".
        this.timerText = ModelHealth.TogetherData.getRank(this.model.together) + "/" + ModelHealth.TogetherData.getParticipant(this.model.together);
        this.rightText = ModelHealth.TogetherData.getRivalName(this.model.together);
        // This matches the rival name against localized team labels. A blue rival puts the user on
        // green and a green rival puts the user on blue. Any other rival name falls back to the
        // generic "my" label.
        if (this.context.getString(StringResourceIds.health_together_team_blue).equals(ModelHealth.TogetherData.getRivalName(this.model.together))) {
            this.usersCurrentTeam = this.context.getString(StringResourceIds.health_together_team_green);
        } else if (this.context.getString(StringResourceIds.health_together_team_green).equals(ModelHealth.TogetherData.getRivalName(this.model.together))) {
            this.usersCurrentTeam = this.context.getString(StringResourceIds.health_together_team_blue);
        } else {
            this.usersCurrentTeam = this.context.getString(StringResourceIds.health_together_my);
        }
        // Float division, so a zero goal gives Infinity or NaN instead of an exception. For
        // example, 3000 steps against a 6000 goal gives 0.5.
        this.leftGraphProgress = ((float) ModelHealth.TogetherData.getSteps(this.model.together)) / ((float) ModelHealth.TogetherData.getGoal(this.model.together));
        this.rightGraphProgress = ((float) ModelHealth.TogetherData.getRivalSteps(this.model.together)) / ((float) ModelHealth.TogetherData.getGoal(this.model.together));
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates are ignored while no viewer is attached or while preview values are in use.
        // refreshData runs before refreshViews so the viewer reads fresh fields.
        if (this.viewer != null && !shouldUseFallback()) {
            refreshData();
            refreshViews();
        }
    }
}
