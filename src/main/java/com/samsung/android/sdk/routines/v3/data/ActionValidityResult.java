/*
 * Immutable validity outcome of an action, holding a type, a validity and a code; each constructor
 * takes one of the first two and fixes the other fields.
 */
package com.samsung.android.sdk.routines.v3.data;

public final class ActionValidityResult {
    public final ActionValidity.ValidityType type;
    public final ActionValidity.Validity validity;
    public final int code;
    public ActionValidityResult(ActionValidity.Validity validity) {
        type = ActionValidity.ValidityType.DEFAULT;
        this.validity = validity;
        code = 0;
    }
    /**
     * Passing a type forces NOT_AVAILABLE with code 1001, while the other constructor pairs the
     * given validity with DEFAULT and code 0.
     */
    public ActionValidityResult(ActionValidity.ValidityType type) {
        this.type = type;
        validity = ActionValidity.Validity.NOT_AVAILABLE;
        code = 1001;
    }
}
