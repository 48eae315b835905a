package com.samsung.android.numbersync.restapimanager.restapiinterfaces;

import androidx.annotation.NonNull;

/**
 * Interface used for classes that provide REST API endpoints
 *
 */
public interface RestServiceGeneratorInterface {
    /**
     * Returns a REST API endpoint of Type {@link Service}
     *
     * @param serviceClass REST API endpoint class requested
     * @param <Service> Type of the REST API Endpoint class returned
     * @return Instance of the {@link Service} REST API endpoint
     */
    <Service> Service createService(@NonNull Class<Service> serviceClass);
}
