package com.samsung.android.watch.watchface.data;

import unnamed.StringBuilderHelper;

/**
 * All fields are primitives that default to 0, so the shallow clone is already a fully independent
 * copy.
 */
public class ModelHealth$HeartRateAlertValue implements Cloneable {
        public int heartrate = 0;
        public long time = 0;
        public long timeOffset = 0;

        public ModelHealth$HeartRateAlertValue() {}

        @Override
        public final ModelHealth$HeartRateAlertValue clone() {
            try {
                return (ModelHealth$HeartRateAlertValue) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLongAndBuild(new StringBuilder("HeartRateAlertValue{heartrate=").append(this.heartrate)
                    .append(", time=").append(this.time).append(", timeOffset="), this.timeOffset, '}');
        }

        /**
         * Takes an int it never reads and leaves the same zero defaults as the no-argument
         * constructor.
         */
        public ModelHealth$HeartRateAlertValue(int ignored) {}
    }
