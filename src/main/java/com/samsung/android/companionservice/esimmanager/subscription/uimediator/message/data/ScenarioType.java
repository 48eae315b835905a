/*
 * Scenario kinds as bare enum constants with no fields or methods.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum ScenarioType {
    ODA, QR_CODE, OFFLINE, MANAGE_SUBSCRIPTION, UNSUBSCRIBE,
    CHECK_ONE_NUMBER
}
