/*
 * Subscription status values as a plain enum with no attached data.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum SubscriptionStatus {
    NEED_TO_SUBSCRIBE, ALREADY_SUBSCRIBED, NO_DATA, NO_REUSE
}
