/*
 * Three kinds of service check: service configuration, one-number check, and offline service
 * configuration.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum CheckServiceType {
    SERVICE_CONFIG,
    CHECK_ONE_NUMBER,
    SERVICE_CONFIG_OFFLINE;
}
