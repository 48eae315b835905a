/*
 * Hosts one line complication on a watch face and picks its concrete implementation from a string
 * key. createItem builds that child and hands it the shared bounds, style constant and color map.
 * onCreate and recreateItem attach the child's widget under this item's own widget. The lifecycle,
 * ambient, lock, locale, preview and visibility callbacks are passed on to the child whenever one
 * exists. onCreate must run before changeType can rebuild anything; until then changeType only
 * stores the key, which the next createItem reads.
 */
package com.samsung.android.watch.watchface.heartlinecomplication;

import android.graphics.Rect;
import android.util.Size;

import androidx.wear.watchface.ContentDescriptionLabel;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.BloodOxygenLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.CalendarLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.EmptyLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.FeelsLikeTempLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.HealthLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.LineComplicationAlarmEvent;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.LineComplicationSunriseSunset;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.LineComplicationWeather;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.MedicationComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.MoodBreatheComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.MultiModeLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.MultiSourceLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.SleepLineComplication;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.WeatherLineComplication;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.RectHolder;

import java.util.ArrayList;
import android.graphics.Typeface;
import android.graphics.Point;

public final class LineComplicationItem extends ComplicationBase
{
    /**
     * Copied from the holder's rect, so setPosition moves only this item and not the caller's
     * rectangle. The same instance is passed to every child that createItem builds.
     */
    public final Rect bounds;
    /**
     * Null until createItem runs and null again after onDestroy. Every forwarding method checks
     * for null first, but recreateItem assumes a child exists.
     */
    public LineComplicationBaseItem activeItem;
    /**
     * Style constant handed unchanged to each child. It supplies fonts, icon size and tint mode.
     */
    public LineComplicationItem.LineComplicationType complicationType;

    static {
        new Size(180, 32);
    }

    /**
     * Color map shared by reference with each child that createItem builds.
     */
    public LineComplicationColorMap state;
    /**
     * Key read by the switch in createItem. A key it does not list yields an
     * EmptyLineComplication, not an error.
     */
    public String type;
    /**
     * Requested visibility, kept even when no child exists. onVisibilityChanged applies it again
     * when the face becomes visible.
     */
    public boolean visible;

    /**
     * Same as the other constructor, except the color map is built here from three -1 values.
     */
    public LineComplicationItem(InstanceContext instanceContext, Target target, String type, RectHolder rectHolder, LineComplicationItem.LineComplicationType lineComplicationType) {
        super(instanceContext, "LineComplicationItem", target);
        this.activeItem = null;
        this.visible = true;
        this.type = type;
        this.bounds = new Rect(rectHolder.rect);
        this.complicationType = lineComplicationType;
        this.state = new LineComplicationColorMap(-1, -1, -1);
    }

    /**
     * Stores the caller's color map as it is, so changes to that object are seen by every child
     * built later.
     */
    public LineComplicationItem(InstanceContext instanceContext, Target target, String type, RectHolder rectHolder, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, "LineComplicationItem", target);
        this.activeItem = null;
        this.visible = true;
        this.type = type;
        this.bounds = new Rect(rectHolder.rect);
        this.complicationType = lineComplicationType;
        this.state = lineComplicationColorMap;
    }

    /**
     * Builds a child for the current key but does not attach its widget; onCreate and recreateItem
     * do that afterwards. Classes shared by several keys get an int mode as the last argument.
     * Weather uses 0 for chance of rain, 1 for fine dust and 2 for ultra fine dust. Health uses 0
     * for food, 1 for steps and 2 for vitality. Multi-source uses 0 for battery, 1 for heart rate
     * and 2 for reminder. Multi-mode uses 0 for stopwatch, 1 for timer and 2 for water.
     * Mood/breathe uses 0 for mood and 1 for breathe.
     */
    public final void createItem() {
        LineComplicationBaseItem ambientNoMaskMode;
        // A switch on a String throws NullPointerException when the key is null, so type must be
        // set before this runs.
        switch (this.type) {
            case "line_finedust": {
                // Most branches set three asset paths: the mono icon, its shadow, and the
                // full-color icon. The child picks among them by style.
                WeatherLineComplication fineDust = new WeatherLineComplication(this.context, "LineComplicationFineDust", this.target, this.bounds, this.complicationType, this.state, 1);
                fineDust.value = 0;
                fineDust.iconName = "Line_type/Weather_mono/line_finedust_mono.png";
                fineDust.shadowIconName = "Line_type/Weather/line_finedust_shadow.png";
                fineDust.uniqueIconName = "Line_type/Weather/line_finedust.png";
                ambientNoMaskMode = fineDust;
                break;
            }
            case "line_ultra_finedust": {
                WeatherLineComplication ultraFineDust = new WeatherLineComplication(this.context, "LineComplicationUltraFineDust", this.target, this.bounds, this.complicationType, this.state, 2);
                ultraFineDust.value = 0;
                ultraFineDust.iconName = "Line_type/Weather_mono/line_ultra_finedust_mono.png";
                ultraFineDust.shadowIconName = "Line_type/Weather/line_ultra_finedust_shadow.png";
                ultraFineDust.uniqueIconName = "Line_type/Weather/line_ultra_finedust.png";
                ambientNoMaskMode = ultraFineDust;
                break;
            }
            case "line_chance_of_rain": {
                WeatherLineComplication chanceOfRain = new WeatherLineComplication(this.context, "LineComplicationChanceOfRain", this.target, this.bounds, this.complicationType, this.state, 0);
                chanceOfRain.value = 0;
                chanceOfRain.iconName = "Line_type/Weather_mono/line_rainprobability_high_mono.png";
                chanceOfRain.shadowIconName = "Line_type/Weather_mono/line_rainprobability_high_mono_shadow.png";
                chanceOfRain.uniqueIconName = "Line_type/Weather/line_rainprobability_high.png";
                ambientNoMaskMode = chanceOfRain;
                break;
            }
            // No icon paths or initial values are set for this key, so the child keeps whatever
            // its own constructor chose.
            case "line_sunrise":
                ambientNoMaskMode = new LineComplicationSunriseSunset(this.context, "LineComplicationSunriseSunset", this.target, this.bounds, this.complicationType, this.state);
                break;
            case "line_battery": {
                MultiSourceLineComplication battery = new MultiSourceLineComplication(this.context, "LineComplicationBattery", this.target, this.bounds, this.complicationType, this.state, 0);
                battery.value = 0;
                battery.iconName = "Line_type/Apps/battery_mono.png";
                battery.shadowIconName = "Line_type/Apps/battery_shadow.png";
                battery.uniqueIconName = "Line_type/Apps/battery.png";
                ambientNoMaskMode = battery;
                break;
            }
            // temperature is assigned twice, and the later value, 999, is the one the child starts
            // with.
            case "line_feel_like_temp": {
                FeelsLikeTempLineComplication feelsLike = new FeelsLikeTempLineComplication(this.context, "LineComplicationFeelsLikeTemp", this.target, this.bounds, this.complicationType, this.state);
                feelsLike.temperature = 0;
                feelsLike.iconKey = "Line_type/Weather/icon_temp.png";
                feelsLike.tintKey = "Line_type/Weather/icon_temp_shadow.png";
                feelsLike.temperature = 999;
                feelsLike.iconName = "Line_type/Weather_mono/line_feels_like_mono.png";
                feelsLike.shadowIconName = "Line_type/Weather/line_feels_like_shadow.png";
                feelsLike.uniqueIconName = "Line_type/Weather/line_feels_like.png";
                ambientNoMaskMode = feelsLike;
                break;
            }
            case "line_water": {
                MultiModeLineComplication water = new MultiModeLineComplication(this.context, "LineComplicationWater", this.target, this.bounds, this.complicationType, this.state, 2);
                water.text = "";
                water.iconName = "Line_type/Health/water_mono.png";
                water.shadowIconName = "Line_type/Health/water_shadow.png";
                water.uniqueIconName = "Line_type/Health/water.png";
                ambientNoMaskMode = water;
                break;
            }
            case "line_breathe":
                // The fields are set through the base-class reference because the object is not
                // kept in a local of its own type.
                ambientNoMaskMode = new MoodBreatheComplication(this.context, "LineComplicationBreathe", this.target, this.bounds, this.complicationType, this.state, 1);
                ambientNoMaskMode.iconName = "Line_type/Health/breathing_exercises_mono.png";
                ambientNoMaskMode.shadowIconName = "Line_type/Health/breathing_exercises_shadow.png";
                ambientNoMaskMode.uniqueIconName = "Line_type/Health/breathing_exercises.png";
                break;
            case "line_steps": {
                HealthLineComplication steps = new HealthLineComplication(this.context, "LineComplicationStepCount", this.target, this.bounds, this.complicationType, this.state, 1);
                steps.value = 0;
                steps.iconName = "Line_type/Health/steps_mono.png";
                steps.shadowIconName = "Line_type/Health/steps_shadow.png";
                steps.uniqueIconName = "Line_type/Health/steps.png";
                ambientNoMaskMode = steps;
                break;
            }
            // Both keys produce the same calendar child under the same name tag.
            case "line_calendar":
            case "line_date": {
                // Only the timestamp is reset here; icons come from the calendar class itself.
                CalendarLineComplication calendar = new CalendarLineComplication(this.context, "LineComplicationCalendar", this.target, this.bounds, this.complicationType, this.state);
                calendar.timestamp = 0L;
                ambientNoMaskMode = calendar;
                break;
            }
            case "line_mood": {
                MoodBreatheComplication mood = new MoodBreatheComplication(this.context, "LineComplicationMood", this.target, this.bounds, this.complicationType, this.state, 0);
                // Starts with no mood and a placeholder label until data arrives.
                mood.moodType = ModelHealth.MoodType.NONE;
                mood.stateText = "--";
                ambientNoMaskMode = mood;
                break;
            }
            case "line_blood_oxygen": {
                // All three readings start at 999 and the measure mode starts empty.
                BloodOxygenLineComplication bloodOxygen = new BloodOxygenLineComplication(this.context, "LineComplicationBloodOxygen", this.target, this.bounds, this.complicationType, this.state);
                bloodOxygen.oxygenValue = 999;
                bloodOxygen.continuousMin = 999;
                bloodOxygen.continuousMax = 999;
                bloodOxygen.measureMode = "";
                bloodOxygen.iconName = "Line_type/Health/blood_oxygen_mono.png";
                bloodOxygen.shadowIconName = "Line_type/Health/blood_oxygen_shadow.png";
                bloodOxygen.uniqueIconName = "Line_type/Health/blood_oxygen.png";
                ambientNoMaskMode = bloodOxygen;
                break;
            }
            case "line_weather": {
                // Weather uses its own text and shadow icon paths, not the three icon names the
                // other branches set.
                LineComplicationWeather weather = new LineComplicationWeather(this.context, "LineComplicationWeather", this.target, this.bounds, this.complicationType, this.state);
                weather.temperature = 0;
                weather.textIconPath = "Line_type/Weather/icon_temp.png";
                weather.shadowIconPath = "Line_type/Weather/icon_temp_shadow.png";
                weather.temperature = 999;
                ambientNoMaskMode = weather;
                break;
            }
            case "line_hr": {
                MultiSourceLineComplication heartRate = new MultiSourceLineComplication(this.context, "LineComplicationHr", this.target, this.bounds, this.complicationType, this.state, 1);
                heartRate.value = 0;
                heartRate.iconName = "Line_type/Health/hr_mono.png";
                heartRate.shadowIconName = "Line_type/Health/hr_shadow.png";
                heartRate.uniqueIconName = "Line_type/Health/hr.png";
                ambientNoMaskMode = heartRate;
                break;
            }
            case "line_food": {
                HealthLineComplication food = new HealthLineComplication(this.context, "LineComplicationFood", this.target, this.bounds, this.complicationType, this.state, 0);
                food.value = 0;
                food.iconName = "Line_type/Health/food_mono.png";
                food.shadowIconName = "Line_type/Health/food_shadow.png";
                food.uniqueIconName = "Line_type/Health/food.png";
                ambientNoMaskMode = food;
                break;
            }
            case "line_alarm": {
                // Alarm and event share one class and differ in mode (0 for alarm, 1 for event)
                // and icons. Both start with time 0, 12-hour mode and empty texts.
                LineComplicationAlarmEvent alarm = new LineComplicationAlarmEvent(this.context, "LineComplicationAlarm", this.target, this.bounds, this.complicationType, this.state, 0);
                alarm.dataTimeMillis = 0L;
                alarm.is24HourMode = Boolean.FALSE;
                alarm.dataText = "";
                alarm.suffixText = "";
                alarm.iconName = "Line_type/Time_date/alarm_mono.png";
                alarm.shadowIconName = "Line_type/Time_date/alarm_shadow.png";
                alarm.uniqueIconName = "Line_type/Time_date/alarm.png";
                ambientNoMaskMode = alarm;
                break;
            }
            case "line_event": {
                LineComplicationAlarmEvent event = new LineComplicationAlarmEvent(this.context, "LineComplicationEvent", this.target, this.bounds, this.complicationType, this.state, 1);
                event.dataTimeMillis = 0L;
                event.is24HourMode = Boolean.FALSE;
                event.dataText = "";
                event.suffixText = "";
                event.iconName = "Line_type/Time_date/calendar_mono.png";
                event.shadowIconName = "Line_type/Time_date/calendar_shadow.png";
                event.uniqueIconName = "Line_type/Time_date/calendar.png";
                ambientNoMaskMode = event;
                break;
            }
            case "line_timer":
                // Like breathe, this branch sets icon fields through the base reference.
                ambientNoMaskMode = new MultiModeLineComplication(this.context, "LineComplicationTimer", this.target, this.bounds, this.complicationType, this.state, 1);
                ambientNoMaskMode.iconName = "Line_type/Time_date/timer_mono.png";
                ambientNoMaskMode.shadowIconName = "Line_type/Time_date/timer_shadow.png";
                ambientNoMaskMode.uniqueIconName = "Line_type/Time_date/timer.png";
                break;
            case "line_reminder": {
                MultiSourceLineComplication reminder = new MultiSourceLineComplication(this.context, "LineComplicationReminder", this.target, this.bounds, this.complicationType, this.state, 2);
                reminder.value = 0;
                reminder.iconName = "Line_type/Time_date/reminder_mono.png";
                reminder.shadowIconName = "Line_type/Time_date/reminder_shadow.png";
                reminder.uniqueIconName = "Line_type/Time_date/reminder.png";
                ambientNoMaskMode = reminder;
                break;
            }
            case "line_medication": {
                MedicationComplication medication = new MedicationComplication(this.context, "LineComplicationMedication", this.target, this.bounds, this.complicationType, this.state);
                // Each build gets a new model hub, so a recreate does not keep data from the
                // previous item.
                medication.dataModelManager = new ModelHub(this.context, this.target);
                medication.iconName = "Line_type/Apps/medication_mono.png";
                medication.shadowIconName = "Line_type/Apps/medication_shadow.png";
                medication.uniqueIconName = "Line_type/Apps/medication.png";
                ambientNoMaskMode = medication;
                break;
            }
            case "line_vitality_score": {
                HealthLineComplication vitalityScore = new HealthLineComplication(this.context, "LineComplicationVitalityScore", this.target, this.bounds, this.complicationType, this.state, 2);
                vitalityScore.value = 0;
                vitalityScore.iconName = "Line_type/Apps/energy_score_mono.png";
                vitalityScore.shadowIconName = "Line_type/Apps/energy_score_shadow.png";
                vitalityScore.uniqueIconName = "Line_type/Apps/energy_score.png";
                ambientNoMaskMode = vitalityScore;
                break;
            }
            case "line_stopwatch":
                ambientNoMaskMode = new MultiModeLineComplication(this.context, "LineComplicationStopWatch", this.target, this.bounds, this.complicationType, this.state, 0);
                ambientNoMaskMode.iconName = "Line_type/Time_date/stopwatch_mono.png";
                ambientNoMaskMode.shadowIconName = "Line_type/Time_date/stopwatch_shadow.png";
                ambientNoMaskMode.uniqueIconName = "Line_type/Time_date/stopwatch.png";
                break;
            // Catches "none" and every key not listed above, so createItem always ends with a
            // non-null child.
            case "none":
            default:
                ambientNoMaskMode = new EmptyLineComplication(this.context, "LineComplicationEmpty", this.target, this.bounds, this.complicationType, this.state);
                break;
        }
        // The child is published before create(), so activeItem is already set when create() runs.
        this.activeItem = ambientNoMaskMode;
        ambientNoMaskMode.create();
        // The child's tap area is first set to the full bounds. This item then copies whatever tap
        // rect the child reports, so the two stay the same.
        this.activeItem.setTapAreaRectangle(this.bounds, false);
        setTapAreaRectangle(this.activeItem.getTapAreaRect(), false);
    }

    @Override
    public final ContentDescriptionLabel getContentDescriptionLabel(int displayWidth) {
        LineComplicationBaseItem baseItem = this.activeItem;
        if (baseItem == null) {
            return null;
        }
        return baseItem.getContentDescriptionLabel(displayWidth);
    }

    /**
     * Requires a live child, since it reads activeItem without a null check; changeType checks
     * first. The steps run in order: detach the old widget, destroy it, build from the current
     * key, then attach the new widget. The old child is therefore gone from the tree before its
     * replacement is added.
     */
    public final void recreateItem() {
        getBaseWidget().remove(this.activeItem.getBaseWidget());
        this.activeItem.destroy();
        createItem();
        getBaseWidget().add(this.activeItem.getBaseWidget());
    }

    /**
     * A null argument throws when it is unboxed into the boolean field. With no child yet, the
     * flag is only stored.
     */
    public final void updateVisibility(Boolean bool) {
        this.visible = bool;
        FaceItem baseItem = this.activeItem;
        if (baseItem != null) {
            baseItem.getBaseWidget().setVisible(this.visible);
        }
    }

    /**
     * bounds is moved first so a later createItem places the child at the new origin. offsetTo
     * keeps the size: for example, 180x32 bounds at (0,0) become (90,305)-(270,337) for
     * DIGITAL_CLOCK_BOTTOM's point. The child's tap area is then taken from its widget geometry,
     * and this item's tap area from the child's.
     */
    public final void setPosition(int left, int top) {
        this.bounds.offsetTo(left, top);
        if (this.activeItem != null) {
            this.activeItem.moveTo(left, top);
            this.activeItem.setTapAreaRectangle(this.activeItem.getBaseWidget().getGeometryRect(), false);
            setTapAreaRectangle(this.activeItem.getTapAreaRect(), false);
            AppLog.debug("LineComplicationItem", "line update setPosition: " + this.type);
        }
    }

    /**
     * The key is stored even when no child exists, so onCreate later builds the new type. With a
     * child present, the item is rebuilt even if the key has not changed.
     */
    public final void changeType(String type) {
        this.type = type;
        if (this.activeItem == null) {
            AppLog.warn("LineComplicationItem", "no complication item has created yet");
            return;
        }
        recreateItem();
    }

    @Override
    public final void onAmbientModeChanged(boolean inAmbientMode, boolean animate, ArrayList arrayList) {
        // The parent's handling runs before the child gets the same ambient state and list.
        super.onAmbientModeChanged(inAmbientMode, animate, arrayList);
        FaceItem baseItem = this.activeItem;
        if (baseItem != null) {
            baseItem.setAmbient(inAmbientMode, animate, arrayList);
        }
    }

    @Override
    public final void onCreate() {
        AppLog.debug("LineComplicationItem", "onCreate : " + this.type);
        createItem();
        getBaseWidget().add(this.activeItem.getBaseWidget());
        setSelectionId("complication-line");
        setTapAreaRectangle(this.activeItem.getBaseWidget().getGeometryRect());
    }

    @Override
    public final void onDestroy() {
        // The parent is torn down first. The child is then detached, destroyed and cleared, which
        // turns later forwarding calls into no-ops; a second call does nothing for the child.
        super.onDestroy();
        if (this.activeItem != null) {
            getBaseWidget().remove(this.activeItem.getBaseWidget());
            this.activeItem.destroy();
            this.activeItem = null;
        }
    }

    @Override
    public final void onDeviceLockedChanged(boolean deviceLocked) {
        // The new lock state goes to the child after the parent has handled it.
        super.onDeviceLockedChanged(deviceLocked);
        FaceItem baseItem = this.activeItem;
        if (baseItem != null) {
            baseItem.setDeviceLocked(deviceLocked);
        }
    }

    @Override
    public final void onLocaleChanged() {
        // The child is told about the new locale so it can update its text.
        super.onLocaleChanged();
        LineComplicationBaseItem baseItem = this.activeItem;
        if (baseItem != null) {
            baseItem.onLocaleChanged();
        }
    }

    @Override
    public final void onPreviewModeChanged(boolean previewMode) {
        // Preview mode goes to the child after the parent has handled it.
        super.onPreviewModeChanged(previewMode);
        FaceItem baseItem = this.activeItem;
        if (baseItem != null) {
            baseItem.setPreview(previewMode);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // Only a change to visible touches the child, and even then the stored flag decides. An
        // item hidden with updateVisibility(false) therefore stays hidden. A change to hidden is
        // not forwarded to the child widget here.
        super.onVisibilityChanged(z);
        if (z) {
            FaceItem baseItem = this.activeItem;
            if (baseItem != null) {
                baseItem.getBaseWidget().setVisible(this.visible);
            }
        }
    }

    /**
     * Each constant bundles a tint mode, a shadow flag, a font family name and text and icon
     * metrics. The short constructor gives default metrics and marks the font length fixed. The
     * long constructor marks it variable. For example, LINE_TYPE_ACTIVITY_NUMBER has 28x28 icons,
     * font 28 on baseline 24, string font 21 on 21, small font 17 on 21, small string font 17 on
     * 21, and max lengths 5 and 3.
     */
    public enum LineComplicationType {
        LINE_TYPE_TINTABLE(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL, false, "sec-medium"),
        LINE_TYPE_TINTABLE_WITH_SHADOW(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL, true, "sec-medium"),
        LINE_TYPE_TINTABLE_WITH_BOLDFONT(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL, false, "roboto-bold"),
        LINE_TYPE_UNIQUE_COLOR(LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE, false, "sec-medium"),
        LINE_TYPE_ADDITIONAL_COLOR(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ICON, false, "sec-medium"),
        LINE_TYPE_ACTIVITY_NUMBER(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL, false, "roboto-bold", 28, 28, 24, 21, 21, 17, 21, 17, 21, 5, 3),
        LINE_TYPE_SIMPLE_DIGITAL(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL, false, "sec-medium", 24, 21, 19, 21, 19, 16, 18, 16, 18, 5, 5),
        LINE_TYPE_MINIMAL_DIGITAL(LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL, false, "sec-medium", 24, 21, 19, 21, 19, 16, 18, 16, 18, 3, 3);

        /**
         * No constructor sets this, so it stays null until setTypeface runs. Because enum
         * constants are single shared objects, a set value applies to every item using that
         * constant.
         */
        Typeface typeface;
        LineComplicationItem.TINTABLE_TYPE tintableType;
        int iconW, iconH;
        String fontFamily;
        /**
         * Two size and baseline pairs, plain and small, each come in numeric and string forms. The
         * two max lengths are limits read by callers through the getters.
         */
        int baseLine, fontSize, stringFontSize, stringBaseLine, smallFontSize, smallBaseLine, smallStringFontSize, smallStringBaseLine, maxFontLength, maxStringFontLength;
        boolean shadow;
        /**
         * Set only by the constructors: false for the short form, true for the long form.
         */
        Boolean variableFontLength;

        public int getBaseLine() {
            return this.baseLine;
        }

        public String getFontFamily() {
            return this.fontFamily;
        }

        public int getFontSize() {
            return this.fontSize;
        }

        public int getIconH() {
            return this.iconH;
        }

        public int getIconW() {
            return this.iconW;
        }

        public int getMaxFontLength() {
            return this.maxFontLength;
        }

        public int getMaxStringFontLength() {
            return this.maxStringFontLength;
        }

        public boolean getShadow() {
            return this.shadow;
        }

        public int getSmallBaseLine() {
            return this.smallBaseLine;
        }

        public int getSmallFontSize() {
            return this.smallFontSize;
        }

        public int getSmallStringBaseLine() {
            return this.smallStringBaseLine;
        }

        public int getSmallStringFontSize() {
            return this.smallStringFontSize;
        }

        public int getStringBaseLine() {
            return this.stringBaseLine;
        }

        public int getStringFontSize() {
            return this.stringFontSize;
        }

        public LineComplicationItem.TINTABLE_TYPE getTintableType() {
            return this.tintableType;
        }

        public Typeface getTypeface() {
            return this.typeface;
        }

        public Boolean isVariableFontLength() {
            return this.variableFontLength;
        }

        /**
         * Changes the typeface for all users of this constant. LineComplicationBaseItem reads it only
         * when the font family is not a known TypefaceUtil.Face.
         */
        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        /**
         * Defaults: 32x32 icon, font 24 on baseline 24, string fonts 21 on baseline 24, both small
         * pairs the same as the plain ones, and max lengths 5 and 3.
         */
        private LineComplicationType(LineComplicationItem.TINTABLE_TYPE tintableType, boolean shadow, String fontFamily) {
            this.tintableType = tintableType;
            this.shadow = shadow;
            this.iconW = 32;
            this.iconH = 32;
            this.fontFamily = fontFamily;
            this.fontSize = 24;
            this.baseLine = 24;
            this.stringFontSize = 21;
            this.stringBaseLine = 24;
            this.smallFontSize = 24;
            this.smallBaseLine = 24;
            this.smallStringFontSize = 21;
            this.smallStringBaseLine = 24;
            this.maxFontLength = 5;
            this.maxStringFontLength = 3;
            this.variableFontLength = Boolean.valueOf(false);
        }

        // The icon is square: its height follows the given width.
        private LineComplicationType(LineComplicationItem.TINTABLE_TYPE tintableType, boolean shadow, String fontFamily, int iconW, int fontSize, int baseLine, int stringFontSize, int stringBaseLine, int smallFontSize, int smallBaseLine, int smallStringFontSize, int smallStringBaseLine, int maxFontLength, int maxStringFontLength) {
            this.tintableType = tintableType;
            this.shadow = shadow;
            this.iconW = iconW;
            this.iconH = iconW;
            this.fontFamily = fontFamily;
            this.fontSize = fontSize;
            this.baseLine = baseLine;
            this.stringFontSize = stringFontSize;
            this.stringBaseLine = stringBaseLine;
            this.smallFontSize = smallFontSize;
            this.smallBaseLine = smallBaseLine;
            this.smallStringFontSize = smallStringFontSize;
            this.smallStringBaseLine = smallStringBaseLine;
            this.maxFontLength = maxFontLength;
            this.maxStringFontLength = maxStringFontLength;
            this.variableFontLength = Boolean.valueOf(true);
        }
    }

    /**
     * Fixed origins that can be passed as left and top to setPosition. The two WITH_QUART_EDGE
     * bottom variants sit 27 pixels higher than their plain ones, and the top variant sits 25
     * pixels lower.
     */
    public enum Position {
        DIGITAL_CLOCK_BOTTOM(new Point(90, 305)),
        DIGITAL_CLOCK_SEC_BOTTOM(new Point(90, 307)),
        DIGITAL_CLOCK_BOTTOM_WITH_QUART_EDGE(new Point(90, 278)),
        DIGITAL_CLOCK_SEC_BOTTOM_WITH_QUART_EDGE(new Point(90, 280)),
        DIGITAL_CLOCK_TOP(new Point(90, 25)),
        DIGITAL_CLOCK_TOP_WITH_QUART_EDGE(new Point(90, 50));

        /**
         * Kept private and never returned directly, so no caller can change a constant's point.
         */
        private final Point position;

        public Point getPosition() {
            // Returns a copy, so a caller may change the returned point without affecting the
            // constant.
            return new Point(this.position);
        }

        private Position(Point point) {
            this.position = point;
        }
    }

    /**
     * Which parts of a complication take the tint color. LineComplicationType's constants use ALL,
     * NONE or ICON.
     */
    public enum TINTABLE_TYPE {
        TINTABLE_ALL,
        TINTABLE_ICON,
        TINTABLE_TEXT,
        TINTABLE_NONE
    }
}
