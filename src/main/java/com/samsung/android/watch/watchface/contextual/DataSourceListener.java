/*
 * Turns data-model change callbacks into field updates on a ContextualStateManager. Each instance
 * handles the single data source chosen by its index, ignores keys that do not match that source,
 * and does nothing when the new value equals the stored one. A changed battery, media,
 * notification or activity value is written and followed by postUpdate. A changed daily-activity
 * value is written and followed by postUpdate only when updateDailyAchieved reports that the
 * achieved flag flipped.
 */
package com.samsung.android.watch.watchface.contextual;

import com.samsung.android.watch.watchface.contextual.ContextualState.State;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;

/**
 * DataSourceListener is to listen to changes of each type of {@link
 * DataSourceType}s.
 */
public final class DataSourceListener implements DataListener {

    /**
     * Indices 0 to 8 select a source as assigned in ContextualStateManager's constructor; 9 and
     * any other value fall to the duration-goal case.
     */
    public final int index;
    public final ContextualStateManager owner;

    public DataSourceListener(ContextualStateManager owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        switch (index) {
            case 0: {
                if (key.matches(DataSourceType.BATTERY_LOW_STATUS)) {
                    boolean lowBattery = value.getBoolean();
                    if (owner.lowBattery != lowBattery) {
                        owner.lowBattery = lowBattery;
                        // postUpdate runs only on an actual change, so repeated identical reports
                        // cause no re-evaluation.
                        owner.postUpdate();
                    }
                }
                break;
            }
            case 1: {
                if (key.matches(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE)) {
                    // Playback counts as playing only when the int equals 3; any other value
                    // clears mediaPlaying.
                    boolean mediaPlaying = value.getInt() == 3;
                    if (owner.mediaPlaying != mediaPlaying) {
                        owner.mediaPlaying = mediaPlaying;
                        owner.postUpdate();
                    }
                }
                break;
            }
            case 2: {
                if (key.matches(DataSourceType.NOTIFICATION_UNREAD_NOTIFICATION)) {
                    boolean unreadNotification = value.getBoolean();
                    if (owner.unreadNotification != unreadNotification) {
                        owner.unreadNotification = unreadNotification;
                        owner.postUpdate();
                    }
                }
                break;
            }
            case 3: {
                if (key.matches(DataSourceType.HEALTH_ONGOING_VALUE)) {
                    String activity = value.getString();
                    // The string is stored as delivered, without the mapping of empty to "none"
                    // that refresh applies. As in refresh, each change marks EXERCISE_DONE and
                    // stamps the time before the old activity moves into previousActivity.
                    if (!owner.activity.equals(activity)) {
                        owner.activeStates.add(State.EXERCISE_DONE);
                        owner.exerciseDoneTime = System.currentTimeMillis();
                        owner.previousActivity = owner.activity;
                        owner.activity = activity;
                        owner.postUpdate();
                    }
                }
                break;
            }
            case 4: {
                if (key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_CURRENT)) {
                    float moveCurrent = value.getFloat();
                    // Float.compare treats two NaN values as equal and 0.0f and -0.0f as
                    // different, unlike ==.
                    if (Float.compare(owner.moveCurrent, moveCurrent) != 0) {
                        owner.moveCurrent = moveCurrent;
                        // Example: move rises from 380 to 410 against a goal of 400 while energy
                        // and duration already exceed their goals, so the flag flips to TRUE and
                        // an update is posted. A later rise from 410 to 420 flips nothing and
                        // posts nothing.
                        if (owner.updateDailyAchieved()) {
                            owner.postUpdate();
                        }
                    }
                }
                break;
            }
            case 5: {
                if (key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_GOAL)) {
                    float moveGoal = value.getFloat();
                    if (Float.compare(owner.moveGoal, moveGoal) != 0) {
                        owner.moveGoal = moveGoal;
                        if (owner.updateDailyAchieved()) {
                            owner.postUpdate();
                        }
                    }
                }
                break;
            }
            case 6: {
                if (key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_CURRENT)) {
                    float energyCurrent = value.getFloat();
                    if (Float.compare(owner.energyCurrent, energyCurrent) != 0) {
                        owner.energyCurrent = energyCurrent;
                        if (owner.updateDailyAchieved()) {
                            owner.postUpdate();
                        }
                    }
                }
                break;
            }
            case 7: {
                if (key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_GOAL)) {
                    float energyGoal = value.getFloat();
                    if (Float.compare(owner.energyGoal, energyGoal) != 0) {
                        owner.energyGoal = energyGoal;
                        if (owner.updateDailyAchieved()) {
                            owner.postUpdate();
                        }
                    }
                }
                break;
            }
            case 8: {
                if (key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_CURRENT)) {
                    float durationCurrent = value.getFloat();
                    if (Float.compare(owner.durationCurrent, durationCurrent) != 0) {
                        owner.durationCurrent = durationCurrent;
                        if (owner.updateDailyAchieved()) {
                            owner.postUpdate();
                        }
                    }
                }
                break;
            }
            default: {
                if (key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_GOAL)) {
                    float durationGoal = value.getFloat();
                    if (Float.compare(owner.durationGoal, durationGoal) != 0) {
                        owner.durationGoal = durationGoal;
                        if (owner.updateDailyAchieved()) {
                            owner.postUpdate();
                        }
                    }
                }
                break;
            }
        }
    }
}
