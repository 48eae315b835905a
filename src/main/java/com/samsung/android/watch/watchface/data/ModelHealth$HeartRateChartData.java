package com.samsung.android.watch.watchface.data;

import unnamed.StringBuilderHelper;

/**
 * There is no constructor and both fields start at 0. Only ints are held, so the shallow clone
 * fully detaches from the original.
 */
public class ModelHealth$HeartRateChartData implements Cloneable {
        public int dur;
        public int hr;

        @Override
        public final ModelHealth$HeartRateChartData clone() {
            try {
                return (ModelHealth$HeartRateChartData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendIntAndBuild(new StringBuilder("HeartRateChartData{dur=").append(this.dur)
                    .append(", hr="), this.hr, '}');
        }
    }
