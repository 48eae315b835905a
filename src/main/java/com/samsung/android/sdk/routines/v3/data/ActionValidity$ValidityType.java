package com.samsung.android.sdk.routines.v3.data;

/**
 * DEFAULT pairs with a Validity; the type-only ActionValidityResult constructor sets code 1001.
 */
public enum ActionValidity$ValidityType {
    DEFAULT,
    CUSTOM_ERROR
}
