/*
 * Declares a Response subtype that adds no fields or methods, so it carries only what Response
 * holds.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class DeleteTokenResponse extends Response
{
}
