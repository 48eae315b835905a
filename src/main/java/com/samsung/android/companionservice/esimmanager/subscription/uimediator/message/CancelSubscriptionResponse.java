/*
 * A response with no fields of its own; all its state is inherited from Response.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class CancelSubscriptionResponse extends Response {

}
