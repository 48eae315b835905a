/*
 * Holds an activation code plus its own result and result code. It keeps these in private fields
 * and returns them through overridden getResult and getResultCode, rather than using what Response
 * stores. A Builder fills one response object through the static assign methods. build returns
 * that same object every time, so builder calls made afterwards still change a response already
 * returned.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

public class RedeemSpacetimeOfferResponse extends Response
{
    private String mActivationCode; // Represents the activation code.
    private OperationResult result;
    private int resultCode;

    public static class Builder
    {
        /**
         * Created with the no-argument constructor. This builder offers no way to set the
         * inherited error code.
         */
        private RedeemSpacetimeOfferResponse response = new RedeemSpacetimeOfferResponse();

        public RedeemSpacetimeOfferResponse build()
        {
            return response;
        }

        public Builder result(OperationResult result)
        {
            assignResult(response, result);
            return this;
        }

        public Builder resultCode(int resultCode)
        {
            assignResultCode(response, resultCode);
            return this;
        }

        public Builder setActivationCode(String activationCode)
        {
            assignActivationCode(activationCode, response);
            return this;
        }

    }

    /**
     * Takes the code first and the response second, the reverse of the other two assign methods.
     */
    public static void assignActivationCode(String activateCode, RedeemSpacetimeOfferResponse response)
    {
        response.mActivationCode = activateCode;
    }

    public static void assignResult(RedeemSpacetimeOfferResponse response, OperationResult result)
    {
        response.result = result;
    }
    public static void assignResultCode(RedeemSpacetimeOfferResponse response, int resultCode)
    {
        response.resultCode = resultCode;
    }
    public String getActivationCode()
    {
        return mActivationCode;
    }

    /**
     * Returns this class's own field, hiding whatever result Response holds. The same applies to
     * getResultCode below.
     */
    @Override
    public OperationResult getResult()
    {
        return result;
    }

    @Override
    public int getResultCode()
    {
        return resultCode;
    }

}
