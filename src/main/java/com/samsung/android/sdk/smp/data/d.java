package com.samsung.android.sdk.smp.data;

/**
 * Names one SOS data source by its kind. Kind 11 is the watch's emergency contact list, which the
 * fall detection screen keeps (FallDetectionDialogHolder) and FallDetectionUseCase reads and
 * stores.
 */
public final class d {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }
}
