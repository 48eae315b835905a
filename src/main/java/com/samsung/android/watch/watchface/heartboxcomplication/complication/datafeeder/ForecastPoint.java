/*
 * Immutable value holding one forecast entry's rounded temperature, display label and
 * epoch-millisecond timestamp.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

public record ForecastPoint(int temperature, String label, long timestamp) {
}
