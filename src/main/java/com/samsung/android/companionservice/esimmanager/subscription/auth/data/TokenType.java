/*
 * Lists two token kinds, AUTH_TOKEN and OAUTH_2, with no extra data.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.data;

public enum TokenType {
    AUTH_TOKEN,
    OAUTH_2;
}
