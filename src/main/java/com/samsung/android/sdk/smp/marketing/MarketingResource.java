package com.samsung.android.sdk.smp.marketing;

import com.caverock.androidsvg.c;

/**
 * Plain data holder. Each field keeps its Java default until it is assigned.
 */
public final class MarketingResource {
    public String key;
    public long startTime;
    public long endTime;
    public c picture1;
    public c picture2;
    public c picture3;
    public c picture4;
}
