/*
 * Carries an operator's support flags, server address lists, name and feature string, on top of
 * the result, result code and error code that Response holds. Instances come from four places:
 * three constructors that take every value directly, the nested builder, and the last constructor,
 * which derives every field from an SgcGetOperatorInfoResponse. The builder's setters fill its own
 * fields and its inherited result fields, and build() passes all of them to the eighteen-argument
 * constructor. equals and hashCode use only the fields declared here, never the inherited result
 * fields. Lists passed to constructors or setters are stored by reference, so the caller and the
 * instance share them.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import androidx.media3.session.legacy.a_2;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.EntitlementAuthentication;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SetOperatorInfoResponse extends Response {
    private boolean mCallforking;
    private List<String> mEsAddress;
    private boolean mEsSupport;
    private boolean mExtendedAuthSupport;
    private String mGmFeature;
    private boolean mManageSubscriptionSupport;
    private boolean mOfflineSupport;
    private boolean mOneNumberQueryAllowed;
    private boolean mOnlineSupport;
    private String mOperatorName;
    private boolean mQrSupport;
    private boolean mServiceConfigOfflineSupport;
    /**
     * Null when no SM-DP address is known; the SGC-based constructor stores null instead of an
     * empty list, so readers must check for null before iterating.
     */
    private List<String> mSmdpAddress;
    private List<String> mSmdsAddress;
    private boolean mUnSubscribeSupport;

    /**
     * Takes no SM-DS list and no service-config-offline flag, so those fields keep their Java
     * defaults, null and false. The error code comes last here but third in the next constructor,
     * so calls to the two must not be mixed up.
     */
    public SetOperatorInfoResponse(OperationResult result, int resultCode, boolean esSupport, boolean onlineSupport, boolean qrSupport, boolean offlineSupport, List<String> smdpAddress, boolean callforking, List<String> esAddress, String operatorName, boolean extendedAuthSupport, String gmFeature, boolean oneNumberQueryAllowed, boolean manageSubscriptionSupport, boolean unSubscribeSupport, EsErrorCode esErrorCode) {
        super(result, resultCode, esErrorCode);
        this.mEsSupport = esSupport;
        this.mOnlineSupport = onlineSupport;
        this.mQrSupport = qrSupport;
        this.mOfflineSupport = offlineSupport;
        this.mSmdpAddress = smdpAddress;
        this.mCallforking = callforking;
        this.mEsAddress = esAddress;
        this.mOperatorName = operatorName;
        this.mExtendedAuthSupport = extendedAuthSupport;
        this.mGmFeature = gmFeature;
        this.mOneNumberQueryAllowed = oneNumberQueryAllowed;
        this.mManageSubscriptionSupport = manageSubscriptionSupport;
        this.mUnSubscribeSupport = unSubscribeSupport;
    }

    /**
     * Target of SetOperatorInfoResponseBuilder.build(), which supplies every argument in this
     * exact order, including the result fields inherited by the builder.
     */
    public SetOperatorInfoResponse(OperationResult operationResult, int resultCode, EsErrorCode esErrorCode, boolean esSupport, boolean onlineSupport, boolean qrSupport, boolean offlineSupport, List<String> smdpAddress, List<String> smdsAddress, boolean callforking, List<String> esAddress, String operatorName, boolean extendedAuthSupport, String gmFeature, boolean oneNumberQueryAllowed, boolean manageSubscriptionSupport, boolean unSubscribeSupport, boolean serviceConfigOfflineSupport) {
        super(operationResult, resultCode, esErrorCode);
        this.mEsSupport = esSupport;
        this.mOnlineSupport = onlineSupport;
        this.mQrSupport = qrSupport;
        this.mOfflineSupport = offlineSupport;
        this.mSmdpAddress = smdpAddress;
        this.mSmdsAddress = smdsAddress;
        this.mCallforking = callforking;
        this.mEsAddress = esAddress;
        this.mOperatorName = operatorName;
        this.mExtendedAuthSupport = extendedAuthSupport;
        this.mGmFeature = gmFeature;
        this.mOneNumberQueryAllowed = oneNumberQueryAllowed;
        this.mManageSubscriptionSupport = manageSubscriptionSupport;
        this.mUnSubscribeSupport = unSubscribeSupport;
        this.mServiceConfigOfflineSupport = serviceConfigOfflineSupport;
    }

    /**
     * Has no explicit super(...) call, so Response's no-argument constructor runs and the result,
     * result code and error code are whatever that constructor leaves.
     */
    public SetOperatorInfoResponse(boolean esSupport, boolean onlineSupport, boolean qrSupport, boolean offlineSupport, List<String> smdpAddress, List<String> smdsAddress, boolean callforking, List<String> esAddress, String operatorName, boolean extendedAuthSupport, String gmFeature, boolean oneNumberQueryAllowed, boolean manageSubscriptionSupport, boolean unSubscribeSupport, boolean serviceConfigOfflineSupport) {
        this.mEsSupport = esSupport;
        this.mOnlineSupport = onlineSupport;
        this.mQrSupport = qrSupport;
        this.mOfflineSupport = offlineSupport;
        this.mSmdpAddress = smdpAddress;
        this.mSmdsAddress = smdsAddress;
        this.mCallforking = callforking;
        this.mEsAddress = esAddress;
        this.mOperatorName = operatorName;
        this.mExtendedAuthSupport = extendedAuthSupport;
        this.mGmFeature = gmFeature;
        this.mOneNumberQueryAllowed = oneNumberQueryAllowed;
        this.mManageSubscriptionSupport = manageSubscriptionSupport;
        this.mUnSubscribeSupport = unSubscribeSupport;
        this.mServiceConfigOfflineSupport = serviceConfigOfflineSupport;
    }

    /**
     * Each call returns a new builder with all booleans false and all lists and strings null until
     * the matching setters run.
     */
    public static SetOperatorInfoResponseBuilder builder() {
        return new SetOperatorInfoResponseBuilder();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SetOperatorInfoResponse setOperatorInfoResponse = (SetOperatorInfoResponse) obj;
        // Two responses with equal operator data count as equal even if their result codes or
        // error codes differ, because inherited fields are not compared. Lists go through
        // List.equals, so the same addresses in a different order make the responses unequal.
        return this.mEsSupport == setOperatorInfoResponse.mEsSupport && this.mOnlineSupport == setOperatorInfoResponse.mOnlineSupport && this.mQrSupport == setOperatorInfoResponse.mQrSupport && this.mOfflineSupport == setOperatorInfoResponse.mOfflineSupport && this.mCallforking == setOperatorInfoResponse.mCallforking && this.mExtendedAuthSupport == setOperatorInfoResponse.mExtendedAuthSupport && this.mOneNumberQueryAllowed == setOperatorInfoResponse.mOneNumberQueryAllowed && this.mManageSubscriptionSupport == setOperatorInfoResponse.mManageSubscriptionSupport && this.mUnSubscribeSupport == setOperatorInfoResponse.mUnSubscribeSupport && this.mServiceConfigOfflineSupport == setOperatorInfoResponse.mServiceConfigOfflineSupport && Objects.equals(this.mSmdpAddress, setOperatorInfoResponse.mSmdpAddress) && Objects.equals(this.mSmdsAddress, setOperatorInfoResponse.mSmdsAddress) && Objects.equals(this.mEsAddress, setOperatorInfoResponse.mEsAddress) && Objects.equals(this.mOperatorName, setOperatorInfoResponse.mOperatorName) && Objects.equals(this.mGmFeature, setOperatorInfoResponse.mGmFeature);
    }

    public List<String> getEsAddress() {
        return this.mEsAddress;
    }

    public String getGmFeature() {
        return this.mGmFeature;
    }

    public String getOperatorName() {
        return this.mOperatorName;
    }

    /**
     * May return null, either because a constructor or the builder was given null, or because the
     * SGC response listed no SM-DP URLs.
     */
    public List<String> getSmdpAddress() {
        return this.mSmdpAddress;
    }

    /**
     * Null unless given explicitly or derived from SGC SM-DS URLs; the sixteen-argument
     * constructor never sets it.
     */
    public List<String> getSmdsAddress() {
        return this.mSmdsAddress;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fifteen fields that equals compares, which keeps equal objects on
        // equal hash codes; changing one method without the other breaks hash-based collections.
        return Objects.hash(Boolean.valueOf(this.mEsSupport), Boolean.valueOf(this.mOnlineSupport), Boolean.valueOf(this.mQrSupport), Boolean.valueOf(this.mOfflineSupport), this.mSmdpAddress, this.mSmdsAddress, Boolean.valueOf(this.mCallforking), this.mEsAddress, this.mOperatorName, Boolean.valueOf(this.mExtendedAuthSupport), this.mGmFeature, Boolean.valueOf(this.mOneNumberQueryAllowed), Boolean.valueOf(this.mManageSubscriptionSupport), Boolean.valueOf(this.mUnSubscribeSupport), Boolean.valueOf(this.mServiceConfigOfflineSupport));
    }

    public boolean isCallforking() {
        return this.mCallforking;
    }

    public boolean isEsSupport() {
        return this.mEsSupport;
    }

    public boolean isExtendedAuthSupport() {
        return this.mExtendedAuthSupport;
    }

    public boolean isManageSubscriptionSupport() {
        return this.mManageSubscriptionSupport;
    }

    public boolean isOfflineSupport() {
        return this.mOfflineSupport;
    }

    public boolean isOneNumberQueryAllowed() {
        return this.mOneNumberQueryAllowed;
    }

    public boolean isOnlineSupport() {
        return this.mOnlineSupport;
    }

    public boolean isQrSupport() {
        return this.mQrSupport;
    }

    public boolean isServiceConfigOfflineSupport() {
        return this.mServiceConfigOfflineSupport;
    }

    public boolean isUnSubscribeSupport() {
        return this.mUnSubscribeSupport;
    }

    /**
     * Extends Response so it can reuse the inherited result, result-code and error-code storage
     * through setResult, setResultCode and setEsErrorCode, which build() reads back with the
     * matching getters. Unset booleans stay false, so a built response reports one-number query
     * and service-config offline support as false unless set, unlike the SGC constructor, where
     * both start true.
     */
    public static class SetOperatorInfoResponseBuilder extends Response {
        private boolean mCallforking;
        private List<String> mEsAddress;
        private boolean mEsSupport;
        private boolean mExtendedAuthSupport;
        private String mGmFeature;
        private boolean mManageSubscriptionSupport;
        private boolean mOfflineSupport;
        private boolean mOneNumberQueryAllowed;
        private boolean mOnlineSupport;
        private String mOperatorName;
        private boolean mQrSupport;
        private boolean mServiceConfigOfflineSupport;
        private List<String> mSmdpAddress;
        private List<String> mSmdsAddress;
        private boolean mUnSubscribeSupport;

        /**
         * Reads the inherited result fields at call time, so result(), resultCode() and
         * esErrorCode() must be called before build() for those values to appear.
         */
        public SetOperatorInfoResponse build() {
            return new SetOperatorInfoResponse(getResult(), getResultCode(), getEsErrorCode(), this.mEsSupport, this.mOnlineSupport, this.mQrSupport, this.mOfflineSupport, this.mSmdpAddress, this.mSmdsAddress, this.mCallforking, this.mEsAddress, this.mOperatorName, this.mExtendedAuthSupport, this.mGmFeature, this.mOneNumberQueryAllowed, this.mManageSubscriptionSupport, this.mUnSubscribeSupport, this.mServiceConfigOfflineSupport);
        }

        public SetOperatorInfoResponseBuilder callforking(boolean callforking) {
            this.mCallforking = callforking;
            return this;
        }

        public SetOperatorInfoResponseBuilder esAddress(List<String> esAddress) {
            this.mEsAddress = esAddress;
            return this;
        }

        /**
         * Stored through the inherited setter, not in a field of this builder, so the builder's
         * toString does not show it.
         */
        public SetOperatorInfoResponseBuilder esErrorCode(EsErrorCode esErrorCode) {
            setEsErrorCode(esErrorCode);
            return this;
        }

        public SetOperatorInfoResponseBuilder esSupport(boolean esSupport) {
            this.mEsSupport = esSupport;
            return this;
        }

        public SetOperatorInfoResponseBuilder extendedAuthSupport(boolean extendedAuthSupport) {
            this.mExtendedAuthSupport = extendedAuthSupport;
            return this;
        }

        public SetOperatorInfoResponseBuilder gmFeature(String gmFeature) {
            this.mGmFeature = gmFeature;
            return this;
        }

        public SetOperatorInfoResponseBuilder manageSubscriptionSupport(boolean manageSubscriptionSupport) {
            this.mManageSubscriptionSupport = manageSubscriptionSupport;
            return this;
        }

        public SetOperatorInfoResponseBuilder offlineSupport(boolean offlineSupport) {
            this.mOfflineSupport = offlineSupport;
            return this;
        }

        public SetOperatorInfoResponseBuilder oneNumberQueryAllowed(boolean oneNumberQueryAllowed) {
            this.mOneNumberQueryAllowed = oneNumberQueryAllowed;
            return this;
        }

        public SetOperatorInfoResponseBuilder onlineSupport(boolean onlineSupport) {
            this.mOnlineSupport = onlineSupport;
            return this;
        }

        public SetOperatorInfoResponseBuilder operatorName(String operatorName) {
            this.mOperatorName = operatorName;
            return this;
        }

        public SetOperatorInfoResponseBuilder qrSupport(boolean qrSupport) {
            this.mQrSupport = qrSupport;
            return this;
        }

        /**
         * Like esErrorCode, the result lives in inherited Response state that build() reads
         * through getResult().
         */
        public SetOperatorInfoResponseBuilder result(OperationResult operationResult) {
            setResult(operationResult);
            return this;
        }

        public SetOperatorInfoResponseBuilder resultCode(int resultCode) {
            setResultCode(resultCode);
            return this;
        }

        public SetOperatorInfoResponseBuilder serviceConfigOfflineSupport(boolean serviceConfigOfflineSupport) {
            this.mServiceConfigOfflineSupport = serviceConfigOfflineSupport;
            return this;
        }

        public SetOperatorInfoResponseBuilder smdpAddress(List<String> smdpAddress) {
            this.mSmdpAddress = smdpAddress;
            return this;
        }

        public SetOperatorInfoResponseBuilder smdsAddress(List<String> smdsAddress) {
            this.mSmdsAddress = smdsAddress;
            return this;
        }

        @Override
        public String toString() {
            // Prints only the fifteen builder fields, with the operator name and feature string in
            // single quotes; the inherited result fields are left out.
            StringBuilder sb = new StringBuilder("SetOperatorInfoResponseBuilder{ mEsSupport=");
            sb.append(this.mEsSupport);
            sb.append(", mOnlineSupport=");
            sb.append(this.mOnlineSupport);
            sb.append(", mQrSupport=");
            sb.append(this.mQrSupport);
            sb.append(", mOfflineSupport=");
            sb.append(this.mOfflineSupport);
            sb.append(", mSmdpAddress=");
            sb.append(this.mSmdpAddress);
            sb.append(", mSmdsAddress=");
            sb.append(this.mSmdsAddress);
            sb.append(", mCallforking=");
            sb.append(this.mCallforking);
            sb.append(", mEsAddress=");
            sb.append(this.mEsAddress);
            sb.append(", mOperatorName='");
            sb.append(this.mOperatorName);
            sb.append("', mExtendedAuthSupport=");
            sb.append(this.mExtendedAuthSupport);
            sb.append(", mGmFeature='");
            sb.append(this.mGmFeature);
            sb.append("', mOneNumberQueryAllowed=");
            sb.append(this.mOneNumberQueryAllowed);
            sb.append(", mManageSubscriptionSupport=");
            sb.append(this.mManageSubscriptionSupport);
            sb.append(", mUnSubscribeSupport=");
            sb.append(this.mUnSubscribeSupport);
            sb.append(", mServiceConfigOfflineSupport=");
            return a_2.o(sb, this.mServiceConfigOfflineSupport, '}');
        }

        public SetOperatorInfoResponseBuilder unSubscribeSupport(boolean unSubscribeSupport) {
            this.mUnSubscribeSupport = unSubscribeSupport;
            return this;
        }
    }

    /**
     * Converts the SGC operator-info model field by field; the response and its subscription
     * priority object must be non-null, since both are dereferenced without checks.
     */
    public SetOperatorInfoResponse(OperationResult operationResult, int resultCode, SgcGetOperatorInfoResponse sgcGetOperatorInfoResponse, EsErrorCode esErrorCode) {
        super(operationResult, resultCode, esErrorCode);
        boolean nonSamsungAkaSupport;
        boolean extendedAuthSupport = false;
        this.mEsSupport = sgcGetOperatorInfoResponse.isEntitlementSupported();
        // Any positive priority counts as supported; for example online priority 2 gives true,
        // while 0 or a negative value gives false. The QR and offline checks below follow the same
        // rule.
        if (sgcGetOperatorInfoResponse.getSubscriptionPriority().getOnline() > 0) {
            this.mOnlineSupport = true;
        } else {
            this.mOnlineSupport = false;
        }
        if (sgcGetOperatorInfoResponse.getSubscriptionPriority().getQrCode() > 0) {
            this.mQrSupport = true;
        } else {
            this.mQrSupport = false;
        }
        if (sgcGetOperatorInfoResponse.getSubscriptionPriority().getOffline() > 0) {
            this.mOfflineSupport = true;
        } else {
            this.mOfflineSupport = false;
        }
        // Test URLs are added before production URLs and duplicates are kept; for example test
        // [t1] and production [p1, t1] give [t1, p1, t1].
        this.mSmdpAddress = new ArrayList();
        if (sgcGetOperatorInfoResponse.getSmdpTestUrl() != null) {
            this.mSmdpAddress.addAll(sgcGetOperatorInfoResponse.getSmdpTestUrl());
        }
        if (sgcGetOperatorInfoResponse.getSmdpUrl() != null) {
            this.mSmdpAddress.addAll(sgcGetOperatorInfoResponse.getSmdpUrl());
        }
        List<String> smdpAddress = this.mSmdpAddress;
        // Turns an empty combined list into null, so callers of getSmdpAddress see null, not an
        // empty list, when neither URL list had entries.
        if (smdpAddress == null || smdpAddress.size() == 0) {
            this.mSmdpAddress = null;
        }
        // SM-DS has only one source list; an absent or empty list again leaves the field null.
        this.mSmdsAddress = new ArrayList();
        if (sgcGetOperatorInfoResponse.getSmdsUrl() != null) {
            this.mSmdsAddress.addAll(sgcGetOperatorInfoResponse.getSmdsUrl());
        }
        List<String> smdsAddress = this.mSmdsAddress;
        if (smdsAddress == null || smdsAddress.size() == 0) {
            this.mSmdsAddress = null;
        }
        // A call-fork status above zero enables call forking; zero or below disables it.
        if (sgcGetOperatorInfoResponse.getStatusCallFork() > 0) {
            this.mCallforking = true;
        } else {
            this.mCallforking = false;
        }
        // Lab entitlement URLs come first, then production ones, and an empty result is stored as
        // null like the SM-DP list.
        this.mEsAddress = new ArrayList();
        if (sgcGetOperatorInfoResponse.getEntitlementLabUrl() != null) {
            this.mEsAddress.addAll(sgcGetOperatorInfoResponse.getEntitlementLabUrl());
        }
        if (sgcGetOperatorInfoResponse.getEntitlementUrl() != null) {
            this.mEsAddress.addAll(sgcGetOperatorInfoResponse.getEntitlementUrl());
        }
        List<String> esAddress = this.mEsAddress;
        if (esAddress == null || esAddress.size() == 0) {
            this.mEsAddress = null;
        }
        this.mOperatorName = sgcGetOperatorInfoResponse.getName();
        this.mGmFeature = sgcGetOperatorInfoResponse.getGmFeature();
        // These four flags start at fixed values before the optional parameters are read.
        // One-number query and service-config offline start true and are cleared only by an
        // explicit "false". Manage and unsubscribe support start false and are set only by an
        // explicit "true".
        this.mOneNumberQueryAllowed = true;
        this.mManageSubscriptionSupport = false;
        this.mUnSubscribeSupport = false;
        this.mServiceConfigOfflineSupport = true;
        List<SgcGetOperatorInfoResponse.EntitlementOptionalParam> entitlementOptionalParam = sgcGetOperatorInfoResponse.getEntitlementOptionalParam();
        // nonSamsungAkaSupport is local and only decides below whether a used EAP-AKA method
        // counts as extended authentication.
        if (entitlementOptionalParam == null || entitlementOptionalParam.size() <= 0) {
            nonSamsungAkaSupport = false;
        } else {
            nonSamsungAkaSupport = false;
            // Each flag can only move one way, so the order of parameters does not matter. For
            // example, onenumberqueryallowed "true" followed by "false" ends as false, and the
            // reverse order also ends as false. The name and value tests are delegated to
            // LogHelper.hasParamName and hasParamValue.
            for (SgcGetOperatorInfoResponse.EntitlementOptionalParam param : entitlementOptionalParam) {
                if (LogHelper.hasParamName(param, "onenumberqueryallowed") && LogHelper.hasParamValue(param, "false")) {
                    this.mOneNumberQueryAllowed = false;
                }
                if (LogHelper.hasParamName(param, "managesubscriptionsupport") && LogHelper.hasParamValue(param, "true")) {
                    this.mManageSubscriptionSupport = true;
                }
                if (LogHelper.hasParamName(param, "unsubscribesupport") && LogHelper.hasParamValue(param, "true")) {
                    this.mUnSubscribeSupport = true;
                }
                if (LogHelper.hasParamName(param, "serviceconfigofflinesupport") && LogHelper.hasParamValue(param, "false")) {
                    this.mServiceConfigOfflineSupport = false;
                }
                if (LogHelper.hasParamName(param, "nonsamsungakasupport") && LogHelper.hasParamValue(param, "true")) {
                    nonSamsungAkaSupport = true;
                }
            }
        }
        this.mExtendedAuthSupport = false;
        // The first used method among OpenID Connect, Cellular Network Based, SMS OTP, IP Auth and
        // OAuth2.0, or a used EAP-AKA when nonSamsungAkaSupport is true, sets extendedAuthSupport
        // and ends the loop. If none matches, the result stays false.
        List<EntitlementAuthentication> entitlementAuthentication = sgcGetOperatorInfoResponse.getEntitlementAuthentication();
        if (entitlementAuthentication != null && entitlementAuthentication.size() > 0) {
            Iterator<EntitlementAuthentication> it = entitlementAuthentication.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // getName() is called without a null check, so every entry reached must have a
                // non-null name. For example, entries [SMS OTP unused, EAP-AKA used] with no
                // nonsamsungakasupport=true parameter give false, while the same entries with that
                // parameter give true.
                EntitlementAuthentication next = it.next();
                // EAP-AKA only counts when the operator allows non-Samsung AKA
                if ((!next.getName().equals("OpenID Connect") || !next.isUsed()) && ((!next.getName().equals("Cellular Network Based") || !next.isUsed()) && ((!next.getName().equals("SMS OTP") || !next.isUsed()) && ((!next.getName().equals("IP Auth") || !next.isUsed()) && ((!next.getName().equals("OAuth2.0") || !next.isUsed()) && (!next.getName().equals("EAP-AKA") || !next.isUsed() || !nonSamsungAkaSupport)))))) {
                    // The entry neither names a counted method nor is in use under the rule above,
                    // so the search moves on to the next entry.
                    continue;
                }
                // One qualifying method is enough, so the loop stops at the first match.
                extendedAuthSupport = true;
                break;
            }
        }
        // The local result is written to the field only after the loop, so an empty or null
        // authentication list leaves the field false.
        this.mExtendedAuthSupport = extendedAuthSupport;
    }
}
