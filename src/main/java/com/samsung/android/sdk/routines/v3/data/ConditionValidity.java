/*
 * Immutable validity result for a routine condition, made of a type and an integer code. Both
 * shorter constructors delegate to the two-argument one, which checks the code.
 */
package com.samsung.android.sdk.routines.v3.data;

public final class ConditionValidity {
    public final ConditionValidity.ValidityType type;
    public final int code;
    public ConditionValidity() {
        // With no arguments, the result is GENERAL with code 1.
        this(ConditionValidity.ValidityType.GENERAL, 1);
    }
    public ConditionValidity(int customErrorCode) {
        this(ConditionValidity.ValidityType.CUSTOM_ERROR, customErrorCode);
    }
    public ConditionValidity(ConditionValidity.ValidityType type, int code) {
        // custom codes must lie in 1..0xFFFFFF
        if (type != ConditionValidity.ValidityType.GENERAL && (code < 1 || code > 16777215)) {
            androidx.media3.session.legacy.a_2.u(code, "ConditionValidity: Out of range of custom code:", "RoutineSDK");
            // For example, CUSTOM_ERROR with 0 or 16777216 falls back to code 1, while GENERAL
            // skips the check and keeps any code.
            code = 1;
        }
        this.type = type;
        this.code = code;
    }

    public enum ValidityType {
        GENERAL,
        CUSTOM_ERROR
    }
}
