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
    override val accountLinkingReturnType: String
        get() = "SDK"

    /**
     * The URL scheme for account linking.
     */
    override val accountLinkingScheme: String
        get() = "com.samsung.android.wearos.bixby"

    /**
     * The CP login app ID.
     */
    override val cpLoginAppId: String
        get() = "com.samsung.android.wearos.bixby"

    /**
     * The CP login host.
     */
    val cpLoginHost: String
        get() = "oauthcallback"

    /**
     * The CP login scheme.
     */
    override val cpLoginScheme: String
        get() = "com.samsung.android.wearos.bixby"
}
