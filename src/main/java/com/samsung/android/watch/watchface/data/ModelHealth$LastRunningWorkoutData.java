package com.samsung.android.watch.watchface.data;

public class ModelHealth$LastRunningWorkoutData extends ModelHealth$HealthData implements Cloneable {
        public float distance = 0.0f;
        /**
         * Starts null, and toString prints it as 'null'. clone shares the String, which is enough
         * since Strings are immutable.
         */
        public String distance_unit;

        @Override
        public final ModelHealth$LastRunningWorkoutData clone() {
            try {
                return (ModelHealth$LastRunningWorkoutData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("LastRunningWorkoutData{distance=");
            stringBuilder.append(this.distance);
            stringBuilder.append(", distance_unit='");
            stringBuilder.append(this.distance_unit);
            stringBuilder.append('\'');
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
