// Stand-in for the wear companion SDK (not served): where the platform's privacy policy is read.
package com.google.android.libraries.wear.companion.privacy

import android.net.Uri

class PrivacyApi {
    val privacyPolicyUri: Uri = Uri.parse("https://policies.google.com/privacy")
}
