package com.samsung.android.sdk.smp.marketing;

import com.caverock.androidsvg.c;

/**
 * Plain data holder. Each field keeps its Java default until it is assigned.
 */
public final class MarketingResource {
    public String key;
    public long startTime;
    public long endTime;
    /** "local" when the times are the device's wall-clock times. */
    public String timeType;
    /** The allowed and excluded periods of the day (ms from midnight). */
    public long allowedPeriodStart;
    public long allowedPeriodEnd;
    public long excludedPeriodStart;
    public long excludedPeriodEnd;
    public c picture1;
    public c picture2;
    public c picture3;
    public c picture4;
}
