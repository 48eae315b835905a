/*
 * Gives callers a service-id entry point to ResetPreferredCapsuleUseCase. request wraps the id in
 * RequestParams and returns the use case's user-category stream unchanged. setPreferredCapsule
 * forwards a category and capsule choice to the same instance.
 */
package com.samsung.android.bixby.companion.preferredcapsule

import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory
import io.reactivex.Observable

class ResetPreferredCapsuleModel(needsLegacyService: Boolean = false) {
    private val useCase = ResetPreferredCapsuleUseCase(needsLegacyService)

    fun request(serviceId: String): Observable<List<UserCategory>> {
        return useCase.request(
            object : BasePreferredCapsuleUseCase.RequestParams {
                override val serviceId: String = serviceId
            }
        )
    }

    fun setPreferredCapsule(categoryId: String, capsuleId: String) {
        useCase.enqueueRequest(categoryId, capsuleId)
    }
}
