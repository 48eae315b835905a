package com.samsung.android.watch.watchface.util;

/**
 * Package-private, so only this package can use these states.
 */
enum SystemReadyMonitor$SetupWizardState {
    UNKNOWN,
    NOT_DONE_YET,
    DONE
}
