/*
 * Service support values as a plain enum with four constants and no fields.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum ServiceSupport {
    SUPPORT, NOT_SUPPORT, UNKNOWN, FAMILYNUMBER
}
