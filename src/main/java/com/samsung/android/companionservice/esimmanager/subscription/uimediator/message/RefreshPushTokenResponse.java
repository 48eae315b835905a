/*
 * Carries a WebViewData object alongside the result, result code and error code kept by Response.
 * The two full constructors differ only in argument order and store the same state. The
 * one-argument constructor leaves the inherited values to Response's no-argument constructor. The
 * nested builder extends Response so it can hold result, result code and error code with the
 * inherited setters. build then passes them, with its WebViewData, to the first constructor.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

public class RefreshPushTokenResponse extends Response
{
    private WebViewData mWebViewData;

    public RefreshPushTokenResponse(OperationResult result, int resultCode, WebViewData webViewData, EsErrorCode esErrorCode)
    {
        super(result, resultCode, esErrorCode);
        this.mWebViewData = webViewData;
    }

    public RefreshPushTokenResponse(OperationResult result, int resultCode, EsErrorCode esErrorCode, WebViewData webViewData)
    {
        super(result, resultCode, esErrorCode);
        this.mWebViewData = webViewData;
    }

    /**
     * Only the web view data is set here, so result, result code and error code keep Response's
     * defaults.
     */
    public RefreshPushTokenResponse(WebViewData webViewData)
    {
        this.mWebViewData = webViewData;
    }

    public static RefreshPushTokenResponse.RefreshPushTokenResponseBuilder builder()
    {
        return new RefreshPushTokenResponse.RefreshPushTokenResponseBuilder();
    }

    /**
     * Returns the stored reference, which is null when no web view data was supplied.
     */
    public WebViewData getWebViewData()
    {
        return mWebViewData;
    }

    /**
     * Extends Response only to reuse its result, result code and error code storage. build always
     * returns a new RefreshPushTokenResponse, never the builder.
     */
    public static class RefreshPushTokenResponseBuilder extends Response
    {
        private WebViewData webViewData;

        /**
         * Each call makes a new response from the current builder values, and the WebViewData
         * object is shared rather than copied.
         */
        public RefreshPushTokenResponse build()
        {
            return new RefreshPushTokenResponse(getResult(), getResultCode(), this.webViewData, getEsErrorCode());
        }

        /**
         * Goes to the inherited Response state rather than a builder field, so build reads it back
         * with getEsErrorCode.
         */
        public RefreshPushTokenResponse.RefreshPushTokenResponseBuilder esErrorCode(EsErrorCode esErrorCode)
        {
            setEsErrorCode(esErrorCode);
            return this;
        }

        public RefreshPushTokenResponse.RefreshPushTokenResponseBuilder result(OperationResult result)
        {
            setResult(result);
            return this;
        }

        public RefreshPushTokenResponse.RefreshPushTokenResponseBuilder resultCode(int resultCode)
        {
            setResultCode(resultCode);
            return this;
        }

        /**
         * setWebViewData and webViewData assign the same field, so whichever is called last wins.
         */
        public RefreshPushTokenResponse.RefreshPushTokenResponseBuilder setWebViewData(WebViewData webViewData)
        {
            this.webViewData = webViewData;
            return this;
        }

        /**
         * Prints only the web view data. Result, result code and error code held in the inherited
         * state are left out.
         */
        @Override
        public String toString()
        {
            return "CheckEligibleOnlyResponseBuilder{" +
                    "webViewData=" + webViewData +
                    '}';
        }

        public RefreshPushTokenResponse.RefreshPushTokenResponseBuilder webViewData(WebViewData webViewData)
        {
            this.webViewData = webViewData;
            return this;
        }

    }
}
