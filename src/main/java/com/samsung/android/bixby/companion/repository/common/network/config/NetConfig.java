/*
 * Supplies the server URL, default headers, token flag and required header names that
 * RetrofitClient and LoggingInterceptor read.
 */
package com.samsung.android.bixby.companion.repository.common.network.config;

import java.util.Map;
import java.util.Set;

public interface NetConfig {
    String getServerUrl();
    Map<String, String> getHttpHeader();

    boolean isSaTokenRequired();

    Set<String> getEssentialHeaders();
}
