/*
 * Sends an eligibility request for the MSSI service and PRIMARY role on the given number. It then
 * delivers the list returned by the response body's getEligibility through the shared callback
 * handling in BaseService.
 */
package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility.Eligibility;
import com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility.GetTwinningRelationEligibilityResponseBody;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.TwinningApiServiceInterface;

import java.util.List;

import retrofit2.Call;

public class GetTwinningRelationEligibilityService extends BaseService {

    /**
     * Wraps the response in a converter that hands only the body's eligibility list to onSuccess,
     * then enqueues the call, so the callback runs asynchronously once a response or failure
     * arrives.
     */
    private void enqueCall(Call<GetTwinningRelationEligibilityResponseBody> call, RestApiCallback<List<Eligibility>> callback) {

        DataModelConverter converter = new DataModelConverter<GetTwinningRelationEligibilityResponseBody, List<Eligibility>>() {

            @NonNull
            @Override
            public List<Eligibility> convertResponse(GetTwinningRelationEligibilityResponseBody body) {
                return body.getEligibility();
            }
        };
        call.enqueue(createCallback(converter, callback));
    }

    /**
     * The call is already enqueued when returned, and a Retrofit Call runs only once, so callers
     * must not execute or enqueue it again. They may cancel it, in which case BaseService reports
     * nothing to the callback.
     */
    public Call<GetTwinningRelationEligibilityResponseBody> getTwinningRelationEligibility(@NonNull final String primaryCtn, @NonNull final RestApiCallback<List<Eligibility>> callback) {

        TwinningApiServiceInterface twinningApiServiceInterface = serviceGenerator.createService(TwinningApiServiceInterface.class);
        Call<GetTwinningRelationEligibilityResponseBody> call = twinningApiServiceInterface.getTwinningRelationEligibility(TwinningServiceId.MSSI.getValue(), TwinningRole.PRIMARY.getValue(), primaryCtn, CommonHeaders.getCommonHeaderMap());
        enqueCall(call, callback);

        return call;
    }
}
