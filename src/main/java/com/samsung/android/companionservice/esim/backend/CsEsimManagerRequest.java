/*
 * Builds eSIM server requests for a paired secondary device and hands them to the shared
 * EsimManagerCsConnection. Each request method gathers the device's IMEI, EID, ICCIDs, model,
 * software version and selected ES address from CsEsimUtil, CsProfileManager and the per-device
 * CsEsimDataInterface. It then fills them into a caller-supplied or newly built request object and
 * forwards that object. Only connectToEsimManager sets the connection field, so it must run before
 * any other request method, or the forwarding call dereferences null. One lazily created instance
 * holds that connection for all callers.
 */
package com.samsung.android.companionservice.esim.backend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest;
import com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenRequest;
import com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoRequest;
import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionRequest;
import com.samsung.android.companionservice.aidl.esim.server.SubscriptionResultRequest;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferRequest;
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;

import java.util.ArrayList;

public class CsEsimManagerRequest {
    private static final String TAG = CsEsimManagerRequest.class.getSimpleName();

    /**
     * Lazily created shared instance. getInstance creates it on first use and returns the same
     * object afterwards.
     */
    private static CsEsimManagerRequest mCsEsimManagerRequest;

    /**
     * Set only by connectToEsimManager. Every forwarding method reads it without a null check.
     */
    private EsimManagerCsConnection mEsimManagerCSConnection;

    private CsEsimManagerRequest() {
    }

    public static CsEsimManagerRequest getInstance() {
        if (mCsEsimManagerRequest == null) {
            mCsEsimManagerRequest = new CsEsimManagerRequest();
        }
        return mCsEsimManagerRequest;
    }


    /**
     * Fetches the connection singleton, stores it for the other methods and starts the connection
     * with the application context rather than a caller's context.
     */
    public void connectToEsimManager() {
        CsEsimLog.d(TAG, "connectToEsimManager()");
        mEsimManagerCSConnection = EsimManagerCsConnection.getInstance();
        mEsimManagerCSConnection.connectToEsimManager(
                HMApplication.INSTANCE.getAppContext());
    }

    /**
     * Builds a fresh CheckDownloadInfoRequest from the device's identifiers, every stored ICCID
     * and the auth code, token, OpenID state and redirect URL held in CsEsimDataInterface for this
     * device id.
     */
    public void requestDownloadInfo(Context mContext, String mDeviceId, boolean isLastPolling) {
        CsEsimLog.d(TAG, "requestDownloadInfo()");
        String secondaryDeviceIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, mDeviceId);
        ArrayList<String> secondaryICCIDs = CsProfileManager.getInstance().getSecondaryICCID(mDeviceId);
        String secondaryDeviceEID = CsEsimUtil.getSecondaryDeviceEID(mContext, mDeviceId);
        String secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String secondaryDeviceSwVersion = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, mDeviceId);
        String authCode = CsEsimDataInterface.getInstance(mDeviceId).getAuthCode();
        String acToken = CsEsimDataInterface.getInstance(mDeviceId).getAcToken();
        String openIDState = CsEsimDataInterface.getInstance(mDeviceId).getOpenIDState();
        String eSAddress = CsEsimUtil.getSelectedESAddress(mDeviceId);
        String redirectURL = CsEsimDataInterface.getInstance(mDeviceId).getRedirectURL();

        // Arguments are positional. The two nulls leave those constructor slots empty, and
        // isLastPolling is passed through unchanged from the caller.
        CheckDownloadInfoRequest mCheckDownloadInfoRequest = new CheckDownloadInfoRequest(secondaryDeviceIMEI,
                secondaryICCIDs, secondaryDeviceEID, secondaryDeviceModel, secondaryDeviceSwVersion, authCode,
                acToken, openIDState, eSAddress, redirectURL, null, null, isLastPolling);

        mEsimManagerCSConnection.checkDownloadInfo(mDeviceId, mCheckDownloadInfoRequest);

    }


    /**
     * Completes a caller-built request in place with the device identifiers and forwards it. The
     * ICCID list comes from the request's profile id when one is set, otherwise from every ICCID
     * stored for the device.
     */
    public void checkServiceStatus(Context mContext, String deviceId, CheckServiceStatusRequest mCheckServiceStatusRequest) {
        String secondaryDeviceICCID = mCheckServiceStatusRequest.getProfileId();
        ArrayList<String> secondaryICCIDs;

        // Null and "" both count as empty here. For example, a profile id of "" falls back to the
        // stored ICCID list rather than sending a list holding an empty string.
        if (TextUtils.isEmpty(secondaryDeviceICCID)) {
            secondaryICCIDs = CsProfileManager.getInstance().getSecondaryICCID(deviceId);
        } else {
            secondaryICCIDs = new ArrayList<>();
            secondaryICCIDs.add(secondaryDeviceICCID);
        }

        String secondaryDeviceEID = CsEsimUtil.getSecondaryDeviceEID(mContext, deviceId);
        String secondaryDeviceIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, deviceId);
        String secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(deviceId);
        String secondaryDeviceSwVersion = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, deviceId);
        String esAddress = CsEsimUtil.getSelectedESAddress(deviceId);

        mCheckServiceStatusRequest.setSecondaryDeviceEID(secondaryDeviceEID);
        mCheckServiceStatusRequest.setSecondaryDeviceIMEI(secondaryDeviceIMEI);
        mCheckServiceStatusRequest.setSecondaryDeviceModel(secondaryDeviceModel);
        mCheckServiceStatusRequest.setSecondaryDeviceSwVersion(secondaryDeviceSwVersion);
        mCheckServiceStatusRequest.setSecondaryICCID(secondaryICCIDs);
        mCheckServiceStatusRequest.setEsAddress(esAddress);
        // This path always marks the request as not the last poll, passing the string "false"
        // rather than a boolean.
        mCheckServiceStatusRequest.setIsLastPolling("false");

        mEsimManagerCSConnection.checkServiceStatus(deviceId, mCheckServiceStatusRequest);
    }

    /**
     * Polling variant of checkServiceStatus that sends through checkServiceStatusForPolling. It
     * sets neither the ES address nor the last-poll flag, so the request keeps whatever values the
     * caller gave them.
     */
    public void requestCheckServiceStatusForPolling(Context mContext, String deviceId,
                                                    CheckServiceStatusRequest mCheckServiceStatusRequest) {
        CsEsimLog.d(TAG, "requestCheckServiceStatusForPolling()");
        String secondaryDeviceICCID = mCheckServiceStatusRequest.getProfileId();
        ArrayList<String> secondaryICCIDs;

        // Only null triggers the stored-ICCID lookup. A profile id of "" is wrapped as a
        // one-element list [""], unlike checkServiceStatus.
        if (secondaryDeviceICCID == null) {
            secondaryICCIDs = CsProfileManager.getInstance().getSecondaryICCID(deviceId);
        } else {
            secondaryICCIDs = new ArrayList<>();
            secondaryICCIDs.add(secondaryDeviceICCID);
        }

        String secondaryDeviceIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, deviceId);
        String secondaryDeviceEID = CsEsimUtil.getSecondaryDeviceEID(mContext, deviceId);
        String secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(deviceId);
        String secondaryDeviceSwVersion = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, deviceId);

        mCheckServiceStatusRequest.setSecondaryDeviceIMEI(secondaryDeviceIMEI);
        mCheckServiceStatusRequest.setSecondaryDeviceEID(secondaryDeviceEID);
        mCheckServiceStatusRequest.setSecondaryDeviceModel(secondaryDeviceModel);
        mCheckServiceStatusRequest.setSecondaryDeviceSwVersion(secondaryDeviceSwVersion);
        mCheckServiceStatusRequest.setSecondaryICCID(secondaryICCIDs);

        mEsimManagerCSConnection.checkServiceStatusForPolling(deviceId, mCheckServiceStatusRequest);
    }

    /**
     * Forwards directly and adds no device data.
     */
    public void cancelSubscription() {
        mEsimManagerCSConnection.cancelSubscription();
    }


    public void deleteToken() {
        CsEsimLog.d(TAG, "deleteToken()");
        mEsimManagerCSConnection.deleteToken();
    }


    /**
     * Adds IMEI, model, software version and ES address to the caller's request. The EID and
     * ICCIDs are not filled on this path.
     */
    public void checkEligibleOnly(Context mContext, String mDeviceId,
                                  CheckEligibleOnlyRequest mCheckEligibleOnlyRequest) {
        CsEsimLog.d(TAG, "checkEligibleOnly()");

        String secondaryDeviceIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, mDeviceId);
        String secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String secondaryDeviceSwVersion = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, mDeviceId);
        String esAddress = CsEsimUtil.getSelectedESAddress(mDeviceId);

        mCheckEligibleOnlyRequest.setSecondaryDeviceIMEI(secondaryDeviceIMEI);
        mCheckEligibleOnlyRequest.setSecondaryDeviceModel(secondaryDeviceModel);
        mCheckEligibleOnlyRequest.setSecondaryDeviceSwVersion(secondaryDeviceSwVersion);
        mCheckEligibleOnlyRequest.setEsAddress(esAddress);

        mEsimManagerCSConnection.checkEligibleOnly(mDeviceId, mCheckEligibleOnlyRequest);
    }

    /**
     * Fills the caller's request with every stored ICCID, the device identifiers and the ES
     * address before forwarding.
     */
    public void startSubscription(Context mContext, String mDeviceId, StartSubscriptionRequest mstartSubscriptionRequest) {
        CsEsimLog.d(TAG, "startSubscription()");

        ArrayList<String> mSecondaryICCIDs = CsProfileManager.getInstance().getSecondaryICCID(mDeviceId);
        String secondaryIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, mDeviceId);
        String secondaryEID = CsEsimUtil.getSecondaryDeviceEID(mContext, mDeviceId);
        String secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String secondaryDeviceSwVersion = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, mDeviceId);
        String esAddress = CsEsimUtil.getSelectedESAddress(mDeviceId);

        // In test mode, fixed IMEI and EID values replace the ones read from the device. The
        // model, version, ICCIDs and ES address still come from the device.
        if (CsEsimTestUtil.isTestMode()) {
            secondaryIMEI = "358613340101441";
            secondaryEID = "89043051202200005221000220864462";
        }

        mstartSubscriptionRequest.setSecondaryICCID(mSecondaryICCIDs);
        mstartSubscriptionRequest.setSecondaryDeviceIMEI(secondaryIMEI);
        mstartSubscriptionRequest.setSecondaryDeviceEID(secondaryEID);
        mstartSubscriptionRequest.setSecondaryDeviceModel(secondaryDeviceModel);
        mstartSubscriptionRequest.setSecondaryDeviceSwVersion(secondaryDeviceSwVersion);
        mstartSubscriptionRequest.setEsAddress(esAddress);

        mEsimManagerCSConnection.startSubscription(mDeviceId, mstartSubscriptionRequest);
    }


    /**
     * Sets only the ES address on the caller's request, preferring the selected address and
     * falling back to the one stored for the device.
     */
    public void changeSubscription(String mDeviceId, ChangeSubscriptionRequest mChangeSubscriptionRequest) {
        CsEsimLog.d(TAG, "changeSubscription()");

        String esAddress = CsEsimUtil.getSelectedESAddress(mDeviceId);
        // Both null and "" trigger the fallback. For example, a selected address of "" is replaced
        // by CsEsimDataInterface's stored address, which may itself be empty.
        if (esAddress == null || esAddress.equals("")) {
            esAddress = CsEsimDataInterface.getInstance(mDeviceId).getEsAddress();
        }
        mChangeSubscriptionRequest.setEsAddress(esAddress);

        mEsimManagerCSConnection.changeSubscription(mDeviceId, mChangeSubscriptionRequest);
    }


    /**
     * Builds a new push-token refresh request from the device identifiers and stored credentials.
     * This connection call takes no device id, so the request is not tied to one on the connection
     * side.
     */
    public void refreshPushToken(Context mContext, String mDeviceId) {
        CsEsimLog.d(TAG, "refreshPushToken()");
        String secondaryDeviceIMEI = CsEsimUtil.getSecondaryDeviceIMEI(mContext, mDeviceId);
        String secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String secondaryDeviceSwVersion = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, mDeviceId);
        String authCode = CsEsimDataInterface.getInstance(mDeviceId).getAuthCode();
        String acToken = CsEsimDataInterface.getInstance(mDeviceId).getAcToken();
        String esAddress = CsEsimUtil.getSelectedESAddress(mDeviceId);

        // Arguments are positional. The null leaves the sixth constructor slot empty.
        mEsimManagerCSConnection.refreshPushToken(new RefreshPushTokenRequest(secondaryDeviceIMEI, secondaryDeviceModel,
                secondaryDeviceSwVersion, authCode, acToken, null, esAddress));

    }

    /**
     * Adds the companion app's name and version name, plus the secondary device's original
     * Bluetooth name and model, to the caller's request.
     */
    public void setOperatorInfo(Context mContext, String mDeviceId, SetOperatorInfoRequest mSetOperatorInfoRequest) {
        String secondaryDeviceNickName = null;
        String secondaryDeviceModel = null;

        // With a null device id, the nickname and model stay null, but the app name and version
        // are still set and the request is still forwarded.
        if (mDeviceId != null) {
            secondaryDeviceNickName = CsEsimUtil.getOriginalBTName(mContext, mDeviceId);
            secondaryDeviceModel = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        }

        mSetOperatorInfoRequest.setGMAppName(getAppName(mContext));
        mSetOperatorInfoRequest.setGMVersion(getPackageVersionName(mContext, mContext.getPackageName()));
        mSetOperatorInfoRequest.setSecondaryDeviceNickName(secondaryDeviceNickName);
        mSetOperatorInfoRequest.setSecondaryDeviceModel(secondaryDeviceModel);

        mEsimManagerCSConnection.setOperatorInfo(mDeviceId, mSetOperatorInfoRequest);
    }

    /**
     * Resolves this app's display label from its ApplicationInfo.
     */
    private String getAppName(Context mContext) {
        String appName;
        ApplicationInfo applicationInfo = mContext.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is not a string resource, so the non-localized label is
        // used. Otherwise the resource is loaded, which gives the label for the current locale.
        appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : mContext.getString(stringId);
        return appName;
    }

    /**
     * Returns the carrier id of the current SIM as reported by TelephonyManager, which is
     * UNKNOWN_CARRIER_ID (-1) when no carrier is recognized.
     */
    private int getCarrierId(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimCarrierId();
    }

    /**
     * Looks up the versionName of the named package. It returns "" when the lookup throws, and may
     * return null when the package declares no version name.
     */
    private String getPackageVersionName(Context mContext, String packageName) {
        String versionName = "";

        PackageManager packageManager = mContext.getPackageManager();

        try {
            // Flag 0 requests only the basic PackageInfo fields, which include versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            CsEsimLog.i(TAG, "getPackageVersionName() versionName : " + versionName + " packageName : " + packageName);
        } catch (NullPointerException e) {
            CsEsimLog.e(TAG, "Exception: " + e.getMessage());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both exceptions are caught and logged, so callers always get a value back and never an
        // exception from this lookup.
        return versionName;
    }

    /**
     * Builds a result report for the last subscription attempt on this device. It combines the
     * host model, app version and carrier id with the outcome fields CsEsimDataInterface recorded,
     * then sends the report.
     */
    public void requestSendBigData(Context mContext, String mDeviceId) {
        CsEsimLog.d(TAG, "requestSendBigData()");
        String hostManufacturerId = Build.MODEL;
        String secondaryDeviceModelName = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String companionApplicationVersionName = getPackageVersionName(mContext, mContext.getPackageName());
        int carrierId = getCarrierId(mContext);
        String lookupServerType = CsEsimDataInterface.getInstance(mDeviceId).getLookupServerType();
        String resultCodeStr;
        EsimConstants.ReportResultCode resultCode = CsEsimDataInterface.getInstance(mDeviceId).getReportResultCode();

        // Only an exact SUCCESS maps to "SUCCESS". Null or any other ReportResultCode becomes
        // "FAIL". The enum itself is also passed alongside the string.
        if (resultCode == EsimConstants.ReportResultCode.SUCCESS) {
            resultCodeStr = "SUCCESS";
        } else {
            resultCodeStr = "FAIL";
        }

        int downloadFailCode = CsEsimDataInterface.getInstance(mDeviceId).getResultCode();
        String apiName = CsEsimDataInterface.getInstance(mDeviceId).getApiName();
        String errCode = CsEsimDataInterface.getInstance(mDeviceId).getErrCode();
        String errString = CsEsimDataInterface.getInstance(mDeviceId).getErrString();
        // The value sent as isOobe is the B2B-model flag from SetupWizardUtils, not a separate
        // out-of-box check.
        boolean isOobe = SetupWizardUtils.INSTANCE.isB2BModel();
        boolean kidsMode = SetupWizardCompanionLinker.INSTANCE.isSetupWizardKidsMode(mDeviceId);
        EsimConstants.ScenarioType mScenarioType = CsEsimDataInterface.getInstance(mDeviceId).getScenarioType();

        SubscriptionResultRequest mSubscriptionResultRequest =
                new SubscriptionResultRequest(hostManufacturerId, secondaryDeviceModelName,
                        companionApplicationVersionName, carrierId, lookupServerType, resultCodeStr,
                        resultCode, downloadFailCode, apiName, errCode, errString, isOobe, kidsMode, mScenarioType);
        mEsimManagerCSConnection.sendBigData(mSubscriptionResultRequest);
    }

    /**
     * Builds a Spacetime offer redemption request from the device's IMEI, EID, model and software
     * version, plus the caller's API key, fingerprint and email and this app's package name.
     */
    public void requestRedeemSpacetimeOffer(Context mContext, String mDeviceId,
                            String apiKey, String fingerPrint, String email) {
        CsEsimLog.d(TAG, "requestRedeemSpacetimeOffer()");
        String imei = CsEsimUtil.getSecondaryDeviceIMEI(mContext, mDeviceId);
        String eid = CsEsimUtil.getSecondaryDeviceEID(mContext, mDeviceId);
        String model = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String version = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, mDeviceId);
        String packageName = mContext.getPackageName();
        // Every value, including the caller's email and key, passes through CsEsimUtil.convertLog
        // before it is written to the log.
        CsEsimLog.d(TAG, "requestRedeemSpacetimeOffer secondaryDeviceImei: " + CsEsimUtil.convertLog(imei)
                + " secondaryDeviceEID: " + CsEsimUtil.convertLog(eid)
                + " secondaryDeviceModel: " + CsEsimUtil.convertLog(model)
                + " secondaryDeviceSwVersion: " + CsEsimUtil.convertLog(version)
                + " email: " + CsEsimUtil.convertLog(email)
                + " packageName: " + CsEsimUtil.convertLog(packageName)
                + " apiKey: " + CsEsimUtil.convertLog(apiKey)
                + " fingerPrint: " + CsEsimUtil.convertLog(fingerPrint));

        // The constructor order differs from the log order: apiKey comes before email, and
        // fingerPrint comes last.
        RedeemSpacetimeOfferRequest redeemSpacetimeOfferRequest =
                new RedeemSpacetimeOfferRequest(imei, eid, model, version, apiKey, email, packageName, fingerPrint);
        mEsimManagerCSConnection.requestRedeemSpacetimeOffer(mDeviceId, redeemSpacetimeOfferRequest);
    }

    /**
     * Same data gathering as the redemption request, minus the email, then sent as an eligibility
     * check for this device id.
     */
    public void checkSpacetimeOfferEligibility(Context mContext, String mDeviceId,
                                               String apiKey, String fingerPrint) {
        CsEsimLog.d(TAG, "checkSpacetimeOfferEligibility()");
        String imei = CsEsimUtil.getSecondaryDeviceIMEI(mContext, mDeviceId);
        String eid = CsEsimUtil.getSecondaryDeviceEID(mContext, mDeviceId);
        String model = CsEsimUtil.getSecondaryDeviceModelName(mDeviceId);
        String version = CsEsimUtil.getSecondaryDeviceSwVersion(mContext, mDeviceId);
        String packageName = mContext.getPackageName();
        CsEsimLog.d(TAG, "checkSpacetimeOfferEligibility secondaryDeviceImei: "
                + CsEsimUtil.convertLog(imei) + " secondaryDeviceEID: " + CsEsimUtil.convertLog(eid)
                + " secondaryDeviceModel: " + CsEsimUtil.convertLog(model)
                + " secondaryDeviceSwVersion: " + CsEsimUtil.convertLog(version) + " packageName: "
                + CsEsimUtil.convertLog(packageName) + " apiKey: " + CsEsimUtil.convertLog(apiKey)
                + " fingerPrint: " + CsEsimUtil.convertLog(fingerPrint));

        // Arguments are positional: imei, eid, model, version, apiKey, packageName, fingerPrint.
        CheckSpacetimeOfferEligibilityRequest checkSpacetimeOfferEligibilityRequest =
                new CheckSpacetimeOfferEligibilityRequest(imei, eid, model, version, apiKey, packageName, fingerPrint);
        mEsimManagerCSConnection.checkSpacetimeOfferEligibility(mDeviceId, checkSpacetimeOfferEligibilityRequest);
    }
}
