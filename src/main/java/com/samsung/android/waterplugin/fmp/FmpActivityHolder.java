/*
 * Wraps one FMPMainActivity in an immutable holder that carries the FmpMarker type.
 */
package com.samsung.android.waterplugin.fmp;

public final class FmpActivityHolder implements FmpMarker {

    public final FMPMainActivity activity;

    public FmpActivityHolder(FMPMainActivity fmpMainActivity) {
        activity = fmpMainActivity;
    }

}
