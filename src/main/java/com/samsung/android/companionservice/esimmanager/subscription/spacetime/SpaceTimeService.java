/*
 * Binds an HTTP client manager to a RestApi so the two Spacetime requests can be sent
 * asynchronously. Construction builds the manager with a default base URL, publishes its host to
 * the FlowManager info manager, and gives RestApi either a supplied SamsungEsInterface or the
 * manager's generated one. setBaseUrl changes the target and hands RestApi the new path and the
 * generated service.
 */
package com.samsung.android.companionservice.esimmanager.subscription.spacetime;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.HttpManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestErrorControllerBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.SpaceTimeErrorController;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestApi;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.SamsungEsInterface;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.SpaceTimeEsService;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpaceTimeService {
    protected HttpManager mESHttpManager;
    /**
     * errorHandle passes API failures to this Spacetime-specific controller.
     */
    private final RestErrorControllerBase mRestErrorController = new SpaceTimeErrorController();
    private RestApi mRestApi;

    public SpaceTimeService() {
        init(null);
    }

    /**
     * Lets a caller supply the interface used by RestApi; it stays in use only until setBaseUrl is
     * called.
     */
    public SpaceTimeService(SamsungEsInterface esService) {
        init(esService);
    }

    private void init(SamsungEsInterface esService) {
        mESHttpManager = new HttpManager<>(SpaceTimeEsService.class, null, false);

        mESHttpManager.setBaseUrl("https://fiwholesaleadaptor.googleapis.com/");
        // The host is published once, from the default base URL; setBaseUrl does not publish it
        // again.
        FlowManager.getsInfoManager().setEsHost(mESHttpManager.getHost());

        if (esService == null) {
            esService = (SamsungEsInterface)mESHttpManager.getRestService();
        }

        mRestApi = new RestApi(mESHttpManager.getPath(), esService);
    }

    public void asyncCheckSpacetimeOfferEligibilityService(
            CheckSpacetimeOfferEligibilityRequest checkSpacetimeOfferEligibilityRequest, Callback callback) {
        mRestApi.asyncCheckSpacetimeOfferEligibilityService(
                checkSpacetimeOfferEligibilityRequest, callback);
    }
    public void asyncRedeemSpacetimeOfferService(
            RedeemSpacetimeOfferRequest redeemSpacetimeOfferRequest, Callback callback) {
        mRestApi.asyncRedeemSpacetimeOfferService(
                redeemSpacetimeOfferRequest, callback);
    }

    public void cancel() {}

    public void errorHandle(String api, Call call, Callback rc, Response response) {
        mRestErrorController.errorHandle(api, call, rc, response);
    }

    public void setBaseUrl(String baseUrl) {
        mESHttpManager.setBaseUrl(baseUrl);
        // RestApi receives the path and generated service again after the change, replacing any
        // interface passed to the constructor.
        mRestApi.setEsService(mESHttpManager.getPath(), (SamsungEsInterface)mESHttpManager.getRestService());
    }
}
