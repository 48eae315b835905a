package com.samsung.android.watch.watchface.data;

public class ModelHealth$LastHikingWorkoutData extends ModelHealth$HealthData implements Cloneable {
        public float elevation_gain = 0.0f;
        /**
         * Starts null, and toString then prints 'null' inside the quotes. clone shares the String,
         * and because it is immutable the shallow copy is enough.
         */
        public String elevation_gain_unit;

        @Override
        public final ModelHealth$LastHikingWorkoutData clone() {
            try {
                return (ModelHealth$LastHikingWorkoutData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("LastHikingWorkoutData{elevation_gain=");
            stringBuilder.append(this.elevation_gain);
            stringBuilder.append(", elevation_gain_unit='");
            stringBuilder.append(this.elevation_gain_unit);
            stringBuilder.append('\'');
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
