/*
 * Mutable holder of a long timestamp and four public fields of type c.
 */
package com.samsung.android.sdk.smp.spsclient;

import com.caverock.androidsvg.c;

public final class SvgRenderState {
    public long timestamp;
    public c fillPaint;
    public c strokePaint;
    public c textPaint;
    public c markerPaint;
}
