/*
 * Checked exception, with no message or cause, for a failed copy.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

public class CopyFailException extends Exception {
    public CopyFailException() {
        super();
    }
}
