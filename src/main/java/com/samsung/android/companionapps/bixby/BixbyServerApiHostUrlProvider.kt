/*
 * Maps each server-host request from the Bixby companion library to a field of EndPoint, and the
 * member and quick-command hosts both resolve to provisioningEndPoint. Equality and the hash code
 * depend only on the wrapped EndPoint, so two providers built on equal endpoints act as the same
 * key in sets and maps.
 */
package com.samsung.android.companionapps.bixby

import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostProvider
import com.samsung.android.companionapps.bixby.data.EndPoint

class BixbyServerApiHostUrlProvider(
    private val endPoint: EndPoint
) : ServerApiBaseUrlHostProvider {
    override fun provideMemberServerHost() = endPoint.provisioningEndPoint

    override fun provideQuickCommandServerHost() = endPoint.provisioningEndPoint

    override fun provideConversationHistoryHost() = endPoint.conversationEndPoint

    override fun provideAssiHomeHost() = endPoint.assistantHomeEndPoint

    override fun provideMarketplaceHost() = endPoint.marketPlaceEndPoint

    override fun equals(other: Any?): Boolean {
        return this === other || (other is BixbyServerApiHostUrlProvider && other.endPoint == endPoint)
    }

    override fun hashCode() = endPoint.hashCode()
}
