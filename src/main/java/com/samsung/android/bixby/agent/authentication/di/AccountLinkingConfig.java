/*
 * Supplies, as strings, the login app id, two schemes and the return type used for account
 * linking.
 */
package com.samsung.android.bixby.agent.authentication.di;

public interface AccountLinkingConfig {
    String getCpLoginAppId();
    String getCpLoginScheme();
    String getAccountLinkingScheme();
    String getAccountLinkingReturnType();
}
