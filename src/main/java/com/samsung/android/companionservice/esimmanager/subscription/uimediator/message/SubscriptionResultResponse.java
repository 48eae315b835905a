/*
 * Reply to a subscription result report; adds nothing beyond what Response already holds.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class SubscriptionResultResponse extends Response {
}
