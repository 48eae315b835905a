/*
 * Abstract base for preferred-capsule use cases. request(params) builds a Single that fetches the
 * device for params.serviceId and records it in device on success, then passes that Single to the
 * subclass's request overload, which builds R. needsLegacyService is fixed at construction and
 * picks legacy or current repositories for every call.
 */
package com.samsung.android.bixby.companion.preferredcapsule

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.service.IServiceDataSource
import com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Single

abstract class BasePreferredCapsuleUseCase<T : BasePreferredCapsuleUseCase.RequestParams, R>(
    val needsLegacyService: Boolean = false
) {
    /**
     * Null until a device Single from request succeeds. Each later success overwrites it, so it
     * holds the latest fetch.
     */
    var device: Device? = null
        private set

    // Fetches the device and keeps the latest result in [device].
    private fun getDevice(serviceId: String): Single<Device> {
        return InjectionMember.provideDeviceRepository().getDeviceInfoForcedSync(serviceId)
            .doOnSuccess { device = it }
    }

    /**
     * The Single arrives unsubscribed, and device only changes once a subscriber gets a success.
     */
    abstract fun request(params: T, deviceSingle: Single<Device>): R

    fun request(params: T): R {
        return request(params, getDevice(params.serviceId))
    }

    /**
     * The first match wins when ids repeat. An empty list or unknown id throws
     * IllegalArgumentException.
     */
    fun filterOrError(capsuleCategories: List<CapsuleCategory>, categoryId: String): CapsuleCategory {
        return capsuleCategories.firstOrNull { it.categoryId == categoryId }
            ?: throw IllegalArgumentException("Unknown categoryId - $categoryId")
    }

    fun getServiceRepository(): IServiceDataSource {
        // If a provider returns null, !! throws NullPointerException.
        return if (needsLegacyService) InjectionCompanion.provideLegacyServiceRepository()!! else InjectionCompanion.provideServiceRepository()!!
    }

    fun getUserRepository(): IUserDataSource {
        return if (needsLegacyService) InjectionCompanion.provideLegacyUserRepository()!! else InjectionCompanion.provideUserRepository()!!
    }

    interface RequestParams {
        val serviceId: String
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeDeviceCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }
    }
}
