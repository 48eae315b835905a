/*
 * Response type for managePushToken that adds no fields to ResponseBase.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

public class ManagePushTokenResponse extends ResponseBase {
}
