/*
 * Lazily created singleton whose only operation, sendNotSecureMessage, ignores its path argument
 * and does nothing.
 */
package com.samsung.android.companionservice.service;

public class JSONSender {
    private static JSONSender instance;

    public static JSONSender getInstance() {
        if (instance == null) {
            instance = new JSONSender();
        }
        return instance;
    }

    public void sendNotSecureMessage(final String messagePath) {
    }

}
