package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

public class ModelHealth$MedicationData extends ModelHealth$HealthData implements Cloneable {
        public int tileState = 0;
        /**
         * Has no initializer, so it is null until assigned. clone() iterates it and throws
         * NullPointerException if it was never set.
         */
        public ArrayList<ModelHealth$MedicationScheduleData> schedules;

        /**
         * Each schedule is cloned into a fresh list, so edits to the copy's schedules leave the
         * original untouched.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth$MedicationData medicationData = (ModelHealth$MedicationData) super.clone();
                medicationData.schedules = new ArrayList();
                Iterator it = this.schedules.iterator();
                while (it.hasNext()) {
                    medicationData.schedules.add(((ModelHealth$MedicationScheduleData) it.next()).clone());
                }
                return medicationData;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("MedicationData{schedules=");
            stringBuilder.append(this.schedules);
            stringBuilder.append(", tileState=");
            stringBuilder.append(this.tileState);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
