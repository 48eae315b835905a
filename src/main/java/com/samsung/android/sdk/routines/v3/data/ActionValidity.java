/*
 * Holds Validity, a parameter check's outcome as an int, and ValidityType, which is either a
 * default or a custom error.
 */
package com.samsung.android.sdk.routines.v3.data;

public final class ActionValidity {
    private ActionValidity() {
    }

    public enum Validity {
        VALID(1),
        /**
         * The negative values -1 to -3 match the failure codes of ActionResult.ResultCode.
         */
        INVALID_PARAMETER(-1),
        NOT_AVAILABLE(-2),
        NOT_SUPPORTED(-3);

        public final int value;

        Validity(int value) {
            this.value = value;
        }
    }

    public enum ValidityType {
        DEFAULT,
        CUSTOM_ERROR
    }
}
