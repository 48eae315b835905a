package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;

public class ModelHealth$LastRunningVO2MaxData extends ModelHealth$HealthData implements Cloneable {
        public float vo2max = 0.0f;
        /**
         * Has no initializer and starts null. It must be assigned before clone(), because copying
         * a null list throws NullPointerException, which the catch below does not handle.
         */
        public ArrayList<Float> zone;

        @Override
        public final ModelHealth$LastRunningVO2MaxData clone() {
            try {
                ModelHealth$LastRunningVO2MaxData lastRunningVO2MaxData = (ModelHealth$LastRunningVO2MaxData) super.clone();
                // Builds a new list holding the same Float elements. Floats are immutable, so the
                // copy is independent.
                lastRunningVO2MaxData.zone = new ArrayList(this.zone);
                return lastRunningVO2MaxData;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("LastRunningVO2MaxData{vo2max=");
            stringBuilder.append(this.vo2max);
            stringBuilder.append(", zone=");
            stringBuilder.append(this.zone);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
