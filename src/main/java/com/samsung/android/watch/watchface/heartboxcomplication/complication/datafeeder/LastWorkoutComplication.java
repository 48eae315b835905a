/*
 * Shows the most recent workout in a box complication. Workout data comes from the live health
 * model, or from a preview model when shouldUseFallback() is true. refreshViews formats date,
 * duration, distance, pace, steps, speed, elevation and calories into the viewer's text widgets,
 * draws a speed or elevation chart, and draws a heart-rate chart colored by zone. onBind fetches
 * four shared models from ModelManager and registers for last-workout and timezone changes, and
 * onUnbind undoes each step. notify, onPause, onBind and bindViews call updateHeartRateRange,
 * which sets lastWorkout and the heart-rate bounds that refreshViews later reads. refreshViews
 * does nothing until onDataChanged has stored a LastWorkoutViewer in viewer8.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import com.samsung.android.companionapps.message.common.MessageLog;
import android.text.format.DateUtils;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionapps.message.communication.listener.runnable.IndexedIntFunction;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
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
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.LastWorkoutViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.ChartModel;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.DataPoint;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.LineChartWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as a complication, through BoxComplicationBase, and as a DataListener, so the models
 * it registers with in onBind call back into notify.
 */
public final class LastWorkoutComplication extends BoxComplicationBase implements DataListener {
    /**
     * Shared by every instance and filled once in the static block. Keys are zone numbers and
     * values are colors, both boxed as Integer. The map is a raw HashMap, so refreshViews casts
     * each lookup back to Integer.
     */
    public static final HashMap zoneColors = new HashMap<>();
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel previewTimeModel;
    public TimeModel2 timeModel;
    /**
     * Set only by onDataChanged, and only when the base viewer is a LastWorkoutViewer.
     * refreshViews returns at once while this is null.
     */
    public LastWorkoutViewer viewer8;

    /**
     * Holds a reference to the workout record of either previewHealthModel or healthModel, chosen
     * in updateHeartRateRange. Every formatting step in refreshViews reads from it.
     */
    public ModelHealth.LastWorkoutData lastWorkout;
    /**
     * minHeartRate and maxHeartRate are the lowest and highest hr samples in
     * lastWorkout.heart_rate_chart. When that chart is null or empty they are left as they were:
     * the int default 0, or the values from an earlier workout.
     */
    public int minHeartRate;
    public int maxHeartRate;

    /**
     * Locale-aware formatter for step counts and elevation. It is rebuilt in onBind and onPause so
     * it follows the default locale in effect at those moments.
     */
    public NumberFormat numberFormat;

    public LastWorkoutComplication(Context context, Target target) {
        super(context, target);
    }

    // Colors per heart-rate zone
    static {
        // The nested putMapEntry calls are evaluated innermost first, and the outer put adds one
        // more entry to the same map. refreshViews looks up colors with zone keys from 0 to 5.
        zoneColors.put(MessageLog.putMapEntry(-16640, zoneColors,
                MessageLog.putMapEntry(-27136, zoneColors,
                MessageLog.putMapEntry(-38912, zoneColors,
                MessageLog.putMapEntry(-244992, zoneColors,
                MessageLog.putMapEntry(-2288128, zoneColors, 5, 4), 3), 2), 1), 0), -6054777);
    }

    @Override
    public final void onBind() {
        // Taken from the current default locale each time the complication is bound.
        this.numberFormat = NumberFormat.getNumberInstance();
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // For the health model, change notification for this target begins before the listener is
        // added. onUnbind ends notification before removing the listener.
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_LAST_WORKOUT, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH,
                "default");
        // Each preview model is acquired here and released in onUnbind; the calls must stay
        // paired.
        this.previewHealthModel.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // For the time model the listener is added before notification begins. Timezone changes
        // reach notify, which redraws the start date.
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
        // Must run after healthModel and previewHealthModel are assigned, because it reads
        // lastWorkout from one of them.
        updateHeartRateRange();
    }

    @Override
    public final void onUnbind() {
        // Each model is detached in the reverse of its binding steps and then its field is
        // cleared. Methods that dereference these fields need onBind to have run again first.
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_LAST_WORKOUT, this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public final String getLabel() {
        // Builds the spoken description from the live healthModel's workout, even when the views
        // show preview data. Which string resources go in depends on the workout name.
        HealthDataModel model = this.healthModel;
        String startDateText = getStartDateText();
        int lastWorkoutLabelId = StringIds.health_last_workout;
        Context modelContext = model.context;
        String string = modelContext.getString(lastWorkoutLabelId);
        // Workout names are compared with localized resource strings. A branch matches only when
        // the model's name is in the same language as the current resources.
        String workoutName = model.lastWorkout.workout_name;
        String label;
        // With no recorded workout name, only the no-workouts-recorded text follows the base
        // label.
        if (workoutName == null) {
            StringBuilder builder = androidx.browser.trusted.c.s(string);
            label = androidx.media3.session.legacy.a_2.j(modelContext,
                    StringIds.health_last_workout_no_workouts_recorded, builder);
        } else {
            // The name and the start date from getStartDateText come first. Duration is always
            // included for any named workout.
            StringBuilder builder = new StringBuilder(androidx.constraintlayout.widget.a_2.t(string, ", ", workoutName, ", ",
                    startDateText));
            builder.append(", ");
            zt.p(modelContext, StringIds.health_duration, builder, ", ");
            String withDuration = builder.append(model.getDurationText(model.lastWorkout.duration)).append(", ")
                    .toString();
            // The "other workout" case reports calories in place of distance and stops there.
            if (workoutName.equals(modelContext.getString(StringIds.health_other_workout))) {
                StringBuilder builder2 = androidx.browser.trusted.c.s(withDuration);
                zt.p(modelContext, StringIds.calories_burned, builder2, ", ");
                label = builder2.append(model.lastWorkout.calorie).toString();
            } else {
                String withDistance;
                String paceLabel;
                String speedLabel;
                // The unit string decides the distance text and the pace and speed labels. "mile"
                // gives miles, "km" gives kilometers, and any other value gives meters text with
                // per-kilometer pace and speed labels.
                if (model.lastWorkout.distance_unit.equals("mile")) {
                    StringBuilder builder2 = androidx.browser.trusted.c.s(withDuration);
                    withDistance = androidx.media3.session.legacy.a_2.j(modelContext, StringIds.distance_in_miles,
                            builder2);
                    paceLabel = modelContext.getString(StringIds.pace_per_mile);
                    speedLabel = modelContext.getString(StringIds.speed_in_miles_per_hour);
                } else {
                    withDistance = androidx.browser.trusted.c.s(withDuration)
                            .append(modelContext.getString(model.lastWorkout.distance_unit.equals("km")
                                    ? StringIds.distance_in_kilometers
                                    : StringIds.distance_in_meters))
                            .toString();
                    paceLabel = modelContext.getString(StringIds.pace_per_kilometer);
                    speedLabel = modelContext.getString(StringIds.speed_in_kilometers_per_hour);
                }
                // Every named workout except "other" has its distance added before the
                // type-specific part below.
                label = androidx.browser.trusted.c.l(new StringBuilder(unnamed.StringConcat.concat(withDistance, ", ")), "; ",
                        model.lastWorkout.distance);
                // Running and track run add pace. Walking adds steps. Cycling and treadmill add
                // speed, in the else branch further down. Hiking, orienteering and backpacking add
                // elevation gain. Any other name keeps only the distance.
                if (workoutName.equals(modelContext.getString(StringIds.health_running))) {
                    StringBuilder builder2 = androidx.browser.trusted.c.s(label);
                    builder2.append(paceLabel).append(", ");
                    label = builder2.append(model.lastWorkout.avg_pace).toString();
                } else if (workoutName.equals(modelContext.getString(StringIds.health_track_run))) {
                    label = label + paceLabel + ", " + model.lastWorkout.avg_pace;
                } else if (workoutName.equals(modelContext.getString(StringIds.health_walking))) {
                    int stepCount = model.lastWorkout.step_count;
                    StringBuilder builder2 = new StringBuilder().append(label).append(stepCount).append(", ");
                    label = androidx.media3.session.legacy.a_2.j(modelContext, StringIds.health_steps, builder2);
                } else if (!workoutName.equals(modelContext.getString(StringIds.health_cycling))
                        && !workoutName.equals(modelContext.getString(StringIds.health_treadmill))) {
                    // This branch is reached only when the name is neither cycling nor treadmill.
                    // Names outside the three elevation types add nothing more.
                    if (workoutName.equals(modelContext.getString(StringIds.health_hiking))
                            || workoutName.equals(modelContext.getString(StringIds.health_orienteering))
                            || workoutName.equals(modelContext.getString(StringIds.health_backpacking))) {
                        StringBuilder builder2 = androidx.browser.trusted.c.s(label);
                        zt.p(modelContext, StringIds.highest_elevation_gain, builder2, ", ");
                        StringBuilder builder3 = builder2.append(model.lastWorkout.max_elevation).append(", ");
                        // Elevation gain is given the meters text as its unit whatever
                        // distance_unit says.
                        label = androidx.media3.session.legacy.a_2.j(modelContext, StringIds.distance_in_meters,
                                builder3);
                    }
                } else {
                    // Reached only for cycling or treadmill, which report average speed with the
                    // unit chosen above.
                    label = label + speedLabel + ", " + model.lastWorkout.avg_speed;
                }
            }
        }
        return label;
    }

    @Override
    public final void onPause() {
        // Refreshes the formatter and the selected workout before the base class pauses.
        this.numberFormat = NumberFormat.getNumberInstance();
        updateHeartRateRange();
        super.onPause();
    }

    @Override
    public final void onDataChanged() {
        // Does nothing unless the attached viewer is a LastWorkoutViewer. Capturing it here is
        // what enables refreshViews.
        BoxComplicationViewer boxComplicationViewer = this.viewer;
        if (boxComplicationViewer == null || !(boxComplicationViewer instanceof LastWorkoutViewer)) {
            return;
        }
        this.viewer8 = (LastWorkoutViewer) boxComplicationViewer;
        LastWorkoutViewer lastWorkoutViewer = this.viewer8;
        // Puts the no-data dot and line backgrounds into the top and bottom images when those
        // widgets exist, tinted with the viewer's first color. This method does not call
        // refreshViews itself.
        if (lastWorkoutViewer.topImage != null) {
            lastWorkoutViewer.topImage
                    .setImage(lastWorkoutViewer.imageProvider.loadBitmap("Box/Workout/last_workout_no_data_dot_bg.png"));
            lastWorkoutViewer.topImage.setColor(lastWorkoutViewer.getFirstColor(-1));
        }
        LastWorkoutViewer lastWorkoutViewer2 = this.viewer8;
        if (lastWorkoutViewer2.bottomImage != null) {
            lastWorkoutViewer2.bottomImage
                    .setImage(lastWorkoutViewer2.imageProvider.loadBitmap("Box/Workout/last_workout_no_data_line_bg.png"));
            lastWorkoutViewer2.bottomImage.setColor(lastWorkoutViewer2.getFirstColor(-1));
        }
    }

    @Override
    public final void refreshViews() {
        Bitmap bitmap;
        String string;
        String format1;
        String format;
        String format12;
        String string2;
        if (this.viewer8 == null) {
            return;
        }
        // The preview running icon is used in fallback or locked mode, and also when the workout
        // has no icon resource id. Otherwise the health model's fourthIcon is used.
        if (shouldUseFallback() || isComplicationLocked()) {
            bitmap = this.previewHealthModel.runningIcon;
        } else if (this.lastWorkout.workout_icon_r_id != 0) {
            bitmap = this.healthModel.fourthIcon;
        } else {
            bitmap = this.previewHealthModel.runningIcon;
        }
        LastWorkoutViewer lastWorkoutViewer = this.viewer8;
        if (lastWorkoutViewer.valueImage != null) {
            lastWorkoutViewer.valueImage.setImage(bitmap);
            lastWorkoutViewer.valueImage.setColor(lastWorkoutViewer.getAccentColor(lastWorkoutViewer.content));
        }
        LastWorkoutViewer lastWorkoutViewer2 = this.viewer8;
        // Title choice: fallback shows the localized running name, and locked mode shows the
        // generic last-workout label. A null or empty workout name also falls back to the generic
        // label.
        if (shouldUseFallback()) {
            string = this.previewHealthModel.context.getString(StringIds.health_running);
        } else if (isComplicationLocked()) {
            string = this.context.getString(StringResourceIds.health_last_workout);
        } else {
            String workoutName = this.lastWorkout.workout_name;
            if (workoutName == null || workoutName.isEmpty()) {
                string = this.context.getString(StringResourceIds.health_last_workout);
            } else {
                string = this.lastWorkout.workout_name;
            }
        }
        if (lastWorkoutViewer2.iconText != null) {
            // Typeface and color are pushed before the text and popped after it, so the builder's
            // stacks stay balanced.
            TextBuilder b10TextBuilder = new TextBuilder(12);
            b10TextBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
            b10TextBuilder.pushColor(lastWorkoutViewer2.primaryColor);
            b10TextBuilder.append(string);
            b10TextBuilder.popColor();
            b10TextBuilder.popTypeface();
            lastWorkoutViewer2.iconText.setTextNodes(
                    new TextNodeArray(b10TextBuilder));
        }
        LastWorkoutViewer lastWorkoutViewer3 = this.viewer8;
        // Empty when the workout has no start time; see getStartDateText.
        String startDateText2 = getStartDateText();
        if (lastWorkoutViewer3.leftText != null) {
            TextBuilder b10TextBuilder2 = new TextBuilder(12);
            b10TextBuilder2.pushTypeface(FontFactory.createNode(18.0f, 600));
            TextNodeArray textNodeArrayCreateTextWidget = WatchFaceUtils.createTextWidget(b10TextBuilder2,
                    lastWorkoutViewer3.usesAccentColor() ? lastWorkoutViewer3.primaryColor
                            : lastWorkoutViewer3.textStyle,
                    startDateText2, b10TextBuilder2);
            lastWorkoutViewer3.leftText.setTextNodes(textNodeArrayCreateTextWidget);
        }
        LastWorkoutViewer lastWorkoutViewer4 = this.viewer8;
        // Duration is shown only when the complication is unlocked and the workout lists
        // "duration" among its data types. Otherwise it becomes 0 and the text becomes empty.
        long duration = (isComplicationLocked()
                || this.lastWorkout.data_type_priorities == null
                || !this.lastWorkout.data_type_priorities.contains("duration"))
                        ? 0L
                        : this.lastWorkout.duration;
        if (duration > 0) {
            // Duration is in seconds. For example, 3725 s is 3,725,000 ms, giving 1 hour with a
            // remainder of 125,000 ms, which is 2 minutes and 5 seconds, so the text is
            // "01:02:05".
            long durationMillis = duration * 1000;
            int hours = (int) (durationMillis / DateUtils.HOUR_IN_MILLIS);
            long remainderMillis = durationMillis % DateUtils.HOUR_IN_MILLIS;
            int minutes = (int) (remainderMillis / DateUtils.MINUTE_IN_MILLIS);
            int seconds = (int) ((remainderMillis % DateUtils.MINUTE_IN_MILLIS) / 1000);
            // Under an hour the hours field is dropped. For example, 1505 s gives 25 minutes and 5
            // seconds, shown as "25:05".
            if (durationMillis < DateUtils.HOUR_IN_MILLIS && hours == 0) {
                format12 = String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
            } else {
                format12 = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(hours),
                        Integer.valueOf(minutes), Integer.valueOf(seconds));
            }
            string2 = format12;
        } else {
            string2 = "";
        }
        // Each text widget is created lazily on first refresh and attached to the base widget. Its
        // box is the graphRects entry for the viewer type, offset by the viewer bounds, so that
        // map must hold a Rect for every type in use.
        if (lastWorkoutViewer4.rightText == null) {
            Rect rect = lastWorkoutViewer4.bounds;
            int boundsLeft = rect.left;
            HashMap map = LastWorkoutViewer.graphRects;
            Type type = lastWorkoutViewer4.type;
            int left = boundsLeft + ((Rect) map.get(type)).left;
            int top = rect.top + ((Rect) map.get(type)).top;
            int iWidth = ((Rect) map.get(type)).width();
            int iHeight = ((Rect) map.get(type)).height();
            TextWidget.Align align = TextWidget.Align.LEFT;
            lastWorkoutViewer4.rightText = BoxComplicationViewer.createTextWidget(left, top, iWidth, iHeight, align);
            lastWorkoutViewer4.getBaseWidget().add(
                    lastWorkoutViewer4.rightText);
        }
        // The duration widget gets its icon asset path along with a text that may be empty.
        lastWorkoutViewer4.setLabel(lastWorkoutViewer4.rightText, "Box/Workout/big_box_duration.png",
                string2);
        LastWorkoutViewer lastWorkoutViewer5 = this.viewer8;
        String string3 = "";
        // Distance is gated only by lock state, not by fallback. When unlocked it shows the raw
        // distance value if the data types list "distance", and null otherwise.
        if (!isComplicationLocked()) {
            format1 = this.lastWorkout.data_type_priorities != null
                    && this.lastWorkout.data_type_priorities.contains("distance")
                            ? String.valueOf(this.lastWorkout.distance)
                            : null;
        } else {
            format1 = "";
        }
        // Uses the same graphRects box as the other text widgets but with centered alignment.
        if (lastWorkoutViewer5.primaryText == null) {
            Rect rect2 = lastWorkoutViewer5.bounds;
            int boundsLeft = rect2.left;
            HashMap map2 = LastWorkoutViewer.graphRects;
            Type type2 = lastWorkoutViewer5.type;
            int left = boundsLeft + ((Rect) map2.get(type2)).left;
            int top = rect2.top + ((Rect) map2.get(type2)).top;
            int iWidth2 = ((Rect) map2.get(type2)).width();
            int iHeight2 = ((Rect) map2.get(type2)).height();
            TextWidget.Align align2 = TextWidget.Align.CENTER;
            lastWorkoutViewer5.primaryText = BoxComplicationViewer.createTextWidget(left, top, iWidth2, iHeight2,
                    align2);
            lastWorkoutViewer5.getBaseWidget().add(lastWorkoutViewer5.primaryText);
        }
        lastWorkoutViewer5.setLabel(lastWorkoutViewer5.primaryText, "Box/Workout/big_box_distance.png",
                format1);
        LastWorkoutViewer lastWorkoutViewer6 = this.viewer8;
        // Pace uses the same lock and data-type gate as duration. A zero or negative pace leaves
        // the text null.
        long pace = (isComplicationLocked()
                || this.lastWorkout.data_type_priorities == null
                || !this.lastWorkout.data_type_priorities.contains("pace"))
                        ? 0L
                        : this.lastWorkout.avg_pace;
        if (pace > 0L) {
            // Pace is in seconds. For example, 330 s is 330,000 ms, which is 5 minutes and 30
            // seconds, shown as 05'30".
            long paceMillis = pace * 1000;
            format = String.format(Locale.getDefault(), "%02d'%02d\"",
                    Integer.valueOf((int) (paceMillis / DateUtils.MINUTE_IN_MILLIS)),
                    Integer.valueOf((int) ((paceMillis % DateUtils.MINUTE_IN_MILLIS) / 1000)));
        } else {
            format = null;
        }
        if (lastWorkoutViewer6.secondaryText == null) {
            Rect rect3 = lastWorkoutViewer6.bounds;
            int boundsLeft = rect3.left;
            HashMap map3 = LastWorkoutViewer.graphRects;
            Type type3 = lastWorkoutViewer6.type;
            int left = boundsLeft + ((Rect) map3.get(type3)).left;
            int top = rect3.top + ((Rect) map3.get(type3)).top;
            int iWidth3 = ((Rect) map3.get(type3)).width();
            int iHeight3 = ((Rect) map3.get(type3)).height();
            TextWidget.Align align3 = TextWidget.Align.RIGHT;
            lastWorkoutViewer6.secondaryText = BoxComplicationViewer.createTextWidget(left, top, iWidth3, iHeight3,
                    align3);
            lastWorkoutViewer6.getBaseWidget().add(lastWorkoutViewer6.secondaryText);
        }
        lastWorkoutViewer6.setLabel(lastWorkoutViewer6.secondaryText, "Box/Workout/big_box_pace.png", format);
        LastWorkoutViewer lastWorkoutViewer7 = this.viewer8;
        // string3 starts as "" and keeps that value in fallback or locked mode. When unlocked it
        // holds the formatted step count, or null if steps are not among the data types.
        if (!shouldUseFallback() && !isComplicationLocked()) {
            if (this.lastWorkout.data_type_priorities != null
                    && this.lastWorkout.data_type_priorities.contains("step_count")) {
                string3 = this.numberFormat.format(this.lastWorkout.step_count);
            } else {
                string3 = null;
            }
        }
        if (lastWorkoutViewer7.tertiaryText == null) {
            Rect rect4 = lastWorkoutViewer7.bounds;
            int boundsLeft = rect4.left;
            HashMap map4 = LastWorkoutViewer.graphRects;
            Type type4 = lastWorkoutViewer7.type;
            int left = boundsLeft + ((Rect) map4.get(type4)).left;
            int top = rect4.top + ((Rect) map4.get(type4)).top;
            int iWidth4 = ((Rect) map4.get(type4)).width();
            int iHeight4 = ((Rect) map4.get(type4)).height();
            TextWidget.Align align5 = TextWidget.Align.RIGHT;
            lastWorkoutViewer7.tertiaryText = BoxComplicationViewer.createTextWidget(left, top, iWidth4, iHeight4,
                    align5);
            lastWorkoutViewer7.getBaseWidget().add(lastWorkoutViewer7.tertiaryText);
        }
        lastWorkoutViewer7.setLabel(lastWorkoutViewer7.tertiaryText, "Box/Workout/big_box_steps.png",
                string3);
        LastWorkoutViewer lastWorkoutViewer8 = this.viewer8;
        // Speed follows the same rule as steps: "" in fallback or locked mode, otherwise the raw
        // average speed or null.
        if (!shouldUseFallback() && !isComplicationLocked()) {
            format1 = this.lastWorkout.data_type_priorities != null
                    && this.lastWorkout.data_type_priorities.contains("speed")
                            ? String.valueOf(this.lastWorkout.avg_speed)
                            : null;
        } else {
            format1 = "";
        }
        if (lastWorkoutViewer8.summaryText == null) {
            Rect rect5 = lastWorkoutViewer8.bounds;
            int boundsLeft = rect5.left;
            HashMap map5 = LastWorkoutViewer.graphRects;
            Type type5 = lastWorkoutViewer8.type;
            int left = boundsLeft + ((Rect) map5.get(type5)).left;
            int top = rect5.top + ((Rect) map5.get(type5)).top;
            int iWidth5 = ((Rect) map5.get(type5)).width();
            int iHeight5 = ((Rect) map5.get(type5)).height();
            TextWidget.Align align6 = TextWidget.Align.RIGHT;
            lastWorkoutViewer8.summaryText = BoxComplicationViewer.createTextWidget(left, top, iWidth5, iHeight5,
                    align6);
            lastWorkoutViewer8.getBaseWidget().add(lastWorkoutViewer8.summaryText);
        }
        lastWorkoutViewer8.setLabel(lastWorkoutViewer8.summaryText, "Box/Workout/big_box_speed.png", format1);
        LastWorkoutViewer lastWorkoutViewer9 = this.viewer8;
        // Maximum elevation goes through numberFormat, so it gets locale grouping; otherwise it
        // follows the same empty and null rules.
        if (!shouldUseFallback() && !isComplicationLocked()) {
            format1 = this.lastWorkout.data_type_priorities != null
                    && this.lastWorkout.data_type_priorities.contains("max_elevation")
                            ? this.numberFormat.format(this.lastWorkout.max_elevation)
                            : null;
        } else {
            format1 = "";
        }
        if (lastWorkoutViewer9.detailText == null) {
            Rect rect6 = lastWorkoutViewer9.bounds;
            int boundsLeft = rect6.left;
            HashMap map6 = LastWorkoutViewer.graphRects;
            Type type6 = lastWorkoutViewer9.type;
            int left = boundsLeft + ((Rect) map6.get(type6)).left;
            int top = rect6.top + ((Rect) map6.get(type6)).top;
            int iWidth6 = ((Rect) map6.get(type6)).width();
            int iHeight6 = ((Rect) map6.get(type6)).height();
            TextWidget.Align align7 = TextWidget.Align.RIGHT;
            lastWorkoutViewer9.detailText = BoxComplicationViewer.createTextWidget(left, top, iWidth6, iHeight6,
                    align7);
            lastWorkoutViewer9.getBaseWidget().add(lastWorkoutViewer9.detailText);
        }
        lastWorkoutViewer9.setLabel(lastWorkoutViewer9.detailText, "Box/Workout/big_box_altitude.png", format1);
        LastWorkoutViewer lastWorkoutViewer10 = this.viewer8;
        // The float calorie count is truncated to an int before the kcal text is added. string3 is
        // reused here, so in fallback or locked mode it is still "".
        if (!shouldUseFallback() && !isComplicationLocked()) {
            if (this.lastWorkout.data_type_priorities != null
                    && this.lastWorkout.data_type_priorities.contains("calorie")) {
                StringBuilder builder = new StringBuilder().append((int) this.lastWorkout.calorie);
                string3 = androidx.media3.session.legacy.a_2.j(this.context, StringResourceIds.health_kcal, builder);
            } else {
                string3 = null;
            }
        }
        if (lastWorkoutViewer10.footerText == null) {
            Rect rect7 = lastWorkoutViewer10.bounds;
            int boundsLeft = rect7.left;
            HashMap map7 = LastWorkoutViewer.graphRects;
            Type type7 = lastWorkoutViewer10.type;
            int left = boundsLeft + ((Rect) map7.get(type7)).left;
            int top = rect7.top + ((Rect) map7.get(type7)).top;
            int iWidth7 = ((Rect) map7.get(type7)).width();
            int iHeight7 = ((Rect) map7.get(type7)).height();
            TextWidget.Align align8 = TextWidget.Align.RIGHT;
            lastWorkoutViewer10.footerText = BoxComplicationViewer.createTextWidget(left, top, iWidth7, iHeight7,
                    align8);
            lastWorkoutViewer10.getBaseWidget().add(lastWorkoutViewer10.footerText);
        }
        lastWorkoutViewer10.setLabel(lastWorkoutViewer10.footerText, "Box/Workout/big_box_calories.png",
                string3);
        // Fallback always charts speed. Locked mode (without fallback) gives null, which clears
        // the big chart. Otherwise the workout's own chart_data_type decides.
        String chart_data_type = (shouldUseFallback()
                || isComplicationLocked())
                        ? shouldUseFallback()
                                ? "speed"
                                : null
                        : this.lastWorkout.chart_data_type;
        if ("speed".equals(chart_data_type)) {
            LastWorkoutViewer lastWorkoutViewer11 = this.viewer8;
            long duration2 = getDuration();
            List<ModelHealth.SpeedChartData> listArrayList = new ArrayList();
            // Locked mode leaves the speed chart with no points. In fallback the preview workout's
            // speed samples are used.
            if (!isComplicationLocked()) {
                listArrayList = this.lastWorkout.speed_chart;
            }
            ArrayList<DataPoint> arrayList = new ArrayList<>();
            // Each sample becomes a point with elapsed duration on x and speed on y.
            for (ModelHealth.SpeedChartData modelHealth$SpeedChartData : listArrayList) {
                arrayList.add(new DataPoint(modelHealth$SpeedChartData.dur,
                        modelHealth$SpeedChartData.spd, false));
            }
            int iQ = lastWorkoutViewer11.getFirstColor(-12943691);
            // The first refresh creates the big chart and its model and places it in the
            // rightTextRects box. Later refreshes update xRange, points and colors on the existing
            // model and reapply it, so no second widget is added.
            if (lastWorkoutViewer11.bigChart == null) {
                LineChartWidget lineChartWidget = new LineChartWidget(LineChartWidget.YAxisType.DYNAMIC, true);
                lastWorkoutViewer11.bigChart = lineChartWidget;
                lastWorkoutViewer11.chartModel = new ChartModel((int) duration2,
                        1, arrayList, 1.4f,
                        new int[] { iQ }, 80.0f, LastWorkoutViewer.getTintColors(iQ));
                FaceWidget faceWidget = lastWorkoutViewer11.bigChart;
                Rect rect8 = lastWorkoutViewer11.bounds;
                int boundsLeft = rect8.left;
                HashMap map8 = LastWorkoutViewer.rightTextRects;
                Type type8 = lastWorkoutViewer11.type;
                int left = boundsLeft + ((Rect) map8.get(type8)).left;
                int top = rect8.top + ((Rect) map8.get(type8)).top;
                int iWidth8 = ((Rect) map8.get(type8)).width();
                int iHeight8 = ((Rect) map8.get(type8)).height();
                faceWidget.setGeometry(left, top, iWidth8, iHeight8);
                lastWorkoutViewer11.bigChart.setChartModel(
                        lastWorkoutViewer11.chartModel);
                lastWorkoutViewer11.getBaseWidget().add(
                        lastWorkoutViewer11.bigChart);
            } else {
                ChartModel chartModel = lastWorkoutViewer11.chartModel;
                chartModel.xRange = (int) duration2;
                chartModel.points = arrayList;
                chartModel.strokeColors = new int[] { iQ };
                chartModel.fillColors = LastWorkoutViewer
                        .getTintColors(iQ);
                lastWorkoutViewer11.bigChart.setChartModel(lastWorkoutViewer11.chartModel);
            }
        } else if ("elevation".equals(chart_data_type)) {
            LastWorkoutViewer lastWorkoutViewer12 = this.viewer8;
            long duration3 = getDuration();
            List<ModelHealth.ElevationChartData> listArrayList2 = new ArrayList();
            // Unlike the speed chart, elevation samples are skipped in fallback as well as in
            // locked mode.
            if (!shouldUseFallback() && !isComplicationLocked()) {
                listArrayList2 = this.lastWorkout.elevation_chart;
            }
            ArrayList<DataPoint> arrayList2 = new ArrayList<>();
            for (ModelHealth.ElevationChartData modelHealth$ElevationChartData : listArrayList2) {
                arrayList2.add(new DataPoint(modelHealth$ElevationChartData.dur,
                        modelHealth$ElevationChartData.elv, false));
            }
            int iQ2 = lastWorkoutViewer12.getFirstColor(-10504902);
            if (lastWorkoutViewer12.bigChart == null) {
                LineChartWidget lineChartWidget2 = new LineChartWidget(LineChartWidget.YAxisType.DYNAMIC, true);
                lastWorkoutViewer12.bigChart = lineChartWidget2;
                lastWorkoutViewer12.chartModel = new ChartModel((int) duration3,
                        1, arrayList2, 1.4f,
                        new int[] { iQ2 }, 80.0f, LastWorkoutViewer.getTintColors(iQ2));
                FaceWidget faceWidget2 = lastWorkoutViewer12.bigChart;
                Rect rect9 = lastWorkoutViewer12.bounds;
                int boundsLeft = rect9.left;
                HashMap map9 = LastWorkoutViewer.rightTextRects;
                Type type9 = lastWorkoutViewer12.type;
                int left = boundsLeft + ((Rect) map9.get(type9)).left;
                int top = rect9.top + ((Rect) map9.get(type9)).top;
                int iWidth9 = ((Rect) map9.get(type9)).width();
                int iHeight9 = ((Rect) map9.get(type9)).height();
                faceWidget2.setGeometry(left, top, iWidth9, iHeight9);
                lastWorkoutViewer12.bigChart.setChartModel(
                        lastWorkoutViewer12.chartModel);
                lastWorkoutViewer12.getBaseWidget().add(
                        lastWorkoutViewer12.bigChart);
            } else {
                ChartModel chartModel2 = lastWorkoutViewer12.chartModel;
                chartModel2.xRange = (int) duration3;
                chartModel2.points = arrayList2;
                chartModel2.strokeColors = new int[] { iQ2 };
                chartModel2.fillColors = LastWorkoutViewer
                        .getTintColors(iQ2);
                lastWorkoutViewer12.bigChart.setChartModel(lastWorkoutViewer12.chartModel);
            }
        } else {
            // Any other chart type, or null, keeps an existing big chart but empties its points
            // and sets its x range to 0, so data from an earlier workout is not left on screen.
            LastWorkoutViewer lastWorkoutViewer13 = this.viewer8;
            if (lastWorkoutViewer13.bigChart != null) {
                ArrayList<DataPoint> arrayList3 = new ArrayList<>();
                int iQ3 = lastWorkoutViewer13.getFirstColor(-10504902);
                ChartModel chartModel3 = lastWorkoutViewer13.chartModel;
                chartModel3.xRange = (int) 0L;
                chartModel3.points = arrayList3;
                chartModel3.strokeColors = new int[] { iQ3 };
                chartModel3.fillColors = LastWorkoutViewer
                        .getTintColors(iQ3);
                lastWorkoutViewer13.bigChart.setChartModel(
                        lastWorkoutViewer13.chartModel);
            }
        }
        LastWorkoutViewer lastWorkoutViewer14 = this.viewer8;
        // getDuration gives the x range of the heart-rate chart; it is 0 in locked mode.
        long duration4 = getDuration();
        List<ModelHealth.HeartRateChartData> listArrayList3 = new ArrayList();
        // Points come only from an unlocked, non-empty heart-rate series; otherwise the list stays
        // empty.
        if (!isComplicationLocked() && this.lastWorkout.heart_rate_chart != null
                && !this.lastWorkout.heart_rate_chart.isEmpty()) {
            listArrayList3 = this.lastWorkout.heart_rate_chart;
        }
        ArrayList<DataPoint> arrayList4 = new ArrayList<>();
        for (ModelHealth.HeartRateChartData modelHealth$HeartRateChartData : listArrayList3) {
            arrayList4.add(new DataPoint(modelHealth$HeartRateChartData.dur,
                    modelHealth$HeartRateChartData.hr, false));
        }
        // The color array starts as a single 0 and is replaced only in the cases below.
        int[] iArr = { 0 };
        if (!shouldUseFallback() && !isComplicationLocked()) {
            if (this.lastWorkout.heart_rate_chart != null
                    && !this.lastWorkout.heart_rate_chart.isEmpty()) {
                // Colors run from the zone of the highest sample down to the zone of the lowest
                // sample, inclusive. For example, a max in zone 4 and a min in zone 2 gives the
                // colors for zones 4, 3 and 2 in that order. If the max maps to a lower zone than
                // the min (for example 0, when it lies between zone bounds), the array stays as it
                // was.
                int heartRateZone = getHeartRateZone(this.maxHeartRate);
                int heartRateZone2 = getHeartRateZone(this.minHeartRate);
                if (heartRateZone >= heartRateZone2) {
                    ArrayList arrayList5 = new ArrayList();
                    while (heartRateZone >= heartRateZone2) {
                        arrayList5.add((Integer) zoneColors.get(Integer.valueOf(heartRateZone)));
                        heartRateZone--;
                    }
                    iArr = arrayList5.stream()
                            .mapToInt(new IndexedIntFunction(5)).toArray();
                }
            }
        } else {
            // Fallback and locked modes use a fixed gradient of the zone 3, 2 and 1 colors.
            ArrayList arrayList6 = new ArrayList();
            for (int zone = 3; zone >= 1; zone--) {
                arrayList6.add((Integer) zoneColors.get(Integer.valueOf(zone)));
            }
            iArr = arrayList6.stream().mapToInt(new IndexedIntFunction(4))
                    .toArray();
        }
        // Unlike the big chart, the heart-rate chart is rebuilt on every refresh. The old widget
        // is unparented first so only one stays attached.
        FaceWidget faceWidget3 = lastWorkoutViewer14.mediumChart;
        if (faceWidget3 != null) {
            faceWidget3.unparent();
            lastWorkoutViewer14.mediumChart = null;
        }
        lastWorkoutViewer14.mediumChart = new LineChartWidget(LineChartWidget.YAxisType.DYNAMIC,
                false);
        // The zone colors are passed as the stroke colors, and null is passed where the big chart
        // receives tint colors.
        ChartModel chartModel4 = new ChartModel((int) duration4, 1,
                arrayList4, 3.0f, iArr, 20.0f, null);
        FaceWidget faceWidget4 = lastWorkoutViewer14.mediumChart;
        Rect rect10 = lastWorkoutViewer14.bounds;
        int boundsLeft = rect10.left;
        HashMap map10 = LastWorkoutViewer.rightTextRects;
        Type type10 = lastWorkoutViewer14.type;
        int left = boundsLeft + ((Rect) map10.get(type10)).left;
        int top = rect10.top + ((Rect) map10.get(type10)).top;
        int iWidth10 = ((Rect) map10.get(type10)).width();
        int iHeight10 = ((Rect) map10.get(type10)).height();
        faceWidget4.setGeometry(left, top, iWidth10, iHeight10);
        lastWorkoutViewer14.mediumChart.setChartModel(chartModel4);
        lastWorkoutViewer14.getBaseWidget().add(
                lastWorkoutViewer14.mediumChart);
        LineChartWidget lineChartWidget3 = lastWorkoutViewer14.mediumChart;
        // Pushes the same points and zone colors into the new widget, keeping the fill colors its
        // model already holds.
        lineChartWidget3.updateData(arrayList4, iArr, lineChartWidget3.model.fillColors);
        // The spoken description comes from getLabel, which reads healthModel even when the views
        // show preview data.
        this.viewer8.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void bindViews() {
        // Only refreshes the workout selection and heart-rate bounds. Widgets are created lazily
        // inside refreshViews, which is why createViews is empty.
        updateHeartRateRange();
    }

    @Override
    public final void createViews() {
    }

    public final long getDuration() {
        // Locked mode hides the real duration, so the charts get an x range of 0.
        if (isComplicationLocked()) {
            return 0L;
        }
        // In seconds. A zero duration falls through to the same 0 result.
        long duration = this.lastWorkout.duration;
        if (duration != 0) {
            return duration;
        }
        return 0L;
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates that arrive before a viewer is attached are dropped.
        if (this.viewer == null) {
            return;
        }
        // In fallback mode the preview data is shown, so live model changes do not trigger a
        // redraw.
        if (!shouldUseFallback()) {
            updateHeartRateRange();
            refreshViews();
        }
    }

    // Maps a heart rate to its zone (1 to 5), or 0 when it lies in none of them.
    public final int getHeartRateZone(int heartRate) {
        // Zones are tested from high to low, so a value covered by two zones' bounds gets the
        // higher one. Zone 5 has only a lower bound. For example, with zone 4 spanning 150 to 169
        // and zone 5 starting at 170, a rate of 165 returns 4 and 190 returns 5. A rate in a gap
        // between zones, or below zone 1, returns 0.
        ModelHealth.LastWorkoutData modelHealth$LastWorkoutData = this.lastWorkout;
        if (heartRate >= modelHealth$LastWorkoutData.hr_zone5.lower_bound) {
            return 5;
        }
        ModelHealth.HeartRateZoneData modelHealth$HeartRateZoneData = modelHealth$LastWorkoutData.hr_zone4;
        if (heartRate >= modelHealth$HeartRateZoneData.lower_bound
                && heartRate <= modelHealth$HeartRateZoneData.upper_bound) {
            return 4;
        }
        ModelHealth.HeartRateZoneData modelHealth$HeartRateZoneData2 = modelHealth$LastWorkoutData.hr_zone3;
        if (heartRate >= modelHealth$HeartRateZoneData2.lower_bound
                && heartRate <= modelHealth$HeartRateZoneData2.upper_bound) {
            return 3;
        }
        ModelHealth.HeartRateZoneData modelHealth$HeartRateZoneData3 = modelHealth$LastWorkoutData.hr_zone2;
        if (heartRate >= modelHealth$HeartRateZoneData3.lower_bound
                && heartRate <= modelHealth$HeartRateZoneData3.upper_bound) {
            return 2;
        }
        ModelHealth.HeartRateZoneData modelHealth$HeartRateZoneData4 = modelHealth$LastWorkoutData.hr_zone1;
        if (heartRate < modelHealth$HeartRateZoneData4.lower_bound
                || heartRate > modelHealth$HeartRateZoneData4.upper_bound) {
            return 0;
        }
        return 1;
    }

    /**
     * Gives the workout's start day as text, or an empty string when there is no start time.
     */
    public final String getStartDateText() {
        long currentTimeMillis;
        if (shouldUseFallback()) {
            // Fallback shows the start of today from the preview model.
            currentTimeMillis = HealthPreviewModel.getTodayStartMillis();
        } else {
            long startTime = this.lastWorkout.start_time;
            if (startTime != 0) {
                // start_time is in seconds and is converted to milliseconds for the time model. A
                // zero start time yields "".
                currentTimeMillis = startTime * 1000;
            } else {
                currentTimeMillis = 0;
            }
        }
        if (currentTimeMillis != 0) {
            TimeModel2 timeModel2 = this.timeModel;
            // The best pattern for "MMM, d" from the time model's pattern generator adapts the
            // month and day order to its locale.
            return timeModel2.formatTime(currentTimeMillis,
                    timeModel2.patternGenerator.getBestPattern("MMM, d"), null, null);
        }
        return "";
    }

    /**
     * Selects which workout record later methods read, then scans its heart-rate samples for the
     * bounds used to pick zone colors.
     */
    public final void updateHeartRateRange() {
        if (shouldUseFallback()) {
            this.lastWorkout = this.previewHealthModel.lastWorkout;
        } else {
            this.lastWorkout = this.healthModel.lastWorkout;
        }
        // With no samples the method returns early, leaving minHeartRate and maxHeartRate
        // unchanged.
        if (this.lastWorkout.heart_rate_chart == null || this.lastWorkout.heart_rate_chart.isEmpty()) {
            return;
        }
        // The extreme starting values make the first sample replace both bounds. For example,
        // samples 92, 140 and 118 give a min of 92 and a max of 140.
        this.minHeartRate = Integer.MAX_VALUE;
        this.maxHeartRate = Integer.MIN_VALUE;
        for (ModelHealth.HeartRateChartData modelHealth$HeartRateChartData : this.lastWorkout.heart_rate_chart) {
            int heartRate = modelHealth$HeartRateChartData.hr;
            if (heartRate < this.minHeartRate) {
                this.minHeartRate = heartRate;
            }
            if (heartRate > this.maxHeartRate) {
                this.maxHeartRate = heartRate;
            }
        }
    }
}
