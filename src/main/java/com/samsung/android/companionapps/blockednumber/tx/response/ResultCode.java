/*
 * Two outcome values for an operation: SUCCESS or FAIL.
 */
package com.samsung.android.companionapps.blockednumber.tx.response;

public enum ResultCode {
    SUCCESS,
    FAIL,
}
