/*
 * Holds one shared instance of each network config. Each instance is created when the object is
 * first accessed and is reused afterwards.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

object NetConfigManager {
    @JvmStatic
    val activityConfig: NetConfig = ActivityConfig()

    @JvmStatic
    val metaDataConfig: NetConfig = MetaDataConfig()

    @JvmStatic
    val memberApiConfig: NetConfig = MemberApiConfig()

    @JvmStatic
    val resetConfig: NetConfig = ResetApiConfig()

    @JvmStatic
    val conversationHistoryConfig: NetConfig = ConversationHistoryConfig()

    @JvmStatic
    val quickCommandConfig: NetConfig = QuickCommandConfig()
}
