/*
 * Supplies the client ID and redirect URL for a Bixby reset flow, and reacts to its error codes by
 * opening a reset-message screen for the watch at the stored device address.
 */
package com.samsung.android.companionapps.bixby

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.ResetProvider
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.plugin.sharedlib.samsungaccount.Config

internal class BixbyWatchResetProvider(
    private val deviceAddress: String,
) : ResetProvider {

    override fun getClientId(): String = Config.WM_CLIENT_ID

    override fun getRedirectUrl(): String = "bixby-water-plugin://saaccount/confirmPassword"

    override fun setResetResult(errorCode: String): Boolean {
        // Only the three listed codes navigate and return true; any other code, including an empty
        // one, returns false without navigating.
        return when (errorCode) {
            "API.BXB_1014.403", "API.BXB_1015.403", "API.BXB_1016.403" -> {
                BixbyCompanionContext.getApplicationContext()
                    .navigateTo(BixbyNavigation.ResetMessage(errorCode), deviceAddress)
                true
            }

            else -> {
                false
            }
        }
    }
}
