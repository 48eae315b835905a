/*
 * Builds a Retrofit instance from a NetConfig: a normalized base URL, an OkHttp client with
 * 10-second read and connect timeouts and a single interceptor, Gson conversion, and an RxJava2
 * call adapter set by the config's SA token flag. Each call creates a new client; nothing is
 * cached.
 */
package com.samsung.android.bixby.companion.repository.common.network;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.bixby.companion.repository.common.network.config.NetConfig;
import com.samsung.android.bixby.companion.repository.common.network.factory.RxJava2BixbyCallAdapterFactory;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit getClient(NetConfig netConfig) {
        // The default path uses a LoggingInterceptor bound to the same config, so the headers and
        // the essential-header set come from it.
        return getClient(netConfig, new LoggingInterceptor(netConfig));
    }

    public static Retrofit getClient(NetConfig netConfig, Interceptor interceptor) {
        String serverUrl = netConfig.getServerUrl();

        // Use a dummy address when no server URL is configured.
        String baseUrl = TextUtils.isEmpty(serverUrl) ? "https://dummmmmmy.com" : serverUrl;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(regularizeAddress(baseUrl));
        builder.client(new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build());

        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);

        CallAdapter.Factory callAdapterFactory = RxJava2BixbyCallAdapterFactory.create(netConfig.isSaTokenRequired());
        // Throws NullPointerException with this message if create returns null, before build runs.
        builder.addCallAdapterFactory(Objects.requireNonNull(callAdapterFactory, "factory == null"));
        return builder.build();
    }

    @VisibleForTesting
    public static String regularizeAddress(String url) {
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        return url;
    }
}
