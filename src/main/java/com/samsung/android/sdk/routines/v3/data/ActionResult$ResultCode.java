package com.samsung.android.sdk.routines.v3.data;

/**
 * Positive codes mean success or suspension; negative codes are failures.
 */
public enum ActionResult$ResultCode {
    SUCCESS(1),
    SUSPENDED(2),
    FAIL_INVALID_PARAMETER(-1),
    FAIL_NOT_AVAILABLE(-2),
    FAIL_NOT_SUPPORTED(-3),
    FAIL_TIMEOUT(-4);
    
    public final int value;

    ActionResult$ResultCode(int value) {
        this.value = value;
    }
}
