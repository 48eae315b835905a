package com.google.firebase.encoders;

/**
 * Thrown when an object cannot be encoded, such as one of a class with no encoder.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
