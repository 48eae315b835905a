/*
 * Carries operator capability flags, two address lists, an operator name and a feature string, on
 * top of the result, result code and error code held by Response. Values arrive in one of three
 * ways: through plain constructors, through the nested builder, or by mapping an
 * SgcGetOperatorInfoResponse. The mapping turns numeric priorities into booleans and merges URL
 * lists. The builder extends Response so it can store result, result code and error code with the
 * inherited setters, then hands them to the first constructor in build(). equals and hashCode
 * compare only the fields declared here, not the inherited result data.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.EntitlementAuthentication;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetOperatorInfoResponse extends Response
{
    private boolean mEsSupport;

    private boolean mOnlineSupport;
    private boolean mQrSupport;
    private boolean mOfflineSupport;

    /**
     * Merged smdp list. The mapping constructor leaves it null rather than empty when no URLs were
     * given.
     */
    private List<String> mSmdpAddress;

    private boolean mCallforking;

    /**
     * Merged es address list. It follows the same null-when-empty rule as mSmdpAddress under the
     * mapping constructor.
     */
    private List<String> mEsAddress;

    private String mOperatorName;

    private String mGmFeature;

    private boolean mOpenIdSupport;

    /**
     * Sets every field from its arguments and passes result, result code and error code to
     * Response. The lists are stored by reference, so later changes the caller makes to them show
     * through this response.
     */
    public GetOperatorInfoResponse(OperationResult result, int resultCode,
                                   boolean esSupport,
                                   boolean onlineSupport,
                                   boolean qrSupport,
                                   boolean offlineSupport,
                                   List<String> smdpAddress,
                                   boolean callforking,
                                   List<String> esAddress,
                                   String operatorName,
                                   boolean openIdSupport,
                                   String gmFeature,
                                   EsErrorCode esErrorCode)
    {
        super(result, resultCode, esErrorCode);
        this.mEsSupport        = esSupport;
        this.mOnlineSupport    = onlineSupport;
        this.mQrSupport        = qrSupport;
        this.mOfflineSupport   = offlineSupport;
        this.mSmdpAddress       = smdpAddress;
        this.mCallforking      = callforking;
        this.mEsAddress         = esAddress;
        this.mOperatorName     = operatorName;
        this.mOpenIdSupport    = openIdSupport;
        this.mGmFeature        = gmFeature;
    }

    /**
     * Maps a server reply into this response. operatorInfo and its subscription priority must be
     * non-null, since both are dereferenced without checks.
     */
    public GetOperatorInfoResponse(OperationResult result, int resultCode, SgcGetOperatorInfoResponse operatorInfo,
    EsErrorCode esErrorCode)
    {
        super(result, resultCode, esErrorCode);
        this.mEsSupport = operatorInfo.isEntitlementSupported();
        // Each priority counts as supported only when strictly positive. For example, online
        // priority 2 gives true, while 0 or a negative value gives false. The same rule applies to
        // qrCode and offline below.
        if (operatorInfo.getSubscriptionPriority().getOnline() > 0)
        {
            this.mOnlineSupport = true;
        } else
        {
            this.mOnlineSupport = false;
        }
        if (operatorInfo.getSubscriptionPriority().getQrCode() > 0)
        {
            this.mQrSupport = true;
        } else
        {
            this.mQrSupport = false;
        }
        if (operatorInfo.getSubscriptionPriority().getOffline() > 0)
        {
            this.mOfflineSupport = true;
        } else
        {
            this.mOfflineSupport = false;
        }
        // getSmdpTestUrl entries are added before getSmdpUrl entries, so they come first. For
        // example, test [a] and main [b, c] give [a, b, c]. Duplicates across the two lists are
        // kept.
        this.mSmdpAddress = new ArrayList<>();
        if (operatorInfo.getSmdpTestUrl() != null)
        {
            this.mSmdpAddress.addAll(operatorInfo.getSmdpTestUrl());
        }
        if (operatorInfo.getSmdpUrl() != null)
        {
            this.mSmdpAddress.addAll(operatorInfo.getSmdpUrl());
        }
        // An empty merge becomes null, so callers of getSmdpAddress must handle null rather than
        // an empty list.
        if ((this.mSmdpAddress == null) || (this.mSmdpAddress.size() == 0))
        {
            this.mSmdpAddress = null;
        }
        // Call forking is on only for a strictly positive status value.
        if (operatorInfo.getStatusCallFork() > 0)
        {
            this.mCallforking = true;
        } else
        {
            this.mCallforking = false;
        }
        // Lab URLs go before getEntitlementUrl entries, so for example lab [x] and main [y] give
        // [x, y].
        this.mEsAddress = new ArrayList<>();
        if (operatorInfo.getEntitlementLabUrl() != null)
        {
            this.mEsAddress.addAll(operatorInfo.getEntitlementLabUrl());
        }
        if (operatorInfo.getEntitlementUrl() != null)
        {
            this.mEsAddress.addAll(operatorInfo.getEntitlementUrl());
        }
        // As with the smdp list, no URLs at all leaves the field null instead of an empty list.
        if ((this.mEsAddress == null) || (this.mEsAddress.size() == 0))
        {
            this.mEsAddress = null;
        }
        this.mOperatorName = operatorInfo.getName();
        this.mGmFeature = operatorInfo.getGmFeature();
        // Stays false unless some entry is named exactly "OpenID Connect" (case-sensitive) and has
        // isUsed true. Every entry must have a non-null name, because equals is called on it.
        this.mOpenIdSupport = false;
        List<EntitlementAuthentication> values = operatorInfo.getEntitlementAuthentication();
        if((values != null) && (values.size() > 0))
        {
            // The loop never resets the flag, so one used match is enough even if a later entry
            // with the same name is unused.
            for(EntitlementAuthentication entitlementAuthentication : values)
            {
                if(entitlementAuthentication.getName().equals("OpenID Connect"))
                {
                    if(entitlementAuthentication.isUsed())
                    {
                        this.mOpenIdSupport = true;
                    }
                }
            }
        }
    }

    /**
     * Same as the first constructor with the error code moved to third position. Both store
     * identical state.
     */
    public GetOperatorInfoResponse(OperationResult result, int resultCode,
                                   EsErrorCode esErrorCode,
                                   boolean esSupport,
                                   boolean onlineSupport,
                                   boolean qrSupport,
                                   boolean offlineSupport,
                                   List<String> smdpAddress,
                                   boolean callforking,
                                   List<String> esAddress,
                                   String operatorName,
                                   boolean openIdSupport,
                                   String gmFeature)
    {
        super(result, resultCode, esErrorCode);
        this.mEsSupport        = esSupport;
        this.mOnlineSupport    = onlineSupport;
        this.mQrSupport        = qrSupport;
        this.mOfflineSupport   = offlineSupport;
        this.mSmdpAddress       = smdpAddress;
        this.mCallforking      = callforking;
        this.mEsAddress         = esAddress;
        this.mOperatorName     = operatorName;
        this.mOpenIdSupport    = openIdSupport;
        this.mGmFeature        = gmFeature;
    }

    /**
     * Sets only the fields declared here. Result, result code and error code stay at whatever
     * Response's no-argument constructor leaves them.
     */
    public GetOperatorInfoResponse(boolean esSupport,
                                   boolean onlineSupport,
                                   boolean qrSupport,
                                   boolean offlineSupport,
                                   List<String> smdpAddress,
                                   boolean callforking,
                                   List<String> esAddress,
                                   String operatorName,
                                   boolean openIdSupport,
                                   String gmFeature)
    {
        this.mEsSupport        = esSupport;
        this.mOnlineSupport    = onlineSupport;
        this.mQrSupport        = qrSupport;
        this.mOfflineSupport   = offlineSupport;
        this.mSmdpAddress       = smdpAddress;
        this.mCallforking      = callforking;
        this.mEsAddress         = esAddress;
        this.mOperatorName     = operatorName;
        this.mOpenIdSupport    = openIdSupport;
        this.mGmFeature        = gmFeature;
    }

    /**
     * Starts a fresh builder whose unset booleans default to false and whose unset lists and
     * strings default to null.
     */
    public static GetOperatorInfoResponseBuilder builder()
    {
        return new GetOperatorInfoResponseBuilder();
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals this one. Result,
     * result code and error code are ignored, so two responses with different outcomes but the
     * same operator data compare equal.
     */
    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        GetOperatorInfoResponse that = (GetOperatorInfoResponse) object;
        return this.mEsSupport  == that.mEsSupport &&
                this.mOnlineSupport == that.mOnlineSupport &&
                this.mQrSupport == that.mQrSupport &&
                this.mOfflineSupport == that.mOfflineSupport &&
                this.mCallforking == that.mCallforking &&
                this.mOpenIdSupport == that.mOpenIdSupport &&
                Objects.equals(this.mSmdpAddress, that.mSmdpAddress) &&
                Objects.equals(this.mEsAddress, that.mEsAddress) &&
                Objects.equals(this.mOperatorName, that.mOperatorName) &&
                Objects.equals(this.mGmFeature, that.mGmFeature);
    }

    /**
     * May return null. The returned list is the stored one, so modifying it modifies this
     * response.
     */
    public List<String> getEsAddress()
    {
        return mEsAddress;
    }

    public String getGmFeature()
    {
        return mGmFeature;
    }

    public String getOperatorName()
    {
        return mOperatorName;
    }

    /**
     * May return null when the mapping constructor found no URLs, and it shares the stored list
     * rather than a copy.
     */
    public List<String> getSmdpAddress()
    {
        return mSmdpAddress;
    }

    /**
     * Hashes the same ten fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(mEsSupport,
                mOnlineSupport,
                mQrSupport,
                mOfflineSupport,
                mSmdpAddress,
                mCallforking,
                mEsAddress,
                mOperatorName,
                mOpenIdSupport,
                mGmFeature);
    }

    public boolean isCallforking()
    {
        return mCallforking;
    }

    public boolean isEsSupport()
    {
        return mEsSupport;
    }

    public boolean isOfflineSupport()
    {
        return mOfflineSupport;
    }

    public boolean isOnlineSupport()
    {
        return mOnlineSupport;
    }

    public boolean isOpenIdSupport()
    {
        return mOpenIdSupport;
    }

    public boolean isQrSupport()
    {
        return mQrSupport;
    }

    /**
     * Extends Response only to reuse its result, result code and error code storage. build never
     * returns the builder itself, always a new GetOperatorInfoResponse.
     */
    public static class GetOperatorInfoResponseBuilder extends Response
    {
        private boolean mEsSupport;

        private boolean mOnlineSupport;
        private boolean mQrSupport;
        private boolean mOfflineSupport;
        private List<String> mSmdpAddress;
        private boolean mCallforking;
        private List<String> mEsAddress;
        private String mOperatorName;
        private String mGmFeature;
        private boolean mOpenIdSupport;

        /**
         * Can be called more than once, and each call makes a new response from the current
         * values. The lists are shared with the builder rather than copied. Result, result code
         * and error code are read back through the inherited getters.
         */
        public GetOperatorInfoResponse build()
        {
            return new GetOperatorInfoResponse(getResult(),
                    getResultCode(),
                    this.mEsSupport,
                    this.mOnlineSupport,
                    this.mQrSupport,
                    this.mOfflineSupport,
                    this.mSmdpAddress,
                    this.mCallforking,
                    this.mEsAddress,
                    this.mOperatorName,
                    this.mOpenIdSupport,
                    this.mGmFeature,
                    super.getEsErrorCode());
        }

        public GetOperatorInfoResponseBuilder callforking(boolean callforking)
        {
            this.mCallforking = callforking;
            return this;
        }

        public GetOperatorInfoResponseBuilder esAddress(List<String> esAddress)
        {
            this.mEsAddress = esAddress;
            return this;
        }

        /**
         * Stored in the inherited Response state rather than in a builder field, which is why
         * build reads it with getEsErrorCode.
         */
        public GetOperatorInfoResponseBuilder esErrorCode(EsErrorCode esErrorCode)
        {
            super.setEsErrorCode(esErrorCode);
            return this;
        }

        public GetOperatorInfoResponseBuilder esSupport(boolean esSupport)
        {
            this.mEsSupport = esSupport;
            return this;
        }

        public GetOperatorInfoResponseBuilder gmFeature(String gmFeature)
        {
            this.mGmFeature = gmFeature;
            return this;
        }

        public GetOperatorInfoResponseBuilder offlineSupport(boolean offlineSupport)
        {
            this.mOfflineSupport = offlineSupport;
            return this;
        }

        public GetOperatorInfoResponseBuilder onlineSupport(boolean onlineSupport)
        {
            this.mOnlineSupport = onlineSupport;
            return this;
        }

        public GetOperatorInfoResponseBuilder openIdSupport(boolean openIdSupport)
        {
            this.mOpenIdSupport = openIdSupport;
            return this;
        }

        public GetOperatorInfoResponseBuilder operatorName(String operatorName)
        {
            this.mOperatorName = operatorName;
            return this;
        }

        public GetOperatorInfoResponseBuilder qrSupport(boolean qrSupport)
        {
            this.mQrSupport = qrSupport;
            return this;
        }

        public GetOperatorInfoResponseBuilder result(OperationResult result)
        {
            super.setResult(result);
            return this;
        }

        public GetOperatorInfoResponseBuilder resultCode(int resultCode)
        {
            super.setResultCode(resultCode);
            return this;
        }

        public GetOperatorInfoResponseBuilder smdpAddress(List<String> smdpAddress)
        {
            this.mSmdpAddress = smdpAddress;
            return this;
        }

        /**
         * Lists only the builder's own fields, leaving out result, result code and error code.
         * String values are wrapped in single quotes, so a null name prints as 'null'.
         */
        @Override
        public String toString()
        {
            StringBuilder logrstTest = new StringBuilder();
            logrstTest.append("GetOperatorInfoResponseBuilder{");
            logrstTest.append("mEsSupport=").append(mEsSupport);
            logrstTest.append(", mOnlineSupport=").append(mOnlineSupport);
            logrstTest.append(", mQrSupport=").append(mQrSupport);
            logrstTest.append(", mOfflineSupport=").append(mOfflineSupport);
            logrstTest.append(", mSmdpAddress=").append(mSmdpAddress);
            logrstTest.append(", mCallforking=").append(mCallforking);
            logrstTest.append(", mEsAddress=").append(mEsAddress);
            logrstTest.append(", mOperatorName='").append(mOperatorName).append('\'');
            logrstTest.append(", mOpenIdSupport=").append(mOpenIdSupport);
            logrstTest.append(", mGmFeature='").append(mGmFeature).append('\'');
            logrstTest.append('}');
            return Objects.toString(logrstTest);
        }

    }

}
