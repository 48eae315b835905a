package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewMoonphase;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.ModelTime;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.MoonPhaseModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.MoonPhaseViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ThemeColorSource;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeeklyActivityViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeeklyStepsViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Feeds one box complication in one of three modes: weekly activity, weekly steps or moon phase.
 * The mode is fixed at construction, and every lifecycle method switches on it. Model fields are
 * set only between onBind and onUnbind.
 */
public final class HeartBoxDataFeeder extends BoxComplicationBase implements DataListener {
    private static final int MODE_WEEKLY_ACTIVITY = 0;
    private static final int MODE_WEEKLY_STEPS = 1;
    private static final int MODE_MOON_PHASE = 2;

    public DataModel2 model;
    public ModelPreviewBase previewModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    /**
     * In activity and steps modes, extra holds boolean[7] per-day achievement flags and labels
     * holds day names. In moon mode, extra holds String[7] day names and labels holds moon image
     * paths. values holds the week's dates, and todayIndex holds today's position counted from the
     * first day of the week.
     */
    public final int mode;
    public final String[] texts;
    public Object extra;
    public String[] labels;
    public int[] values;
    public int todayIndex;

    public HeartBoxDataFeeder(final Context context, final Target target, int mode) {
        super(context, target);
        this.mode = mode;

        switch (mode) {
            case MODE_WEEKLY_ACTIVITY:
                // Activity and steps modes use three texts. In activity mode these are floors,
                // active minutes and active time.
                texts = new String[3];
                this.extra = new boolean[7];
                this.labels = new String[7];
                this.values = new int[7];
                this.todayIndex = 0;
                break;

            case MODE_WEEKLY_STEPS:
                texts = new String[3];
                this.extra = new boolean[7];
                this.labels = new String[7];
                this.values = new int[7];
                this.todayIndex = 0;
                break;

            case MODE_MOON_PHASE:
                // Moon mode uses two texts: the "today" title and the phase name. todayIndex keeps
                // Java's default of 0 until bindViews sets it.
                texts = new String[2];
                this.labels = new String[7];
                this.extra = new String[7];
                this.values = new int[7];
                break;

            default:
                texts = new String[3];
                this.extra = new boolean[7];
                this.labels = new String[7];
                this.values = new int[7];
                this.todayIndex = 0;
        }
    }

    private void noOpActivity() {}

    private void noOpSteps() {}

    private void noOpMoonphase() {}

    @Override
    public final void onBind() {
        // Every model acquired or listened to here must be released or unregistered in the
        // matching branch of onUnbind, or the shared models keep this feeder as a listener.
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY:
                this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                this.model.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
                DataModel2.beginChangeNotify(this.model, super.target);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
                this.timeModel.addListener(DataSourceType.TIMEZONE, this);
                DataModel2.beginChangeNotify(this.timeModel, super.target);
                this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTimeModel.acquire();
                // Activity mode fills its texts directly. bindViews would do the same for this
                // mode.
                this.prepareActivityText();
                break;

            case MODE_WEEKLY_STEPS:
                this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.model, super.target);
                ((HealthDataModel) this.model).addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
                ((HealthDataModel) this.model).addListener(DataSourceType.HEALTH_STEPS_ACHIEVED, this);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                DataModel2.beginChangeNotify(this.timeModel, super.target);
                this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
                this.timeModel.addListener(DataSourceType.TIMEZONE, this);
                this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTimeModel.acquire();
                this.bindViews();
                break;

            default:
                this.model = (MoonPhaseModel) ModelManager.instance.getOrCreateModel(ModelType.MOONPHASE, "default");
                DataModel2.beginChangeNotify(this.model, super.target);
                ((MoonPhaseModel) this.model).addListener(DataSourceType.MOONPHASE_POSITION, this);
                this.previewModel = (ModelPreviewMoonphase) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_MOONPHASE, "default");
                this.previewModel.acquire();
                this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                DataModel2.beginChangeNotify(this.timeModel, super.target);
                // Moon mode listens only to YEAR_MONTH_DAY on the time model, not TIMEZONE.
                // onUnbind removes exactly this one listener.
                this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
                this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTimeModel.acquire();
                this.bindViews();
                break;
        }
    }

    @Override
    public final void onUnbind() {
        // Each branch mirrors the same-mode branch of onBind: it ends change notification, removes
        // the same listeners and releases both preview models. It then nulls the fields, so
        // getLabel and the prepare methods must not run after this.
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY:
                DataModel2.endChangeNotify(this.model, super.target);
                ((HealthDataModel) this.model).removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
                this.model = null;
                ((HealthPreviewModel) this.previewModel).release();
                this.previewModel = null;
                DataModel2.endChangeNotify(this.timeModel, super.target);
                this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
                this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
                this.timeModel = null;
                this.previewTimeModel.release();
                this.previewTimeModel = null;
                break;

            case MODE_WEEKLY_STEPS:
                DataModel2.endChangeNotify(this.model, super.target);
                ((HealthDataModel) this.model).removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
                ((HealthDataModel) this.model).removeListener(DataSourceType.HEALTH_STEPS_ACHIEVED, this);
                this.model = null;
                ((HealthPreviewModel) this.previewModel).release();
                this.previewModel = null;
                DataModel2.endChangeNotify(this.timeModel, super.target);
                this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
                this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
                this.timeModel = null;
                this.previewTimeModel.release();
                this.previewTimeModel = null;
                break;

            default:
                DataModel2.endChangeNotify(this.model, super.target);
                ((MoonPhaseModel) this.model).removeListener(DataSourceType.MOONPHASE_POSITION, this);
                this.model = null;
                ((ModelPreviewMoonphase) this.previewModel).release();
                this.previewModel = null;
                DataModel2.endChangeNotify(this.timeModel, super.target);
                this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
                this.timeModel = null;
                this.previewTimeModel.release();
                this.previewTimeModel = null;
                break;
        }
    }

    @Override
    public final String getLabel() {
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY:
                return "description";

            case MODE_WEEKLY_STEPS:
                return "description";

            default:
                // Moon mode reads the bound model, so this is valid only between onBind and
                // onUnbind.
                MoonPhaseModel moonModel = (MoonPhaseModel) this.model;
                return moonModel.getPhaseName(moonModel.phaseIndex);
        }
    }

    @Override
    public final void onPause() {
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY:
                this.prepareActivityText();
                super.onPause();
                break;

            case MODE_WEEKLY_STEPS:
                this.bindViews();
                super.onPause();
                break;

            default:
                this.bindViews();
                super.onPause();
                break;
        }
    }

    @Override
    public final void refreshViews() {
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY: {
                BoxComplicationViewer viewer = this.viewer;
                // The instanceof test also rejects a viewer of another mode, so a mismatched
                // viewer leaves the views untouched.
                if (viewer != null && viewer instanceof WeeklyActivityViewer) {
                    WeeklyActivityViewer activityViewer = (WeeklyActivityViewer) viewer;
                    boolean[] achieved = (boolean[]) this.extra;
                    int todayIndex = this.todayIndex;
                    String[] labels = this.labels;
                    int[] values = this.values;
                    TextWidget titleText = activityViewer.titleText;
                    BitmapLoader bitmapLoader = activityViewer.bitmapLoader;
                    if (titleText != null) {
                        boolean deviceLocked = activityViewer.isDeviceLocked();
                        String[] texts = this.texts;
                        ColorSource iconColor = activityViewer.iconColor;
                        ThemeColorSource accentColor = activityViewer.accentColor;
                        String iconPath = "Box/Apps/box_daily_activity.png";
                        TextNodeArray textNodes;
                        if (deviceLocked) {
                            // Locked: icon and the first value only
                            TextBuilder builder = new TextBuilder(12);
                            // The locked and unlocked titles share the same font and a 28x28 icon.
                            // The flat icon variant is tinted with the accent color.
                            builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                            builder.pushColor(activityViewer.useFlatIcon() ? accentColor : iconColor);
                            BitmapNode iconNode = new BitmapNode(bitmapLoader.loadBitmap(activityViewer.useFlatIcon()
                                    ? "Box/Apps/box_daily_activity_flat.png" : iconPath), 28, 28, 20, 0);
                            ((ArrayList) builder.nodes).add(iconNode);
                            builder.addSpace(4);
                            textNodes = WatchFaceUtils.createTextWidgetWithText(builder, texts[0], builder);
                        } else {
                            TextBuilder builder = new TextBuilder(12);
                            builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                            builder.pushColor(activityViewer.useFlatIcon() ? accentColor : iconColor);
                            BitmapNode iconNode = new BitmapNode(bitmapLoader.loadBitmap(activityViewer.useFlatIcon()
                                    ? "Box/Apps/box_daily_activity_flat.png" : iconPath), 28, 28, 20, 0);
                            ((ArrayList) builder.nodes).add(iconNode);
                            // Unlocked title layout: icon, floors, "|", active minutes, "|",
                            // active time. Each part is its own segment with 3 to 4 units of
                            // spacing. Accent mode recolors both values and separators.
                            builder.closeSpan();
                            builder.addSpace(4);
                            builder.pushColor(activityViewer.isAccentMode() ? accentColor : activityViewer.firstValueColor);
                            builder.append(texts[0]);
                            builder.closeSpan();
                            builder.addSpace(3);
                            boolean accentMode = activityViewer.isAccentMode();
                            ColorSource separatorColor = activityViewer.separatorColor;
                            ThemeColorSource accentSeparatorColor = activityViewer.accentSeparatorColor;
                            builder.pushColor(accentMode ? accentSeparatorColor : separatorColor);
                            builder.append("|");
                            builder.closeSpan();
                            builder.addSpace(3);
                            builder.pushColor(activityViewer.isAccentMode() ? accentColor : activityViewer.secondValueColor);
                            builder.append(texts[1]);
                            builder.closeSpan();
                            builder.addSpace(3);
                            builder.pushColor(activityViewer.isAccentMode() ? accentSeparatorColor : separatorColor);
                            builder.append("|");
                            builder.closeSpan();
                            builder.addSpace(3);
                            builder.pushColor(!activityViewer.isAccentMode() ? activityViewer.thirdValueColor : accentColor);
                            textNodes = WatchFaceUtils.createTextWidgetWithText(builder, texts[2], builder);
                        }
                        activityViewer.titleText.setTextNodes(textNodes);
                    }
                    HashMap barLayouts = WeeklyActivityViewer.BAR_LAYOUTS;
                    Type type = activityViewer.type;
                    // Bars are drawn only for viewer types that have a bar layout. The same
                    // applies to day labels and dates below.
                    if (barLayouts.get(type) != null) {
                        // Days after today stay hidden
                        for (int i = 0; i < 7; i++) {
                            if (i <= todayIndex) {
                                ImageWidget widget = activityViewer.dayBars[i];
                                boolean isToday = i == todayIndex;
                                boolean goalAchieved = achieved[i];
                                Content content = activityViewer.content;
                                // Achieved days show the goal image at full alpha. Missed days
                                // show the plain image: today at full alpha, earlier days at 30%
                                // alpha.
                                if (goalAchieved) {
                                    widget.setImage(bitmapLoader.loadBitmap("Box/Daily_activity/daily_activity_box_goal.png"));
                                    widget.setAlpha(1.0F);
                                    widget.setColor(activityViewer.getContentColor(content));
                                } else {
                                    widget.setImage(bitmapLoader.loadBitmap("Box/Daily_activity/daily_activity_box.png"));
                                    if (isToday) {
                                        if (activityViewer.isAccentMode()) {
                                            widget.setColor(activityViewer.getContentColor(content));
                                        } else {
                                            // -1 is the ARGB int for opaque white.
                                            widget.setColor(-1);
                                        }
                                        widget.setAlpha(1.0F);
                                    } else {
                                        if (activityViewer.isWhiteMode()) {
                                            widget.setColor(-1);
                                        } else {
                                            widget.setColor(activityViewer.getContentColor(content));
                                        }
                                        widget.setAlpha(0.3F);
                                    }
                                }
                            } else {
                                activityViewer.dayBars[i].setAlpha(0.0F);
                            }
                        }
                    }
                    if (WeeklyActivityViewer.DAY_LABEL_LAYOUTS.get(type) != null) {
                        for (int i = 0; i < 7; i++) {
                            // Day labels use size 16 and dates use size 18. The entry at
                            // todayIndex is highlighted.
                            activityViewer.updateDayText(activityViewer.dayLabelWidgets[i], labels[i], 16, i == todayIndex);
                        }
                    }
                    if (WeeklyActivityViewer.DATE_LAYOUTS.get(type) != null) {
                        for (int i = 0; i < 7; i++) {
                            activityViewer.updateDayText(activityViewer.dateWidgets[i], String.valueOf(values[i]), 18, i == todayIndex);
                        }
                    }
                    activityViewer.setScreenReaderDescription("description");
                }
                break;
            }

            case MODE_WEEKLY_STEPS: {
                BoxComplicationViewer viewer = this.viewer;
                if (viewer != null && viewer instanceof WeeklyStepsViewer) {
                    WeeklyStepsViewer stepsViewer = (WeeklyStepsViewer) viewer;
                    stepsViewer.updateTitle(texts);
                    stepsViewer.updateValues((boolean[]) this.extra, this.labels, this.values, this.todayIndex);
                    this.getLabel();
                    stepsViewer.setScreenReaderDescription("description");
                }
                break;
            }

            default: {
                BoxComplicationViewer viewer = this.viewer;
                if (viewer != null && viewer instanceof MoonPhaseViewer) {
                    MoonPhaseViewer moonViewer = (MoonPhaseViewer) viewer;
                    ImageWidget iconImage = moonViewer.moonImage;
                    if (iconImage != null) {
                        iconImage.setImage(moonViewer.imageLoader.loadBitmap("Box/Apps/box_moonphase.png"));
                        // The moon icon is tinted with the viewer's content color each time it is
                        // refreshed.
                        moonViewer.moonImage.setColor(moonViewer.getAccentColor(moonViewer.content));
                    }
                    moonViewer.updateDetail(texts);
                    String[] dayNames = (String[]) this.extra;
                    int[] values = this.values;
                    int todayIndex = this.todayIndex;
                    // labels carries the moon image paths and extra carries the day names for this
                    // mode.
                    moonViewer.updateContent(this.labels, dayNames, values, todayIndex);
                    moonViewer.setScreenReaderDescription(this.getLabel());
                }
                break;
            }
        }
    }

    @Override
    public final void bindViews() {
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY:
                this.prepareActivityText();
                break;

            case MODE_WEEKLY_STEPS:
                this.prepareStepsText();
                this.prepareWeekState();
                break;

            default:
                // Preview mode uses a fixed phase name and fixed sample positions instead of the
                // live moon model.
                if (super.shouldUseFallback()) {
                    String phaseName = ((ModelPreviewMoonphase) this.previewModel).context.getString(StringIds.moon_phase_waxing_gibbous);

                    this.texts[0] = super.context.getString(StringResourceIds.compl_today);
                    this.texts[1] = phaseName;
                    this.previewTimeModel.getDayOfWeek();
                    this.previewTimeModel.calendar.getFirstDayOfWeek();
                    this.previewTimeModel.getEpochSeconds();
                    this.previewTimeModel.getZoneOffsetSeconds();
                    int[] dayOffsets = new int[]{0, 1, 2, 3, 4, 5, 6};
                    double[] phases = new double[7];

                    // Sample phase positions for the preview week
                    for (int i = 0; i < 7; ++i) {
                        // Preview positions are the fixed values 3..9, one per day. These map to
                        // moon images 4 through 11.
                        phases[i] = (double) (dayOffsets[i] + 3);
                    }

                    this.setPhaseValues(phases);
                    this.extra = TimeModel2.getDayNames(super.context, this.previewTimeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
                    this.values = this.previewTimeModel.getWeekDayDates();
                    // todayIndex counts days from the calendar's first day of the week, so it
                    // lines up with the day names and dates built from that same first day.
                    this.todayIndex = TimeModel2.dayOfWeekDiff(this.previewTimeModel.getDayOfWeek(), this.previewTimeModel.calendar.getFirstDayOfWeek());
                    return;
                }

                MoonPhaseModel moonModel = (MoonPhaseModel) this.model;
                String phaseName = moonModel.getPhaseName(moonModel.phaseIndex);
                this.texts[0] = super.context.getString(StringResourceIds.compl_today);
                this.texts[1] = phaseName;
                TimeModel2 timeModel = this.timeModel;
                long weekOffset = TimeModel2.dayOffsetSeconds(timeModel.timeState.dayOfWeek, timeModel.calendar.getFirstDayOfWeek());
                // Steps back from the current UTC seconds by getSecondsInDay() and by the day
                // offset from the first day of the week. The seven samples below then start at
                // weekStart.
                long weekStart = this.timeModel.getUtcSeconds() - this.timeModel.getSecondsInDay() - weekOffset;
                MoonPhaseModel forecastModel = (MoonPhaseModel) this.model;
                double time = (double) weekStart;
                double[] phases = new double[7];
                double[] forecastTimes = forecastModel.phaseTimes;
                // Recompute the forecast when the week start falls outside its range
                if (time < forecastTimes[0] || time > forecastTimes[4]) {
                    com.hadoopz.MyDroidLib.orm.core.c.v0("ModelMoonphase",
                            "getMoonphasePositionForecast: update moon phase value");
                    forecastModel.updatePhaseTimes(time);
                }

                for (int i = 0; i < 7; ++i) {
                    phases[i] = forecastModel.getLunarPhasePosition(time);
                    // One day is 86400 seconds, so sample i is taken at weekStart + i * 86400.
                    time += 86400.0;
                }

                this.setPhaseValues(phases);
                this.extra = TimeModel2.getDayNames(super.context, this.timeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
                this.values = this.timeModel.getWeekDayDates();
                TimeModel2 currentTimeModel = this.timeModel;
                // todayIndex comes from the live time state here, not from the preview model.
                this.todayIndex = TimeModel2.dayOfWeekDiff(currentTimeModel.timeState.dayOfWeek, currentTimeModel.calendar.getFirstDayOfWeek());
        }
    }

    @Override
    public final void createViews() {
        int mode = this.mode;
    }

    /**
     * Overwrites labels[0..6] with moon image paths, so in moon mode labels holds image paths, not
     * day names. Both input and labels need at least seven entries.
     */
    public void setPhaseValues(double[] input) {
        for (int i = 0; i < 7; ++i) {
            // Maps a 0..28 day phase position onto moon image 1..31
            int imageIndex = Math.round((float) input[i] / 28.0F * 30.0F + 1.0F);
            Locale locale = Locale.ENGLISH;
            this.labels[i] = StringFormatter.withNumber(imageIndex, "Box/Moonphase/moon_phase_", ".png");
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        switch (this.mode) {
            case MODE_WEEKLY_ACTIVITY:
                // Updates are ignored while no viewer is attached or preview data is in use. Live
                // values would otherwise replace the preview.
                if (this.viewer != null && !this.shouldUseFallback()) {
                    this.prepareActivityText();
                    this.refreshViews();
                }
                break;

            case MODE_WEEKLY_STEPS:
                if (this.viewer != null && !this.shouldUseFallback()) {
                    this.prepareStepsText();
                    this.prepareWeekState();
                    this.refreshViews();
                }
                break;

            default:
                if (this.viewer != null && !this.shouldUseFallback()) {
                    // In moon mode, bindViews recomputes the whole week, including the forecast
                    // check, before redrawing.
                    this.bindViews();
                    this.refreshViews();
                }
        }
    }

    public void prepareActivityText() {
        String[] achievedPreview;
        // Preview data takes precedence over the lock state. The lock check only runs in the live
        // branch.
        if (super.shouldUseFallback()) {
            // Fixed preview numbers, formatted with the preview model's number format.
            this.texts[0] = ((HealthPreviewModel) this.previewModel).numberFormat.format((int) 3457.0F);
            this.texts[1] = ((HealthPreviewModel) this.previewModel).numberFormat.format((int) 34.0F);
            this.texts[2] = ((HealthPreviewModel) this.previewModel).numberFormat.format((int) 235.0F);
            achievedPreview = new String[]{"sun", "mon", "wed", "fri"};
            // extra is cast to boolean[] in refreshViews and in Arrays.fill, so the value built
            // from the achieved day names and the SHORT day names must be a boolean[] with at
            // least seven flags. The fixed preview achieved days are sun, mon, wed and fri.
            this.extra = com.google.android.gms.maps.internal.g_2.h(new ArrayList<>(Arrays.asList(achievedPreview)), new ArrayList<>(Arrays.asList(TimeModel2.getDayNames(super.context, this.previewTimeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.SHORT, false))));
            this.labels = TimeModel2.getDayNames(super.context, this.previewTimeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
            this.values = this.previewTimeModel.getWeekDayDates();
            this.todayIndex = TimeModel2.dayOfWeekDiff(this.previewTimeModel.getDayOfWeek(), this.previewTimeModel.calendar.getFirstDayOfWeek());
        } else {
            // Labels, dates and todayIndex are refreshed before the lock check, so the week
            // calendar still updates while the complication is locked.
            this.labels = TimeModel2.getDayNames(super.context, this.timeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
            this.values = this.timeModel.getWeekDayDates();
            this.todayIndex = TimeModel2.dayOfWeekDiff(this.timeModel.timeState.dayOfWeek, this.timeModel.calendar.getFirstDayOfWeek());
            if (super.isComplicationLocked()) {
                // When locked, only "--" is shown. The locked title in refreshViews draws texts[0]
                // alone, so the two blank entries are not displayed there.
                this.texts[0] = "--";
                this.texts[1] = "";
                this.texts[2] = "";
                Arrays.fill((boolean[]) this.extra, false);
            } else if (((HealthDataModel) this.model).getFloorsValue() <= 0.0F && ((HealthDataModel) this.model).getActiveMinutes() <= 0.0F && ((HealthDataModel) this.model).getActiveTimeValue() <= 0.0F && new ArrayList<>(ModelHealth.DailyActivityData.getAchievedDays(((HealthDataModel) this.model).dailyActivity)).isEmpty()) {
                this.texts[0] = "0";
                this.texts[1] = "0";
                this.texts[2] = "0";
                Arrays.fill((boolean[]) this.extra, false);
            } else {
                this.texts[0] = ((HealthDataModel) this.model).getFloorsText();
                this.texts[1] = ((HealthDataModel) this.model).getActiveMinutesText();
                this.texts[2] = ((HealthDataModel) this.model).getActiveTimeText();
                ArrayList<String> achievedDays = new ArrayList<>(ModelHealth.DailyActivityData.getAchievedDays(((HealthDataModel) this.model).dailyActivity));
                // This replaces extra with a new array. The locked and all-zero branches instead
                // clear the existing array in place.
                this.extra = com.google.android.gms.maps.internal.g_2.h(achievedDays, new ArrayList<>(Arrays.asList(TimeModel2.getDayNames(super.context, this.timeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.SHORT, false))));
            }
        }
    }

    public void prepareWeekState() {
        if (super.shouldUseFallback()) {
            // Fixed preview achieved days are sun, tue and wed. The result goes through the same
            // conversion to per-day flags as in the live branch.
            ArrayList<String> achievedDays = new ArrayList<>(Arrays.asList(new String[]{"sun", "tue", "wed"}));
            ArrayList<String> dayNames = new ArrayList<>(Arrays.asList(TimeModel2.getDayNames(super.context, this.previewTimeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.SHORT, false)));
            this.extra = com.google.android.gms.maps.internal.g_2.h(achievedDays, dayNames);
            this.labels = TimeModel2.getDayNames(super.context, this.previewTimeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
            this.values = this.previewTimeModel.getWeekDayDates();
            this.todayIndex = TimeModel2.dayOfWeekDiff(this.previewTimeModel.getDayOfWeek(), this.previewTimeModel.calendar.getFirstDayOfWeek());
        } else {
            this.labels = TimeModel2.getDayNames(super.context, this.timeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
            this.values = this.timeModel.getWeekDayDates();
            this.todayIndex = TimeModel2.dayOfWeekDiff(this.timeModel.timeState.dayOfWeek, this.timeModel.calendar.getFirstDayOfWeek());
            // Locked and no-achievement both clear the flags in place, which requires extra to
            // already be a boolean[] of the current week length.
            if (super.isComplicationLocked()) {
                Arrays.fill((boolean[]) this.extra, false);
            } else if (new ArrayList<>(ModelHealth.StepsData.getAchieved(((HealthDataModel) this.model).steps)).isEmpty() || super.isComplicationLocked()) {
                Arrays.fill((boolean[]) this.extra, false);
            } else {
                ArrayList<String> achievedDays = new ArrayList<>(ModelHealth.StepsData.getAchieved(((HealthDataModel) this.model).steps));
                ArrayList<String> dayNames = new ArrayList<>(Arrays.asList(TimeModel2.getDayNames(super.context, this.timeModel.calendar.getFirstDayOfWeek(), ModelTime.DayOfWeekPattern.SHORT, false)));
                this.extra = com.google.android.gms.maps.internal.g_2.h(achievedDays, dayNames);
            }
        }
    }

    public void prepareStepsText() {
        // texts[0] is always the steps title. Only texts[1] depends on the preview, locked or live
        // state.
        this.texts[0] = super.context.getString(StringResourceIds.compl_name_steps);
        if (super.shouldUseFallback()) {
            HealthPreviewModel previewModel = (HealthPreviewModel) this.previewModel;
            this.texts[1] = previewModel.numberFormat.format((int) previewModel.baseSteps);
        } else if (super.isComplicationLocked()) {
            this.texts[1] = "--";
        } else if (ModelHealth.StepsData.getValue(((HealthDataModel) this.model).steps) == -1) {
            this.texts[1] = "0";
        } else {
            HealthDataModel healthModel = (HealthDataModel) this.model;
            // This changes the formatter held by the health model itself, so every later use of
            // that formatter sees zero minimum fraction digits.
            healthModel.numberFormat.setMinimumFractionDigits(0);
            // The step count is truncated to an int before formatting.
            this.texts[1] = healthModel.numberFormat.format((int) ModelHealth.StepsData.getValue(healthModel.steps));
        }
    }

}
