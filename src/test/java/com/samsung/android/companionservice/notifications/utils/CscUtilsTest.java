/*
 * Checks CscUtilsKt.isSkt: the carrier code "SKT" matches and another code, "XAR", does not.
 */
package com.samsung.android.companionservice.notifications.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CscUtilsTest {

    @Test
    public void onlyTheSktCarrierCodesAreSkt() {
        assertTrue(CscUtilsKt.isSkt("SKT"));
        assertFalse(CscUtilsKt.isSkt("XAR"));
    }
}
