/*
 * Holds ResultCode, the outcomes of an action with the int each carries: positive for success or
 * suspension, negative for each failure.
 */
package com.samsung.android.sdk.routines.v3.data;

public final class ActionResult {
    private ActionResult() {
    }

    public enum ResultCode {
        SUCCESS(1),
        SUSPENDED(2),
        FAIL_INVALID_PARAMETER(-1),
        FAIL_NOT_AVAILABLE(-2),
        FAIL_NOT_SUPPORTED(-3),
        FAIL_TIMEOUT(-4);

        public final int value;

        ResultCode(int value) {
            this.value = value;
        }
    }
}
