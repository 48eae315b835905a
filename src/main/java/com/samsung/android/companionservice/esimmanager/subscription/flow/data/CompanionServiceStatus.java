/*
 * Lists the states a companion service subscription can report, including deactivation without
 * reuse.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.data;

public enum CompanionServiceStatus {
    ACTIVATED, ACTIVATING, DEACTIVATED, DEACTIVATED_NO_REUSE, NOT_SUBSCRIBED
}
