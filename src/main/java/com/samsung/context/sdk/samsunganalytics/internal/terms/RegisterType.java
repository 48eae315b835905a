package com.samsung.context.sdk.samsunganalytics.internal.terms;

/**
 * Why an app's analytics registration is sent, with the broadcast action the diagnostics agent is
 * told by: a fresh registration, only the stored earlier ones, or a request to delete the app's
 * sensitive data.
 */
public enum RegisterType {
    SEND_REGISTRATION_INFO("com.sec.android.diagmonagent.intent.SEND_REGISTRATION_INFO"),
    SEND_PREVIOUS_REGISTRATION_INFO("com.sec.android.diagmonagent.intent.SEND_PREVIOUS_REGISTRATION_INFO"),
    DELETE_SENSITIVE_APP_DATA("com.sec.android.diagmonagent.intent.DELETE_SENSITIVE_APP_DATA");

    public final String action;

    RegisterType(String action) {
        this.action = action;
    }
}
