/*
 * Retrieves the Bixby settings for one node ID by delegating to communicator.getSettings.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbySettings

internal suspend fun BixbySettingsUseCase.fetchSettingSettings(targetNodeId: String): BixbySettings {
    return communicator.getSettings(targetNodeId)
}
