/*
 * Creates a Retrofit implementation of the given service interface, using the client that
 * RetrofitClient builds for the given network configuration.
 */
package com.samsung.android.bixby.companion.repository.common.network.utils;

import com.samsung.android.bixby.companion.repository.common.network.RetrofitClient;
import com.samsung.android.bixby.companion.repository.common.network.config.NetConfig;

public class ApiUtils {

    public static <T> T getMktService(Class<T> responseType, NetConfig config) {
        return RetrofitClient.getClient(config).create(responseType);
    }
}
