/*
 * Turns Retrofit results into calls on a RestApiCallback, for the twinning service subclasses that
 * create their API proxies through the protected serviceGenerator. A 2xx response has its body
 * passed through a DataModelConverter to onSuccess. An error status has its error body parsed into
 * an ErrorResponse stamped with the HTTP code, and a transport failure becomes an ErrorResponse
 * built from the throwable. Cancelled calls reach neither callback method.
 */
package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiutils.BaseServiceGenerator;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseService {

    private String TAG = BaseService.class.getSimpleName();

    /**
     * Either supplied by the caller, so several services share one generator and its client, or
     * created per service by the default constructor.
     */
    @NonNull
    protected BaseServiceGenerator serviceGenerator;
    /**
     * Constructor that initializes the service generator.
     *
     * @param retrofitBuilder The service generator used to create API services.
     */
    public BaseService(@NonNull BaseServiceGenerator retrofitBuilder) {
        serviceGenerator = retrofitBuilder;
    }

    /**
     * Default constructor that initializes the service generator.
     */
    public BaseService() {
        serviceGenerator = new BaseServiceGenerator();
    }

    /**
     * Creates a Retrofit callback to handle responses from the API.
     *
     * @param converter The converter used to transform API response into the
     *                  application data model.
     * @param callback The callback to handle success and failure responses.
     * @return A Retrofit callback to process the API response.
     */
    @NonNull
    public <ServerDataModel,AppDataModel> Callback<ServerDataModel> createCallback(@NonNull DataModelConverter<ServerDataModel,AppDataModel> converter, @NonNull RestApiCallback<AppDataModel> callback) {
        return new Callback<ServerDataModel>() {
            @Override
            public void onResponse(@NonNull Call<ServerDataModel> call, @NonNull retrofit2.Response<ServerDataModel> retrofitResponse) {
                NSLog.i(TAG, "onResponse", "httpCode: " + retrofitResponse.raw().code());
                retrofit2.Response<ServerDataModel> retrofitResponse1 = retrofitResponse;
                Response rawResponse = retrofitResponse1.raw();
                // Only codes 200 to 299 count as success; the converted body is delivered and the
                // error parsing below is skipped.
                if (rawResponse.isSuccessful()) {
                    callback.onSuccess(converter.convertResponse(retrofitResponse1.body()));
                    return;
                }
                ErrorResponse errorResponse;
                try {
                    // A plain Gson is used, not the @Expose-only one, so all ErrorResponse fields
                    // are read. A missing error body makes requireNonNull throw, and an empty one
                    // makes fromJson return null so setHttpCode throws; both end in the catch.
                    errorResponse = (new Gson()).fromJson((Objects.requireNonNull(retrofitResponse1.errorBody(), "error body must not be null")).charStream(), TypeToken.get(ErrorResponse.class));
                    ErrorResponse errorResponse2 = (ErrorResponse) Primitives.wrap(ErrorResponse.class).cast(errorResponse);
                    errorResponse2.setHttpCode(rawResponse.code());
                    // A 504 response is flagged like a transport timeout in onFailure.
                    if (rawResponse.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                        errorResponse2.setConnectionTimeoutError(true);
                    }
                    callback.onFailure(errorResponse2);
                    return;
                } catch (Exception e) {
                    // For example, a missing body gives "NullPointerException" with "error body
                    // must not be null", plus the response's HTTP code.
                    errorResponse = new ErrorResponse(e.getClass().getSimpleName(), e.getMessage(), null, null);
                    errorResponse.setHttpCode(rawResponse.code());
                    callback.onFailure(errorResponse);
                    return;
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerDataModel> call, @NonNull Throwable throwable) {
                // A call cancelled through a returned Call, as from
                // getTwinningRelationEligibility, ends here and the callback hears nothing.
                if (call.isCanceled()) {
                    NSLog.i(TAG, "onFailure", "api call is cancelled");
                    return;
                }
                ErrorResponse commonErrorResponse = new ErrorResponse(throwable.getClass().getSimpleName(), throwable.getMessage(), null, null);
                // SocketTimeoutException extends IOException, so any I/O failure sets the timeout
                // flag.
                if (throwable instanceof SocketTimeoutException || throwable instanceof IOException) {
                    NSLog.i(TAG, "createCallback.onFailure", "throwable is instanceof SocketTimeoutException");
                    commonErrorResponse.setConnectionTimeoutError(true);
                }
                // Handle the case where the call failed
                callback.onFailure(commonErrorResponse);
            }
        };
    }

    /**
     * Only proxies created after this call use the new generator.
     */
    public void setServiceGenerator(@NonNull BaseServiceGenerator serviceGenerator) {
        this.serviceGenerator = serviceGenerator;
    }
}
