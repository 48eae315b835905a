/*
 * Builds a SamsungAccountProfile from an SDK Profile, falling back to empty strings wherever data
 * is absent.
 */
package com.samsung.android.companionapps.bixby.infrastructure.mapper

import com.samsung.android.companionapps.bixby.data.SamsungAccountProfile
import com.samsung.android.sdk.mobileservice.profile.Profile

// mapper
fun Profile?.mapToSamsungAccountProfile(): SamsungAccountProfile {
    // A null profile yields a default-constructed SamsungAccountProfile.
    if (this == null) return SamsungAccountProfile()

    // Guid and token come from a when it is set, otherwise from b, otherwise both are empty.
    val (guid: String?, sesAccessToken: String?) =
        if (a != null) Pair(a?.d, a?.f)
        else if (b != null) Pair(b?.e, b?.b)
        else Pair("", "")

    return SamsungAccountProfile(
        guid = guid ?: "",
        sesAccessToken = sesAccessToken ?: "",
        nickname = e.c ?: "",
        accountId = m?.b?.firstOrNull()?.b ?: ""
    )
}
