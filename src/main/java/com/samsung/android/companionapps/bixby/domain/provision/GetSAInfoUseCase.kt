/*
 * Reads Samsung account state for provisioning: the profile display name as a flow, whether the
 * user is signed in, and whether login can be tried, which depends only on network availability.
 */
package com.samsung.android.companionapps.bixby.domain.provision

import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository
import com.samsung.android.companionapps.bixby.datasource.SystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSAInfoUseCase(
    private val saRepository: SamsungAccountRepository,
    private val systemService: SystemService
) {

    fun getSamsungAccountProfileName(scope: CoroutineScope): Flow<String> = saRepository.getSamsungAccountProfile(scope)
        .map {
            // A null profile or name becomes an empty string, which matches the empty-name check
            // in getHandOverText.
            it?.visibleName.orEmpty().trim()
        }

    fun canSaLogin() = systemService.isNetworkAvailable()

    fun isSignedIn() = saRepository.isSignedIn
}
