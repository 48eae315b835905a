/*
 * Keeps the last eight float samples in a ring buffer and returns their plain mean.
 */
package com.samsung.android.watch.watchface.util;

import java.util.Arrays;

public final class MovingAverage {
    public int index;
    public final int size;
    public final float[] samples;

    public MovingAverage() {
        this(0.0f);
    }

    /**
     * Prefills every slot, so average already works before eight samples arrive: with a start
     * value of 0, one addSample(8) gives 1.
     */
    public MovingAverage(float sampleValue) {
        this.index = 0;
        this.size = 8;
        this.samples = new float[this.size];
        Arrays.fill(this.samples, sampleValue);
        this.index = 0;
    }

    // Overwrites the oldest sample in the ring buffer
    public final void addSample(float sample) {
        this.samples[this.index] = sample;
        // Index 7 wraps back to 0.
        this.index = (this.index + 1) % this.size;
    }

    public final float average() {
        float sum = 0.0f;
        for (float sample : this.samples) {
            sum += sample;
        }
        return sum / ((float) this.size);
    }
}
