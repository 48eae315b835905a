/*
 * A Record that carries a single public boolean flag, enabled.
 */
package com.samsung.android.watch.watchface.data;

public final class MoonPhaseFlags implements Record {
    public boolean enabled;
}
