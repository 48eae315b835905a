/*
 * Wraps the Retrofit service for the operator-info lookup. The constructor builds an HttpManager
 * for SgcService, using a timeout choice taken from FlowManager's info manager, then points it at
 * a fixed base address and caches the generated service. asyncSgcGetOperatorInfo sends one request
 * with the caller's headers and the request's mcc and mnc, logs the resolved URL and hands the
 * result to the callback. setBaseUrl rebuilds the cached service, so later calls go to the new
 * host.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowBase;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.HttpManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RestSgc extends RestBase {
    /**
     * Cached proxy taken from mESHttpManager. It is re-read after every base URL change, in the
     * constructor and in setBaseUrl.
     */
    private SgcService mSgcService;

    public RestSgc(FlowBase flowBase) {
        super(flowBase);
        mESHttpManager = new HttpManager<>(
                SgcService.class, null, FlowManager.getsInfoManager().isIncreaseTimeout());
        mESHttpManager.setBaseUrl("https://carrier-info.example/");
        // The service is read after the base URL is set. setBaseUrl repeats these same two steps
        // in the same order.
        mSgcService = (SgcService) mESHttpManager.getRestService();
    }

    public Call<List<SgcGetOperatorInfoResponse>> asyncSgcGetOperatorInfo(
            Map<String, String> headers, SgcGetOperatorInfoRequest request, Callback callback) {
        // The version and category path segments are fixed, so the call resolves to
        // /v1/operators/subscriptionInfo?mcc=…&mnc=…. A null request throws NullPointerException
        // here, before anything is sent.
        Call<List<SgcGetOperatorInfoResponse>> call = mSgcService.SgcGetOperatorInfoRequest(
                headers, "v1", "operators", request.mcc, request.mnc);
        // call.request() builds the HTTP request without running it, so the logged URL already
        // includes the mcc and mnc query values.
        SubsLog.d("asyncSgcGetOperatorInfo : " + call.request().url().toString());
        // The call is enqueued before it is returned, so the caller's Call is already running and
        // can be used to cancel it. The raw Callback type means the response type is not checked
        // at compile time.
        call.enqueue(callback);
        return call;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        mESHttpManager.setBaseUrl(baseUrl);
        mSgcService = (SgcService) mESHttpManager.getRestService();
    }
}
