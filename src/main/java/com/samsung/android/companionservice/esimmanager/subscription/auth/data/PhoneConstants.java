/*
 * Numeric codes for the USIM and ISIM application types and for an EAP-AKA authentication context.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.data;

public class PhoneConstants {
    public static final int APPTYPE_USIM = 0x02;

    public static final int APPTYPE_ISIM = 0x05;

    public static final int AUTH_CONTEXT_EAP_AKA = 0x81;
}
