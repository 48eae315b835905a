/*
 * Carries the outcome of a download-info check: the inherited result, result code and error code,
 * plus web view data, download info and a polling interval. Unlike the builders of the sibling
 * responses, this builder wraps a single response made with the no-argument constructor. It writes
 * each value straight into that response through the response's setters. build hands that object
 * over and clears the builder's reference, so a builder yields exactly one response.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

public class CheckDownloadInfoResponse extends Response {

    private WebViewData mWebViewData;
    private DownloadInfo mDownloadInfo;
    /**
     * Stored as given, with no unit or range check; it stays 0 when the builder's pollingInterval
     * is never called.
     */
    private int mPollingInterval;

    public CheckDownloadInfoResponse(OperationResult result,
                                     int resultCode,
                                     WebViewData webViewData,
                                     DownloadInfo downloadInfo,
                                     EsErrorCode esErrorCode,
                                     int pollingInterval) {
        super(result, resultCode, esErrorCode);
        this.mWebViewData = webViewData;
        this.mDownloadInfo = downloadInfo;
        this.mPollingInterval = pollingInterval;
    }

    public static CheckDownloadInfoResponseBuilder builder() {
        return new CheckDownloadInfoResponseBuilder();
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
     * These setters are public, so a response can still be changed after build has returned it.
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    public void setPollingInterval(int pollingInterval) {
        this.mPollingInterval = pollingInterval;
    }

    public void setWebViewData(WebViewData webViewData) {
        this.mWebViewData = webViewData;
    }

    public static class CheckDownloadInfoResponseBuilder {
        /**
         * Created together with the builder. Each setter call writes into it, so a repeated call
         * overwrites the earlier value.
         */
        CheckDownloadInfoResponse mCheckDownloadInfoResponse = new CheckDownloadInfoResponse();
        public CheckDownloadInfoResponseBuilder result(OperationResult result) {
            mCheckDownloadInfoResponse.setResult(result);
            return this;
        }
        public CheckDownloadInfoResponseBuilder resultCode(int resultCode) {
            mCheckDownloadInfoResponse.setResultCode(resultCode);
            return this;
        }
        public CheckDownloadInfoResponseBuilder webViewData(WebViewData webViewData) {
            mCheckDownloadInfoResponse.setWebViewData(webViewData);
            return this;
        }
        public CheckDownloadInfoResponseBuilder downloadInfo(DownloadInfo downloadInfo) {
            mCheckDownloadInfoResponse.setDownloadInfo(downloadInfo);
            return this;
        }
        public CheckDownloadInfoResponseBuilder esErrorCode(EsErrorCode esErrorCode) {
            mCheckDownloadInfoResponse.setEsErrorCode(esErrorCode);
            return this;
        }
        public CheckDownloadInfoResponseBuilder pollingInterval(int pollingInterval) {
            mCheckDownloadInfoResponse.setPollingInterval(pollingInterval);
            return this;
        }
        // The builder hands over its instance and cannot be reused afterwards
        public CheckDownloadInfoResponse build() {
            CheckDownloadInfoResponse response = mCheckDownloadInfoResponse;
            // Because the field is cleared, a second build returns null, and any setter call after
            // build throws NullPointerException.
            mCheckDownloadInfoResponse = null;
            return response;
        }
    }
    /**
     * Used by the builder. It leaves result state to Response's no-argument constructor and sets
     * the own fields to null and 0.
     */
    public CheckDownloadInfoResponse() {}
}
