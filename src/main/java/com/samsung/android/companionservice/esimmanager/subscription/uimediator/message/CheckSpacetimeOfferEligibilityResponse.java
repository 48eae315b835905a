/*
 * Carries whether a device is eligible for an offer, along with a result and result code held in
 * this class's own fields. getResult and getResultCode are overridden to read these fields, so
 * values written through Response's own setters are not what they return. The Builder fills a
 * single instance through the static setters.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

public class CheckSpacetimeOfferEligibilityResponse extends Response {

    private boolean isEligible;
    /**
     * Hides Response's result state; the overridden getters below read this field and the result
     * code field.
     */
    private OperationResult result;
    private int resultCode;

    /**
     * Writes the field on the response passed in; Builder calls these static setters from its own
     * setter methods.
     */
    public static void setIsEligible(CheckSpacetimeOfferEligibilityResponse response, boolean isEligible) {
        response.isEligible = isEligible;
    }

    public static void setResult2(CheckSpacetimeOfferEligibilityResponse response, OperationResult result) {
        response.result = result;
    }

    public static void setResultCode2(CheckSpacetimeOfferEligibilityResponse response, int code) {
        response.resultCode = code;
    }

    public boolean getIsEligible() {
        return isEligible;
    }

    @Override
    public OperationResult getResult() {
        return result;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    public static class Builder {
        private CheckSpacetimeOfferEligibilityResponse response = new CheckSpacetimeOfferEligibilityResponse();

        public Builder() {
        }

        /**
         * Returns the same object on every call, so setter calls made after build still change a
         * response that has already been handed out.
         */
        public CheckSpacetimeOfferEligibilityResponse build() {
            return response;
        }

        public Builder isEligible(boolean eligible) {
            setIsEligible(response, eligible);
            return this;
        }

        public Builder result(OperationResult result) {
            setResult2(response, result);
            return this;
        }

        public Builder resultCode(int code) {
            setResultCode2(response, code);
            return this;
        }
    }
}
