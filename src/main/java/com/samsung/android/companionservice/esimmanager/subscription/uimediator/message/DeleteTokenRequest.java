/*
 * Declares a message type with no fields or methods of its own, so an instance carries no data.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class DeleteTokenRequest
{
}
