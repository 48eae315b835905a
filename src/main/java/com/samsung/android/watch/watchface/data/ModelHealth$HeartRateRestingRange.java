package com.samsung.android.watch.watchface.data;

import unnamed.StringBuilderHelper;

public class ModelHealth$HeartRateRestingRange implements Cloneable {
        public int max;
        public int min;

        @Override
        public final ModelHealth$HeartRateRestingRange clone() {
            try {
                return (ModelHealth$HeartRateRestingRange) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendIntAndBuild(new StringBuilder("HeartRateRestingRange{min=").append(this.min)
                    .append(", max="), this.max, '}');
        }
    }
