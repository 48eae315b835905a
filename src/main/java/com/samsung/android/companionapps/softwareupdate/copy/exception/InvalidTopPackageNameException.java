/*
 * Checked exception that carries an optional message and adds no state of its own.
 */
package com.samsung.android.companionapps.softwareupdate.copy.exception;

public class InvalidTopPackageNameException extends Exception {
    public InvalidTopPackageNameException() {
    }

    public InvalidTopPackageNameException(String message) {
        super(message);
    }
}
