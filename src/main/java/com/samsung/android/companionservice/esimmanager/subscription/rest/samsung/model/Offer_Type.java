/*
 * Declares four offer type constants; OFFER_TYPE_UNKNOWN comes first, so its ordinal is zero.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

public enum Offer_Type {
    OFFER_TYPE_UNKNOWN,
    KIYOMI_DO_FREE_TRIAL,
    SPACETIME_V4,
    SPACETIME_VPS
}
