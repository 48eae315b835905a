package com.samsung.android.watch.watchface.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Handler that applies health updates to a HealthProvider. message.what selects the kind of data
 * and message.obj carries the new data. Most kinds are merged field by field, with only changed
 * fields dispatched; the rest are replaced whole and always dispatched.
 */
class ModelHealth$HealthUpdateDataHandler extends Handler {

    /**
     * The reference is weak so that queued messages do not keep the provider alive. Once the
     * provider has been collected, pending updates are dropped without effect.
     */
    private final WeakReference<HealthProvider> mWeakReference;

    public ModelHealth$HealthUpdateDataHandler(HealthProvider provider) {
        // The handler is bound to the main looper, so every read and write of the provider's
        // health fields here happens on the main thread.
        super(Looper.getMainLooper());
        this.mWeakReference = new WeakReference<>(provider);
    }

    /**
     * An unknown what throws. A null obj is logged and dropped. An obj of the wrong class for its
     * what is ignored without a log.
     */
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        HealthProvider provider = this.mWeakReference.get();
        if (provider != null) {
            ModelHealth$HealthData healthData = (ModelHealth$HealthData) message.obj;
            if (healthData == null) {
                com.hadoopz.MyDroidLib.orm.core.c.n0("ModelHealth", "HealthData is null");
                return;
            }
            switch (message.what) {
                case 1:
                    // Each case checks the class before casting, so a mismatched obj returns
                    // without touching the model.
                    if (healthData instanceof ModelHealth$BodyCompositionData) {
                        ModelHealth$BodyCompositionData newData = (ModelHealth$BodyCompositionData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$BodyCompositionData current = provider.bodyComposition;
                        if (ModelHealth$BodyCompositionData.getValue(current) != ModelHealth$BodyCompositionData.getValue(newData)) {
                            ModelHealth$BodyCompositionData.setValue(current, ModelHealth$BodyCompositionData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_VALUE), new HealthValue(ModelHealth$BodyCompositionData.getValue(current)));
                        }
                        if (ModelHealth$BodyCompositionData.getDiff(current) != ModelHealth$BodyCompositionData.getDiff(newData)) {
                            ModelHealth$BodyCompositionData.setDiff(current, ModelHealth$BodyCompositionData.getDiff(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_DIFF), new HealthValue(ModelHealth$BodyCompositionData.getDiff(current)));
                        }
                        if (ModelHealth$BodyCompositionData.getValueMin(current) != ModelHealth$BodyCompositionData.getValueMin(newData)) {
                            ModelHealth$BodyCompositionData.setValueMin(current, ModelHealth$BodyCompositionData.getValueMin(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_VALUE_MIN), new HealthValue(ModelHealth$BodyCompositionData.getValueMin(current)));
                        }
                        if (ModelHealth$BodyCompositionData.getValueMax(current) != ModelHealth$BodyCompositionData.getValueMax(newData)) {
                            ModelHealth$BodyCompositionData.setValueMax(current, ModelHealth$BodyCompositionData.getValueMax(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_VALUE_MAX), new HealthValue(ModelHealth$BodyCompositionData.getValueMax(current)));
                        }
                        // The range is replaced only when the incoming list holds an element the
                        // current one lacks. The stored list is then sorted in place and a copy is
                        // dispatched. For example, current [1, 3] and new [3, 2] becomes [2, 3].
                        if (!ModelHealth$BodyCompositionData.getRange(current).containsAll(ModelHealth$BodyCompositionData.getRange(newData))) {
                            ModelHealth$BodyCompositionData.setRange(current, ModelHealth$BodyCompositionData.getRange(newData));
                            Collections.sort(ModelHealth$BodyCompositionData.getRange(current));
                            // The value is dispatched as a new ArrayList, so the sent value does
                            // not share the stored list.
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_RANGE), new HealthValue(new ArrayList(ModelHealth$BodyCompositionData.getRange(current))));
                        }
                        // equals is called on the stored error and link, so in every merge case
                        // these must be non-null on the current object. A null in newData fails
                        // equals and is copied over. For body composition the error is stored but
                        // never added to the change map.
                        if (!current.error.equals(newData.error)) {
                            current.error = newData.error;
                        }
                        // The link is updated in the model but, in every case, never added to the
                        // change map. A change to the link alone therefore notifies nothing.
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        // Each changed key and value is handed to FallDetectionUseCase, built with
                        // the provider and this case's number. An empty map means nothing is sent.
                        changes.forEach(new FallDetectionUseCase(provider, 7));
                        return;
                    }
                    return;
                case 2:
                    // Case 2 does its comparison in HealthProvider.diffAndNotify instead of here.
                    HealthProvider.diffAndNotify(provider, healthData);
                    return;
                case 3:
                    if (healthData instanceof ModelHealth$FoodData) {
                        ModelHealth$FoodData newData = (ModelHealth$FoodData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$FoodData current = provider.food;
                        if (ModelHealth$FoodData.getValue(current) != ModelHealth$FoodData.getValue(newData)) {
                            ModelHealth$FoodData.setValue(current, ModelHealth$FoodData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_FOOD_VALUE), new HealthValue(ModelHealth$FoodData.getValue(current)));
                        }
                        if (ModelHealth$FoodData.getGoal(current) != ModelHealth$FoodData.getGoal(newData)) {
                            ModelHealth$FoodData.setGoal(current, ModelHealth$FoodData.getGoal(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_FOOD_GOAL), new HealthValue(ModelHealth$FoodData.getGoal(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_FOOD_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 3));
                        return;
                    }
                    return;
                case 4:
                    if (healthData instanceof ModelHealth$HeartRateData) {
                        ModelHealth$HeartRateData newData = (ModelHealth$HeartRateData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$HeartRateData current = provider.heartRate;
                        if (ModelHealth$HeartRateData.getValue(current) != ModelHealth$HeartRateData.getValue(newData)) {
                            ModelHealth$HeartRateData.setValue(current, ModelHealth$HeartRateData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_VALUE), new HealthValue(ModelHealth$HeartRateData.getValue(current)));
                        }
                        if (ModelHealth$HeartRateData.getValueMin(current) != ModelHealth$HeartRateData.getValueMin(newData)) {
                            ModelHealth$HeartRateData.setValueMin(current, ModelHealth$HeartRateData.getValueMin(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_VALUE_MIN), new HealthValue(ModelHealth$HeartRateData.getValueMin(current)));
                        }
                        if (ModelHealth$HeartRateData.getValueMax(current) != ModelHealth$HeartRateData.getValueMax(newData)) {
                            ModelHealth$HeartRateData.setValueMax(current, ModelHealth$HeartRateData.getValueMax(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_VALUE_MAX), new HealthValue(ModelHealth$HeartRateData.getValueMax(current)));
                        }
                        if (ModelHealth$HeartRateData.getTimestamp(current) != ModelHealth$HeartRateData.getTimestamp(newData)) {
                            ModelHealth$HeartRateData.setTimestamp(current, ModelHealth$HeartRateData.getTimestamp(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_TIMESTAMP), new HealthValue(ModelHealth$HeartRateData.getTimestamp(current)));
                        }
                        if (ModelHealth$HeartRateData.getTimeOffset(current) != ModelHealth$HeartRateData.getTimeOffset(newData)) {
                            ModelHealth$HeartRateData.setTimeOffset(current, ModelHealth$HeartRateData.getTimeOffset(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_TIME_OFFSET), new HealthValue(ModelHealth$HeartRateData.getTimeOffset(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 8));
                        return;
                    }
                    return;
                case 5:
                    if (healthData instanceof ModelHealth$SleepData) {
                        ModelHealth$SleepData newData = (ModelHealth$SleepData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$SleepData current = provider.sleep;
                        if (ModelHealth$SleepData.getValue(current) != ModelHealth$SleepData.getValue(newData)) {
                            ModelHealth$SleepData.setValue(current, ModelHealth$SleepData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_VALUE), new HealthValue(ModelHealth$SleepData.getValue(current)));
                        }
                        // An empty incoming list always counts as a change. containsAll of an
                        // empty list is true, so without the isEmpty test a cleared session list
                        // would never reach the model. For example, current [a, b] and new []
                        // replaces the stored list with [] and dispatches an empty list.
                        if (!ModelHealth$SleepData.getSessions(current).containsAll(ModelHealth$SleepData.getSessions(newData)) || ModelHealth$SleepData.getSessions(newData).isEmpty()) {
                            ModelHealth$SleepData.setSessions(current, ModelHealth$SleepData.getSessions(newData));
                            Collections.sort(ModelHealth$SleepData.getSessions(current));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_SESSIONS), new HealthValue(new ArrayList(ModelHealth$SleepData.getSessions(current))));
                        }
                        if (ModelHealth$SleepData.getStartTime(current) != ModelHealth$SleepData.getStartTime(newData)) {
                            ModelHealth$SleepData.setStartTime(current, ModelHealth$SleepData.getStartTime(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_START_TIME), new HealthValue(ModelHealth$SleepData.getStartTime(current)));
                        }
                        if (ModelHealth$SleepData.getEndTime(current) != ModelHealth$SleepData.getEndTime(newData)) {
                            ModelHealth$SleepData.setEndTime(current, ModelHealth$SleepData.getEndTime(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_END_TIME), new HealthValue(ModelHealth$SleepData.getEndTime(current)));

                        }
                        // Coaching is compared by reference, so any distinct coaching object
                        // counts as a change even when its content is equal. All five coaching
                        // keys are then sent together, read from the stored object.
                        if (ModelHealth$SleepData.getCoaching(current) != ModelHealth$SleepData.getCoaching(newData)) {
                            ModelHealth$SleepData.setCoaching(current, ModelHealth$SleepData.getCoaching(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_MSG), new HealthValue(new ArrayList(ModelHealth$SleepData.getCoaching(current).coaching_msg)));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_NUM_OF_CHECKED_HABIT), new HealthValue(ModelHealth$SleepData.getCoaching(current).number_of_checked_habit));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_NUM_OF_TOTAL_HABIT), new HealthValue(ModelHealth$SleepData.getCoaching(current).number_total_habit));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_ANIMAL_TYPE), new HealthValue(ModelHealth$SleepData.getCoaching(current).animal_type));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_LINK), new HealthValue(ModelHealth$SleepData.getCoaching(current).deeplink));
                        }
                        if (ModelHealth$SleepData.getScore(current) != ModelHealth$SleepData.getScore(newData)) {
                            ModelHealth$SleepData.setScore(current, ModelHealth$SleepData.getScore(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_SCORE), new HealthValue(ModelHealth$SleepData.getScore(current)));
                        }
                        if (ModelHealth$SleepData.getEfficiency(current) != ModelHealth$SleepData.getEfficiency(newData)) {
                            ModelHealth$SleepData.setEfficiency(current, ModelHealth$SleepData.getEfficiency(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_EFFICIENCY), new HealthValue(ModelHealth$SleepData.getEfficiency(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 5));
                        return;
                    }
                    return;
                case 6:
                    if (healthData instanceof ModelHealth$StressData) {
                        ModelHealth$StressData newData = (ModelHealth$StressData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$StressData current = provider.stress;
                        if (ModelHealth$StressData.getValue(current) != ModelHealth$StressData.getValue(newData)) {
                            ModelHealth$StressData.setValue(current, ModelHealth$StressData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE), new HealthValue(ModelHealth$StressData.getValue(current)));
                        }
                        if (ModelHealth$StressData.getValueMin(current) != ModelHealth$StressData.getValueMin(newData)) {
                            ModelHealth$StressData.setValueMin(current, ModelHealth$StressData.getValueMin(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE_MIN), new HealthValue(ModelHealth$StressData.getValueMin(current)));
                        }
                        if (ModelHealth$StressData.getValueMax(current) != ModelHealth$StressData.getValueMax(newData)) {
                            ModelHealth$StressData.setValueMax(current, ModelHealth$StressData.getValueMax(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE_MAX), new HealthValue(ModelHealth$StressData.getValueMax(current)));
                        }
                        // A new current value also replaces the reported stress value
                        if (ModelHealth$StressData.getCurrentValue(current) != ModelHealth$StressData.getCurrentValue(newData)) {
                            // This check runs after the plain value check. When both value and
                            // current value change in one message, the stored value ends up equal
                            // to the current value, and the HEALTH_STRESS_VALUE entry carries that
                            // number.
                            ModelHealth$StressData.setCurrentValue(current, ModelHealth$StressData.getCurrentValue(newData));
                            ModelHealth$StressData.setValue(current, ModelHealth$StressData.getCurrentValue(current));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE), new HealthValue(ModelHealth$StressData.getValue(current)));
                        }
                        if (!ModelHealth$StressData.getStatus(current).equals(ModelHealth$StressData.getStatus(newData))) {
                            ModelHealth$StressData.setStatus(current, ModelHealth$StressData.getStatus(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_STATUS), new HealthValue(ModelHealth$StressData.getStatus(current)));
                        }
                        if (ModelHealth$StressData.getTimestamp(current) != ModelHealth$StressData.getTimestamp(newData)) {
                            ModelHealth$StressData.setTimestamp(current, ModelHealth$StressData.getTimestamp(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_TIMESTAMP), new HealthValue(ModelHealth$StressData.getTimestamp(current)));
                        }
                        if (ModelHealth$StressData.getTimeOffset(current) != ModelHealth$StressData.getTimeOffset(newData)) {
                            ModelHealth$StressData.setTimeOffset(current, ModelHealth$StressData.getTimeOffset(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_TIME_OFFSET), new HealthValue(ModelHealth$StressData.getTimeOffset(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 0));
                        // The per-field entries go out first. The HEALTH_STRESS summary key
                        // follows them only when at least one field changed, so a repeat of
                        // identical stress data sends nothing at all.
                        if (!changes.isEmpty()) {
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_STRESS), new HealthValue(0));
                            return;
                        }
                        return;
                    }
                    return;
                case 7:
                    if (healthData instanceof ModelHealth$StepsData) {
                        ModelHealth$StepsData newData = (ModelHealth$StepsData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$StepsData current = provider.steps;
                        if (ModelHealth$StepsData.getValue(current) != ModelHealth$StepsData.getValue(newData)) {
                            ModelHealth$StepsData.setValue(current, ModelHealth$StepsData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_VALUE), new HealthValue(ModelHealth$StepsData.getValue(current)));
                        }
                        if (ModelHealth$StepsData.getGoal(current) != ModelHealth$StepsData.getGoal(newData)) {
                            ModelHealth$StepsData.setGoal(current, ModelHealth$StepsData.getGoal(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_GOAL), new HealthValue(ModelHealth$StepsData.getGoal(current)));
                        }
                        // achieved is compared with equals, unlike the reference checks used for
                        // coaching and sleep detail, and it is sent as a copy.
                        if (!ModelHealth$StepsData.getAchieved(current).equals(ModelHealth$StepsData.getAchieved(newData))) {
                            ModelHealth$StepsData.setAchieved(current, ModelHealth$StepsData.getAchieved(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_ACHIEVED), new HealthValue(new ArrayList(ModelHealth$StepsData.getAchieved(current))));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 6));
                        return;
                    }
                    return;
                case 8:
                    if (healthData instanceof ModelHealth$WaterData) {
                        ModelHealth$WaterData newData = (ModelHealth$WaterData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$WaterData current = provider.water;
                        if (ModelHealth$WaterData.getValue(current) != ModelHealth$WaterData.getValue(newData)) {
                            ModelHealth$WaterData.setValue(current, ModelHealth$WaterData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_VALUE), new HealthValue(provider.getWaterValue()));
                        } else if (ModelHealth$WaterData.getSecondaryValue(current) != ModelHealth$WaterData.getSecondaryValue(newData)) {
                            ModelHealth$WaterData.setSecondaryValue(current, ModelHealth$WaterData.getSecondaryValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_VALUE), new HealthValue(provider.getWaterValue()));
                        }
                        // The goal follows the same pattern as the value. The secondary goal is
                        // checked only when the main goal is equal, and the dispatched goal comes
                        // from provider.getWaterGoal().
                        if (ModelHealth$WaterData.getGoal(current) != ModelHealth$WaterData.getGoal(newData)) {
                            ModelHealth$WaterData.setGoal(current, ModelHealth$WaterData.getGoal(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_GOAL), new HealthValue(provider.getWaterGoal()));
                        } else if (ModelHealth$WaterData.getSecondaryGoal(current) != ModelHealth$WaterData.getSecondaryGoal(newData)) {
                            ModelHealth$WaterData.setSecondaryGoal(current, ModelHealth$WaterData.getSecondaryGoal(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_GOAL), new HealthValue(provider.getWaterGoal()));
                        }
                        if (!ModelHealth$WaterData.getUnit(current).equals(ModelHealth$WaterData.getUnit(newData))) {
                            ModelHealth$WaterData.setUnit(current, ModelHealth$WaterData.getUnit(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_UNIT), new HealthValue(ModelHealth$WaterData.getUnit(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 11));
                        return;
                    }
                    return;
                case 9:
                    if (healthData instanceof ModelHealth$DailyActivityData) {
                        // Daily activity is replaced whole, and all eight keys are sent on every
                        // message whether or not anything changed. The values are read back
                        // through the provider's getters.
                        provider.dailyActivity = (ModelHealth$DailyActivityData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY), new HealthValue(0));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_CURRENT), new HealthValue(provider.getMovementCurrent()));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_GOAL), new HealthValue(provider.getMovementGoal()));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_CURRENT), new HealthValue(provider.getDurationCurrent()));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_GOAL), new HealthValue(provider.getDurationGoal()));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_CURRENT), new HealthValue(provider.getEnergyCurrent()));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_GOAL), new HealthValue(provider.getEnergyGoal()));
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_ERROR), new HealthValue(provider.dailyActivity.error));
                        return;
                    }
                    return;
                case 10:
                    if (healthData instanceof ModelHealth$TogetherData) {
                        ModelHealth$TogetherData newData = (ModelHealth$TogetherData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$TogetherData current = provider.together;
                        if (!ModelHealth$TogetherData.getTitle(current).equals(ModelHealth$TogetherData.getTitle(newData))) {
                            ModelHealth$TogetherData.setTitle(current, ModelHealth$TogetherData.getTitle(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_TITLE), new HealthValue(ModelHealth$TogetherData.getTitle(current)));
                        }
                        if (ModelHealth$TogetherData.getSteps(current) != ModelHealth$TogetherData.getSteps(newData)) {
                            ModelHealth$TogetherData.setSteps(current, ModelHealth$TogetherData.getSteps(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_STEPS), new HealthValue(ModelHealth$TogetherData.getSteps(current)));
                        }
                        if (ModelHealth$TogetherData.getGoal(current) != ModelHealth$TogetherData.getGoal(newData)) {
                            ModelHealth$TogetherData.setGoal(current, ModelHealth$TogetherData.getGoal(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_GOAL), new HealthValue(ModelHealth$TogetherData.getGoal(current)));
                        }
                        if (ModelHealth$TogetherData.getRank(current) != ModelHealth$TogetherData.getRank(newData)) {
                            ModelHealth$TogetherData.setRank(current, ModelHealth$TogetherData.getRank(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_RANK), new HealthValue(ModelHealth$TogetherData.getRank(current)));
                        }
                        if (ModelHealth$TogetherData.getParticipant(current) != ModelHealth$TogetherData.getParticipant(newData)) {
                            ModelHealth$TogetherData.setParticipant(current, ModelHealth$TogetherData.getParticipant(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_PARTICIPANT), new HealthValue(ModelHealth$TogetherData.getParticipant(current)));
                        }
                        if (!ModelHealth$TogetherData.getRivalName(current).equals(ModelHealth$TogetherData.getRivalName(newData))) {
                            ModelHealth$TogetherData.setRivalName(current, ModelHealth$TogetherData.getRivalName(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_RIVAL_NAME), new HealthValue(ModelHealth$TogetherData.getRivalName(current)));
                        }
                        if (ModelHealth$TogetherData.getRivalSteps(current) != ModelHealth$TogetherData.getRivalSteps(newData)) {
                            ModelHealth$TogetherData.setRivalSteps(current, ModelHealth$TogetherData.getRivalSteps(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS), new HealthValue(ModelHealth$TogetherData.getRivalSteps(current)));
                        }
                        if (!ModelHealth$TogetherData.getStatus(current).equals(ModelHealth$TogetherData.getStatus(newData))) {
                            ModelHealth$TogetherData.setStatus(current, ModelHealth$TogetherData.getStatus(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_STATUS), new HealthValue(ModelHealth$TogetherData.getStatus(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        // The summary key joins the same map before forEach, so unlike stress it
                        // is sent in HashMap iteration order and not necessarily after the field
                        // keys. It is added only when some field changed.
                        if (!changes.isEmpty()) {
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER), new HealthValue(0));
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 10));
                        return;
                    }
                    return;
                case 11:
                    if (healthData instanceof ModelHealth$FloorData) {
                        ModelHealth$FloorData newData = (ModelHealth$FloorData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$FloorData current = provider.floor;
                        if (ModelHealth$FloorData.getValue(current) != ModelHealth$FloorData.getValue(newData)) {
                            ModelHealth$FloorData.setValue(current, ModelHealth$FloorData.getValue(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_FLOOR_VALUE), new HealthValue(ModelHealth$FloorData.getValue(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_FLOOR_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 9));
                        return;
                    }
                    return;
                case 12:
                    if (healthData instanceof ModelHealth$OngoingData) {
                        ModelHealth$OngoingData newData = (ModelHealth$OngoingData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$OngoingData current = provider.ongoing;
                        if (!ModelHealth$OngoingData.getValue(current).equals(ModelHealth$OngoingData.getValue(newData))) {
                            ModelHealth$OngoingData.setValue(current, ModelHealth$OngoingData.getValue(newData));
                            // A null or empty ongoing value is dispatched as "none", while the
                            // model keeps the raw value. For example, "" is stored as "" and sent
                            // as "none".
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_ONGOING_VALUE), new HealthValue((ModelHealth$OngoingData.getValue(current) == null || ModelHealth$OngoingData.getValue(current).isEmpty()) ? "none" : ModelHealth$OngoingData.getValue(current)));
                        }
                        if (!current.error.equals(newData.error)) {
                            String error = newData.error;
                            current.error = error;
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_ONGOING_ERROR), new HealthValue(error));
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 4));
                        return;
                    }
                    return;
                case 13:
                    if (healthData instanceof ModelHealth$StepsTodayHourlyData) {
                        ModelHealth$StepsTodayHourlyData hourlyData = (ModelHealth$StepsTodayHourlyData) healthData;
                        provider.stepsTodayHourly = hourlyData;
                        // provider.stepsTodayHourly already points at the incoming object, so
                        // values is rebuilt from that object's rawValues with new
                        // StepsBinningValue copies. With empty rawValues, values stays as it was
                        // received. The dispatch happens either way.
                        if (!ModelHealth$StepsTodayHourlyData.getRawValues(hourlyData).isEmpty()) {
                            ModelHealth$StepsTodayHourlyData.getValues(provider.stepsTodayHourly).clear();
                            Iterator<ModelHealth$StepsBinningValue> it = ModelHealth$StepsTodayHourlyData.getRawValues(provider.stepsTodayHourly).iterator();
                            while (it.hasNext()) {
                                ModelHealth$StepsBinningValue next = it.next();
                                ModelHealth$StepsTodayHourlyData.getValues(provider.stepsTodayHourly).add(new ModelHealth$StepsBinningValue(next.stepCount, next.time, next.timeOffset));
                            }
                        }
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_STEPS_TODAY_HOURLY), new HealthValue(provider.getStepsTodayHourlyValue()));
                        return;
                    }
                    return;
                case 14:
                    if (healthData instanceof ModelHealth$HeartRateTodayHourlyData) {
                        // Like the cases that follow, the object is replaced whole and its key is
                        // always dispatched, without comparing it to the previous data.
                        provider.heartRateTodayHourly = (ModelHealth$HeartRateTodayHourlyData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY), new HealthValue(0));
                        return;
                    }
                    return;
                case 15:
                    if (healthData instanceof ModelHealth$SleepTodayDetailData) {
                        ModelHealth$SleepTodayDetailData newData = (ModelHealth$SleepTodayDetailData) healthData;
                        HashMap changes = new HashMap();
                        ModelHealth$SleepTodayDetailData current = provider.sleepTodayDetail;
                        // The detail is also compared by reference, so every message with a
                        // distinct list object is dispatched as a fresh copy.
                        if (ModelHealth$SleepTodayDetailData.getDetail(current) != ModelHealth$SleepTodayDetailData.getDetail(newData)) {
                            ModelHealth$SleepTodayDetailData.setDetail(current, ModelHealth$SleepTodayDetailData.getDetail(newData));
                            changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_TODAY_DETAIL), new HealthValue(new ArrayList(ModelHealth$SleepTodayDetailData.getDetail(current))));
                        }
                        if (!current.error.equals(newData.error)) {
                            current.error = newData.error;
                        }
                        if (!current.link.equals(newData.link)) {
                            current.link = newData.link;
                        }
                        changes.forEach(new FallDetectionUseCase(provider, 2));
                        return;
                    }
                    return;
                case 16:
                    if (healthData instanceof ModelHealth$LastWorkoutData) {
                        provider.lastWorkout = (ModelHealth$LastWorkoutData) healthData;
                        // The icon is reloaded only when the resource id differs from the cached
                        // one, so a repeat with the same id skips loading. The asset path is
                        // passed to loadIcon alongside the id.
                        if (provider.fourthIconResId != provider.lastWorkout.workout_icon_r_id) {
                            provider.fourthIconResId = provider.lastWorkout.workout_icon_r_id;
                            provider.fourthIcon = HealthProvider.loadIcon(provider.fourthIconResId, "health_icon/last_workout/box_running.png", provider.context);
                        }
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_WORKOUT), new HealthValue(0));
                        return;
                    }
                    return;
                case 17:
                    if (healthData instanceof ModelHealth$MedicationData) {
                        provider.medication = (ModelHealth$MedicationData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_MEDICATION), new HealthValue(0));
                        return;
                    }
                    return;
                case 18:
                    if (healthData instanceof ModelHealth$StressChartData) {
                        provider.stressChart = (ModelHealth$StressChartData) healthData;
                        // When levelValue has entries, value is rebuilt from their scaled average,
                        // min and max, and averageOfDay is replaced by scaledAverageOfDay, so both
                        // come from the scaled figures. An empty levelValue leaves the received
                        // value and average untouched, and the dispatch still happens.
                        if (!provider.stressChart.levelValue.isEmpty()) {
                            provider.stressChart.value.clear();
                            Iterator<ModelHealth$StressBinningLevelValue> it = provider.stressChart.levelValue.iterator();
                            while (it.hasNext()) {
                                ModelHealth$StressBinningLevelValue next = it.next();
                                provider.stressChart.value.add(new ModelHealth$StressBinningValue(next.scaledAverage, next.scaledMin, next.scaledMax, next.time, next.timeOffset));
                            }
                            ModelHealth$StressChartData chartData = provider.stressChart;
                            chartData.averageOfDay = chartData.scaledAverageOfDay;
                        }
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_STRESS_TODAY_HOURLY), new HealthValue(0));
                        return;
                    }
                    return;
                case 19:
                    if (healthData instanceof ModelHealth$VitalityScoreData) {
                        provider.vitalityScore = (ModelHealth$VitalityScoreData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_VITALITY_SCORE), new HealthValue(0));
                        return;
                    }
                    return;
                case 20:
                    if (healthData instanceof ModelHealth$BreathData) {
                        provider.breath = (ModelHealth$BreathData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_BREATHE), new HealthValue(0));
                        return;
                    }
                    return;
                case 21:
                    if (healthData instanceof ModelHealth$WorkoutThisWeekData) {
                        provider.workoutThisWeek = (ModelHealth$WorkoutThisWeekData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_WORKOUT_THIS_WEEK), new HealthValue(0));
                        return;
                    }
                    return;
                case 22:
                    // Multi-sport reuses the WorkoutThisWeekData class but is stored in its own
                    // field and sent under its own key.
                    if (healthData instanceof ModelHealth$WorkoutThisWeekData) {
                        provider.multiSportThisWeek = (ModelHealth$WorkoutThisWeekData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_MULTI_SPORT_THIS_WEEK), new HealthValue(0));
                        return;
                    }
                    return;
                case 23:
                    if (healthData instanceof ModelHealth$MoodData) {
                        provider.mood = (ModelHealth$MoodData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_MOOD), new HealthValue(0));
                        return;
                    }
                    return;
                case 24:
                    if (healthData instanceof ModelHealth$LastRunningVO2MaxData) {
                        provider.lastRunningVo2Max = (ModelHealth$LastRunningVO2MaxData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_RUNNING_VO2MAX), new HealthValue(0));
                        return;
                    }
                    return;
                case 25:
                    if (healthData instanceof ModelHealth$LastCyclingVO2MaxData) {
                        provider.lastCyclingVo2Max = (ModelHealth$LastCyclingVO2MaxData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_CYCLING_VO2MAX), new HealthValue(0));
                        return;
                    }
                    return;
                case 26:
                    if (healthData instanceof ModelHealth$LastCyclingFTPData) {
                        provider.lastCyclingFtp = (ModelHealth$LastCyclingFTPData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_CYCLING_FTP), new HealthValue(0));
                        return;
                    }
                    return;
                case 27:
                    if (healthData instanceof ModelHealth$LastRunningWorkoutData) {
                        provider.lastRunningWorkout = (ModelHealth$LastRunningWorkoutData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_RUNNING_WORKOUT), new HealthValue(0));
                        return;
                    }
                    return;
                case 28:
                    if (healthData instanceof ModelHealth$LastHikingWorkoutData) {
                        provider.lastHikingWorkout = (ModelHealth$LastHikingWorkoutData) healthData;
                        provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_HIKING_WORKOUT), new HealthValue(0));
                        return;
                    }
                    return;
                default:
                    // The exception is thrown on the main looper thread, so an unknown what
                    // propagates out of message dispatch instead of being ignored.
                    throw new IllegalStateException("Unexpected value: " + message.what);
            }
        }
    }
}
