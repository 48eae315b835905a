/*
 * Every nested kind extends InternalException, so a single catch of InternalException takes them
 * all. The kinds declare no constructors, so each has only the implicit no-argument one, and its
 * message is null.
 */
package com.samsung.android.sdk.smp.common.exception;

/**
 * Checked failures inside the push SDK; each kind is its own nested type so that callers can
 * catch them apart.
 */
public class InternalException extends Exception {
    public InternalException() {
        super();
    }

    /**
     * Only the base type takes a message; no subtype can pass one up.
     */
    public InternalException(String message) {
        super(message);
    }

    /**
     * A different type from SmpException.DBException, so catching one does not catch the other.
     */
    public static class DBException extends InternalException {
    }

    public static class DisplayErrorDueToDoNotDisturbTimeException extends InternalException {
    }

    public static class IllegalPushChannelException extends InternalException {
    }

    public static class ImageDecodingException extends InternalException {
    }

    public static class InvalidArgumentException extends InternalException {
    }

    public static class InvalidDataException extends InternalException {
    }

    public static class InvalidReferrerException extends InternalException {
    }

    public static class NotSupportedTypeException extends InternalException {
    }

    public static class WrongMarketingDataException extends InternalException {
    }
}
