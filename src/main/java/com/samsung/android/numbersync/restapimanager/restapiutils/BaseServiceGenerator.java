/*
 * Builds Retrofit service proxies that share one HTTP setup. JSON goes through a lenient Gson that
 * maps only fields marked @Expose. Requests and responses are logged, with JSON-looking messages
 * pretty-printed and the Authorization header redacted, and every timeout is 220 units of
 * RestApiConfig.TIME_UNIT. The constructor prepares the Retrofit builder, the logging interceptor
 * and the client builder, and createService attaches the interceptors and builds the real client
 * on its first call.
 */
package com.samsung.android.numbersync.restapimanager.restapiutils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.internal.g_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;
import com.samsung.android.numbersync.restapimanager.commonconstants.RestApiConfig;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestServiceGeneratorInterface;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseServiceGenerator implements RestServiceGeneratorInterface {

    private static final String TAG = BaseServiceGenerator.class.getSimpleName();

    /**
     * Field initializers run before the constructor body, so the base URL is read from
     * RestApiConfig once per generator, before mBuilder needs it.
     */
    private final String BASE_URL = RestApiConfig.getBaseUrl();

    @NonNull
    private final Retrofit.Builder mBuilder;
    @NonNull
    private Retrofit mRetrofit;
    @NonNull
    private final HttpLoggingInterceptor mLogging;
    private final OkHttpClient.Builder mHttpClient;

    /**
     * Creates a new instance of the ServiceGenerator and initializes the Retrofit builder, logging interceptor, and HTTP client.
     */
    public BaseServiceGenerator() {
        mBuilder = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setStrictness(Strictness.LENIENT).excludeFieldsWithoutExposeAnnotation().create()));
        mLogging = new HttpLoggingInterceptor(message -> {
            Log.i(TAG, "HttpLoggingInterceptor log called");

            GsonBuilder builder = new GsonBuilder();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            final String tmpMessage = message.trim();
            // Pretty-print messages that look like JSON objects or arrays
            if ((tmpMessage.startsWith("{") && tmpMessage.endsWith("}")) || (tmpMessage.startsWith("[") && tmpMessage.endsWith("]"))) {
                try {
                    // The result of g_2.H on the message is re-serialised by the pretty-printing
                    // Gson; any exception on the way lands in the catch, which logs the untouched
                    // message at WARN together with the exception.
                    final String prettyJsonString = gson.toJson(g_2.H(message));
                    Platform.get().log(prettyJsonString, Platform.INFO, null);
                    Log.i(TAG, "" + prettyJsonString);
                } catch (Exception e) {
                    Platform.get().log(message, Platform.WARN, e);
                    Log.i(TAG, "error: " + e.getMessage());
                }
            } else {
                Platform.get().log(message, Platform.INFO, null);
                Log.i(TAG, message);
            }
        });
        mLogging.setLevel(RestApiConfig.getLogLevel());
        // Logged headers keep the Authorization name but not its value.
        mLogging.redactHeader(CommonHeaders.Header.AUTHORIZATION.getName());
        // This first Retrofit uses no custom client; createService replaces it once the client
        // with interceptors exists.
        mRetrofit = mBuilder.build();
        // Read, write and connect timeouts each cover one phase, while callTimeout bounds the
        // whole call end to end.
        mHttpClient = new OkHttpClient.Builder().readTimeout(220L, RestApiConfig.TIME_UNIT).writeTimeout(220L, RestApiConfig.TIME_UNIT).connectTimeout(220L, RestApiConfig.TIME_UNIT).callTimeout(220L, RestApiConfig.TIME_UNIT);
    }

    /**
     * Creates a Retrofit service instance using the provided service class.
     *
     * @param serviceClass the class representing the service interface.
     * @return an instance of the specified service.
     */
    @Override
    @NonNull
    public <Service> Service createService(@NonNull Class<Service> serviceClass) {
        mHttpClient.addInterceptor(new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request original = chain.request();

                // Rebuilds the request unchanged, only so its URL can be logged; its headers carry the
                // credentials and stay out of the log.
                Request request = original.newBuilder().build();
                Log.i(TAG, "network interceptor: url" + request.url());
                return chain.proceed(request);
            }
        });
        // The logging interceptor is registered only once, so the client is built and mRetrofit
        // rebuilt only on the first createService call; later calls reuse that Retrofit instance.
        if (!mHttpClient.interceptors().contains(mLogging)) {
            mHttpClient.addInterceptor(mLogging);
            mBuilder.client(mHttpClient.build());
            mRetrofit = mBuilder.build();
        }

        // Create a Retrofit service instance
        return mRetrofit.create(serviceClass);
    }
}
