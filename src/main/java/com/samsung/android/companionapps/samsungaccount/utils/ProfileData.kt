/*
 * Holds nullable profile name and picture strings, all defaulting to empty.
 */
package com.samsung.android.companionapps.samsungaccount.utils

data class ProfileData(
    var givenName: String? = "", var familyName: String? = "", var displayName: String? = "",  var profilePicture: String? = ""
)
