/*
 * Carries the reply to a start-subscription request: web view data, download details, a
 * provisioning flag and a polling interval, on top of the result, result code and error code that
 * Response holds. Instances come from one of three constructors or from the nested builder. The
 * builder itself extends Response, so its inherited setters can stage the result fields. Its
 * build() then passes those fields, together with the builder's own fields, to the first
 * constructor. Equality and hashing look only at the web view data, download info and provisioning
 * flag.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

import java.util.Objects;

public class StartSubscriptionResponse extends Response {
    private WebViewData mWebViewData;
    private DownloadInfo mDownloadInfo;
    private boolean mProvisioningRequired;
    private int mPollingInterval;


    /**
     * The builder relies on this argument order: result, code, web view, download, flag, error,
     * interval.
     */
    public StartSubscriptionResponse(OperationResult operationResult, int resultCode, WebViewData webViewData,
                                   DownloadInfo downloadInfo, boolean provisioningRequired,
                                     EsErrorCode errorCode, int pollingInterval) {
        super(operationResult, resultCode, errorCode);
        this.mWebViewData = webViewData;
        this.mDownloadInfo = downloadInfo;
        this.mProvisioningRequired = provisioningRequired;
        this.mPollingInterval = pollingInterval;
    }

    /**
     * Calls Response's no-argument constructor implicitly, so the result, result code and error
     * code stay at whatever that constructor sets.
     */
    public StartSubscriptionResponse(WebViewData webViewData,
                                     DownloadInfo downloadInfo,
                                     boolean provisioningRequired,
                                     int pollingInterval) {
        this.mWebViewData = webViewData;
        this.mDownloadInfo = downloadInfo;
        this.mProvisioningRequired = provisioningRequired;
        this.mPollingInterval = pollingInterval;
    }

    /**
     * Same fields as the first constructor, but the error code comes third instead of sixth; the
     * distinct parameter types pick the overload.
     */
    public StartSubscriptionResponse(OperationResult result, int resultCode, EsErrorCode esErrorCode, WebViewData mWebViewData, DownloadInfo mDownloadInfo, boolean mProvisioningRequired, int mPollingInterval) {
        super(result, resultCode, esErrorCode);
        this.mWebViewData = mWebViewData;
        this.mDownloadInfo = mDownloadInfo;
        this.mProvisioningRequired = mProvisioningRequired;
        this.mPollingInterval = mPollingInterval;
    }

    /**
     * Returns a fresh builder on each call; fields never set stay null, false or 0 in the built
     * response.
     */
    public static StartSubscriptionResponseBuilder builder() {
        return new StartSubscriptionResponseBuilder();
    }

    /**
     * Compares only the provisioning flag, web view data and download info, so two responses that
     * differ just in polling interval or in the inherited result fields are equal. Objects.equals
     * lets two null fields match. The getClass() check keeps subclasses from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StartSubscriptionResponse that = (StartSubscriptionResponse) o;
        return mProvisioningRequired == that.mProvisioningRequired
                && Objects.equals(mWebViewData, that.mWebViewData)
                && Objects.equals(mDownloadInfo, that.mDownloadInfo);
    }

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public int getPollingInterval() {
        return mPollingInterval;
    }

    public WebViewData getWebViewData() {
        return mWebViewData;
    }

    /**
     * Hashes the same three fields that equals() compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mWebViewData, mDownloadInfo, mProvisioningRequired);
    }

    public boolean isProvisioningRequired() {
        return mProvisioningRequired;
    }

    /**
     * Extends Response only to reuse its result, result code and error code storage through
     * setResult, setResultCode and setEsErrorCode.
     */
    public static class StartSubscriptionResponseBuilder extends Response {
        private WebViewData mWebViewData;
        private DownloadInfo mDownloadInfo;
        private boolean mProvisioningRequired;
        private int mPollingInterval;

        /**
         * Reads the staged result fields back through the inherited getters and passes everything
         * in the first constructor's order; each call builds a new response from the current
         * builder state.
         */
        public StartSubscriptionResponse build() {
            return new StartSubscriptionResponse(getResult(), getResultCode(), mWebViewData,
                    mDownloadInfo, mProvisioningRequired, getEsErrorCode(), mPollingInterval);
        }

        public StartSubscriptionResponseBuilder downloadInfo(DownloadInfo downloadInfo) {
            this.mDownloadInfo = downloadInfo;
            return this;
        }

        public StartSubscriptionResponseBuilder esErrorCode(EsErrorCode esErrorCode) {
            setEsErrorCode(esErrorCode);
            return this;
        }

        public StartSubscriptionResponseBuilder pollingInterval(int pollingInterval) {
            this.mPollingInterval = pollingInterval;
            return this;
        }

        public StartSubscriptionResponseBuilder provisioningRequired(boolean provisioningRequired) {
            this.mProvisioningRequired = provisioningRequired;
            return this;
        }

        public StartSubscriptionResponseBuilder result(OperationResult result) {
            setResult(result);
            return this;
        }

        public StartSubscriptionResponseBuilder resultCode(int resultCode) {
            setResultCode(resultCode);
            return this;
        }

        /**
         * Prints only the builder's own four fields; the staged result, result code and error code
         * don't appear.
         */
        @Override
        public String toString() {
            return "StartSubscriptionResponseBuilder{" +
                    "mWebViewData=" + mWebViewData +
                    ", mDownloadInfo=" + mDownloadInfo +
                    ", mProvisioningRequired=" + mProvisioningRequired +
                    ", mPollingInterval=" + mPollingInterval +
                    '}';
        }

        public StartSubscriptionResponseBuilder webViewData(WebViewData webViewData) {
            this.mWebViewData = webViewData;
            return this;
        }
    }
}
