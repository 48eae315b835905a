/*
 * Status of an action result, built from either a raw int or a ResultCode; each constructor passes
 * its argument unchanged to NH.
 */
package com.samsung.android.sdk.routines.v3.data;

import com.google.android.gms.internal.wear_companion.NH;

public final class ActionResultStatus extends NH {
    public ActionResultStatus(int i) {
        super(i);
    }

    public ActionResultStatus(ActionResult.ResultCode resultCode) {
        super(resultCode);
    }
}
