/*
 * Service status values as a plain enum with no attached data.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum ServiceStatus {
    ACTIVATED, ACTIVATING, DEACTIVATED, NOT_SUBSCRIBED
}
