package com.google.android.gms.internal.wear_companion;

import com.samsung.android.sdk.routines.v3.data.ActionResult;

/**
 * The result of a routine action as the routines app reads it: a code, either a ResultCode's value
 * (positive for success or suspension, negative for a failure) or a handler's own error code that
 * it later explains in its error dialog.
 */
public class NH {
    public final int code;

    public NH(int code) {
        this.code = code;
    }

    public NH(ActionResult.ResultCode resultCode) {
        this(resultCode.value);
    }
}
