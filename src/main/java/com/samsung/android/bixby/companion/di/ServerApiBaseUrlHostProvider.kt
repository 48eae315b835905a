/*
 * Host names the host app supplies for each backend, all non-null, which
 * ServerApiBaseUrlHostDelegator returns as they are.
 */
package com.samsung.android.bixby.companion.di

interface ServerApiBaseUrlHostProvider {

    fun provideAssiHomeHost(): String
    fun provideConversationHistoryHost(): String
    fun provideMarketplaceHost(): String
    fun provideMemberServerHost(): String
    fun provideQuickCommandServerHost(): String
}
