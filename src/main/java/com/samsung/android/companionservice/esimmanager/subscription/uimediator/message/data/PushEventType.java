/*
 * Ten push event kinds covering agreement, plan selection, service activation and deactivation,
 * configuration and eligibility changes, unsubscription, expiry, provisioning, and readiness to
 * download a profile.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum PushEventType {
    AGREEMENT_COMPLETED,
    PLAN_SELECTION_COMPLETED,
    SERVICE_ACTIVATED,
    SERVICE_DEACTIVATED,
    CONFIG_CHANGED,
    SUBSCRIPTION_UNSUBSCRIBED,
    SUBSCRIPTION_EXPIRED,
    ELIGIBILITY_CHANGED,
    PROVISIONING_COMPLETED,
    READY_TO_DOWNLOAD_PROFILE;
}
