package com.samsung.android.sdk.routines.v3.data;

/**
 * Only VALID is positive; the negative codes match the same-named ActionResult$ResultCode
 * failures.
 */
public enum ActionValidity$Validity {
    VALID(1),
    INVALID_PARAMETER(-1),
    NOT_AVAILABLE(-2),
    NOT_SUPPORTED(-3);
    
    public final int value;

    ActionValidity$Validity(int value) {
        this.value = value;
    }
}
