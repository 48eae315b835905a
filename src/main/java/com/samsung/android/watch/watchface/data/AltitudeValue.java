/*
 * Immutable pair of an altitude's display text and its float value.
 */
package com.samsung.android.watch.watchface.data;

public final class AltitudeValue {
    public final String text;
    public final float value;

    public AltitudeValue(String text, float raw) {
        this.text = text;
        this.value = raw;
    }
}
