package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;

public class ModelHealth$LastCyclingVO2MaxData extends ModelHealth$HealthData implements Cloneable {
        public float vo2max = 0.0f;
        /**
         * Has no initializer and starts null. It must be assigned before clone(), because copying
         * a null list throws NullPointerException, which the catch below does not handle.
         */
        public ArrayList<Float> zone;

        @Override
        public final ModelHealth$LastCyclingVO2MaxData clone() {
            try {
                ModelHealth$LastCyclingVO2MaxData lastCyclingVO2MaxData = (ModelHealth$LastCyclingVO2MaxData) super.clone();
                // Builds a new list holding the same Float elements. Floats are immutable, so the
                // copy is independent.
                lastCyclingVO2MaxData.zone = new ArrayList(this.zone);
                return lastCyclingVO2MaxData;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("LastCyclingVO2MaxData{vo2max=");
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
