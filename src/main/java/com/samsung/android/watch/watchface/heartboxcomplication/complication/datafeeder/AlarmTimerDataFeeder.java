/*
 * Supplies an alarm or timer box complication with its display values and pushes them into its
 * viewer. The int given at construction picks the branch in every method: the alarm path reads an
 * alarm model and a time model, the timer path reads a timer model and a time model, and each path
 * also holds a preview model that is used while the fallback check holds. onBind gets the models
 * from ModelManager, starts change notification and registers this object as a listener, and
 * onUnbind undoes each of those steps, so the two calls must be paired. Model changes arrive in
 * notify, which recomputes remainingText, timeText and progress before refreshViews draws them.
 * onDataChanged fills the static parts (icon, title, center label) and stores the viewer in
 * currentViewer, which refreshViews then reads.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.AlarmViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.TimerViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.GraphWidget;

import java.util.ArrayList;

public final class AlarmTimerDataFeeder extends BoxComplicationBase implements DataListener {
    // 0 feeds the alarm complication, any other value the timer complication.
    public final int feedType;
    /**
     * Preview clock taken in onBind and released in onUnbind; the alarm fallback measures the
     * preview alarm's distance from this calendar rather than from the system clock.
     */
    public TimeModel previewTime;
    /**
     * Holds a ModelPreviewAlarm on the alarm path and a TimerModel2 on the timer path. It is cast
     * to the matching type wherever it is used, so its contents must agree with feedType.
     */
    public ModelPreviewBase previewSource;
    public String remainingText;
    /**
     * Live time model; on the alarm path its timeState supplies the current millis for the one-day
     * check and the 24-hour flag read in getLabel.
     */
    public TimeModel2 timeSource;
    /**
     * Holds an AlarmModel2 on the alarm path and a TimerModel3 on the timer path. It is null
     * outside the onBind..onUnbind window.
     */
    public DataModel2 dataSource;
    /**
     * Graph fill fraction. Zero switches the viewer to its no-data layout in refreshViews, and any
     * other value shows the graph.
     */
    public float progress;
    public String timeText;
    /**
     * Assigned only in onDataChanged once the viewer passes the type check. refreshViews casts and
     * reads this field, so onDataChanged has to run first for its values to reach the screen.
     */
    public BoxComplicationViewer currentViewer;

    public AlarmTimerDataFeeder(Context context, Target target, int feedType) {
        super(context, target);
        this.feedType = feedType;
    }

    private void doNothing() {
    }

    private void doNothingElse() {
    }

    /**
     * Fills the three display fields from one of three sources, checked in order: the preview
     * alarm when the fallback applies, blanks when the complication is locked, and otherwise the
     * live alarm model.
     */
    public void updateAlarmValues() {
        if (shouldUseFallback()) {
            // Remaining time is the preview alarm's trigger minus the preview calendar, so
            // previews show a stable gap that does not depend on the real clock. Progress is
            // forced to 1 so the graph shows full.
            this.remainingText = AlarmModel2.formatHourMinute(((ModelPreviewAlarm) previewSource).getNextAlarmTime() - this.previewTime.calendar.getTimeInMillis());
            this.timeText = AlarmModel2.formatTime24(((ModelPreviewAlarm) previewSource).getNextAlarmTime());
            this.progress = 1.0F;
        } else if (isComplicationLocked()) {
            // Locked state hides the countdown and sets progress to 0, which makes refreshViews
            // show the foreground layout instead of the graph.
            this.remainingText = "";
            this.timeText = "0";
            this.progress = 0.0F;
        } else {
            // The live branch measures the remaining time from System.currentTimeMillis, while the
            // one-day check below uses the time model's own millis.
            this.remainingText = AlarmModel2.formatHourMinute(((AlarmModel2) this.dataSource).triggerTime - System.currentTimeMillis());
            this.timeText = AlarmModel2.formatTime24(((AlarmModel2) this.dataSource).triggerTime);
            AlarmModel2 alarmModel2 = (AlarmModel2) this.dataSource;
            // An alarm outside the one-day window gets progress 0, i.e. no graph. Example: a
            // trigger 6 h ahead gives 21,600,000 / 86,400,000 = 0.25, and Math.min caps the result
            // at 1.0.
            if (!AlarmModel2.isWithinDay(timeSource.timeState.timeMillis, alarmModel2.triggerTime)) {
                this.progress = 0.0F;
            } else {
                // Progress is the remaining time as a fraction of one day (86,400,000 ms).
                this.progress = Math.min((((AlarmModel2) this.dataSource).triggerTime - System.currentTimeMillis()) / 8.64E7F, 1.0F);
            }
        }
    }

    /**
     * Clears all three fields first, so the locked early return below leaves them empty with
     * progress 0.
     */
    public void updateTimerValues() {
        this.remainingText = "";
        this.timeText = "";
        this.progress = 0.0F;
        // Preview mode shows a fixed "05:00" in both text slots with a full graph, whatever the
        // models hold.
        if (shouldUseFallback()) {
            ((TimerModel2) previewSource).getClass();
            this.remainingText = "05:00";
            ((TimerModel2) previewSource).getClass();
            this.timeText = "05:00";
            this.progress = 1.0F;
            return;
        }
        ((TimerModel3) this.dataSource).getClass();
        // Locked returns with the cleared values, which hides the countdown.
        if (isComplicationLocked()) {
            return;
        }
        // The live branch shows the model's formatted remaining time. The second slot gets a zero
        // duration, and progress stays 0, so the graph stays in its hidden state.
        this.remainingText = ((TimerModel3) this.dataSource).getFormattedTime();
        ((TimerModel3) this.dataSource).getClass();
        this.timeText = TimerModel3.formatDuration(0L, false);
        ((TimerModel3) this.dataSource).getClass();
        this.progress = 0.0F;
    }

    /**
     * Acquires the models for the chosen feed type and computes the first values. Each acquire,
     * beginChangeNotify and addListener here has a matching release, endChangeNotify and
     * removeListener in onUnbind.
     */
    @Override
    public final void onBind() {
        switch (this.feedType) {
            case 0:
                // All four models are requested under the same "default" key; getOrCreateModel
                // returns them as base types, and each is cast to the class this path expects.
                AlarmModel2 alarmModel2 = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
                this.dataSource = alarmModel2;
                // Change notification is started for this complication's target before the
                // listener is added, and onUnbind ends it before removing the listener.
                DataModel2.beginChangeNotify(alarmModel2, this.target);
                ((AlarmModel2) this.dataSource).addListener(DataSourceType.ALARM_TARGET, this);
                // Preview models are reference-counted through acquire and release rather than
                // listened to, so preview values do not trigger notify.
                ModelPreviewAlarm modelPreviewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
                this.previewSource = modelPreviewAlarm;
                modelPreviewAlarm.acquire();
                TimeModel2 timeModel2 = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                this.timeSource = timeModel2;
                DataModel2.beginChangeNotify(timeModel2, this.target);
                // The alarm path listens for hour-and-minute changes so that the remaining time
                // and progress advance as the clock moves.
                this.timeSource.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
                TimeModel timeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTime = timeModel;
                timeModel.acquire();
                // Values are computed here but not drawn; drawing waits for refreshViews.
                updateAlarmValues();
                return;
            default:
                // The timer path registers for both the timer status and its remaining time, and
                // it listens to the clock only per minute.
                TimerModel3 timerModel3 = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
                this.dataSource = timerModel3;
                DataModel2.beginChangeNotify(timerModel3, this.target);
                ((TimerModel3) this.dataSource).addListener(DataSourceType.TIMER_STATUS, this);
                ((TimerModel3) this.dataSource).addListener(DataSourceType.TIMER_REMAINING_TIME, this);
                TimerModel2 timerModel2 = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER, "default");
                this.previewSource = timerModel2;
                timerModel2.acquire();
                TimeModel2 timeModel22 = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                this.timeSource = timeModel22;
                DataModel2.beginChangeNotify(timeModel22, this.target);
                this.timeSource.addListener(DataSourceType.MINUTE, this);
                TimeModel timeModel3 = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTime = timeModel3;
                timeModel3.acquire();
                updateTimerValues();
                return;
        }
    }

    /**
     * Mirror of onBind for the same feed type. The fields are set to null afterwards, so calling
     * this twice, or without a prior onBind, dereferences null.
     */
    @Override
    public final void onUnbind() {
        switch (this.feedType) {
            case 0:
                // The casts must match the types stored by onBind, since the branch is chosen by
                // the same feedType.
                DataModel2.endChangeNotify((AlarmModel2) this.dataSource, this.target);
                ((AlarmModel2) this.dataSource).removeListener(DataSourceType.ALARM_TARGET, this);
                this.dataSource = null;
                ((ModelPreviewAlarm) this.previewSource).release();
                this.previewSource = null;
                DataModel2.endChangeNotify(this.timeSource, this.target);
                this.timeSource.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
                this.timeSource = null;
                this.previewTime.release();
                this.previewTime = null;
                return;
            default:
                DataModel2.endChangeNotify((TimerModel3) this.dataSource, this.target);
                ((TimerModel3) this.dataSource).removeListener(DataSourceType.TIMER_STATUS, this);
                ((TimerModel3) this.dataSource).removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
                this.dataSource = null;
                ((TimerModel2) this.previewSource).release();
                this.previewSource = null;
                DataModel2.endChangeNotify(this.timeSource, this.target);
                this.timeSource.removeListener(DataSourceType.MINUTE, this);
                this.timeSource = null;
                this.previewTime.release();
                this.previewTime = null;
                return;
        }
    }

    /**
     * Returns the text for the screen reader. The alarm branch returns a fixed literal whatever
     * the model holds, and the timer branch returns the timer model's total-time description.
     */
    @Override
    public final String getLabel() {
        switch (this.feedType) {
            case 0:
                AlarmModel2 alarmModel2 = (AlarmModel2) this.dataSource;
                boolean z = timeSource.timeState.is24Hour;
                alarmModel2.getClass();
                return "description";
            default:
                String totalTimeDescription = ((TimerModel3) this.dataSource).getTotalTimeDescription();
                return totalTimeDescription;
        }
    }

    /**
     * Recomputes the values for the feed type and redraws them straight away.
     */
    public final void onUpdate() {
        switch (this.feedType) {
            case 0:
                updateAlarmValues();
                refreshViews();
                return;
            default:
                updateTimerValues();
                refreshViews();
                return;
        }
    }

    /**
     * Builds the parts of the viewer that do not depend on the model values: the icon, the title
     * and the center label, plus a "no timer set" line for timers. It does nothing unless the
     * viewer is of the class that matches the feed type.
     */
    @Override
    public final void onDataChanged() {
        switch (this.feedType) {
            case 0:
                // The instanceof test guards the cast; on a match the viewer is also stored in
                // currentViewer for refreshViews.
                if (this.viewer != null && (this.viewer instanceof AlarmViewer)) {
                    this.currentViewer = (AlarmViewer) this.viewer;
                    AlarmViewer alarmViewer = (AlarmViewer) this.currentViewer;
                    if (alarmViewer.icon != null) {
                        // The icon is loaded from the asset path and tinted with the accent color
                        // for the viewer's content.
                        alarmViewer.icon.setImage(alarmViewer.imageLoader.loadBitmap("Box/Time_date/box_alarm.png"));
                        alarmViewer.icon.setColor(alarmViewer.getAccentColor(alarmViewer.content));
                    }
                    AlarmViewer alarmViewer2 = (AlarmViewer) this.currentViewer;
                    String titleText = this.context.getString(StringResourceIds.app_name_alarm);
                    // The title is skipped when the string resource is empty or the viewer has no
                    // title widget. It uses an 18-sized weight-600 typeface in the viewer's
                    // refreshTask color.
                    if (!TextUtils.isEmpty(titleText) && alarmViewer2.title != null) {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
                        textBuilder.pushColor(alarmViewer2.refreshTask);
                        textBuilder.append(titleText);
                        textBuilder.closeSpan();
                        textBuilder.closeNode();
                        TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
                        alarmViewer2.title.setTextNodes(textNodeArray);
                    }
                    AlarmViewer alarmViewer3 = (AlarmViewer) this.currentViewer;
                    String centerLabel = this.context.getString(StringResourceIds.app_name_alarm);
                    // The center label is drawn only when the static subtitle table has an entry
                    // for this viewer's size type.
                    if (AlarmViewer.subtitleRects.get(alarmViewer3.type) != null) {
                        TextBuilder textBuilder2 = new TextBuilder(12);
                        textBuilder2.pushTypeface(FontFactory.createNode(16.0f, 600));
                        textBuilder2.pushColor(alarmViewer3.getAccentColor(alarmViewer3.content));
                        // The bitmap node is added to the builder's node list before the text is
                        // appended, so the icon renders ahead of the label within the same span.
                        BitmapNode bitmapNode = new BitmapNode(alarmViewer3.imageLoader.loadBitmap("Box/Time_date/box_alarm.png"), 24, 24, 18, 0);
                        ((ArrayList) textBuilder2.nodes).add(bitmapNode);
                        textBuilder2.append(centerLabel);
                        textBuilder2.closeSpan();
                        textBuilder2.closeNode();
                        TextNodeArray textNodeArray2 = new TextNodeArray(textBuilder2);
                        alarmViewer3.centerText.setTextNodes(textNodeArray2);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The timer path follows the alarm path's steps, using the TimerViewer widget
                // names and the timer asset and string.
                if (this.viewer != null && (this.viewer instanceof TimerViewer)) {
                    this.currentViewer = (TimerViewer) this.viewer;
                    TimerViewer timerViewer = (TimerViewer) this.currentViewer;
                    if (timerViewer.iconWidget != null) {
                        timerViewer.iconWidget.setImage(timerViewer.textStyler.loadBitmap("Box/Time_date/box_timer.png"));
                        timerViewer.iconWidget.setColor(timerViewer.getAccentColor(timerViewer.content));
                    }
                    TimerViewer timerViewer2 = (TimerViewer) this.currentViewer;
                    String titleText = this.context.getString(StringResourceIds.app_name_timer);
                    // The title text for timers goes into valueWidget, colored with the viewer's
                    // updater value.
                    if (!TextUtils.isEmpty(titleText) && timerViewer2.valueWidget != null) {
                        TextBuilder textBuilder3 = new TextBuilder(12);
                        textBuilder3.pushTypeface(FontFactory.createNode(18.0f, 600));
                        textBuilder3.pushColor(timerViewer2.updater);
                        textBuilder3.append(titleText);
                        textBuilder3.closeSpan();
                        textBuilder3.closeNode();
                        TextNodeArray textNodeArray3 = new TextNodeArray(textBuilder3);
                        timerViewer2.valueWidget.setTextNodes(textNodeArray3);
                    }
                    TimerViewer timerViewer3 = (TimerViewer) this.currentViewer;
                    String centerLabel = this.context.getString(StringResourceIds.app_name_timer);
                    // The center label is gated on the viewer's size type being present in
                    // labelBoundsByType.
                    if (TimerViewer.labelBoundsByType.get(timerViewer3.type) != null) {
                        TextBuilder textBuilder4 = new TextBuilder(12);
                        textBuilder4.pushTypeface(FontFactory.createNode(16.0f, 600));
                        textBuilder4.pushColor(timerViewer3.getAccentColor(timerViewer3.content));
                        BitmapNode bitmapNode2 = new BitmapNode(timerViewer3.textStyler.loadBitmap("Box/Time_date/box_timer.png"), 24, 24, 18, 0);
                        ((ArrayList) textBuilder4.nodes).add(bitmapNode2);
                        textBuilder4.append(centerLabel);
                        textBuilder4.closeSpan();
                        textBuilder4.closeNode();
                        TextNodeArray textNodeArray4 = new TextNodeArray(textBuilder4);
                        timerViewer3.centerWidget.setTextNodes(textNodeArray4);
                    }
                    TimerViewer timerViewer4 = (TimerViewer) this.currentViewer;
                    // Bottom line with the no-timer-set string, skipped when the string is empty
                    // or the widget is missing.
                    String bottomText = this.context.getString(StringResourceIds.compl_data_no_timer_set);
                    if (!TextUtils.isEmpty(bottomText) && timerViewer4.bottomWidget != null) {
                        TextBuilder textBuilder5 = new TextBuilder(12);
                        textBuilder5.pushTypeface(FontFactory.createNode(18.0f, 600));
                        // -1 is opaque white as an ARGB int; setting alpha 153 makes it about 60%
                        // opaque (153/255).
                        textBuilder5.pushColor(ColorUtils.setAlphaComponent(-1, 153));
                        TextNodeArray createTextWidgetWithText = WatchFaceUtils.createTextWidgetWithText(textBuilder5, bottomText, textBuilder5);
                        timerViewer4.bottomWidget.setTextNodes(createTextWidgetWithText);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Draws remainingText, timeText and progress into the stored viewer, positions the first text
     * line along the graph, and sets the footer and screen-reader text. It reads whatever the last
     * update call computed and does not recompute anything itself.
     */
    @Override
    public final void refreshViews() {
        switch (this.feedType) {
            case 0:
                // The alarm branch checks this.viewer but draws through currentViewer, which
                // onDataChanged set.
                if (this.viewer != null && (this.viewer instanceof AlarmViewer)) {
                    AlarmViewer alarmViewer = (AlarmViewer) this.currentViewer;
                    String str = this.remainingText;
                    String str2 = this.timeText;
                    float f = this.progress;
                    alarmViewer.getClass();
                    // Any nonzero progress counts as having data; exactly 0 swaps the background
                    // widget for the foreground one.
                    boolean hasProgress = f != 0.0f;
                    alarmViewer.backgroundWidget.setVisible(hasProgress);
                    alarmViewer.foregroundWidget.setVisible(!hasProgress);
                    // Medium boxes show or hide the whole graph; small boxes keep the graph and
                    // hide only its active part.
                    if (alarmViewer.type == Type.MEDIUM) {
                        alarmViewer.graph.setVisible(hasProgress);
                    } else if (alarmViewer.type == Type.SMALL) {
                        alarmViewer.graph.hideActiveGraph(!hasProgress);
                    }
                    // Text and graph are updated only for size types that have an entry in
                    // bodyRects, whose third Rect sets the graph width used below.
                    if (AlarmViewer.bodyRects.get(alarmViewer.type) != null) {
                        // Progress is copied into the viewer's opacity field, which then drives
                        // both the graph value and the text offset.
                        alarmViewer.opacity = f;
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createMediumNode(((Integer) AlarmViewer.fontSizes.get(alarmViewer.type)).intValue()));
                        // With default colors the first line uses diagnosticsTwo, otherwise
                        // refreshTask; the second line uses refreshTask in single-color mode and
                        // diagnosticsOne otherwise.
                        TextNodeArray createTextWidget = WatchFaceUtils.createTextWidget(textBuilder, alarmViewer.usesDefaultColors() ? alarmViewer.diagnosticsTwo : alarmViewer.refreshTask, str, textBuilder);
                        // The values from g_2.t for the two lines are stored in iconColor and
                        // graphStart, and both are subtracted in the upper bound of the position
                        // clamp below.
                        alarmViewer.iconColor = g_2.t(createTextWidget, alarmViewer.firstLine.getWorldScale());
                        alarmViewer.firstLine.setTextNodes(createTextWidget);
                        TextBuilder textBuilder2 = new TextBuilder(12);
                        textBuilder2.pushTypeface(FontFactory.createNode(((Integer) AlarmViewer.fontSizes.get(alarmViewer.type)).intValue(), 600));
                        TextNodeArray createTextWidget2 = WatchFaceUtils.createTextWidget(textBuilder2, alarmViewer.isSingleColor() ? alarmViewer.refreshTask : alarmViewer.diagnosticsOne, str2, textBuilder2);
                        alarmViewer.graphStart = g_2.t(createTextWidget2, alarmViewer.secondLine.getWorldScale());
                        alarmViewer.secondLine.setTextNodes(createTextWidget2);
                        alarmViewer.graph.setValue(alarmViewer.opacity);
                        // The != test compares array references, so the graph options are rebuilt
                        // only when getColors returns a different array object.
                        if (alarmViewer.graphOptions.activeColor != alarmViewer.getColors()) {
                            alarmViewer.graphOptions.activeColor = alarmViewer.getColors();
                            // More than one active color selects the gradient fill, and a single
                            // color selects the plain fill; the base color is a translucent form
                            // of the active colors.
                            alarmViewer.graphOptions.graphType = alarmViewer.graphOptions.activeColor.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                            alarmViewer.graphOptions.baseColor = alarmViewer.getTranslucentColors(alarmViewer.graphOptions.activeColor);
                            alarmViewer.graph.setOptions(alarmViewer.graphOptions);
                        }
                        // Clamp the text position between the divider start and the space left for both labels.
                        int round = Math.round(((Rect[]) AlarmViewer.bodyRects.get(alarmViewer.type))[2].width() * (1.0f - alarmViewer.opacity)) + alarmViewer.dividerStart;
                        // Example: a width of 100 with opacity 0.25 gives round(75) +
                        // dividerStart. With dividerStart 10 that is 85, which stays unless it
                        // exceeds dividerEnd - spacing - graphStart - iconColor.
                        if (round >= alarmViewer.dividerStart) {
                            if (round > ((alarmViewer.dividerEnd - alarmViewer.spacing) - alarmViewer.graphStart) - alarmViewer.iconColor) {
                                round = ((alarmViewer.dividerEnd - alarmViewer.spacing) - alarmViewer.graphStart) - alarmViewer.iconColor;
                            }
                        } else {
                            round = alarmViewer.dividerStart;
                        }
                        alarmViewer.firstLine.setPositionX(round);
                    }
                    AlarmViewer alarmViewer2 = (AlarmViewer) this.currentViewer;
                    // The footer is chosen by state. When locked, small boxes get "--" and other
                    // sizes the lock-mode string; when unlocked, it is the no-alarms string.
                    String footerText = "";
                    if (isComplicationLocked()) {
                        if (((AlarmViewer) this.currentViewer).type == Type.SMALL) {
                            footerText = "--";
                        } else {
                            footerText = this.context.getString(StringResourceIds.lock_mode_content_hidden);
                        }
                    } else {
                        footerText = this.context.getString(StringResourceIds.compl_data_no_alarms);
                    }
                    alarmViewer2.getClass();
                    // The footer is drawn in white at alpha 153, like the timer's bottom line, and
                    // only when the string is non-empty and the widget exists.
                    if (!TextUtils.isEmpty(footerText) && alarmViewer2.footerText != null) {
                        TextBuilder textBuilder3 = new TextBuilder(12);
                        textBuilder3.pushTypeface(FontFactory.createNode(18.0f, 600));
                        textBuilder3.pushColor(ColorUtils.setAlphaComponent(-1, 153));
                        TextNodeArray createTextWidgetWithText = WatchFaceUtils.createTextWidgetWithText(textBuilder3, footerText, textBuilder3);
                        alarmViewer2.footerText.setTextNodes(createTextWidgetWithText);
                    }
                    ((AlarmViewer) this.currentViewer).setScreenReaderDescription(getLabel());
                    return;
                }
                return;
            default:
                // The timer branch tests currentViewer directly, so it draws nothing until
                // onDataChanged has stored a TimerViewer.
                if (this.currentViewer != null) {
                    TimerViewer timerViewer = (TimerViewer) this.currentViewer;
                    String str4 = this.remainingText;
                    String str5 = this.timeText;
                    float f2 = this.progress;
                    boolean hasProgress = f2 != 0.0f;
                    timerViewer.backgroundWidget.setVisible(hasProgress);
                    timerViewer.foregroundWidget.setVisible(!hasProgress);
                    // Here the active graph is hidden rather than the whole graph, for every size
                    // type listed in layoutBoundsByType.
                    if (TimerViewer.layoutBoundsByType.get(timerViewer.type) != null) {
                        timerViewer.graphWidget.hideActiveGraph(!hasProgress);
                    }
                    if (TimerViewer.layoutBoundsByType.get(timerViewer.type) != null) {
                        // alphaScale plays the part that opacity plays for alarms: it takes the
                        // progress and feeds both the graph value and the text offset.
                        timerViewer.alphaScale = f2;
                        TextBuilder textBuilder4 = new TextBuilder(12);
                        textBuilder4.pushTypeface(FontFactory.createMediumNode(((Integer) TimerViewer.textSizeByType.get(timerViewer.type)).intValue()));
                        TextNodeArray createTextWidget3 = WatchFaceUtils.createTextWidget(textBuilder4, timerViewer.usesDefaultColors() ? timerViewer.secondTicker : timerViewer.updater, str4, textBuilder4);
                        timerViewer.marginTop = g_2.t(createTextWidget3, timerViewer.leftWidget.getWorldScale());
                        timerViewer.leftWidget.setTextNodes(createTextWidget3);
                        TextBuilder textBuilder5 = new TextBuilder(12);
                        textBuilder5.pushTypeface(FontFactory.createNode(((Integer) TimerViewer.textSizeByType.get(timerViewer.type)).intValue(), 600));
                        TextNodeArray createTextWidget4 = WatchFaceUtils.createTextWidget(textBuilder5, timerViewer.isSingleColor() ? timerViewer.updater : timerViewer.timerTicker, str5, textBuilder5);
                        timerViewer.marginBottom = g_2.t(createTextWidget4, timerViewer.rightWidget.getWorldScale());
                        timerViewer.rightWidget.setTextNodes(createTextWidget4);
                        timerViewer.graphWidget.setValue(timerViewer.alphaScale);
                        if (timerViewer.graphOptions.activeColor != timerViewer.getColors()) {
                            timerViewer.graphOptions.activeColor = timerViewer.getColors();
                            timerViewer.graphOptions.graphType = timerViewer.graphOptions.activeColor.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                            timerViewer.graphOptions.baseColor = timerViewer.getTranslucentColors(timerViewer.graphOptions.activeColor);
                            timerViewer.graphWidget.setOptions(timerViewer.graphOptions);
                        }
                        // The same clamp as the alarm branch, with graphLeft as the lower bound
                        // and labelRight - spacing - marginBottom - marginTop as the upper bound.
                        // Progress 1 gives an offset of 0, i.e. graphLeft.
                        int round2 = Math.round(((Rect[]) TimerViewer.layoutBoundsByType.get(timerViewer.type))[2].width() * (1.0f - timerViewer.alphaScale)) + timerViewer.graphLeft;
                        // The lower bound is checked first, so if the upper bound is below
                        // graphLeft, a value under graphLeft still ends at graphLeft.
                        if (round2 < timerViewer.graphLeft) {
                            round2 = timerViewer.graphLeft;
                        } else if (round2 > ((timerViewer.labelRight - timerViewer.spacing) - timerViewer.marginBottom) - timerViewer.marginTop) {
                            round2 = ((timerViewer.labelRight - timerViewer.spacing) - timerViewer.marginBottom) - timerViewer.marginTop;
                        }
                        timerViewer.leftWidget.setPositionX(round2);
                    }
                    ((TimerViewer) this.currentViewer).setScreenReaderDescription(((TimerModel3) this.dataSource).getTotalTimeDescription());
                    return;
                }
                return;
        }
    }

    /**
     * Only recomputes the display fields for the feed type; drawing is left to refreshViews.
     */
    @Override
    public final void bindViews() {
        switch (this.feedType) {
            case 0:
                updateAlarmValues();
                break;
            default:
                updateTimerValues();
                break;
        }
    }

    /**
     * No views are created here for either feed type; the viewer's widgets are filled in
     * onDataChanged and refreshViews.
     */
    @Override
    public final void createViews() {
        switch (this.feedType) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * Runs for every key this object registered in onBind, and ignores which key changed and its
     * value, recomputing everything each time.
     */
    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.feedType) {
            case 0:
                // Updates are dropped while no viewer is attached or while the fallback applies,
                // so preview values are not overwritten by live changes.
                if (this.viewer != null && !shouldUseFallback()) {
                    updateAlarmValues();
                    refreshViews();
                    return;
                }
                return;
            default:
                // The timer path applies the same guard before recomputing from the timer model
                // and redrawing.
                if (this.viewer != null && !shouldUseFallback()) {
                    updateTimerValues();
                    refreshViews();
                    return;
                }
                return;
        }
    }
}
