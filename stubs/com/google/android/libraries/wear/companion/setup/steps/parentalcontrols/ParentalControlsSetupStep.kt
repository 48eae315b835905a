// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the parental controls step of a supervised child's watch.
package com.google.android.libraries.wear.companion.setup.steps.parentalcontrols

import android.content.Intent
import com.google.android.libraries.wear.companion.common.ObservableValue
import com.google.android.libraries.wear.companion.setup.GoogleSetupStep

class ParentalControlsSetupStep : GoogleSetupStep() {
    /**
     * The intent of the parent's controls screen for this watch, signed for the parent's account
     * selection. That screen belongs to Google's family app, which is not here, so the value
     * holds no intent.
     */
    fun getParentalControlIntent(
        parentAccountToken: String,
        parentAccountName: String,
        watchAndroidId: Long,
    ): ObservableValue<Intent?> = ObservableValue<Intent?>(null)
}
