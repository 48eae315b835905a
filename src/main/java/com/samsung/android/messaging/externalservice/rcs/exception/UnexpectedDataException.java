/*
 * Checked exception that carries an integer result code. The constructor turns the code into a
 * readable message, and getErrorCode returns the raw code.
 */
package com.samsung.android.messaging.externalservice.rcs.exception;

public class UnexpectedDataException extends Exception {
    int mResultCode;

    public UnexpectedDataException(int resultCode) {
        super("UnexpectedDataException : " + getErrorString(resultCode));
        this.mResultCode = resultCode;
    }

    /**
     * Codes 1, 2, 3, 4, 7 and 8 map to fixed texts. Any other value, including 0, 5 and 6, falls
     * back to the undefined text.
     */
    private static String getErrorString(int resultCode) {
        if (resultCode == 1) {
            return "Invalid Thread Id";
        }
        if (resultCode == 2) {
            return "ContentUri and text is empty";
        }
        if (resultCode == 3) {
            return "Recipient is empty";
        }
        if (resultCode == 4) {
            return "Disconnect Service";
        }
        if (resultCode == 7) {
            return "Can't find conversation";
        }
        if (resultCode == 8) {
            return "Invalide Message Id";
        }
        return "Undefined Unexpected Data";
    }

    public int getErrorCode() {
        return mResultCode;
    }
}
