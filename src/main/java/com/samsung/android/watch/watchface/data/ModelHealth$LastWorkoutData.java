package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Workout summary. The four list fields have no initializer and start null. All of them must be
 * set before clone(), which copies each one and throws NullPointerException on a null list.
 */
public class ModelHealth$LastWorkoutData extends ModelHealth$HealthData implements Cloneable {
        public int avg_pace = 0;
        public float avg_speed = 0.0f;
        public float calorie = 0.0f;
        public String chart_data_type;
        public float distance = 0.0f;
        public String distance_unit;
        public ArrayList<ModelHealth$ElevationChartData> elevation_chart;
        public ArrayList<ModelHealth$HeartRateChartData> heart_rate_chart;
        /**
         * The five zone objects are not cloned. A copy shares them with the original, so mutating
         * a zone through either instance affects both.
         */
        public ModelHealth$HeartRateZoneData hr_zone1;
        public ModelHealth$HeartRateZoneData hr_zone2;
        public ModelHealth$HeartRateZoneData hr_zone3;
        public ModelHealth$HeartRateZoneData hr_zone4;
        public ModelHealth$HeartRateZoneData hr_zone5;
        public float max_elevation = 0.0f;
        public ArrayList<ModelHealth$SpeedChartData> speed_chart;
        public int step_count = 0;
        public long start_time = 0;
        public long time_offset = 0;
        public String workout_name;
        public int workout_icon_r_id = 0;
        public ArrayList<String> data_type_priorities;
        public long duration = 0;

        public ModelHealth$LastWorkoutData() {}

        /**
         * Rebuilds data_type_priorities and the three chart lists, cloning every chart element.
         * The remaining reference fields, including workout_name and the zone objects, stay shared
         * with the original.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth$LastWorkoutData lastWorkoutData = (ModelHealth$LastWorkoutData) super.clone();
                lastWorkoutData.data_type_priorities = new ArrayList(this.data_type_priorities);
                lastWorkoutData.speed_chart = new ArrayList();
                Iterator it = this.speed_chart.iterator();
                while (it.hasNext()) {
                    lastWorkoutData.speed_chart.add(((ModelHealth$SpeedChartData) it.next()).clone());
                }
                lastWorkoutData.elevation_chart = new ArrayList();
                it = this.elevation_chart.iterator();
                while (it.hasNext()) {
                    lastWorkoutData.elevation_chart.add(((ModelHealth$ElevationChartData) it.next()).clone());
                }
                lastWorkoutData.heart_rate_chart = new ArrayList();
                it = this.heart_rate_chart.iterator();
                while (it.hasNext()) {
                    lastWorkoutData.heart_rate_chart.add(((ModelHealth$HeartRateChartData) it.next()).clone());
                }
                return lastWorkoutData;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        /**
         * The three chart lists are left out of this output; the zone objects and
         * data_type_priorities are included.
         */
        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("LastWorkoutData{workout_icon_r_id=");
            stringBuilder.append(this.workout_icon_r_id);
            stringBuilder.append(", workout_name='");
            stringBuilder.append(this.workout_name);
            stringBuilder.append('\'');
            stringBuilder.append(", data_type_priorities=");
            stringBuilder.append(this.data_type_priorities);
            stringBuilder.append(", chart_data_type='");
            stringBuilder.append(this.chart_data_type);
            stringBuilder.append('\'');
            stringBuilder.append(", start_time=");
            stringBuilder.append(this.start_time);
            stringBuilder.append(", time_offset=");
            stringBuilder.append(this.time_offset);
            stringBuilder.append(", duration=");
            stringBuilder.append(this.duration);
            stringBuilder.append(", calorie=");
            stringBuilder.append(this.calorie);
            stringBuilder.append(", distance_unit='");
            stringBuilder.append(this.distance_unit);
            stringBuilder.append('\'');
            stringBuilder.append(", hr_zone1=");
            stringBuilder.append(this.hr_zone1);
            stringBuilder.append(", hr_zone2=");
            stringBuilder.append(this.hr_zone2);
            stringBuilder.append(", hr_zone3=");
            stringBuilder.append(this.hr_zone3);
            stringBuilder.append(", hr_zone4=");
            stringBuilder.append(this.hr_zone4);
            stringBuilder.append(", hr_zone5=");
            stringBuilder.append(this.hr_zone5);
            stringBuilder.append(", distance=");
            stringBuilder.append(this.distance);
            stringBuilder.append(", avg_speed=");
            stringBuilder.append(this.avg_speed);
            stringBuilder.append(", avg_pace=");
            stringBuilder.append(this.avg_pace);
            stringBuilder.append(", step_count=");
            stringBuilder.append(this.step_count);
            stringBuilder.append(", max_elevation=");
            stringBuilder.append(this.max_elevation);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }

        /**
         * Ignores its int argument and leaves the same defaults as the no-argument constructor.
         */
        public ModelHealth$LastWorkoutData(int ignored) {}
    }
