/*
 * Checked exception whose text is "Unknown message", followed by ": " and the given detail when
 * one is supplied.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action.exception;

/**
 * Custom exception for unknown message.
 */
public class UnknownMessageException extends Exception {
    public UnknownMessageException() {
        super("Unknown message");
    }

    public UnknownMessageException(String message) {
        super("Unknown message: " + message);
    }
}
