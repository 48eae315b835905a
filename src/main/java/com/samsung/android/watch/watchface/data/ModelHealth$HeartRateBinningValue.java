package com.samsung.android.watch.watchface.data;

import unnamed.StringBuilderHelper;

public class ModelHealth$HeartRateBinningValue implements Cloneable {
        public int average;
        public int max;
        public int min;
        public long time;
        public long timeOffset;

        /**
         * The parameter order is average, min, max, then time and timeOffset. This differs from
         * the field declaration order, so positional callers must follow the parameters, not the
         * fields.
         */
        public ModelHealth$HeartRateBinningValue(int average, int min, int max, long time, long timeOffset) {
            this.average = average;
            this.min = min;
            this.max = max;
            this.time = time;
            this.timeOffset = timeOffset;
        }

        /**
         * Holds only primitives, so the shallow copy is complete.
         */
        @Override
        public final ModelHealth$HeartRateBinningValue clone() {
            try {
                return (ModelHealth$HeartRateBinningValue) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLongAndBuild(new StringBuilder("HeartRateBinningValue{average=").append(this.average)
                    .append(", min=").append(this.min).append(", max=").append(this.max).append(", time=")
                    .append(this.time).append(", timeOffset="), this.timeOffset, '}');
        }
    }
