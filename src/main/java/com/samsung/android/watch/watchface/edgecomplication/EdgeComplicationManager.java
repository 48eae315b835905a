/*
 * Keeps one edge complication item per Position on the watch face and rebuilds it whenever the
 * content for that position changes. setContent turns a Content value into a concrete
 * EdgeComplicationData subclass, brings it in line with the manager's current interactive flag,
 * ambient flag and stored style, and records it in slotItems; empty content instead gets a
 * ComplicationEdgeData that can be fed by the slot's ComplicationDataFeeder. Feeders arrive
 * through attachComplication and receive new data through loadSlotData, and both match them to
 * positions by slot id. The three maps keyed by Position are shared by all methods, and a style
 * can be recorded before the item for that position exists. Update requests are collapsed into a
 * single message 1 on a main-looper handler.
 */
package com.samsung.android.watch.watchface.edgecomplication;

import android.os.Handler;
import android.os.Looper;

import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.google.android.gms.internal.smartdevice.q;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.softwareupdate.util.SwitchFunction;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentIdMap;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.ComplicationDataFeeder;
import com.samsung.android.watch.watchface.edgecomplication.data.ComplicationEdgeData;
import com.samsung.android.watch.watchface.edgecomplication.data.EdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.data.bar.HealthFoodBarData;
import com.samsung.android.watch.watchface.edgecomplication.data.bar.StepsBarData;
import com.samsung.android.watch.watchface.edgecomplication.data.bar.TimerBarData;
import com.samsung.android.watch.watchface.edgecomplication.data.bar.VitalityBarData;
import com.samsung.android.watch.watchface.edgecomplication.data.bar.WaterBarData;
import com.samsung.android.watch.watchface.edgecomplication.data.bar.WeatherBarData;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.AlarmCurvedTextComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.AppCurvedTextComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.BarometerCurvedTextComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CalendarScheduleText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CompassCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CurvedTextData;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.DateAndWeatherComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.DateSleepCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.DayCountReminderComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.FeelsLikeHeartRateComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.HealthBreatheText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.MedicationCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.MonogramCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.MoodCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.MultiSourceText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.StopwatchCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.SunTimesCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.WeatherCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.WindCurvedText;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CurvedTextTimeComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.dash.BloodOxygenComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.dash.DashWeatherComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.dash.FineDustComplication;
import com.samsung.android.watch.watchface.edgecomplication.data.dash.StressComplication;
import com.samsung.android.watch.watchface.edgecomplication.event.ContentChangeListener;
import com.samsung.android.watch.watchface.item.FaceItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class EdgeComplicationManager {
    public ContentChangeListener eventListener;
    /**
     * Maps each Position to the item currently placed there; setContent replaces entries, and
     * release, pauseAll, stopAll, setAmbientMode and setInteractive all walk its values.
     */
    public final HashMap slotItems = new HashMap();
    /**
     * Maps each Position to its EdgeComplicationStyle; setSlotConfig may fill an entry before any
     * item exists, and setContent reads it when it applies the style to a new item.
     */
    public final HashMap slotConfigs = new HashMap();
    /**
     * Maps each Position to the ComplicationDataFeeder serving it; attachComplication and the
     * computeIfAbsent call in setContent fill it, and setContent and loadSlotData read it.
     */
    public final HashMap slotComplications = new HashMap();
    /**
     * Last value given to setInteractive, starting true; setContent passes it to each new item
     * through setFallbackMode.
     */
    public boolean interactive = true;
    /**
     * Last value given to setAmbientMode, starting false; setContent passes it to each new item
     * through onVisibilityChanged.
     */
    public boolean ambientMode = false;
    /**
     * Bound to the main looper; message 1 is the pending update that scheduleUpdate posts and
     * release removes.
     */
    public final q handler = new q(this, Looper.getMainLooper(), 10);
    public final InstanceContext context;
    public final StateOwner watchContext;
    public final Target target;
    /**
     * Handed to every item setContent builds; release replaces it, so only items created before
     * release got this original listener.
     */
    public EdgeComplicationListener callback;

    public EdgeComplicationManager(InstanceContext instanceContext, Target target, EdgeComplicationListener edgeComplicationListener) {
        this.context = instanceContext;
        // The session of the instance context, taken once here.
        this.watchContext = instanceContext.session;
        this.target = target;
        this.callback = edgeComplicationListener;
    }

    /**
     * Looks the key up in ContentIdMap.idToContent and logs both key and result; a key absent from
     * the map yields NONE_OR_PUBLIC, which setContent turns into a plain slot that a complication
     * can feed.
     */
    public static Content contentFromKey(String str) {
        Content contentR = (Content) ContentIdMap.idToContent.getOrDefault(str, Content.NONE_OR_PUBLIC);
        AppLog.log("EdgeComplication", "name:" + str + " content:" + contentR);
        return contentR;
    }

    /**
     * Calls updateData on each current item, drops any queued update message 1 so no pending
     * update runs afterwards, and swaps callback so items setContent creates later no longer
     * receive the original listener. The items themselves stay in slotItems.
     */
    public final void release() {
        Iterator it = this.slotItems.values().iterator();
        while (it.hasNext()) {
            ((EdgeComplicationData) it.next()).updateData();
        }
        this.handler.removeMessages(1);
        this.callback = new com.google.firebase.heartbeatinfo.d();
    }

    /**
     * Forwards onConfigChanged to each current item; slotItems itself is not changed.
     */
    public final void pauseAll() {
        for (EdgeComplicationData edgeComplicationData : (Collection<EdgeComplicationData>) this.slotItems.values()) {
            edgeComplicationData.onConfigChanged();
        }
    }

    /**
     * Makes the same per-item onConfigChanged call as pauseAll and likewise leaves slotItems
     * unchanged.
     */
    public final void stopAll() {
        for (EdgeComplicationData edgeComplicationData : (Collection<EdgeComplicationData>) this.slotItems.values()) {
            edgeComplicationData.onConfigChanged();
        }
    }

    /**
     * Coalesces update requests: if message 1 is already queued the call returns, so three calls
     * made before the handler runs leave just one message in the queue.
     */
    public final void scheduleUpdate() {
        Handler handler = this.handler;
        if (handler.hasMessages(1)) {
            return;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * The flag is stored first so items setContent builds later get the same value; then every
     * existing item receives it through onVisibilityChanged.
     */
    public final void setAmbientMode(boolean isInAmbientModeValue) {
        this.ambientMode = isInAmbientModeValue;
        for (EdgeComplicationData edgeComplicationData : (Collection<EdgeComplicationData>) this.slotItems.values()) {
            edgeComplicationData.onVisibilityChanged(this.ambientMode);
        }
    }

    /**
     * Only ComplicationDataFeeder instances are handled; any other complication is ignored. Each
     * position already in slotItems whose slot id equals the feeder's slotId gets the feeder
     * recorded, so several positions sharing one slot id all point at the same feeder. Positions
     * not yet in slotItems are not recorded by this call.
     */
    public final void attachComplication(CanvasComplication canvasComplication) {
        if (canvasComplication instanceof ComplicationDataFeeder) {
            ComplicationDataFeeder complicationDataFeeder = (ComplicationDataFeeder) canvasComplication;
            HashMap hashMap = this.slotItems;
            for (Position position : (Set<Position>) hashMap.keySet()) {
                if (position.getSlotId() == complicationDataFeeder.slotId) {
                    this.slotComplications.put(position, complicationDataFeeder);
                    EdgeComplicationData edgeComplicationData = (EdgeComplicationData) hashMap.get(position);
                    // Only a visible plain ComplicationEdgeData is wired; content items keep their
                    // own sources, and a hidden plain slot gets the feeder recorded in
                    // slotComplications but no listener or data.
                    if (edgeComplicationData instanceof ComplicationEdgeData) {
                        ComplicationEdgeData complicationEdgeData = (ComplicationEdgeData) edgeComplicationData;
                        if (complicationEdgeData.visible) {
                            // The listener is built with this manager and the value 8, the same
                            // arguments the empty-content branch of setContent uses, so both paths
                            // wire feeders identically.
                            complicationDataFeeder.listener = new ModelChangeListener(this, 8);
                            complicationEdgeData.setData(complicationDataFeeder);
                        }
                    }
                }
            }
        }
    }

    /**
     * The style is kept even when no item exists yet, so setContent applies it once the item is
     * built; an existing item receives it at once.
     */
    public final void setSlotConfig(Position position, EdgeComplicationStyle edgeComplicationStyle) {
        this.slotConfigs.put(position, edgeComplicationStyle);
        EdgeComplicationData edgeComplicationData = (EdgeComplicationData) this.slotItems.get(position);
        if (edgeComplicationData != null) {
            edgeComplicationData.setState(edgeComplicationStyle);
        }
    }

    /**
     * Replaces whatever item occupies the position: the old one gets updateData and is removed, a
     * new one is built for the content, given the current flags and style, stored, and an update
     * is scheduled. Calling it twice with the same content still rebuilds the item, since nothing
     * compares old and new content.
     */
    public final void setContent(Content content, Position position) {
        EdgeComplicationData alarmCurvedTextComplication;
        // Ensures both maps hold an entry for this position before the get calls below, using
        // SwitchFunction with 5 and 6 only when the position has none; entries set earlier by
        // attachComplication or setSlotConfig are kept.
        this.slotComplications.computeIfAbsent(position, new SwitchFunction(5));
        this.slotConfigs.computeIfAbsent(position, new SwitchFunction(6));
        HashMap hashMap = this.slotItems;
        hashMap.get(position);
        EdgeComplicationData edgeComplicationData = (EdgeComplicationData) hashMap.get(position);
        // The previous item is given updateData and removed before any replacement exists, so if
        // the content reaches the default case the position ends up with no item.
        if (edgeComplicationData != null) {
            edgeComplicationData.updateData();
            hashMap.remove(position);
        }
        Objects.toString(position);
        Objects.toString(content);
        this.watchContext.getClass();
        // Both NONE values go to the plain-slot branch at the end; every other content value is
        // mapped by this switch.
        if (content != Content.NONE_OR_PUBLIC && content != Content.NONE_WITHOUT_PUBLIC) {
            switch (content) {
                case ALARMS: {
                    // Items whose fields need a known starting value have them set right after
                    // construction, before the onAttach call that follows the switch.
                    AlarmCurvedTextComplication alarm = new AlarmCurvedTextComplication(this.context, this.target, position, this.callback, Content.ALARMS);
                    alarm.ampmState = -1;
                    alarm.alarmText = "";
                    alarm.ampmText = "";
                    alarmCurvedTextComplication = alarm;
                    break;
                }
                case BAROMETER:
                    alarmCurvedTextComplication = new BarometerCurvedTextComplication(this.context, this.target, position, this.callback, Content.BAROMETER);
                    break;
                case BATTERY:
                    // MultiSourceText serves several contents, told apart by its last argument: 2
                    // for battery, 0 for call history, 1 for the media controller.
                    alarmCurvedTextComplication = new MultiSourceText(this.context, this.target, position, this.callback, Content.BATTERY, 2);
                    break;
                case BIXBY:
                    // Each app content uses AppCurvedTextComplication with its own index; across
                    // all such cases in this switch the indices run from 0 to 24 with none
                    // repeated.
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.BIXBY, 0);
                    break;
                case BLOOD_OXYGEN: {
                    BloodOxygenComplication bloodOxygen = new BloodOxygenComplication(this.context, this.target, position, this.callback, Content.BLOOD_OXYGEN);
                    float initialValue = 999;
                    bloodOxygen.oxygenValue = initialValue;
                    bloodOxygen.oxygenMin = initialValue;
                    bloodOxygen.oxygenMax = initialValue;
                    bloodOxygen.measureMode = "";
                    alarmCurvedTextComplication = bloodOxygen;
                    break;
                }
                case BLOOD_PRESSURE:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.BLOOD_PRESSURE, 1);
                    break;
                case BODY_COMPOSITION:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.BODY_COMPOSITION, 2);
                    break;
                case BREATHE: {
                    HealthBreatheText breathe = new HealthBreatheText(this.context, this.target, position, this.callback, Content.BREATHE);
                    breathe.text = "";
                    breathe.description = "";
                    alarmCurvedTextComplication = breathe;
                    break;
                }
                case CALENDAR_EVENT: {
                    InstanceContext instanceContext = this.context;
                    CalendarScheduleText calendar = new CalendarScheduleText(instanceContext, this.target, position, this.callback, Content.CALENDAR_EVENT);
                    // The title starts as the compl_data_no_upcoming_events string, resolved
                    // through the instance context when the item is built.
                    calendar.eventTitle = instanceContext.getString(R.string.compl_data_no_upcoming_events);
                    alarmCurvedTextComplication = calendar;
                    break;
                }
                // PHONE shares this case and is built with Content.CALL_HISTORY, so both keys
                // produce the same kind of item, with value starting at -1.
                case CALL_HISTORY:
                case PHONE: {
                    MultiSourceText callHistory = new MultiSourceText(this.context, this.target, position, this.callback, Content.CALL_HISTORY, 0);
                    callHistory.value = -1;
                    alarmCurvedTextComplication = callHistory;
                    break;
                }
                case CHANCE_OF_RAIN:
                    alarmCurvedTextComplication = new WeatherBarData(this.context, this.target, position, this.callback, Content.CHANCE_OF_RAIN);
                    break;
                case CIRCUIT_TRAINING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.CIRCUIT_TRAINING, 3);
                    break;
                case COMPASS: {
                    CompassCurvedText compass = new CompassCurvedText(this.context, this.target, position, this.callback, Content.COMPASS);
                    compass.degrees = 0.0F;
                    alarmCurvedTextComplication = compass;
                    break;
                }
                case CONSUMED: {
                    HealthFoodBarData consumed = new HealthFoodBarData(this.context, this.target, position, this.callback, Content.CONSUMED);
                    alarmCurvedTextComplication = consumed;
                    break;
                }
                case CYCLING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.CYCLING, 4);
                    break;
                case DAILY_ACTIVITY:
                    alarmCurvedTextComplication = new CurvedTextData(this.context, this.target, position, this.callback, Content.DAILY_ACTIVITY);
                    break;
                case DATE: {
                    // DateSleepCurvedText serves DATE with 0 and SLEEP with 1; here the date value
                    // starts at 0 milliseconds.
                    DateSleepCurvedText date = new DateSleepCurvedText(this.context, this.target, position, this.callback, Content.DATE, 0);
                    date.valueMillis = 0L;
                    alarmCurvedTextComplication = date;
                    break;
                }
                case DATE_AND_WEATHER:
                    alarmCurvedTextComplication = new DateAndWeatherComplication(this.context, this.target, position, this.callback, Content.DATE_AND_WEATHER);
                    break;
                case DAY_COUNTER:
                    // DayCountReminderComplication serves DAY_COUNTER with 0 and REMINDERS with 1.
                    alarmCurvedTextComplication = new DayCountReminderComplication(this.context, this.target, position, this.callback, Content.DAY_COUNTER, 0);
                    break;
                case ECG:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.ECG, 5);
                    break;
                case ELLIPTICAL_TRAINER:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.ELLIPTICAL_TRAINER, 6);
                    break;
                case EXERCISE_BIKE:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.EXERCISE_BIKE, 7);
                    break;
                case FEEL_LIKE_TEMP:
                    // FeelsLikeHeartRateComplication serves FEEL_LIKE_TEMP with 0 and HEART_RATE
                    // with 1.
                    alarmCurvedTextComplication = new FeelsLikeHeartRateComplication(this.context, this.target, position, this.callback, Content.FEEL_LIKE_TEMP, 0);
                    break;
                // All three fine dust keys build the same item with Content.FINE_DUST_4, so the
                // item's content is FINE_DUST_4 even when the key was FINE_DUST_5 or FINE_DUST_6.
                case FINE_DUST_4:
                case FINE_DUST_6:
                case FINE_DUST_5:
                    alarmCurvedTextComplication = new FineDustComplication(this.context, this.target, position, this.callback, Content.FINE_DUST_4);
                    break;
                case HEART_RATE: {
                    FeelsLikeHeartRateComplication heartRate = new FeelsLikeHeartRateComplication(this.context, this.target, position, this.callback, Content.HEART_RATE, 1);
                    alarmCurvedTextComplication = heartRate;
                    break;
                }
                case HIKING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.HIKING, 8);
                    break;
                case MEDIA_CONTROLLER: {
                    MultiSourceText mediaController = new MultiSourceText(this.context, this.target, position, this.callback, Content.MEDIA_CONTROLLER, 1);
                    // The initial state is taken from ModelMediaController.State.NONE rather than
                    // a literal.
                    mediaController.value = ModelMediaController.State.NONE.getState();
                    alarmCurvedTextComplication = mediaController;
                    break;
                }
                case MEDICATION:
                    alarmCurvedTextComplication = new MedicationCurvedText(this.context, this.target, position, this.callback, Content.MEDICATION);
                    break;
                case MESSAGES:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.MESSAGES, 9);
                    break;
                case MONOGRAM:
                    alarmCurvedTextComplication = new MonogramCurvedText(this.context, this.target, position, this.callback, Content.MONOGRAM);
                    break;
                case MOOD:
                    alarmCurvedTextComplication = new MoodCurvedText(this.context, this.target, position, this.callback, Content.MOOD);
                    break;
                case MULTI_SPORTS:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.MULTI_SPORTS, 10);
                    break;
                case OTHER_WORKING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.OTHER_WORKING, 11);
                    break;
                case RECENT_APPS:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.RECENT_APPS, 12);
                    break;
                case REMINDERS: {
                    DayCountReminderComplication reminders = new DayCountReminderComplication(this.context, this.target, position, this.callback, Content.REMINDERS, 1);
                    reminders.text = "";
                    alarmCurvedTextComplication = reminders;
                    break;
                }
                case RUNNING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.RUNNING, 13);
                    break;
                case RUNNING_COACH:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.RUNNING_COACH, 14);
                    break;
                case SLEEP:
                    alarmCurvedTextComplication = new DateSleepCurvedText(this.context, this.target, position, this.callback, Content.SLEEP, 1);
                    break;
                case SLEEP_COACHING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.SLEEP_COACHING, 15);
                    break;
                case STEPS: {
                    StepsBarData steps = new StepsBarData(this.context, this.target, position, this.callback, Content.STEPS);
                    alarmCurvedTextComplication = steps;
                    break;
                }
                case STOPWATCH:
                    alarmCurvedTextComplication = new StopwatchCurvedText(this.context, this.target, position, this.callback, Content.STOPWATCH);
                    break;
                case STRESS: {
                    StressComplication stress = new StressComplication(this.context, this.target, position, this.callback, Content.STRESS);
                    stress.stressText = "";
                    stress.stressLevel = 0.0F;
                    alarmCurvedTextComplication = stress;
                    break;
                }
                case SUNRISE_SUNSET: {
                    SunTimesCurvedText sunTimes = new SunTimesCurvedText(this.context, this.target, position, this.callback, Content.SUNRISE_SUNSET);
                    sunTimes.sunriseTime = 0L;
                    sunTimes.sunsetTime = 0L;
                    alarmCurvedTextComplication = sunTimes;
                    break;
                }
                case SWIMMING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.SWIMMING, 16);
                    break;
                case SWIMMING_OUTDOOR:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.SWIMMING_OUTDOOR, 17);
                    break;
                case TIMER: {
                    TimerBarData timer = new TimerBarData(this.context, this.target, position, this.callback, Content.TIMER);
                    timer.paused = false;
                    alarmCurvedTextComplication = timer;
                    break;
                }
                case TOGETHER:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.TOGETHER, 18);
                    break;
                case TRACK_RUN:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.TRACK_RUN, 19);
                    break;
                case TREADMILL:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.TREADMILL, 20);
                    break;
                // All three ultra fine dust keys build a DashWeatherComplication with
                // Content.ULTRA_FINE_DUST_4 and 1, while UV_INDEX uses the same class with 0.
                case ULTRA_FINE_DUST_4:
                case ULTRA_FINE_DUST_6:
                case ULTRA_FINE_DUST_5:
                    alarmCurvedTextComplication = new DashWeatherComplication(this.context, this.target, position, this.callback, Content.ULTRA_FINE_DUST_4, 1);
                    break;
                case UV_INDEX: {
                    DashWeatherComplication uvIndex = new DashWeatherComplication(this.context, this.target, position, this.callback, Content.UV_INDEX, 0);
                    alarmCurvedTextComplication = uvIndex;
                    break;
                }
                case VITALITY_SCORE:
                    alarmCurvedTextComplication = new VitalityBarData(this.context, this.target, position, this.callback, Content.VITALITY_SCORE);
                    break;
                case WALKING:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.WALKING, 21);
                    break;
                case WATER: {
                    WaterBarData water = new WaterBarData(this.context, this.target, position, this.callback, Content.WATER);
                    alarmCurvedTextComplication = water;
                    break;
                }
                case WEATHER:
                    alarmCurvedTextComplication = new WeatherCurvedText(this.context, this.target, position, this.callback, Content.WEATHER);
                    break;
                case WEIGHT_MACHINES:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.WEIGHT_MACHINES, 22);
                    break;
                case WIND:
                    alarmCurvedTextComplication = new WindCurvedText(this.context, this.target, position, this.callback, Content.WIND);
                    break;
                case WOMENS_HEALTH:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.WOMENS_HEALTH, 23);
                    break;
                case WORK_OUT:
                    alarmCurvedTextComplication = new AppCurvedTextComplication(this.context, this.target, position, this.callback, Content.WORK_OUT, 24);
                    break;
                case WORLDCLOCK: {
                    InstanceContext instanceContext = this.context;
                    Target target = this.target;
                    // Unlike the other cases, the world clock gets its own ModelHub for the same
                    // context and target, stored in dataManager, and that hub's change listener is
                    // tied to the world clock item with 9 rather than to this manager.
                    CurvedTextTimeComplication worldClock = new CurvedTextTimeComplication(instanceContext, target, position, this.callback, Content.WORLDCLOCK);
                    (worldClock.dataManager = new ModelHub(instanceContext, target))
                            .setChangeListener(new ModelChangeListener(worldClock, 9));
                    alarmCurvedTextComplication = worldClock;
                    break;
                }
                // Content values with no case leave alarmCurvedTextComplication null, so nothing
                // is stored and the position stays empty after the removal above.
                default:
                    alarmCurvedTextComplication = null;
                    break;
            }
            // A new item is brought in line with the manager state in a fixed order: onAttach,
            // then the interactive flag through setFallbackMode, the ambient flag through
            // onVisibilityChanged and the stored style through setState, the same calls
            // setInteractive, setAmbientMode and setSlotConfig make on existing items. Without
            // this an item built after, for example, setAmbientMode(true) would not receive that
            // earlier flag.
            if (alarmCurvedTextComplication != null) {
                alarmCurvedTextComplication.onAttach();
                alarmCurvedTextComplication.setFallbackMode(this.interactive);
                alarmCurvedTextComplication.onVisibilityChanged(this.ambientMode);
                alarmCurvedTextComplication.setState((EdgeComplicationStyle) this.slotConfigs.get(position));
                alarmCurvedTextComplication.view.setSelectionId(position.getSelectionId());
                alarmCurvedTextComplication.view.setScreenReaderDescription(alarmCurvedTextComplication.getLabel());
                // The item is put in slotItems only after its setup calls, so the other methods
                // that walk slotItems meet it already configured.
                hashMap.put(position, alarmCurvedTextComplication);
            }
        } else {
            // Empty content: a plain slot, fed by the slot's complication unless NONE_WITHOUT_PUBLIC
            boolean z = content != Content.NONE_WITHOUT_PUBLIC;
            EdgeComplicationListener edgeComplicationListener = this.callback;
            InstanceContext instanceContext = this.context;
            ComplicationEdgeData complicationEdgeData = new ComplicationEdgeData(instanceContext, this.target, position, z, edgeComplicationListener);
            // This item type gets refresh and then setState; onAttach, setFallbackMode and
            // onVisibilityChanged are not called on it here.
            complicationEdgeData.refresh();
            complicationEdgeData.setState((EdgeComplicationStyle) this.slotConfigs.get(position));
            FaceItem view = complicationEdgeData.view;
            // The view is checked for null here, so the selection id is set only when a view
            // exists.
            if (view != null) {
                view.setSelectionId(position.getSelectionId());
            }
            // With public content allowed, a feeder already recorded for the position is wired the
            // same way attachComplication does it, but without the visible check; a feeder
            // arriving later reaches this item only through attachComplication, which requires it
            // to be visible.
            if (z) {
                ComplicationDataFeeder complicationDataFeeder = (ComplicationDataFeeder) this.slotComplications.get(position);
                if (complicationDataFeeder != null) {
                    complicationDataFeeder.listener = new ModelChangeListener(this, 8);
                    complicationEdgeData.setData(complicationDataFeeder);
                }
            }
            // Stored whether or not a feeder was found, so loadSlotData and attachComplication can
            // still match this position by slot id.
            hashMap.put(position, complicationEdgeData);
        }
        // Runs on every path, including the default case with no item; repeated calls collapse
        // into one queued message.
        scheduleUpdate();
    }

    /**
     * Stores the flag so items built later by setContent get it, then forwards it to
     * setFallbackMode on each existing item.
     */
    public final void setInteractive(boolean z) {
        this.interactive = z;
        Iterator it = this.slotItems.values().iterator();
        while (it.hasNext()) {
            ((EdgeComplicationData) it.next()).setFallbackMode(this.interactive);
        }
    }

    /**
     * Routes new data for slot id i to the feeders of matching positions, passing true to
     * loadData. A matching position that is not inner type ends the search after being fed, while
     * inner positions let it continue, so several inner positions sharing one slot id can all
     * receive the data. HashMap order is unspecified: with one inner and one non-inner position on
     * slot 3, the inner one is fed only if it is visited first.
     */
    public final void loadSlotData(int i, ComplicationData complicationData) {
        for (Position position : (Set<Position>) this.slotItems.keySet()) {
            if (position.getSlotId() == i) {
                ComplicationDataFeeder complicationDataFeeder = (ComplicationDataFeeder) this.slotComplications.get(position);
                // A matching position without a feeder is skipped, but the inner-type check after
                // it still applies and may end the search.
                if (complicationDataFeeder != null) {
                    complicationDataFeeder.loadData(complicationData, true);
                }
                if (!position.isInnerType()) {
                    return;
                }
            }
        }
    }
}
