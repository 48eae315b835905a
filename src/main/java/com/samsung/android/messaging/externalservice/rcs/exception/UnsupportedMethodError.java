/*
 * Checked exception that can carry the names of unsupported methods. The no-argument form keeps an
 * empty list.
 */
package com.samsung.android.messaging.externalservice.rcs.exception;

import java.util.ArrayList;
import java.util.List;

public class UnsupportedMethodError extends Exception {
    private List<String> mUnsupportedMethods = new ArrayList();

    public UnsupportedMethodError() {
        super("UnsupportedMethodError Exception");
    }

    public UnsupportedMethodError(List<String> methods) {
        super("Some method got UnsupportedMethodError.");
        // Stores the caller's list reference as given, so a null argument makes
        // getUnsupportedMethods return null.
        this.mUnsupportedMethods = methods;
    }

    public List<String> getUnsupportedMethods() {
        return this.mUnsupportedMethods;
    }
}
