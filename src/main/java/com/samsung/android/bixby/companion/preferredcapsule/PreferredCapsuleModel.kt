/*
 * Gives callers that hold only a service id access to OpenPreferredCapsuleStreamUseCase. request
 * wraps the id in RequestParams and passes each emitted category list through
 * clearInvalidDefaults. setPreferredCapsule forwards choices to the same use case instance.
 * displayLanguage reads the device that instance last fetched.
 */
package com.samsung.android.bixby.companion.preferredcapsule

import androidx.room.k
import io.reactivex.Observable

class PreferredCapsuleModel(needsLegacyService: Boolean = false) {
    private val useCase = OpenPreferredCapsuleStreamUseCase(needsLegacyService)

    val displayLanguage: String
        get() {
            val device = useCase.device
            // Empty until a device fetch has succeeded.
            return if (device != null) device.bixbyLocale else ""
        }

    fun request(serviceId: String): Observable<List<CapsuleCategory>> {
        return useCase.request(
            object : BasePreferredCapsuleUseCase.RequestParams {
                override val serviceId: String = serviceId
            }
        ).map { clearInvalidDefaults(it) }
    }

    fun setPreferredCapsule(categoryId: String, capsuleId: String) {
        useCase.enqueueRequest(categoryId, capsuleId)
    }

    // Drops a default capsule that is no longer among the valid capsules.
    private fun clearInvalidDefaults(list: List<CapsuleCategory>): List<CapsuleCategory> {
        return list.map { category ->
            if (category.defaultCapsule != null && !category.validCapsules.contains(category.defaultCapsule)) {
                // Changes the category in place, so the emitted list holds the same instances the
                // use case produced.
                category.defaultCapsule = null
            }
            category
        }
    }

    companion object {
        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapPreferredCapsules(function: k, value: Any?): Any? = function.invoke(value)
    }
}
