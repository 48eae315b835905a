/*
 * Returns the device repository's unlink Completable unchanged, with no retry, mapping or
 * threading added.
 */
package com.samsung.android.bixby.companion.settings

import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import io.reactivex.Completable

class UnlinkDeviceUseCase {
    fun request(): Completable {
        return InjectionMember.provideDeviceRepository()
            .unlink()
    }
}
