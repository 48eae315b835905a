/*
 * Lists the clients a request can be made for; registerCallback() passes each entry's clientId and
 * clientSecret to the service, and WM also carries a preference name.
 */
package com.samsung.android.companionapps.samsungaccount.aidl

import com.samsung.android.plugin.sharedlib.samsungaccount.Config

enum class SARequestQueueItemId(
        val clientId: String,
        val prefName: String,
        val clientSecret: String,
        private val value: Int
) {
    SA_WATCH("YOUR_SA_CLIENT_ID", "", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456", 1),
    WM(Config.WM_CLIENT_ID, "scs_pref_HM", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456", 2),
    CMC("YOUR_CMC_CLIENT_ID", "", "", 3)
}
