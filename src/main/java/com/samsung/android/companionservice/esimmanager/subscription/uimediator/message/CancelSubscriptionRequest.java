/*
 * Carries no fields and, unlike the other requests here, does not extend Request.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class CancelSubscriptionRequest {

}
