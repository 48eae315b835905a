/*
 * Chooses the service-status check strategy for a scenario number. forScenario maps 3 to the OOB
 * check and 1 to the eSIM activation check, and returns null for any other value, including null.
 * Each strategy's needToCheckServiceStatus then decides whether the check goes ahead.
 */
package com.samsung.android.companionservice.esim.backend.request

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest
import com.samsung.android.companionservice.esim.backend.request.type.RequestEsimActivation
import com.samsung.android.companionservice.esim.backend.request.type.RequestOobCheckServiceStatus

abstract class RequestPhoneType {
    abstract fun needToCheckServiceStatus(deviceId: String, serviceStatusRequest: CheckServiceStatusRequest): Boolean

    companion object {
        /**
         * Builds a new instance on each call, so one strategy's fields never carry over to another
         * request.
         */
        fun forScenario(findScenario: Int?): RequestPhoneType? {
            return when (findScenario) {
                3 // OOB scenario
                -> {
                    RequestOobCheckServiceStatus()
                }

                1 // eSIM activation scenario
                -> {
                    RequestEsimActivation()
                }
                else -> null
            }
        }
    }
}
