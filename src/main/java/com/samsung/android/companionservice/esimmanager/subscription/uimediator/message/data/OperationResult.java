/*
 * Outcome of an operation, either SUCCESS or FAIL, with no other state.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum OperationResult {
    SUCCESS,
    FAIL;
}
