/*
 * Carries the outcome of an eligibility check: the inherited result state plus web view data. The
 * builder extends Response, so result, result code and error code go through the setters it
 * inherits, while web view data is the builder's own field. build copies both into a new response.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

public class CheckEligibleOnlyResponse extends Response {

    private WebViewData mWebViewData;

    /**
     * Leaves result, result code and error code to Response's no-argument constructor.
     */
    public CheckEligibleOnlyResponse(WebViewData webViewData) {
        this.mWebViewData = webViewData;
    }

    public CheckEligibleOnlyResponse(OperationResult result,
                                     int resultCode,
                                     WebViewData webViewData,
                                     EsErrorCode esErrorCode) {

        super(result, resultCode, esErrorCode);

        this.mWebViewData = webViewData;
    }

    public static CheckEligibleOnlyResponseBuilder builder() {
        return new CheckEligibleOnlyResponseBuilder();
    }

    public WebViewData getWebViewData() {
        return mWebViewData;
    }

    public static class CheckEligibleOnlyResponseBuilder extends Response {
        //fields in super class will be set by the super's setter through the extended class
        private WebViewData webViewData;

        /**
         * Creates a new response from the current builder state on every call, so one builder can
         * produce several responses.
         */
        public CheckEligibleOnlyResponse build() {
            return new CheckEligibleOnlyResponse(getResult(), getResultCode(), webViewData, getEsErrorCode());
        }

        public CheckEligibleOnlyResponseBuilder esErrorCode(EsErrorCode esErrorCode) {
            setEsErrorCode(esErrorCode);
            return this;
        }

        public CheckEligibleOnlyResponseBuilder result(OperationResult result) {
            setResult(result);
            return this;
        }

        public CheckEligibleOnlyResponseBuilder resultCode(int resultCode) {
            setResultCode(resultCode);
            return this;
        }

        /**
         * Writes the same field as webViewData; whichever of the two is called last wins.
         */
        public CheckEligibleOnlyResponseBuilder setWebViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }

        @Override
        public String toString() {
            // Prints only the web view field, not the inherited result state.
            return "CheckEligibleOnlyResponseBuilder{webViewData=" + webViewData + "}";
        }

        public CheckEligibleOnlyResponseBuilder webViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }
    }
}
