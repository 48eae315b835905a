package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every field starts as an empty list or a default object, never null after construction. clone()
 * depends on this because it iterates each list and clones each object.
 */
public class ModelHealth$HeartRateTodayHourlyData extends ModelHealth$HealthData implements Cloneable {
        private ArrayList<ModelHealth$HeartRateAlertValue> hr_alert = new ArrayList();
        private ModelHealth$HeartRateAlertValue daily_resting_hr = new ModelHealth$HeartRateAlertValue();
        private String measure_mode = "";
        private ArrayList<ModelHealth$HeartRateBinningValue> exercise_value = new ArrayList();
        private ArrayList<ModelHealth$HeartRateBinningValue> sleep_value = new ArrayList();
        private ModelHealth$HeartRateRestingRange resting_range = new ModelHealth$HeartRateRestingRange();
        private ArrayList<ModelHealth$HeartRateBinningValue> value = new ArrayList();

        public static ModelHealth$HeartRateAlertValue getDailyRestingHr(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.daily_resting_hr;
        }

        /**
         * The getters hand out the live list or object, not a copy. Changes made through them
         * alter this instance; use clone() for an independent snapshot.
         */
        public static ArrayList getExerciseValue(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.exercise_value;
        }

        public static ArrayList getHrAlert(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.hr_alert;
        }

        public static String getMeasureMode(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.measure_mode;
        }

        public static ModelHealth$HeartRateRestingRange getRestingRange(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.resting_range;
        }

        public static ArrayList getSleepValue(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.sleep_value;
        }

        public static ArrayList getValue(ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData) {
            return heartRateTodayHourlyData.value;
        }

        /**
         * Deep copy: each list is rebuilt with every element cloned, and resting_range and
         * daily_resting_hr are cloned too. Edits to the copy never reach the original.
         * measure_mode stays shared, which is harmless because Strings are immutable.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth$HeartRateTodayHourlyData heartRateTodayHourlyData = (ModelHealth$HeartRateTodayHourlyData) super.clone();
                // super.clone() left this field pointing at the original's list. It must be
                // replaced before adding, or the additions would land in both instances.
                heartRateTodayHourlyData.value = new ArrayList();
                Iterator it = this.value.iterator();
                while (it.hasNext()) {
                    heartRateTodayHourlyData.value.add(((ModelHealth$HeartRateBinningValue) it.next()).clone());
                }
                // The nested object must be cloned as well. Otherwise both instances would share
                // one mutable resting range.
                heartRateTodayHourlyData.resting_range = this.resting_range.clone();
                heartRateTodayHourlyData.sleep_value = new ArrayList();
                it = this.sleep_value.iterator();
                while (it.hasNext()) {
                    heartRateTodayHourlyData.sleep_value.add(((ModelHealth$HeartRateBinningValue) it.next()).clone());
                }
                heartRateTodayHourlyData.exercise_value = new ArrayList();
                it = this.exercise_value.iterator();
                while (it.hasNext()) {
                    heartRateTodayHourlyData.exercise_value.add(((ModelHealth$HeartRateBinningValue) it.next()).clone());
                }
                heartRateTodayHourlyData.daily_resting_hr = this.daily_resting_hr.clone();
                heartRateTodayHourlyData.hr_alert = new ArrayList();
                it = this.hr_alert.iterator();
                while (it.hasNext()) {
                    heartRateTodayHourlyData.hr_alert.add(((ModelHealth$HeartRateAlertValue) it.next()).clone());
                }
                return heartRateTodayHourlyData;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("HeartRateTodayHourlyData{value=");
            stringBuilder.append(this.value);
            stringBuilder.append(", measure_mode='");
            stringBuilder.append(this.measure_mode);
            stringBuilder.append('\'');
            stringBuilder.append(", resting_range=");
            stringBuilder.append(this.resting_range);
            stringBuilder.append(", sleep_value=");
            stringBuilder.append(this.sleep_value);
            stringBuilder.append(", exercise_value=");
            stringBuilder.append(this.exercise_value);
            stringBuilder.append(", daily_resting_hr=");
            stringBuilder.append(this.daily_resting_hr);
            stringBuilder.append(", hr_alert=");
            stringBuilder.append(this.hr_alert);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
