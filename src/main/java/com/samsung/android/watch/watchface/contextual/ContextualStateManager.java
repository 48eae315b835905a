/*
 * Turns battery, media, notification and health data into a single contextual State and reports
 * each change to ContextualStateListeners. start subscribes a DataSourceListener for each data
 * source that an enabled State needs, then refresh copies the models' current values into the
 * public fields. The listeners write changed values straight into those same fields and call
 * postUpdate. evaluateState recomputes the State from the fields and notifies listeners outside
 * preview. inPreview is fixed when start runs.
 */
package com.samsung.android.watch.watchface.contextual;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.os.Looper;

import com.google.android.gms.internal.smartdevice.q;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.InstanceState.PreviewMode;
import com.samsung.android.watch.watchface.contextual.ContextualState.State;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth.OngoingData;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.NotificationUnreadSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Derives a contextual state from battery, media, notification and health data
 * and notifies listeners when it changes.
 */
public final class ContextualStateManager {

    public final InstanceContext context;
    public final Target target;
    public final ArrayList<ContextualStateListener> listeners = new ArrayList<>();

    /**
     * Last result of evaluateState; starts at NORMAL and is updated even in preview, where
     * listeners are not told.
     */
    public State state;

    /**
     * Set in start from the instance's preview mode; while it is true, evaluateState changes state
     * without notifying anyone.
     */
    public boolean inPreview;
    public boolean lowBattery;
    public boolean mediaPlaying;
    public boolean unreadNotification;
    /**
     * Current ongoing activity string, with "none" meaning no activity as both the constructor and
     * refresh use it; previousActivity holds the value it had before its last change.
     */
    public String activity;
    public String previousActivity;
    public float moveCurrent;
    public float moveGoal;
    public float energyCurrent;
    public float energyGoal;
    public float durationCurrent;
    public float durationGoal;
    /**
     * Wall-clock time of the last activity change, stamped by refresh and by the ongoing-activity
     * listener.
     */
    public long exerciseDoneTime;
    /**
     * Null until updateDailyAchieved first runs, so that first run always counts as a change.
     */
    public Boolean dailyAchieved;
    public long achievedTime;
    public BatteryModel2 batteryModel;
    public ModelMediaController mediaModel;
    public NotificationUnreadSource notificationModel;
    public HealthDataModel healthModel;

    public boolean notifying = false;

    /**
     * EXERCISE_DONE is added on each activity change; its presence makes evaluateState measure the
     * exercise window from exerciseDoneTime.
     */
    public final EnumSet<State> activeStates;

    /**
     * Previous activities that can lead to EXERCISE_DONE once the activity becomes "none".
     */
    public static final List<String> ACTIVE_EXERCISE_KEYWORDS =
            Arrays.asList("walking", "running", "exercise");

    public ContextualStateManager(InstanceContext context,
            Target target) {
        inPreview = true;
        state = State.NORMAL;

        lowBattery = false;
        mediaPlaying = false;
        unreadNotification = false;

        activity = "none";
        previousActivity = "none";

        moveCurrent = 0.0f;
        moveGoal = 0.0f;
        energyCurrent = 0.0f;
        energyGoal = 0.0f;
        durationCurrent = 0.0f;
        durationGoal = 0.0f;

        exerciseDoneTime = 0L;
        dailyAchieved = null;
        achievedTime = 0L;

        activeStates = EnumSet.noneOf(State.class);
        handler = new q(this, Looper.getMainLooper(), 8);

        // The index selects the case that DataSourceListener.notify runs: 0 battery, 1 media, 2
        // notifications, 3 ongoing activity, and 4 to 9 the daily movement, energy and duration
        // current and goal values, in the order of the fields below.
        batteryListener = new DataSourceListener(this, 0);
        mediaListener = new DataSourceListener(this, 1);
        notificationListener = new DataSourceListener(this, 2);
        healthListener = new DataSourceListener(this, 3);

        moveCurrentListener = new DataSourceListener(this, 4);
        moveGoalListener = new DataSourceListener(this, 5);
        energyCurrentListener = new DataSourceListener(this, 6);
        energyGoalListener = new DataSourceListener(this, 7);
        durationCurrentListener = new DataSourceListener(this, 8);
        durationGoalListener = new DataSourceListener(this, 9);

        this.context = context;
        this.target = target;

    }

    public final q handler;

    public final DataSourceListener batteryListener;
    public final DataSourceListener mediaListener;
    public final DataSourceListener notificationListener;
    public final DataSourceListener healthListener;

    public final DataSourceListener moveCurrentListener;
    public final DataSourceListener moveGoalListener;
    public final DataSourceListener energyCurrentListener;
    public final DataSourceListener energyGoalListener;
    public final DataSourceListener durationCurrentListener;
    public final DataSourceListener durationGoalListener;

    /**
     * Call after the context's deviceState is set, because inPreview is read only here. For each
     * enabled state it gets the shared "default" model, starts change notification for target and
     * subscribes the matching listener. Walking, running and exercise-done share the
     * ongoing-activity listener, while daily achievement adds six value listeners on the same
     * health model. refresh then seeds the fields, but state stays NORMAL until evaluateState
     * runs.
     */
    public void start() {
        inPreview = context.deviceState.previewMode == PreviewMode.PREVIEW;

        if (State.LOW_BATTERY.isEnabled()) {
            batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(
                    ModelType.BATTERY, "default");
            DataModel2.beginChangeNotify(batteryModel, target);
            batteryModel.addListener(DataSourceType.BATTERY_LOW_STATUS, batteryListener);
        }

        if (State.PLAYING_MUSIC.isEnabled()) {
            mediaModel = (ModelMediaController) ModelManager.instance.getOrCreateModel(
                    ModelType.MEDIACONTROLLER, "default");
            DataModel2.beginChangeNotify(mediaModel, target);
            mediaModel.addListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, mediaListener);
        }

        if (State.UNREAD_NOTI.isEnabled()) {
            notificationModel =
                    (NotificationUnreadSource) ModelManager.instance.getOrCreateModel(
                            ModelType.NOTIFICATION, "default");
            DataModel2.beginChangeNotify(notificationModel, target);
            notificationModel.addListener(
                    DataSourceType.NOTIFICATION_UNREAD_NOTIFICATION, notificationListener);
        }

        if (State.WALKING.isEnabled() || State.RUNNING.isEnabled() ||
                State.DAILY_ACTIVITY_ACHIEVEMENT.isEnabled() ||
                State.EXERCISE_DONE.isEnabled()) {
            healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(
                    ModelType.HEALTH, "default");
            DataModel2.beginChangeNotify(healthModel, target);
            if (State.WALKING.isEnabled() || State.RUNNING.isEnabled() ||
                    State.EXERCISE_DONE.isEnabled()) {
                healthModel.addListener(DataSourceType.HEALTH_ONGOING_VALUE, healthListener);
            }
            if (State.DAILY_ACTIVITY_ACHIEVEMENT.isEnabled()) {
                healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_CURRENT,
                        moveCurrentListener);
                healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_GOAL,
                        moveGoalListener);
                healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_CURRENT,
                        energyCurrentListener);
                healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_GOAL,
                        energyGoalListener);
                healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_CURRENT,
                        durationCurrentListener);
                healthModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_GOAL,
                        durationGoalListener);
            }
        }

        refresh();
    }

    /**
     * Reads current values from whichever models start created; a model left null keeps its field
     * at its previous value.
     */
    public void refresh() {
        if (batteryModel != null) {
            lowBattery = batteryModel.batteryLow;
        }
        if (mediaModel != null) {
            mediaPlaying = mediaModel.state.getState() ==
                    ModelMediaController.State.PLAYING.getState();
        }
        if (notificationModel != null) {
            unreadNotification = notificationModel.unreadState;
        }
        if (healthModel != null) {
            if (State.WALKING.isEnabled() || State.RUNNING.isEnabled() ||
                    State.EXERCISE_DONE.isEnabled()) {
                OngoingData data = healthModel.ongoing;

                // A null or empty ongoing value is treated as "none". Example: activity was
                // "running" and the value is now empty, so previousActivity becomes "running",
                // activity becomes "none", and EXERCISE_DONE is marked with the current time.
                String activity = "none";
                if (OngoingData.getValue(data) != null && !OngoingData.getValue(data).isEmpty()) {
                    activity = OngoingData.getValue(data);
                }

                if (!activity.equals(this.activity)) {
                    activeStates.add(State.EXERCISE_DONE);
                    exerciseDoneTime = System.currentTimeMillis();

                    this.previousActivity = this.activity;
                    this.activity = activity;
                }
            }
            // After all six values are read, updateDailyAchieved decides whether the achieved flag
            // flips.
            if (State.DAILY_ACTIVITY_ACHIEVEMENT.isEnabled()) {

                moveCurrent = healthModel.getMovementCurrent();
                moveGoal = healthModel.getMovementGoal();
                energyCurrent = healthModel.getEnergyCurrent();
                energyGoal = healthModel.getEnergyGoal();
                durationCurrent = healthModel.getDurationCurrent();
                durationGoal = healthModel.getDurationGoal();
                updateDailyAchieved();
            }
        }
    }

    /**
     * DataSourceListener calls this after each changed field; nothing is sent while
     * handler.hasMessages(1) still reports true.
     */
    public void postUpdate() {
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The checks run in a fixed order and each match overwrites newState, so the last enabled
     * match wins: LOW_BATTERY, INACTIVE, EXERCISE_DONE, PLAYING_MUSIC, WALKING or RUNNING,
     * DAILY_ACTIVITY_ACHIEVEMENT, UNREAD_NOTI. Example: with low battery and music playing both
     * true, the result is PLAYING_MUSIC.
     */
    public void evaluateState() {
        State newState = State.NORMAL;

        if (State.LOW_BATTERY.isEnabled()) {
            if (lowBattery) {
                newState = State.LOW_BATTERY;
            }
        }

        if (State.INACTIVE.isEnabled()) {
            if (activity.equals("inactive")) {
                newState = State.INACTIVE;
            }
        }

        // Applies only right after an exercise has ended: previousActivity is walking, running or
        // exercise, and activity is now "none".
        if (State.EXERCISE_DONE.isEnabled()) {
            if (ACTIVE_EXERCISE_KEYWORDS.contains(previousActivity)) {
                if (activity.equals("none")) {
                    boolean valid = false;
                    long duration = 60000;
                    long diff = 0L;

                    // With EXERCISE_DONE marked, diff becomes the time since exerciseDoneTime and
                    // the window widens to 300 000 ms. An end at t checked at t+120 000 gives 120
                    // 000 and passes, while a check at t+310 000 does not.
                    if (activeStates.contains(State.EXERCISE_DONE)) {
                        diff = exerciseDoneTime;
                        duration = 300000;
                        c.A("ContextualState",
                                "exercise done is not confirmed yet!! change duration to 5 mins");
                    }
                    diff = System.currentTimeMillis() - diff;
                    if (diff >= 0 && diff < duration) {
                        valid = true;
                    }
                    if (valid) {
                        newState = State.EXERCISE_DONE;
                    } else {
                        c.v0("ContextualState", "exercise was done but not in time, diff:" + diff);
                    }
                }
            }
        }

        if (State.PLAYING_MUSIC.isEnabled()) {
            if (mediaPlaying) {
                newState = State.PLAYING_MUSIC;
            }
        }

        // The activity holds one string, so at most one of walking or running can match, and a
        // match replaces any earlier result.
        if (State.WALKING.isEnabled() && activity.equals("walking")) {
            newState = State.WALKING;
        } else if (State.RUNNING.isEnabled()) {
            if (activity.equals("running")) {
                newState = State.RUNNING;
            }
        }

        if (State.DAILY_ACTIVITY_ACHIEVEMENT.isEnabled()) {
            // Chosen only within 60 000 ms of the flag's last flip: achieved 30 000 ms ago passes,
            // while 90 000 ms ago takes the else branch and keeps the earlier result.
            if (Boolean.TRUE.equals(dailyAchieved)) {
                boolean valid = false;
                long diff = System.currentTimeMillis() - achievedTime;

                int duration = 60000;
                if (diff >= 0 && diff < duration) {
                    valid = true;
                }
                if (valid) {
                    newState = State.DAILY_ACTIVITY_ACHIEVEMENT;
                } else {
                    c.A("ContextualState",
                            "daily activity achieved but not in time, diff:" + diff);
                }
            }
        }

        // Checked last, so an unread notification overrides every other state.
        if (State.UNREAD_NOTI.isEnabled()) {
            if (unreadNotification) {
                newState = State.UNREAD_NOTI;
            }
        }

        c.v0("ContextualState", "new state:" + newState + " old state:" + state);
        if (state != newState) {
            state = newState;
            if (!inPreview) {
                notifying = true;
                // size() is read again on each pass, so a listener appended during notification is
                // also called.
                for (int i = 0; i < listeners.size(); ++i) {
                    ContextualStateListener l = listeners.get(i);
                    if (l != null) {
                        // If a message 1 is still reported pending, it is removed and
                        // evaluateState runs again nested; that run can update state and notify
                        // listeners itself before this listener receives the now-current state.
                        if (handler.hasMessages(1)) {
                            handler.removeMessages(1);
                            evaluateState();
                        }
                        l.onStateChanged(inPreview ? State.NORMAL : state);
                    }
                }
                notifying = false;
                // Drop listeners that were removed (set to null) while notifying.
                while (listeners.remove(null)) { }
            }
        }
    }

    /**
     * Returns true only when the flag flips, and stamps achievedTime at that moment; all three
     * current values must be strictly above their goals. Example: move 500/400, energy 300/250 and
     * duration 40/30 give TRUE, while move 400/400 gives FALSE. The first call returns true either
     * way because dailyAchieved starts null.
     */
    public boolean updateDailyAchieved() {
        if (!State.DAILY_ACTIVITY_ACHIEVEMENT.isEnabled()) {
            return false;
        }
        Boolean newDailyAchieved = Boolean.FALSE;
        if (Float.compare(moveCurrent, moveGoal) > 0 &&
                Float.compare(energyCurrent, energyGoal) > 0 &&
                Float.compare(durationCurrent, durationGoal) > 0) {
            newDailyAchieved = Boolean.TRUE;
        }

        if (!newDailyAchieved.equals(dailyAchieved)) {
            dailyAchieved = newDailyAchieved;
            achievedTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

}
