/*
 * Holds shared setup values: one string constant and a map from a provider key to a receiver class
 * name.
 */
package com.samsung.android.companionservice.oobe

object SetupWizardConfig {
    const val EXTERNAL_VIEW = "EXTERNAL_VIEW"

    val mStartSyncComponentMap: HashMap<String, String> =
        hashMapOf(Pair("MSG_PROVIDER", "com.samsung.android.companionapps.message.receiver.MessageCompanionInitReceiver"))
}
