/*
 * Contract for sending one message: an implementation returns a boolean and may throw any
 * exception.
 */
package com.samsung.android.companionapps.message.transaction;

public interface MessageSender {
    boolean sendMessage() throws Exception;
}
