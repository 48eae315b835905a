/*
 * Value object carrying the outcome of an authentication step. It holds a result kind, optional
 * web-view data, an optional error code and a flow-state number. The nested builder collects these
 * fields and copies them through the setters into a new instance on each build. equals and
 * hashCode compare the same four fields, so two responses built from the same values are equal and
 * hash alike.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.data;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

import java.util.Objects;

public class AuthResponse {
    private AuthResult mResult;
    private WebViewData mWebViewData;
    private EsErrorCode mEsErrorCode;
    /**
     * Defaults to 0 when neither the setter nor the builder sets it.
     */
    private int mFlowState;

    public static AuthResponseBuilder builder() {
        return new AuthResponseBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthResponse that = (AuthResponse) o;
        // The enum result is compared by identity. The web-view data and error code use
        // Objects.equals, so two nulls count as equal.
        return mFlowState == that.mFlowState && mResult == that.mResult &&
                Objects.equals(mWebViewData, that.mWebViewData) &&
                Objects.equals(mEsErrorCode, that.mEsErrorCode);
    }

    public EsErrorCode getEsErrorCode() {
        return mEsErrorCode;
    }

    public int getFlowState() {
        return mFlowState;
    }

    public AuthResult getResult() {
        return mResult;
    }

    public WebViewData getWebViewData() {
        return mWebViewData;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal objects' hashes equal.
        return Objects.hash(mResult, mWebViewData, mEsErrorCode, mFlowState);
    }

    public void setEsErrorCode(EsErrorCode esErrorCode) {
        mEsErrorCode = esErrorCode;
    }

    public void setFlowState(int flowState) {
        mFlowState = flowState;
    }

    public void setResult(AuthResult result) {
        mResult = result;
    }

    public void setWebViewData(WebViewData webViewData) {
        mWebViewData = webViewData;
    }

    @Override
    public String toString() {
        return "AuthResponse{" +
                "mResult=" + mResult +
                ", mWebViewData=" + mWebViewData +
                ", mEsErrorCode=" + mEsErrorCode +
                ", mFlowState=" + mFlowState +
                '}';
    }

    /**
     * Fields left unset build as null, or 0 for the flow state. The builder can be reused, and
     * each build returns a fresh AuthResponse.
     */
    public static class AuthResponseBuilder {
        private AuthResult mResult;
        private WebViewData mWebViewData;
        private EsErrorCode mEsErrorCode;
        private int mFlowState;

        /**
         * Copies the builder's current values, so later builder calls don't change an already
         * built response.
         */
        public AuthResponse build() {
            AuthResponse authResponse = new AuthResponse();
            authResponse.setResult(this.mResult);
            authResponse.setWebViewData(this.mWebViewData);
            authResponse.setEsErrorCode(this.mEsErrorCode);
            authResponse.setFlowState(this.mFlowState);
            return authResponse;
        }

        public AuthResponseBuilder esErrorCode(EsErrorCode mEsErrorCode) {
            this.mEsErrorCode = mEsErrorCode;
            return this;
        }

        public AuthResponseBuilder flowState(int mFlowState) {
            this.mFlowState = mFlowState;
            return this;
        }

        public AuthResponseBuilder result(AuthResult mResult) {
            this.mResult = mResult;
            return this;
        }

        @Override
        public String toString() {
            return "AuthResponseBuilder{" +
                    "mResult=" + mResult +
                    ", mWebViewData=" + mWebViewData +
                    ", mEsErrorCode=" + mEsErrorCode +
                    ", mFlowState=" + mFlowState +
                    '}';
        }

        public AuthResponseBuilder webViewData(WebViewData mWebViewData) {
            this.mWebViewData = mWebViewData;
            return this;
        }
    }
}
