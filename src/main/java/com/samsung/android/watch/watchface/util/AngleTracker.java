/*
 * Smooths a stream of angle readings in degrees by keeping moving averages of their cosines and
 * sines. It turns the mean vector back into an angle in [0, 360) and caches that angle until the
 * next update.
 */
package com.samsung.android.watch.watchface.util;

// Averages angles through the mean of their unit vectors
public final class AngleTracker {
    public final MovingAverage cosines;
    public float cachedDegrees = 0.0f;
    public boolean cached = false;
    public final MovingAverage sines;

    /**
     * Seeds every window slot with the start angle, so until eight updates arrive the result
     * blends new readings with it.
     */
    public AngleTracker(float startDegrees) {
        double radian = (float) Math.toRadians(startDegrees);
        this.cosines = new MovingAverage((float) Math.cos(radian));
        this.sines = new MovingAverage((float) Math.sin(radian));
    }

    public final void update(float degrees) {
        double radian = (float) Math.toRadians(degrees);
        float cosine = (float) Math.cos(radian);
        float sine = (float) Math.sin(radian);
        this.cached = false;
        this.cosines.addSample(cosine);
        this.sines.addSample(sine);
    }

    /**
     * Example: readings of 350 and 10 give a mean vector along 0 degrees, not the arithmetic mean
     * of 180. atan2 returns values in (-180, 180], so a result of -10 is shifted to 350.
     */
    public final float getDegrees() {
        if (!this.cached) {
            float cosine = this.cosines.average();
            float sine = this.sines.average();
            this.cachedDegrees = (float) Math.toDegrees((float) Math.atan2((double) sine, (double) cosine));
            if (Float.compare(this.cachedDegrees, 0.0f) < 0) {
                this.cachedDegrees += 360.0f;
            } else if (Float.compare(this.cachedDegrees, 360.0f) >= 0) {
                this.cachedDegrees -= 360.0f;
            }
            this.cached = true;
        }
        return this.cachedDegrees;
    }
}
