/*
 * Carries the outcome of a service-status check: the inherited result, result code and error code,
 * plus check type, a list of service data, web view data and a polling interval. Of the three
 * constructors, one leaves the inherited result state to Response's defaults. The other two take
 * all seven values and differ only in where the error code sits. The nested builder keeps result
 * values in its inherited Response state and the other four values in its own fields; build passes
 * them to the third constructor.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

import java.util.List;

public class CheckServiceStatusResponse extends Response {

    private CheckServiceType mType;
    /**
     * The caller's list is kept as it is, not copied, so later changes the caller makes to it show
     * up here.
     */
    private List<CheckServiceData> mCheckServiceData;
    private WebViewData mWebViewData;
    /**
     * Stored as given, with no range check; it is 0 when the builder's pollingInterval was never
     * called.
     */
    private int mPollingInterval;

    /**
     * Leaves result, result code and error code to Response's no-argument constructor.
     */
    public CheckServiceStatusResponse(CheckServiceType type,
                                      List<CheckServiceData> checkServiceData,
                                      WebViewData webViewData,
                                      int pollingInterval) {
        this.mType = type;
        this.mCheckServiceData = checkServiceData;
        this.mWebViewData = webViewData;
        this.mPollingInterval = pollingInterval;
    }

    /**
     * Here the error code comes third, while the next constructor takes it sixth. The argument
     * types at those positions differ, so the compiler chooses the overload from the argument
     * order.
     */
    public CheckServiceStatusResponse(OperationResult result,
                                      int resultCode,
                                      EsErrorCode esErrorCode,
                                      CheckServiceType type,
                                      List<CheckServiceData> checkServiceData,
                                      WebViewData webViewData,
                                      int pollingInterval) {

        super(result, resultCode, esErrorCode);
        this.mType = type;
        this.mCheckServiceData = checkServiceData;
        this.mWebViewData = webViewData;
        this.mPollingInterval = pollingInterval;
    }

    /**
     * This is the constructor that the builder's build calls.
     */
    public CheckServiceStatusResponse(OperationResult result,
                                      int resultCode,
                                      CheckServiceType type,
                                      List<CheckServiceData> checkServiceData,
                                      WebViewData webViewData,
                                      EsErrorCode esErrorCode,
                                      int pollingInterval) {

        super(result, resultCode, esErrorCode);
        this.mType = type;
        this.mCheckServiceData = checkServiceData;
        this.mWebViewData = webViewData;
        this.mPollingInterval = pollingInterval;
    }

    public static CheckServiceStatusResponseBuilder builder() {
        return new CheckServiceStatusResponseBuilder();
    }

    public List<CheckServiceData> getCheckServiceData() {
        return mCheckServiceData;
    }

    public int getPollingInterval() {
        return mPollingInterval;
    }

    public CheckServiceType getType() {
        return mType;
    }

    public WebViewData getWebViewData() {
        return mWebViewData;
    }

    public static class CheckServiceStatusResponseBuilder extends Response {
        //fields in super class will be set by the super's setter through the extended class
        private CheckServiceType type;
        /**
         * These four values live in the builder itself, while result, result code and error code
         * sit in the inherited Response fields.
         */
        private List<CheckServiceData> checkServiceData;
        private WebViewData webViewData;
        private int pollingInterval;

        /**
         * Makes a new response on every call from the current state, so the builder can be reused.
         * For example, calling build, then pollingInterval(5), then build again gives two
         * responses that differ only in their interval.
         */
        public CheckServiceStatusResponse build() {
            return new CheckServiceStatusResponse(getResult(), getResultCode(), type, checkServiceData, webViewData,
                    getEsErrorCode(), pollingInterval);
        }

        /**
         * Keeps the caller's list reference, so the built response shares that same list.
         */
        public CheckServiceStatusResponseBuilder checkServiceData(List<CheckServiceData> checkServiceData) {
            this.checkServiceData = checkServiceData;
            return this;
        }

        public CheckServiceStatusResponseBuilder esErrorCode(EsErrorCode esErrorCode) {
            setEsErrorCode(esErrorCode);
            return this;
        }

        public CheckServiceStatusResponseBuilder pollingInterval(int pollingInterval) {
            this.pollingInterval = pollingInterval;
            return this;
        }

        public CheckServiceStatusResponseBuilder result(OperationResult result) {
            setResult(result);
            return this;
        }

        public CheckServiceStatusResponseBuilder resultCode(int resultCode) {
            setResultCode(resultCode);
            return this;
        }

        public CheckServiceStatusResponseBuilder type(CheckServiceType type) {
            this.type = type;
            return this;
        }

        public CheckServiceStatusResponseBuilder webViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }
    }
}
