package com.samsung.android.watch.watchface.data;

public class ModelHealth$MoodData extends ModelHealth$HealthData implements Cloneable {
        /**
         * Starts at 0. Only a primitive plus the inherited Strings are held, so the shallow clone
         * is complete.
         */
        public int mood = 0;

        @Override
        public final ModelHealth$MoodData clone() {
            try {
                return (ModelHealth$MoodData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("MoodData{mood=");
            stringBuilder.append(this.mood);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
