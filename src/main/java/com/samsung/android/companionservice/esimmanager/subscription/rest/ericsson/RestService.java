/*
 * Sends entitlement-server requests asynchronously. Construction wires a RestErrorController and
 * an HttpManager pointed at the first configured entitlement URL, then wraps the resulting service
 * interface in a RestApi. Each async method hands its request list and Retrofit callback to the
 * matching RestApi call and passes the returned call to setRetrofitCall, so the base class holds
 * the call in flight. setBaseUrl re-points the HttpManager, republishes its host to the shared
 * info manager and rebuilds the RestApi's service, which keeps all three on the same host.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowBase;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.HttpManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.OAuthTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RequestBase;

import java.util.List;

import retrofit2.Callback;

public class RestService extends RestBase {
    private RestApi mRestApi;

    public RestService(FlowBase flowBase) {
        super(flowBase);
        init(flowBase, null);
    }

    public RestService(FlowBase flowBase, EricssonEsService service) {
        super(flowBase);
        init(flowBase, service);
    }

    /**
     * Shared by both constructors. A non-null service replaces the one the HttpManager builds, but
     * the base URL, the published host and the path still come from the HttpManager.
     */
    private void init(FlowBase flowBase, EricssonEsService service) {
        RestErrorController controller = new RestErrorController(flowBase.getFlowManagerHandler(),
                flowBase.getFlowHandler(), flowBase.getAuthManager());
        mRestErrorController = controller;
        mESHttpManager = new HttpManager<>(EricssonEsService.class,
                controller, FlowManager.getsInfoManager().isIncreaseTimeout());
        // Only the first entitlement URL is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        String esHost = (String) FlowManager.getsInfoManager().getEntitlementUrl().get(0);
        mESHttpManager.setBaseUrl(esHost);
        // The host is read back from the manager after setBaseUrl, so the info manager stores the
        // manager's host rather than the raw URL string.
        FlowManager.getsInfoManager().setEsHost(mESHttpManager.getHost());
        EricssonEsService esService = (service == null) ? (EricssonEsService) mESHttpManager.getRestService() : service;
        mRestApi = new RestApi(mESHttpManager.getPath(), esService);
    }

    public void asyncEapPayldAuthN(
            List<EapPayldRequest> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncEapPayldAuthN(requests, callback));
    }

    public void asyncInitialAuthN(
            List<InitialRequest> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncInitialAuthN(requests, callback));
    }

    public void asyncIpAuthRequest(
            List<IpAuthRequest> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncIpAuthRequest(requests, callback));
    }

    public void asyncManagePushToken(
            List<RequestBase> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncManagePushToken(requests, callback));
    }

    public void asyncOAuthTokenRequest(
            OAuthTokenRequest requestBody, Callback callback,
            String clientId, String clientSecret
    ) {
        // Rebuilds the RestApi's service from the current HttpManager before every token request,
        // so this call uses the service the manager now holds even if another one was passed to
        // the constructor.
        mRestApi.setEsService(mESHttpManager.getPath(), (EricssonEsService) mESHttpManager.getRestService());
        // On the test server the base URL is switched first, which also refreshes the RestApi
        // service through setBaseUrl. The client id is then overridden, while clientSecret is
        // passed through unchanged.
        if (FlowManager.getsInfoManager().isEricssonTestServer()) {
            String url = "https://entitlement.test.example:10094/";
            setBaseUrl(url);
            clientId = "YOUR_CLIENT_ID";
        }
        setRetrofitCall(mRestApi.asyncOAuthTokenRequest(requestBody, callback, clientId, clientSecret));
    }

    public void asyncRegisteredDevices(
            List<RequestBase> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncRegisteredDevices(requests, callback));
    }

    public void asyncServiceEntitlementStatus(
            List<RequestBase> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncServiceEntitlementStatus(requests, callback));
    }

    /**
     * Only stops the error controller's timer.
     */
    public void cancel() {
        mRestErrorController.cancelTimer();
    }

    public void manageService(
            List<RequestBase> requests, Callback callback
    ) {
        setRetrofitCall(mRestApi.asyncManageService(requests, callback));
    }

    /**
     * Order matters: the manager must take the new URL before its host and path are read, or the
     * info manager and RestApi would keep the old values.
     */
    @Override
    public void setBaseUrl(String host) {
        mESHttpManager.setBaseUrl(host);
        FlowManager.getsInfoManager().setEsHost(mESHttpManager.getHost());
        mRestApi.setEsService(mESHttpManager.getPath(), (EricssonEsService) mESHttpManager.getRestService());
    }
}
