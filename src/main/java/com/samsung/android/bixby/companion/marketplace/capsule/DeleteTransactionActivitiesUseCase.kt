/*
 * Hands a capsule id to the activity repository's user-data deletion and returns its Completable
 * unchanged.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion

import io.reactivex.Completable

class DeleteTransactionActivitiesUseCase {
    fun request(capsuleId: String): Completable {
        return InjectionCompanion.provideActivityRepository().deleteUserDataForCapsuleCompletable(capsuleId)
    }
}
