package com.samsung.android.watch.watchface.data;

import unnamed.StringBuilderHelper;

public class ModelHealth$MedicationScheduleData implements Cloneable {
        public String medicineName;
        public long scheduleTime;

        /**
         * Both values are stored as given. A null medicineName is kept and printed as 'null'.
         */
        public ModelHealth$MedicationScheduleData(String medicineName, long scheduleTime) {
            this.medicineName = medicineName;
            this.scheduleTime = scheduleTime;
        }

        /**
         * Holds only a String and a long, so the shallow copy shares nothing mutable.
         */
        @Override
        public final ModelHealth$MedicationScheduleData clone() {
            try {
                return (ModelHealth$MedicationScheduleData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLongAndBuild(new StringBuilder("MedicationScheduleData{medicineName='")
                    .append(this.medicineName).append("', scheduleTime="), this.scheduleTime, '}');
        }
    }
