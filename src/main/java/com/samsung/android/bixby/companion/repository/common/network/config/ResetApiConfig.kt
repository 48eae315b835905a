/*
 * Reuses every member API setting except the server URL. That URL is read from reset_url in
 * reset_preference on each call, so a changed stored value takes effect without recreating the
 * config.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils

class ResetApiConfig : MemberApiConfig() {
    override fun getServerUrl(): String =
        PrefUtils.getString(
            "reset_preference",
            "reset_url"
        )
}
