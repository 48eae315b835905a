package com.samsung.android.watch.watchface.data;

/**
 * Heart-rate reading with min and max. The accessors are static and take the instance, so a null
 * argument throws NullPointerException.
 */
public class ModelHealth$HeartRateData extends ModelHealth$HealthData implements Cloneable {
        private float max;
        private float min;
        /**
         * timeInMillis, timeOffset and value start at -1, while min and max start at 0. A value
         * explicitly set to 0 therefore stays distinguishable from the unset default for those
         * three.
         */
        private long timeInMillis = -1;
        private long timeOffset = -1;
        private float value = -1;

        public static float getMax(ModelHealth$HeartRateData heartRateData) {
            return heartRateData.max;
        }

        public static float getMin(ModelHealth$HeartRateData heartRateData) {
            return heartRateData.min;
        }

        public static long getTimeInMillis(ModelHealth$HeartRateData heartRateData) {
            return heartRateData.timeInMillis;
        }

        public static long getTimeOffset(ModelHealth$HeartRateData heartRateData) {
            return heartRateData.timeOffset;
        }

        public static float getValue(ModelHealth$HeartRateData heartRateData) {
            return heartRateData.value;
        }

        public static void setMax(ModelHealth$HeartRateData heartRateData, float max) {
            heartRateData.max = max;
        }

        public static void setMin(ModelHealth$HeartRateData heartRateData, float min) {
            heartRateData.min = min;
        }

        public static void setTimeInMillis(ModelHealth$HeartRateData heartRateData, long timeInMillis) {
            heartRateData.timeInMillis = timeInMillis;
        }

        public static void setTimeOffset(ModelHealth$HeartRateData heartRateData, long timeOffset) {
            heartRateData.timeOffset = timeOffset;
        }

        public static void setValue(ModelHealth$HeartRateData heartRateData, float value) {
            heartRateData.value = value;
        }

        /**
         * All fields are primitives or Strings, so the shallow copy shares nothing mutable.
         */
        @Override
        public final Object clone() {
            try {
                return (ModelHealth$HeartRateData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("HeartRateData{value=");
            stringBuilder.append(this.value);
            stringBuilder.append(", min=");
            stringBuilder.append(this.min);
            stringBuilder.append(", max=");
            stringBuilder.append(this.max);
            stringBuilder.append(", timeInMillis=");
            stringBuilder.append(this.timeInMillis);
            stringBuilder.append(", timeOffset=");
            stringBuilder.append(this.timeOffset);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
