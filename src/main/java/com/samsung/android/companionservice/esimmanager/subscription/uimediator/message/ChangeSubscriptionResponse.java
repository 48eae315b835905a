/*
 * Carries the outcome of a change-subscription operation: the inherited result, result code and
 * error code, plus web view data and the change type. Two full constructors take the same values
 * in different parameter orders. A third constructor leaves the inherited result state to
 * Response's no-argument constructor. The nested builder keeps result values in the Response state
 * it inherits and keeps web view data and type in its own fields; build passes them all to the
 * first constructor. equals and hashCode look only at web view data and type.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;

import java.util.Objects;

public class ChangeSubscriptionResponse extends Response {

    private WebViewData mWebViewData;
    private ChangeSubscriptionType mType;

    public ChangeSubscriptionResponse(OperationResult result,
                                      int resultCode,
                                      ChangeSubscriptionType type,
                                      WebViewData webViewData,
                                      EsErrorCode esErrorCode) {
        super(result, resultCode, esErrorCode);
        this.mWebViewData = webViewData;
        this.mType = type;
    }

    /**
     * Same values as the constructor above, but the error code and the type swap positions. Their
     * types differ, so the compiler picks the overload from the argument order.
     */
    public ChangeSubscriptionResponse(OperationResult result,
                                      int resultCode,
                                      EsErrorCode esErrorCode,
                                      WebViewData webViewData,
                                      ChangeSubscriptionType type) {
        super(result, resultCode, esErrorCode);
        this.mWebViewData = webViewData;
        this.mType = type;
    }

    /**
     * Sets only the two own fields; result, result code and error code are whatever Response's
     * no-argument constructor leaves.
     */
    public ChangeSubscriptionResponse(WebViewData webViewData,
                                      ChangeSubscriptionType type) {
        this.mWebViewData = webViewData;
        this.mType = type;
    }

    public static ChangeSubscriptionResponseBuilder builder() {
        return new ChangeSubscriptionResponseBuilder();
    }

    /**
     * Compares only web view data and type, so two responses with different results or codes but
     * the same data and type are equal. The exact class must match, so an instance of a subclass
     * is never equal to one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChangeSubscriptionResponse response = (ChangeSubscriptionResponse) o;
        return Objects.equals(mWebViewData, response.mWebViewData) && mType == response.mType;
    }

    public ChangeSubscriptionType getType() {
        return mType;
    }

    public WebViewData getWebViewData() {
        return mWebViewData;
    }

    /**
     * Hashes the same two fields that equals compares, which keeps equal objects at equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mWebViewData, mType);
    }

    // Result fields are kept in the inherited Response state and set through its setters
    public static class ChangeSubscriptionResponseBuilder  extends Response {
        /**
         * Kept in the builder's own fields, whereas result, result code and error code go into its
         * inherited Response fields.
         */
        private WebViewData mWebViewData;
        private ChangeSubscriptionType mType;

        /**
         * Each call creates a new response from the builder's current state, so one builder can
         * produce several responses. Result fields that were never set come through as whatever
         * the builder's Response state holds.
         */
        public ChangeSubscriptionResponse build() {
            return new ChangeSubscriptionResponse(getResult(), getResultCode(), mType, mWebViewData, getEsErrorCode());
        }

        public ChangeSubscriptionResponseBuilder esErrorCode(EsErrorCode esErrorCode) {
            setEsErrorCode(esErrorCode);
            return this;
        }

        public ChangeSubscriptionResponseBuilder result(OperationResult result) {
            setResult(result);
            return this;
        }

        public ChangeSubscriptionResponseBuilder resultCode(int resultCode) {
            setResultCode(resultCode);
            return this;
        }

        /**
         * Prints only the builder's own two fields, not the inherited result state.
         */
        @Override
        public String toString() {
            return "ChangeSubscriptionResponseBuilder{mWebViewData=" + mWebViewData + ", mType=" + mType + "}";
        }

        public ChangeSubscriptionResponseBuilder type(ChangeSubscriptionType type) {
            this.mType = type;
            return this;
        }

        public ChangeSubscriptionResponseBuilder webViewData(WebViewData webViewData) {
            this.mWebViewData = webViewData;
            return this;
        }
    }
}
