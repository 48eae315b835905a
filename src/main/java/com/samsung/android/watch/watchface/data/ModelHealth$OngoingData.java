package com.samsung.android.watch.watchface.data;

public class ModelHealth$OngoingData extends ModelHealth$HealthData implements Cloneable {
        /**
         * Starts empty, not null. setValue stores whatever it receives, including null, which
         * toString would print as 'null'.
         */
        private String value = "";

        public static String getValue(ModelHealth$OngoingData ongoingData) {
            return ongoingData.value;
        }

        public static void setValue(ModelHealth$OngoingData ongoingData, String value) {
            ongoingData.value = value;
        }

        /**
         * Holds only Strings, so the shallow copy shares nothing mutable.
         */
        @Override
        public final Object clone() {
            try {
                return (ModelHealth$OngoingData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("OngoingData{value='");
            stringBuilder.append(this.value);
            stringBuilder.append('\'');
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
