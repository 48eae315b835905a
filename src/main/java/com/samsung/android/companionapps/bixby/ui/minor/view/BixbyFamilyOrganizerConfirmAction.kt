/*
 * A guardian action that opens the account app's family organizer password confirmation screen for
 * a given client ID. On an OK result it supplies the fixed family organizer guardian. That
 * guardian's placeholder CI lets it pass LegalGuardian.isValid without an age check. Instances
 * come only from create.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.minor.data.LegalGuardian

class BixbyFamilyOrganizerConfirmAction private constructor(
    activity: ComponentActivity,
    private val clientId: String,
) : BixbyLegalGuardianAction(activity) {

    /**
     * The label is read once, at construction, and sent as the app name extra.
     */
    private val appName = activity.getString(R.string.common_bixby)

    override fun getIntent(): Intent {
        return Intent(CONFIRM_ACTION).apply {
            setPackage(SA_PACKAGE_NAME)
            putExtra(KEY_CLIENT_ID, clientId)
            putExtra(KEY_APP_NAME, appName)
            putExtra(KEY_FIRST_LAUNCH, true)
        }
    }

    override fun getLegalGuardianFrom(activityResult: ActivityResult): LegalGuardian {
        // The result is not read; a fixed family organizer guardian is returned
        return LegalGuardian(
            LegalGuardian.FAMILY_ORGANIZER_NAME,
            LegalGuardian.FAMILY_ORGANIZER_BIRTHDATE,
            LegalGuardian.FAMILY_ORGANIZER_CI
        )
    }

    companion object {
        private const val CONFIRM_ACTION =
            "com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD"
        /**
         * The intent is pinned to this package, so if the package is missing or lacks the action,
         * launch throws ActivityNotFoundException and start reports null.
         */
        private const val SA_PACKAGE_NAME = "com.osp.app.signin"
        private const val KEY_CLIENT_ID = "client_id"
        private const val KEY_APP_NAME = "app_name"
        private const val KEY_FIRST_LAUNCH = "first_launch"

        @JvmStatic
        fun create(activity: ComponentActivity, clientId: String): BixbyFamilyOrganizerConfirmAction {
            return BixbyFamilyOrganizerConfirmAction(activity, clientId)
        }
    }
}
