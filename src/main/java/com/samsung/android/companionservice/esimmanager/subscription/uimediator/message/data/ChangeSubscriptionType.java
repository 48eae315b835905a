/*
 * Three kinds of subscription change: subscribing, unsubscribing, or switching an existing
 * subscription.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum ChangeSubscriptionType {
    SUBSCRIBE,
    UNSUBSCRIBE,
    CHANGE_SUBSCRIPTION;
}
