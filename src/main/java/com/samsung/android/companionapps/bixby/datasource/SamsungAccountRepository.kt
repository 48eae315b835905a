/*
 * Exposes sign-in state and login id synchronously, and the profile as a nullable Flow tied to a
 * caller's scope.
 */
package com.samsung.android.companionapps.bixby.datasource

import com.samsung.android.companionapps.bixby.data.SamsungAccountProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface SamsungAccountRepository {
    val isSignedIn: Boolean

    val loginId: String?

    fun getSamsungAccountProfile(scope: CoroutineScope): Flow<SamsungAccountProfile?>
}
