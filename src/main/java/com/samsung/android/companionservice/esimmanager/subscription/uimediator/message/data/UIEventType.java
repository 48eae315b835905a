/*
 * UI event kinds as a plain enum with five constants and no fields.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

/* UI EVENT TYPE */
public enum UIEventType {
    GET_OPERATOR_INFO, START_SUBSCRIPTION, CANCEL_SUBSCRIOTION, CHECK_SERVICE_STATUS, PUSH_EVENT_NOTIFICATION
}
