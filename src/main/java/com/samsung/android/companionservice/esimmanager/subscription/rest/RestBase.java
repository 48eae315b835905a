/*
 * Base for a flow's REST clients: keeps the HTTP manager, error controller and calling FlowBase
 * for subclasses, forwards error and auth-failure handling to the controller, and passes Retrofit
 * calls to the flow.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RestBase {

    protected HttpManager mESHttpManager;
    protected RestErrorControllerBase mRestErrorController;
    protected FlowBase mFlowBase;

    /**
     * The constructor sets only mFlowBase, so a subclass must assign mRestErrorController before
     * this or sendAuthFailAndRunNextAuthDirect is called, or a NullPointerException follows.
     */
    public void errorHandle(String apiName, Call call, Callback callback, Response response) {
        mRestErrorController.errorHandle(apiName, call, callback, response);
    }

    public void sendAuthFailAndRunNextAuthDirect(int lastAuthEvent, String apiName,
            String errorCode) {
        mRestErrorController.sendAuthFailDirectAndRunNextAuth(lastAuthEvent, apiName, errorCode);
    }

    public RestBase(FlowBase caller) {
        mFlowBase = caller;
    }

    public void setRetrofitCall(Call<?> call) {
        mFlowBase.setRetrofitCall(call);
    }

    public abstract void setBaseUrl(String url);

}
