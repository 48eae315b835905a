package com.samsung.android.companionservice.backuprestore.restapiservice

/**
 * This is the RestServiceGeneratorInterface Interface
 * It contains method which is implemented in BaseServiceGenerator class
 * which is used to create and generate retrofit service
 */
interface RestServiceGeneratorInterface {
    /**
     * Returns an implementation of the given service interface, such as RestApiServiceInterface.
     */
    fun <Service> createService(
        serviceClass: Class<Service>
    ): Service
}
