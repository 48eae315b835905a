package com.samsung.android.companionapps.bixby

import com.samsung.android.bixby.agent.authentication.di.AccountLinkingConfig

/**
 * Singleton object for managing Bixby authentication configurations.
 * Contains all the configurations during the accountLinking flow.
 */
object BixbyAuthenticationProvider : AccountLinkingConfig {
    /**
     * The host for account linking.
     */
    val accountLinkingHost: String
        get() = "accountlinking"

    /**
     * The return type for the account linking process.
     */
    override fun getAccountLinkingReturnType(): String =
        "SDK"

    /**
     * The URL scheme for account linking.
     */
    override fun getAccountLinkingScheme(): String =
        "com.samsung.android.wearos.bixby"

    /**
     * The CP login app ID.
     */
    override fun getCpLoginAppId(): String =
        "com.samsung.android.wearos.bixby"

    /**
     * The CP login host.
     */
    val cpLoginHost: String
        get() = "oauthcallback"

    /**
     * The CP login scheme.
     */
    override fun getCpLoginScheme(): String =
        "com.samsung.android.wearos.bixby"
}
