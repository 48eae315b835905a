/*
 * Builds and hosts one circular complication slot on the watch face. It picks a concrete child
 * renderer from the slot's id string, places it in a scaled FaceWidget and passes lifecycle events
 * on to it. onCreate must run first: it creates a CirclePublicComplication if none exists, calls
 * createComplication, and then builds the container widget and the tap widget. createComplication
 * turns the id into an internal case number and builds the matching child. The ids "none" and
 * "circle_none", and any unknown id, fall back to a CirclePublicComplicationItem that the public
 * complication owns, builds once and reuses. The data object, the color style and the target are
 * passed to the children; setComplicationId swaps the child in place, and onDestroy tears down the
 * public item, the child and the color observer.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;
import android.view.animation.PathInterpolator;

import androidx.lifecycle.Observer;
import androidx.wear.watchface.ContentDescriptionLabel;
import androidx.wear.watchface.complications.ComplicationDataSourceInfo;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complication.EmptyCanvasComplication;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.BatteryBottomComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.CompassComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationDispatcher;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.DailyActivityComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.DayOfWeekComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.MoonPhaseComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.TimeComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.WindComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.WorldClockComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph.ComplicationChronograph;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23.GolfEdition23DataComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23.StepsComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly.ExerciseComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly.IconComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly.MoodComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly.SleepCoachingComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.BreathingComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.CallReminderComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.FeelsLikeTempComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.HealthIconComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.HeartRateVitalityComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.MessageComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.SleepComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.StopwatchComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.WeatherComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.AltimeterComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.BarometerComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.BloodOxygenComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.CalendarEventComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.ElevationGainComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.HrFtpComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.LastRunningWorkoutComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext.SunriseSunsetComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext.TimerComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.texttext.CalendarDateComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.BatteryComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.ChanceOfRainComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.FineDustComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.StepComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.StressComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.UvIndexComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.Vo2MaxComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.type.OnContentChangedListener;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.ArrayList;

/**
 * Host item for a single slot. It also observes the style's color index as an Integer
 * LiveData-style Observer, but only when the style reports a changeable background color.
 */
public final class CircleComplicationItem extends ComplicationBase implements Observer<Integer> {
    /**
     * Fixed slot sizes. Some code compares the Size passed in against these exact constants, so
     * callers should reuse them rather than build equal Size objects.
     */
    public static final Size SIZE_80 = new Size(80, 80);
    public static final Size SIZE_96 = new Size(96, 96);
    public static final Size SIZE_116 = new Size(116, 116);
    public static final Size SIZE_194 = new Size(194, 194);
    /**
     * Unscaled width and height (116) that children and the container widget are laid out in. The
     * container widget's scale then brings the slot to its real size.
     */
    public static final int BASE_WIDTH = SIZE_116.getWidth();
    public static final int BASE_HEIGHT = SIZE_116.getHeight();

    /**
     * Set once by the constructor shown to CIRCLE_COMPLICATION_BASIC. createComplication compares
     * it against CIRCLE_COMPLICATION_GOLF_23_EDITION to choose between the compass, battery, steps
     * and chance-of-rain variants.
     */
    public final CircleComplicationItem.CIRCLE_COMPLICATION_FEATURE feature;
    /**
     * Slot record shared with children and the public complication. The code reads c_3 as the
     * complication id string, d_3 as the selection id, e as the Size and f as the tap-area Rect,
     * and it rewrites c_3 when the id changes or falls back to "none".
     */
    public final XE data;
    /**
     * Color style handed to every child. onCreate and onDestroy also use it to register and remove
     * the color-index observer.
     */
    public CircleComplicationStyle colorProvider;
    /**
     * Controls whether tapWidget is shown. createComplication resets it to true and sets it to
     * false for the hidden-tap cases and the fallback.
     */
    public boolean visible = true;
    /**
     * Child currently rendering this slot. It is null before the first createComplication and
     * after onDestroy, which is why every forwarding method checks it.
     */
    public ComplicationBase complicationItem = null;

    /**
     * Created in the constructor for targets other than NORMAL and ANDROIDX_HEADLESS, otherwise in
     * onCreate. The fallback branch of createComplication dereferences it, so it must be set
     * before createComplication runs.
     */
    public CirclePublicComplication publicComplication;
    /**
     * Ratio of the slot width to 116. It is applied to the container widget for every id except
     * "circle_battery_bottom".
     */
    public float scale = 1.0f;
    /**
     * Container placed at the tap area's top-left. It holds the child's base widget and is created
     * in onCreate after the first createComplication.
     */
    public FaceWidget widget;

    /**
     * Tap target sized to the unscaled slot. It is attached to the current child's base widget and
     * moved to the new child whenever the id changes.
     */
    public FaceWidget tapWidget;

    /**
     * Stores the slot parameters in a new XE and derives the scale from the width alone. The
     * height of size is ignored for scaling.
     */
    public CircleComplicationItem(InstanceContext instanceContext, Target target, int slot, String id, String selectedId, Size size, Rect tapArea, CircleComplicationStyle colorProvider) {
        super(instanceContext, "CircleComplicationItem", target);
        this.feature = CircleComplicationItem.CIRCLE_COMPLICATION_FEATURE.CIRCLE_COMPLICATION_BASIC;
        this.colorProvider = colorProvider;
        this.data = new XE(slot, id, selectedId, size, tapArea);
        // Float division against 116. For example, a 194-wide slot gives 194 / 116 ≈ 1.672, an
        // 80-wide slot gives ≈ 0.690, and a 116-wide slot gives exactly 1.0.
        this.scale = (float) size.getWidth() / SIZE_116.getWidth();
        AppLog.debug("CircleComplicationItem", "scale rate  =  " + this.scale);
        // For NORMAL and ANDROIDX_HEADLESS the public complication is left null here, and onCreate
        // builds it before it is needed.
        if (target != Target.NORMAL && target != Target.ANDROIDX_HEADLESS) {
            AppLog.debug("CircleComplicationItem", "need to create public complication");
            this.publicComplication = new CirclePublicComplication(instanceContext, target, this.data, colorProvider);
        }
    }

    /**
     * True for both empty-slot ids. A null id throws a NullPointerException because equals is
     * called on it, so callers must pass a non-null string.
     */
    public static boolean isNoneId(String id) {
        return id.equals("none") || id.equals("circle_none");
    }


    /**
     * Returns a copy of the public complication's component name. It returns null when there is no
     * public complication or no component name has been loaded.
     */
    public final ComponentName getDataSource() {
        CirclePublicComplication circlePublicComplication = this.publicComplication;
        if (circlePublicComplication == null) {
            AppLog.debug("CircleComplicationItem", "circlePublicComplication is null");
            return null;
        }
        ComponentName compName = circlePublicComplication.componentName;
        // Cloning gives the caller its own ComponentName instance rather than the one held by the
        // public complication.
        ComponentName result = compName != null ? compName.clone() : null;
        AppLog.debug("CircleComplicationItem", "getDataSource : Component Name: " + result);
        return result;
    }

    @Override
    public final ContentDescriptionLabel getContentDescriptionLabel(int style) {
        ComplicationBase complicationBase = this.complicationItem;
        if (complicationBase == null) {
            return null;
        }
        return complicationBase.getContentDescriptionLabel(style);
    }

    /**
     * Passes complication data to the public complication. If that object does not exist yet, the
     * data is dropped and only an error is logged.
     */
    public final void loadPublicData(ComplicationData complicationData, boolean renew) {
        CirclePublicComplication publicComplication = this.publicComplication;
        if (publicComplication == null) {
            AppLog.error("CircleComplicationItem", "public complication is null!!");
        } else {
            publicComplication.loadData(complicationData, renew);
        }
    }

    /**
     * Rebuilds complicationItem from the id in data.c_3 in two passes: the id string becomes a
     * case number, then the case number chooses a class and its initial fields. Several ids share
     * one case, and unknown ids fall into the default fallback. The caller is responsible for
     * removing and destroying any previous child first, as setComplicationId does.
     */
    public final void createComplication() {
        int compId;
        // Reset before the switch, so a child that was hidden earlier does not leave the tap
        // widget hidden for a new id that should show it.
        this.visible = true;
        // A switch on a null String throws a NullPointerException. onCreate replaces a null id
        // with "none" before calling this method.
        String id = (String) this.data.c_3;
        // Map the complication id to the kind of item that renders it
        switch (id) {
            case "circle_compass":
                compId = 14;
                break;
            case "circle_together":
                compId = 57;
                break;
            case "circle_alarm":
                compId = 0;
                break;
            case "circle_bixby":
                compId = 11;
                break;
            case "circle_daily":
                compId = 24;
                break;
            case "circle_sleep":
                compId = 29;
                break;
            case "circle_steps":
                compId = 31;
                break;
            case "circle_timer":
                compId = 61;
                break;
            case "circle_water":
                compId = 34;
                break;
            case "circle_treadmill":
                compId = 48;
                break;
            case "circle_walking":
                compId = 56;
                break;
            case "circle_weather":
                compId = 69;
                break;
            case "circle_cycling":
                compId = 41;
                break;
            case "circle_call_history":
                compId = 19;
                break;
            case "circle_finedust":
                compId = 64;
                break;
            case "circle_workout":
                compId = 49;
                break;
            case "circle_running":
                compId = 54;
                break;
            case "circle_reminder":
                compId = 20;
                break;
            case "circle_messages":
                compId = 18;
                break;
            case "circle_recentApp":
                compId = 2;
                break;
            case "circle_track_run":
                compId = 47;
                break;
            case "circle_exerciselist":
                compId = 44;
                break;
            case "circle_day":
                compId = 73;
                break;
            case "circle_ecg":
                compId = 72;
                break;
            case "circle_min":
                compId = 9;
                break;
            case "circle_sec":
                compId = 10;
                break;
            case "circle_calendar":
                compId = 6;
                break;
            case "circle_swimming":
                compId = 50;
                break;
            case "circle_vo2_max_bike":
                compId = 38;
                break;
            case "circle_blood_oxygen":
                compId = 21;
                break;
            case "circle_other_workout":
                compId = 45;
                break;
            case "circle_vo2_max_run":
                compId = 39;
                break;
            case "circle_circuit_training":
                compId = 51;
                break;
            case "circle_sunrise":
                compId = 66;
                break;
            case "circle_swimming_outside":
                compId = 55;
                break;
            case "circle_ultra_finedust":
                compId = 65;
                break;
            case "circle_stopwatch":
                compId = 60;
                break;
            case "circle_exercise_running":
                compId = 46;
                break;
            case "circle_latest_ftp":
                compId = 27;
                break;
            case "circle_blood_pressure":
                compId = 71;
                break;
            case "circle_bike":
                compId = 40;
                break;
            case "circle_date":
                compId = 5;
                break;
            case "circle_food":
                compId = 23;
                break;
            case "circle_hour":
                compId = 8;
                break;
            case "circle_mood":
                compId = 28;
                break;
            case "circle_none":
                compId = 75;
                break;
            case "circle_time":
                compId = 4;
                break;
            case "circle_wind":
                compId = 68;
                break;
            case "circle_barometer":
                compId = 13;
                break;
            case "none":
                compId = 74;
                break;
            case "circle_calendar_event":
                compId = 7;
                break;
            case "circle_hiking":
                compId = 43;
                break;
            case "circle_recent_apps":
                compId = 3;
                break;
            case "circle_worldclock":
                compId = 70;
                break;
            case "circle_stress":
                compId = 32;
                break;
            case "circle_chance_of_rain":
                compId = 62;
                break;
            case "circle_latest_elevation_gain":
                compId = 25;
                break;
            case "circle_running_coach":
                compId = 53;
                break;
            case "circle_vitality":
                compId = 36;
                break;
            case "circle_weight_machine":
                compId = 52;
                break;
            case "circle_media_controller":
                compId = 17;
                break;
            case "circle_hr":
                compId = 26;
                break;
            case "circle_battery":
                compId = 15;
                break;
            case "circle_elliptical":
                compId = 42;
                break;
            case "circle_body_composition":
                compId = 58;
                break;
            case "circle_altimeter":
                compId = 12;
                break;
            case "circle_uv_index":
                compId = 67;
                break;
            case "circle_latest_distance_run":
                compId = 33;
                break;
            case "circle_breathe":
                compId = 22;
                break;
            case "circle_sleep_coaching":
                compId = 30;
                break;
            case "circle_feel_like_temp":
                compId = 63;
                break;
            case "circle_moonphase":
                compId = 1;
                break;
            case "circle_multi_sports":
                compId = 59;
                break;
            case "circle_medication":
                compId = 37;
                break;
            case "circle_battery_bottom":
                compId = 16;
                break;
            case "circle_women_health":
                compId = 35;
                break;
            // Any id not listed, including a misspelled one, maps to -1 and reaches the fallback
            // branch of the second switch.
            default:
                compId = -1;
                break;
        }

        // Tap area read from the shared data. A few children are given it directly because they
        // are configured through fields rather than the data object.
        Rect tapArea = (Rect) this.data.f;
        // Each case builds one child and seeds the fields it would otherwise leave unset. Cases
        // that listed several ids above share a single class.
        switch (compId) {
            // Alarm uses variant 0 of IconTextComplication. Medication, case 37, uses variant 1 of
            // the same class and additionally needs an extraData list.
            case 0: {
                IconTextComplication alarm = new IconTextComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_alarm_color), this.colorProvider, 0);
                alarm.alarmTime = 0L;
                alarm.is24HourMode = Boolean.FALSE;
                alarm.timeText = "";
                alarm.ampmText = "";
                this.complicationItem = alarm;
                // This is the only case in this method that calls setComplication, tagging this
                // host with ComplicationBaseData.Complication.ALARM.
                setComplication(ComplicationBaseData.Complication.ALARM);
                break;
            }
            // The moon phase child is configured field by field instead of through the data
            // object, and its tap widget starts hidden.
            case 1: {
                this.visible = false;
                MoonPhaseComplication moonPhase = new MoonPhaseComplication(this.context, "ComplicationMoonPhase", this.target);
                moonPhase.moonPhaseValue = -1;
                moonPhase.created = false;
                moonPhase.listener = new ComplicationDispatcher(moonPhase, 4);
                moonPhase.tapArea = tapArea;
                moonPhase.complicationConfig = this.colorProvider;
                moonPhase.width = BASE_WIDTH;
                moonPhase.height = BASE_HEIGHT;
                this.complicationItem = moonPhase;
                break;
            }
            // "circle_recentApp" and "circle_recent_apps" both map here and build the same
            // icon-only child, variant 3.
            case 2:
            case 3:
                this.complicationItem = new IconComplication(this.context, this.target, this.data, -1, this.colorProvider, 3);
                break;
            // Time child. Its tap widget is hidden.
            case 4:
                this.visible = false;
                this.complicationItem = new TimeComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // "circle_date" and "circle_calendar" share one text-text child.
            case 5:
            case 6:
                this.complicationItem = new CalendarDateComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // Calendar event child. It is built with the date text color and empty time strings,
            // and is not in 12/24-hour mode until data arrives.
            case 7: {
                CalendarEventComplication calendarEvent = new CalendarEventComplication(this.context.getColor(ColorResources.complication_text_date_color), this.data, this.target, this.context, this.colorProvider);
                calendarEvent.calendarEventTime = 0L;
                calendarEvent.is24HourMode = Boolean.FALSE;
                calendarEvent.timeText = "";
                calendarEvent.ampm = "";
                this.complicationItem = calendarEvent;
                break;
            }
            // The hour, minute and second ids share one chronograph class. Its tap widget is
            // hidden.
            case 8:
            case 9:
            case 10: {
                this.visible = false;
                ComplicationChronograph chronograph = new ComplicationChronograph(this.context, "ComplicationChronograph", this.target);
                // Animation setup: the scale runs from 0.95 to 1.0, the alpha rises from 0 to 26
                // and the fade-out falls from 26 to 0. All of them share a cubic-bezier
                // PathInterpolator with control points (0.33, 0) and (0.2, 1).
                chronograph.scaleAnimator = ValueAnimator.ofFloat(0.95f, 1.0f);
                chronograph.alphaAnimator = ValueAnimator.ofInt(0, 26);
                chronograph.fadeOutAnimator = ValueAnimator.ofInt(26, 0);
                chronograph.animatorSet = new AnimatorSet();
                chronograph.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                chronograph.interpolator = new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f);
                chronograph.alpha = 0;
                chronograph.active = false;
                chronograph.dispatcher = new ComplicationDispatcher(chronograph, 8);
                chronograph.width = BASE_WIDTH;
                chronograph.height = BASE_HEIGHT;
                chronograph.style = this.colorProvider;
                chronograph.handle = this.data;
                // The chronograph type is looked up by the same id string that selected this case,
                // so each id key must be present in chronographTypes.
                chronograph.type = ComplicationChronograph.chronographTypes.get((String) this.data.c_3);
                this.complicationItem = chronograph;
                break;
            }
            // Bixby uses the icon-only child, variant 0, with no fixed icon color.
            case 11:
                this.complicationItem = new IconComplication(this.context, this.target, this.data, -1, this.colorProvider, 0);
                break;
            // The altimeter and barometer children both use the altibarometer icon color and hide
            // the tap widget.
            case 12: {
                this.visible = false;
                AltimeterComplication altimeter = new AltimeterComplication(this.context.getColor(ColorResources.complication_icon_altibarometer_color), this.data, this.target, this.context, this.colorProvider);
                altimeter.altitudeStatus = "";
                this.complicationItem = altimeter;
                break;
            }
            case 13:
                this.visible = false;
                this.complicationItem = new BarometerComplication(this.context.getColor(ColorResources.complication_icon_altibarometer_color), this.data, this.target, this.context, this.colorProvider);
                break;
            // The golf-edition compass is a different class from the imported CompassComplication,
            // so it is written with its full package name. It is configured through fields instead
            // of the data object.
            case 14:
                if (this.feature == CircleComplicationItem.CIRCLE_COMPLICATION_FEATURE.CIRCLE_COMPLICATION_GOLF_23_EDITION) {
                    com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23.CompassComplication compass = new com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23.CompassComplication(this.context, "ComplicationCompassGolfEdition23", this.target);
                    compass.charging = false;
                    compass.angle = 0.0f;
                    compass.slotInfo = this.data;
                    compass.tapArea = tapArea;
                    compass.complicationWidth = BASE_WIDTH;
                    compass.complicationHeight = BASE_HEIGHT;
                    compass.complicationHost = this.colorProvider;
                    this.complicationItem = compass;
                    break;
                }
                this.complicationItem = new CompassComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // Battery id: GolfEdition23DataComplication variant 0 in the golf edition, otherwise
            // the progress-circle battery child.
            case 15:
                if (this.feature == CircleComplicationItem.CIRCLE_COMPLICATION_FEATURE.CIRCLE_COMPLICATION_GOLF_23_EDITION) {
                    this.complicationItem = new GolfEdition23DataComplication(0, this.data, this.target, this.context, this.colorProvider);
                    break;
                }
                this.complicationItem = new BatteryComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // The bottom battery child takes fixed bounds from its class instead of the slot size.
            // For this id onCreate and setComplicationId also leave the container unscaled.
            case 16: {
                BatteryBottomComplication batteryBottom = new BatteryBottomComplication(this.context, "ComplicationBatteryBottom", this.target);
                batteryBottom.batteryLevel = -1;
                // The battery bounds are fixed, so their position is turned into coordinates relative to
                // the tap area. For example, if the rect's left is 150 and the tap area's left is
                // 100, then x is 50.
                Rect batteryRect = BatteryBottomComplication.bounds;
                batteryBottom.geometryLeft = batteryRect.left - tapArea.left;
                batteryBottom.geometryTop = batteryRect.top - tapArea.top;
                // Width and height are copied unchanged from the fixed bounds; only the position
                // is made relative.
                batteryBottom.geometryWidth = batteryRect.width();
                batteryBottom.geometryHeight = batteryRect.height();
                batteryBottom.settings = this.colorProvider;
                this.complicationItem = batteryBottom;
                break;
            }
            // The media controller reuses MoodComplication as variant 0 with the music icon color.
            // The mood id, case 28, is variant 1 with the heart-rate color.
            case 17:
                this.complicationItem = new MoodComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_music_color), this.colorProvider, 0);
                break;
            case 18:
                this.complicationItem = new MessageComplication(this.context.getColor(ColorResources.complication_icon_message_color), this.data, this.target, this.context, this.colorProvider);
                break;
            // Call history and reminder share CallReminderComplication, as variants 0 and 1 with
            // different icon colors.
            case 19:
                this.complicationItem = new CallReminderComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_call_color), this.colorProvider, 0);
                break;
            case 20:
                this.complicationItem = new CallReminderComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_reminder_color), this.colorProvider, 1);
                break;
            // Blood oxygen child, with its readings, secondary text and continuous-mode flag
            // seeded before data arrives.
            case 21: {
                BloodOxygenComplication bloodOxygenComplication = new BloodOxygenComplication(this.context.getColor(ColorResources.complication_icon_oxygen_saturation_color), this.data, this.target, this.context, this.colorProvider);
                bloodOxygenComplication.minBloodOxygenValue = -1.0f;
                bloodOxygenComplication.maxBloodOxygenValue = -1.0f;
                // Minimum, maximum and current readings all start at the same value.
                bloodOxygenComplication.bloodOxygenValue = -1.0f;
                bloodOxygenComplication.valueText2 = "";
                bloodOxygenComplication.isContinuousMode = false;
                this.complicationItem = bloodOxygenComplication;
                break;
            }
            // Breathing, food, daily activity, elevation gain, heart rate and FTP each map to one
            // class. Food uses HealthIconComplication variant 0.
            case 22:
                this.complicationItem = new BreathingComplication(this.context.getColor(ColorResources.complication_icon_breath_color), this.data, this.target, this.context, this.colorProvider);
                break;
            case 23:
                this.complicationItem = new HealthIconComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_food_color), this.colorProvider, 0);
                break;
            case 24:
                this.complicationItem = new DailyActivityComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            case 25:
                this.complicationItem = new ElevationGainComplication(this.context.getColor(ColorResources.complication_icon_elevation_gain_color), this.data, this.target, this.context, this.colorProvider);
                break;
            case 26:
                this.complicationItem = new HeartRateVitalityComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_hr_color), this.colorProvider, 0);
                break;
            case 27:
                this.complicationItem = new HrFtpComplication(this.context.getColor(ColorResources.complication_icon_hr_ftp_color), this.data, this.target, this.context, this.colorProvider);
                break;
            case 28:
                this.complicationItem = new MoodComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_hr_color), this.colorProvider, 1);
                break;
            // Sleep child, with its duration fields zeroed and an empty label until data arrives.
            case 29: {
                SleepComplication sleep = new SleepComplication(this.context.getColor(ColorResources.complication_icon_sleep_color), this.data, this.target, this.context, this.colorProvider);
                sleep.sleepDurationMillis = 0L;
                sleep.sleepHours = 0;
                sleep.sleepMinutes = 0;
                sleep.sleepText = "";
                this.complicationItem = sleep;
                break;
            }
            case 30:
                this.complicationItem = new SleepCoachingComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // Three-way choice. The golf edition gets StepsComplication. Otherwise the Size from
            // data.e picks the form: SIZE_96 or SIZE_80 gives HealthIconComplication variant 1,
            // and any other size, such as SIZE_116, gives the progress-circle StepComplication.
            case 31: {
                if (this.feature == CircleComplicationItem.CIRCLE_COMPLICATION_FEATURE.CIRCLE_COMPLICATION_GOLF_23_EDITION) {
                    this.complicationItem = new StepsComplication(this.context, this.target, this.data, this.colorProvider);
                    break;
                }
                Size size = (Size) this.data.e;
                // The test uses != on objects, so it matches only when data.e holds the very
                // SIZE_96 or SIZE_80 instance.
                if (size != SIZE_96 && size != SIZE_80) {
                    this.complicationItem = new StepComplication(this.context, this.target, this.data, this.colorProvider);
                    break;
                }
                this.complicationItem = new HealthIconComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_step_color), this.colorProvider, 1);
                break;
            }
            case 32:
                this.complicationItem = new StressComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            case 33:
                this.complicationItem = new LastRunningWorkoutComplication(this.context.getColor(ColorResources.complication_icon_total_distance_color), this.data, this.target, this.context, this.colorProvider);
                break;
            // Water is variant 2 of HealthIconComplication and starts with an empty display value.
            case 34: {
                HealthIconComplication water = new HealthIconComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_water_color), this.colorProvider, 2);
                water.displayValue = "";
                this.complicationItem = water;
                break;
            }
            // Women's health, blood pressure and ECG all use IconComplication, as variants 4, 1
            // and 2, each with its own icon color.
            case 35:
                this.complicationItem = new IconComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_women_health_color), this.colorProvider, 4);
                break;
            // Vitality shares HeartRateVitalityComplication with heart rate, as variant 1.
            case 36:
                this.complicationItem = new HeartRateVitalityComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_vitality_score_color), this.colorProvider, 1);
                break;
            case 37: {
                IconTextComplication medication = new IconTextComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_medication_color), this.colorProvider, 1);
                medication.alarmTime = 0L;
                medication.is24HourMode = Boolean.FALSE;
                medication.timeText = "";
                medication.ampmText = "";
                medication.extraData = new ArrayList<>();
                this.complicationItem = medication;
                break;
            }
            // The bike and run VO2 max ids share one child.
            case 38:
            case 39:
                this.complicationItem = new Vo2MaxComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // Twenty exercise ids, cases 40 through 59 from cycling to multi sports, all share
            // ExerciseComplication. Any difference between them comes from the data object, which
            // carries the id.
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
                this.complicationItem = new ExerciseComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // Stopwatch starts at zero elapsed time. The timer child in the next case needs no
            // extra seeding here.
            case 60: {
                StopwatchComplication stopwatch = new StopwatchComplication(this.context.getColor(ColorResources.complication_icon_stopwatch_color), this.data, this.target, this.context, this.colorProvider);
                stopwatch.elapsedMillis = 0L;
                this.complicationItem = stopwatch;
                break;
            }
            case 61:
                this.complicationItem = new TimerComplication(this.context.getColor(ColorResources.complication_icon_timer_color), this.data, this.target, this.context, this.colorProvider);
                break;
            // Chance of rain: GolfEdition23DataComplication variant 1 in the golf edition,
            // otherwise the progress-circle child.
            case 62:
                if (this.feature == CircleComplicationItem.CIRCLE_COMPLICATION_FEATURE.CIRCLE_COMPLICATION_GOLF_23_EDITION) {
                    this.complicationItem = new GolfEdition23DataComplication(1, this.data, this.target, this.context, this.colorProvider);
                    break;
                }
                this.complicationItem = new ChanceOfRainComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            case 63: {
                FeelsLikeTempComplication feelsLike = new FeelsLikeTempComplication(-1, this.data, this.target, this.context, this.colorProvider);
                feelsLike.feelsLikeTemp = 999;
                this.complicationItem = feelsLike;
                break;
            }
            // Fine dust and ultra-fine dust share FineDustComplication, as variants 0 and 1.
            case 64:
                this.complicationItem = new FineDustComplication(0, this.data, this.target, this.context, this.colorProvider);
                break;
            case 65:
                this.complicationItem = new FineDustComplication(1, this.data, this.target, this.context, this.colorProvider);
                break;
            // Sunrise/sunset child. It starts with an empty time text and -1 as its first
            // constructor argument, as feels-like temperature and weather do.
            case 66: {
                SunriseSunsetComplication sunrise = new SunriseSunsetComplication(-1, this.data, this.target, this.context, this.colorProvider);
                sunrise.timeText = "";
                this.complicationItem = sunrise;
                break;
            }
            case 67:
                this.complicationItem = new UvIndexComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            case 68:
                this.complicationItem = new WindComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            // The weather child is held through its IconTextComplicationBase type to set the value
            // field.
            case 69: {
                IconTextComplicationBase weather = new WeatherComplication(-1, this.data, this.target, this.context, this.colorProvider);
                weather.value = 999;
                this.complicationItem = weather;
                break;
            }
            // World clock and day of week each map to a single class with no extra seeding.
            case 70:
                this.complicationItem = new WorldClockComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            case 71:
                this.complicationItem = new IconComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_bp_color), this.colorProvider, 1);
                break;
            case 72:
                this.complicationItem = new IconComplication(this.context, this.target, this.data, this.context.getColor(ColorResources.complication_icon_ecg_color), this.colorProvider, 2);
                break;
            case 73:
                this.complicationItem = new DayOfWeekComplication(this.context, this.target, this.data, this.colorProvider);
                break;
            default: {
                // Empty or unknown id: show the public complication item instead
                this.visible = false;
                // An unknown id is logged. Whether it was unknown or already a none id, data.c_3
                // ends up as "none" after the next line.
                if (!isNoneId((String) this.data.c_3)) {
                    AppLog.error("CircleComplicationItem", "complication id error!! : " + (String) this.data.c_3);
                    this.data.c_3 = "circle_none";
                }
                // Because the id is now a none id, the create() call after the switch is skipped.
                // The public item is created here instead, or was created on an earlier call.
                this.data.c_3 = "none";
                // The public item is built only once per public complication and reused on later
                // fallbacks. It is cleared again only in onDestroy.
                if (this.publicComplication.circleItem == null) {
                    AppLog.debug("CircleComplicationItem", "public complication item is null :: create ");
                    CirclePublicComplication publicComplication = this.publicComplication;
                    // Gets the shared "default" TIME model. beginChangeNotify here is paired with
                    // endChangeNotify in onDestroy, which runs only when circleItem is non-null.
                    publicComplication.dataSourceManager = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                    DataModel2.beginChangeNotify(publicComplication.dataSourceManager, publicComplication.target);
                    AppLog.debug("CirclePublicComplication", "createComplicationItem : target = " + publicComplication.target);
                    InstanceContext publicContext = publicComplication.context;
                    CircleComplicationStyle publicStyle = publicComplication.properties;
                    // Configures the item before it is stored and created: empty texts, format
                    // COMPLICATION_NONE, base 116 geometry and the public style's colors.
                    CirclePublicComplicationItem childItem = new CirclePublicComplicationItem(publicContext, "CirclePublicComplicationItem", publicComplication.target);
                    childItem.primaryText = "";
                    childItem.secondaryText = "";
                    childItem.format = CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_NONE;
                    childItem.settingsListener = new ItemRefreshListener(childItem);
                    childItem.width = BASE_WIDTH;
                    childItem.height = BASE_HEIGHT;
                    childItem.complicationConfig = publicStyle;
                    // The icon color comes from the public style, with the public default
                    // icon/text color resource passed in as the fallback.
                    childItem.iconColor = publicStyle.getIconColor(publicContext.getColor(ColorResources.public_complication_icon_text_default_color));
                    childItem.textColor = publicStyle.getTextColor();
                    childItem.watchContext = publicContext.session;
                    publicComplication.circleItem = childItem;
                    // The item is stored on the public complication before create() and only then
                    // given a null screen-reader description, so code running during creation can
                    // already find it there.
                    childItem.create();
                    publicComplication.circleItem.setScreenReaderDescription(null);
                    // If data arrived before the item existed, it is replayed now; the empty
                    // placeholder is skipped. The check compares against the emptyData instance
                    // itself.
                    if (publicComplication.currentData != EmptyCanvasComplication.emptyData) {
                        AppLog.debug("CirclePublicComplication", "Update Public Complication Data");
                        publicComplication.updateFromData(publicComplication.currentData);
                    }
                }
                // The host's child is the public complication's item, so setComplicationId and
                // onDestroy must avoid destroying it as if the host owned it.
                this.complicationItem = this.publicComplication.circleItem;
                break;
            }
        }

        // Only real ids are created here. The fallback item was created inside the default branch
        // or on an earlier call.
        if (!isNoneId((String) this.data.c_3)) {
            ComplicationBase complicationBase = this.complicationItem;
            complicationBase.create();
        }

        // Every child, including the reused public item, gets the selection id stored in data.d_3.
        this.complicationItem.setSelectionId((String) this.data.d_3);
    }


    /**
     * Replaces the public complication reference without tearing down the old one or its item.
     */
    public final void setPublicContents(CirclePublicComplication publicComplication) {
        AppLog.debug("CircleComplicationItem", "setPublicContents");
        this.publicComplication = publicComplication;
    }


    /**
     * Swaps the slot to a new id in place: store the id, detach and destroy the old child, build
     * the new one, reattach it and move the tap widget. It does nothing but store the id until a
     * child exists. Once a child exists, widget and tapWidget must already be set, which onCreate
     * guarantees.
     */
    public final void setComplicationId(String circleComplicationId) {
        String prevCompId = (String) this.data.c_3;
        this.data.c_3 = circleComplicationId;
        if (this.complicationItem != null) {
            this.widget.remove(this.complicationItem.getBaseWidget());
            // When the previous id was a none id, the child was the public item. It stays alive so
            // the next fallback can reuse it, and onDestroy releases it.
            if (!isNoneId(prevCompId)) {
                this.complicationItem.destroy();
            }
            // createComplication may rewrite data.c_3, for example to "none", so the checks below
            // read the updated id rather than the argument.
            createComplication();
            this.widget.add(this.complicationItem.getBaseWidget());
            // "circle_battery_bottom" already uses absolute bounds, so it stays at scale 1.0.
            // Every other id gets the slot scale, for example about 0.690 for an 80-wide slot.
            if (!((String) this.data.c_3).equals("circle_battery_bottom")) {
                this.widget.setScale(this.scale);
            } else {
                this.widget.setScale(1.0f);
            }
            // The tap widget is moved onto the new child's base widget and takes the visibility
            // the new child chose.
            this.complicationItem.getBaseWidget().add(this.tapWidget);
            this.tapWidget.setVisible(this.visible);
        }
    }


    /**
     * In preview mode, stores the component name of the chosen data source, or null when info is
     * null, and then notifies the content listener so it can redraw. Nothing happens while there
     * is no public complication.
     */
    public final void loadPreviewDataSourceInfo(ComplicationDataSourceInfo info) {
        CirclePublicComplication publicComplication = this.publicComplication;
        if (publicComplication != null) {
            AppLog.debug("CirclePublicComplication", "loadPreviewModeDataSourceInfo: " + info);
            if (info == null) {
                publicComplication.componentName = null;
            } else {
                publicComplication.componentName = info.getComponentName();
            }
            OnContentChangedListener listener = publicComplication.contentListener;
            if (listener != null) {
                listener.onContentChanged();
            }
        }
    }


    /**
     * Builds the slot in order: make sure the id is non-null, make sure a public complication
     * exists, build the child, then the container widget, the tap widget, the color observer, the
     * selection id and the tap area. createComplication runs before widget exists, which is why it
     * does not touch the widgets.
     */
    @Override
    public final void onCreate() {
        int width;
        int height;
        String circleComplicationId = (String) this.data.c_3;
        AppLog.debug("CircleComplicationItem", "onCreate : " + (String) this.data.c_3);
        // A null id becomes "none" both locally and in the shared data, so createComplication's
        // switch never sees null.
        if (circleComplicationId == null) {
            AppLog.debug("CircleComplicationItem", "comp id is null!! set to none!!");
            circleComplicationId = "none";
            this.data.c_3 = circleComplicationId;
        }

        // For NORMAL and ANDROIDX_HEADLESS targets the constructor skipped this object. It is
        // needed before createComplication, whose fallback dereferences it.
        if (this.publicComplication == null) {
            AppLog.debug("CircleComplicationItem", "public complication is null :: create ");
            this.publicComplication = new CirclePublicComplication(this.context, this.target, this.data, this.colorProvider);
        }
        createComplication();
        Rect tapArea = (Rect) this.data.f;
        this.widget = new FaceWidget();
        // The container is placed at the tap area's top-left but sized to 116 × 116. Scaling then
        // stretches it, so for a 194-wide slot it covers about 194 pixels.
        this.widget.setGeometry(tapArea.left, tapArea.top, BASE_WIDTH, BASE_HEIGHT);
        getBaseWidget().add(this.widget);
        // Uses the local id, which is the id before createComplication. An unknown id that fell
        // back to "none" is therefore still scaled here.
        if (!circleComplicationId.equals("circle_battery_bottom")) {
            this.widget.setScale(this.scale);
        } else {
            this.widget.setScale(1.0f);
        }


        if (this.complicationItem != null) {
            this.widget.add(this.complicationItem.getBaseWidget());
            // For the bottom battery the unscaled container holds a tap widget the size of the
            // whole tap area. For example, a 300 × 60 area gives a 300 × 60 tap widget; other ids
            // get 116 × 116, which the container scales.
            if (((String) this.data.c_3).equals("circle_battery_bottom")) {
                width = tapArea.width();
                height = tapArea.height();
            } else {
                width = BASE_WIDTH;
                height = BASE_HEIGHT;
            }
            this.tapWidget = new FaceWidget();
            this.tapWidget.setGeometry(0, 0, width, height);
            this.complicationItem.getBaseWidget().add(this.tapWidget);
            // "circle_daily" is the only id whose child is not given the tap-area rectangle.
            if (!"circle_daily".equals((String) this.data.c_3)) {
                this.complicationItem.setTapAreaRectangle(tapArea, false);
            }

            // Registration happens only when the background color can change. onDestroy removes
            // the observer under the same condition.
            if (this.colorProvider.isBgColorChangeable()) {
                this.colorProvider.getComplicationColorIndex().addObserver(this);
                this.colorProvider.getIconColor(-1);
            }

            this.tapWidget.setVisible(this.visible);
        }


        // The host itself also takes the selection id and the tap area after its child is set up.
        setSelectionId((String) this.data.d_3);

        setTapAreaRectangle(tapArea, false);

    }


    /**
     * Tears down in order: the base class, then the public item with its model notifications and
     * listener, then the child, then the color observer. The public complication reference is
     * always cleared, so a later onCreate builds a fresh one.
     */
    @Override
    public final void onDestroy() {
        AppLog.debug("CircleComplicationItem", "onDestroy");
        super.onDestroy();
        CirclePublicComplication publicComplication = this.publicComplication;
        if (publicComplication != null) {
            CirclePublicComplicationItem childItem = publicComplication.circleItem;
            if (childItem != null) {
                // Balances the beginChangeNotify made when the public item was built. It is
                // reached only if that item exists.
                DataModel2.endChangeNotify(publicComplication.dataSourceManager, publicComplication.target);
                // The UTC timestamp listener is removed only if the public complication marked
                // itself as listening, and the flag is cleared first.
                if (publicComplication.listening) {
                    publicComplication.listening = false;
                    publicComplication.dataSourceManager.removeListener(DataSourceType.UTC_TIMESTAMP, publicComplication);
                    AppLog.debug("CirclePublicComplication", "listener deleted for UTC_TIMESTAMP!!");
                }
                publicComplication.dataSourceManager = null;
                publicComplication.circleItem.destroy();
                publicComplication.circleItem = null;
                // Resets the stored data to the empty placeholder, so a rebuilt item does not
                // replay old data.
                publicComplication.currentData = EmptyCanvasComplication.emptyData;
                this.publicComplication.contentListener = null;
                // When the child was the public item it has just been destroyed, so the reference
                // is cleared to keep the block below from detaching and destroying it a second
                // time.
                if (childItem == this.complicationItem) {
                    this.complicationItem = null;
                }
            }
            this.publicComplication = null;
        }

        // Any other child is removed from the container before being destroyed. This needs widget,
        // so it assumes onCreate has run.
        if (this.complicationItem != null) {
            this.widget.remove(this.complicationItem.getBaseWidget());
            this.complicationItem.destroy();
            this.complicationItem = null;
        }
        // Removes the observer only when onCreate could have added it. The observer was added only
        // if a child existed, and removing one that was never added is assumed to do nothing.
        if (this.colorProvider != null) {
            if (this.colorProvider.isBgColorChangeable()) {
                this.colorProvider.getComplicationColorIndex().removeObserver(this);
            }
        }
    }


    /**
     * Forwards a locale change to the child after the base class handles it.
     */
    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        if (this.complicationItem != null) {
            this.complicationItem.onLocaleChanged();
        }
    }


    /**
     * Forwards visibility to the child. This does not change the visible field, which controls
     * only the tap widget.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (this.complicationItem != null) {
            this.complicationItem.setVisible(visible);
        }
    }


    /**
     * Forwards ambient state, low-bit mode and the display rectangles to the child unchanged.
     */
    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient, ArrayList displayRects) {
        super.onAmbientModeChanged(ambient, lowBitAmbient, displayRects);
        if (this.complicationItem != null) {
            this.complicationItem.setAmbient(ambient, lowBitAmbient, displayRects);
        }
    }


    /**
     * Forwards the lock state to the child.
     */
    @Override
    public final void onDeviceLockedChanged(boolean locked) {
        super.onDeviceLockedChanged(locked);
        if (this.complicationItem != null) {
            this.complicationItem.setDeviceLocked(locked);
        }
    }


    /**
     * Forwards preview mode to the child.
     */
    @Override
    public final void onPreviewModeChanged(boolean mode) {
        super.onPreviewModeChanged(mode);
        if (this.complicationItem != null) {
            this.complicationItem.setPreview(mode);
        }
    }

    /**
     * Called when the observed color index changes. It only logs; children are not told here.
     */
    @Override
    public final void onChanged(Integer o) {
        Log.i("CircleComplicationItem", "color changed");
    }

    /**
     * Variants checked in createComplication. GOLF_23_EDITION switches the compass, battery, steps
     * and chance-of-rain ids to golf-edition classes.
     */
    public enum CIRCLE_COMPLICATION_FEATURE {
        CIRCLE_COMPLICATION_BASIC,
        CIRCLE_COMPLICATION_GOLF_23_EDITION,
    }
}
