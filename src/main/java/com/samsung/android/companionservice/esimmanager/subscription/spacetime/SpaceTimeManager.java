/*
 * Runs the Spacetime eligibility check and offer redemption through one shared SpaceTimeService,
 * and turns each Retrofit result into a call on the caller's listener. Callers take the
 * process-wide instance from getInstance. Each public call resets the service base URL, which
 * rebinds its REST interface, then enqueues the request with a callback built by the matching
 * create method. A callback reports success only for an HTTP 2xx response with a non-null body;
 * transport errors, other statuses and exceptions during handling all end in onFailure.
 */
package com.samsung.android.companionservice.esimmanager.subscription.spacetime;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.FetchPartnerEligiblityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.RedeemOfferResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferRequest;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpaceTimeManager {

    /**
     * Because the manager is a singleton, this one service is shared by every call in the process
     * and re-pointed by each of them.
     */
    protected SpaceTimeService mSpaceTimeService = new SpaceTimeService();

    private SpaceTimeManager() {
    }

    /**
     * With the holder idiom, the instance is built on the first call, and class initialization
     * makes that happen once across threads.
     */
    public static SpaceTimeManager getInstance() {
        return SpaceTimeManager.SingletonLazyHolder.INSTANCE;
    }

    public Callback<FetchPartnerEligiblityResponse> createCheckCallback(SpaceTimeResultListener listener) {
        return new Callback<FetchPartnerEligiblityResponse>() {
            @Override
            public void onResponse(@NonNull Call<FetchPartnerEligiblityResponse> call,
                                   Response<FetchPartnerEligiblityResponse> response) {
                // The try also covers listener.onSuccess, so an exception thrown by the listener
                // is caught, and onFailure then runs on the same listener.
                try {
                    // A non-2xx status and a 2xx response with a null body both fall through to
                    // the error log and onFailure.
                    if (response.raw().isSuccessful()) {
                        FetchPartnerEligiblityResponse checkOfferResponse = response.body();
                        if (checkOfferResponse != null) {
                            boolean getIsEligible = checkOfferResponse.getIsEligible();
                            SubsLog.d("checkSpacetimeOfferEligibilityCallback() : getIsEligible = "
                                    + checkOfferResponse.getIsEligible());
                            listener.onSuccess(getIsEligible);
                            return;
                        }
                    }
                    // Handle HTTP errors
                    SubsLog.e("HTTP Error: " + response.raw().code());
                    listener.onFailure();
                } catch (NullPointerException e) {
                    SubsLog.e("NullPointerException: " + e.getMessage());
                    listener.onFailure();
                } catch (Exception e) {
                    SubsLog.e("Unexpected error: " + e.getMessage());
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<FetchPartnerEligiblityResponse> call, Throwable t) {
                // Retrofit calls this when no HTTP response was obtained, such as on a network
                // error; the listener gets no detail about it.
                SubsLog.d("checkSpacetimeOfferEligibilityCallback() : onFailure");
                listener.onFailure();
            }
        };
    }

    /**
     * Follows the same outcome rules as the check callback. The activation code is passed on as
     * received, so a body without a code still reports success with null.
     */
    public Callback<RedeemOfferResponse> createRedeemCallback(SpaceTimeResultListener<String> listener) {
        return new Callback<RedeemOfferResponse>() {
            @Override
            public void onResponse(Call<RedeemOfferResponse> call, Response<RedeemOfferResponse> response) {
                try {
                    if (response.raw().isSuccessful()) {
                        RedeemOfferResponse redeemOfferResponse = response.body();
                        if (redeemOfferResponse != null) {
                            String activationCode = redeemOfferResponse.getActivationCode();
                            SubsLog.d("Activation Code received");
                            listener.onSuccess(activationCode);
                            return;
                        }
                    }
                    // Handle HTTP errors
                    SubsLog.e("HTTP Error: " + response.raw().code());
                    listener.onFailure();
                } catch (NullPointerException e) {
                    SubsLog.e("NullPointerException: " + e.getMessage());
                    listener.onFailure();
                } catch (Exception e) {
                    SubsLog.e("Unexpected error: " + e.getMessage());
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<RedeemOfferResponse> call, Throwable t) {
                SubsLog.e("Network Error: " + t.getMessage());
                listener.onFailure();
            }
        };
    }

    /**
     * Returns at once; the result arrives later through the listener. Setting the base URL rebinds
     * the service's REST interface before the request is enqueued.
     */
    public void checkSpacetimeOfferEligibility(CheckSpacetimeOfferEligibilityRequest request, SpaceTimeResultListener<Boolean> listener) {
        SubsLog.d("checkSpacetimeOfferEligibility()");
        SpaceTimeService sts = mSpaceTimeService;
        sts.setBaseUrl("https://fiwholesaleadaptor.googleapis.com/");
        sts.asyncCheckSpacetimeOfferEligibilityService(request, createCheckCallback(listener));
    }

    public void redeemSpacetimeOffer(RedeemSpacetimeOfferRequest request, SpaceTimeResultListener listener) {
        SubsLog.d("redeemSpacetimeOffer()");
        SpaceTimeService sts = mSpaceTimeService;
        sts.setBaseUrl("https://fiwholesaleadaptor.googleapis.com/");
        sts.asyncRedeemSpacetimeOfferService(request, createRedeemCallback(listener));
    }

    public static class SingletonLazyHolder {
        static final SpaceTimeManager INSTANCE = new SpaceTimeManager();

        private SingletonLazyHolder() {
        }
    }

    /**
     * Receives either onSuccess with the result value or onFailure with no detail.
     */
    public interface SpaceTimeResultListener<T> {
        void onSuccess(T t);
        void onFailure();
    }
}
