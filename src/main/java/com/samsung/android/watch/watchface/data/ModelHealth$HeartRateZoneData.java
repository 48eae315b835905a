package com.samsung.android.watch.watchface.data;

import unnamed.StringBuilderHelper;

/**
 * Holds only ints, so the shallow copy is complete. clone() returns Object here, so callers must
 * cast the result.
 */
public class ModelHealth$HeartRateZoneData implements Cloneable {
        public int lower_bound;
        public int upper_bound;

        @Override
        public final Object clone() {
            try {
                return (ModelHealth$HeartRateZoneData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendIntAndBuild(new StringBuilder("HeartRateZoneData{lower_bound=")
                    .append(this.lower_bound).append(", upper_bound="), this.upper_bound, '}');
        }
    }
