/*
 * Runs the 5.00 entitlement flow for a companion device's eSIM. It builds AcquireConfiguration and
 * ManageSubscription requests, and Retrofit callbacks turn each Rcc14Response into a result code
 * plus an optional payload for sendResponse. The fetch methods fill shared state from the response
 * characteristics: mDownloadInfo, mPollingInterval, mCurrentCompanionDeviceService, and the
 * companion configurations held by FlowManager's info manager. The callbacks then match those
 * stored configurations against the installed secondary-device ICCIDs to pick the next step. That
 * step is a result code, a follow-up manageSubscription or manageService call, or a
 * WebView/download payload. mUIMediatorRequest must be set before the subscription callback runs,
 * because it selects which branch handles the response.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v5_00;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.CompanionConfigurationTS43;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.CompanionServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_13.FlowSamsung;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.AcquireConfigurationRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.ManageSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceSupport;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.SubscriptionStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The flow used when the negotiated version is 5.00. It reuses the base flow's request plumbing
 * and overrides request building, response parsing and ICCID comparison to work on the stored
 * companion configurations.
 */
public class FlowTS43 extends FlowSamsung {

    /**
     * Version tag that identifies this flow; it has the same form as the version passed to the
     * constructor.
     */
    public static final DefaultArtifactVersion VERSION = new DefaultArtifactVersion("5.00");

    /**
     * The configured IMSI format decides what terminal IMSI goes into later requests. For "none"
     * the IMSI is cleared, and for "plain" it is read from the telephony wrapper. Any other value
     * leaves whatever the superclass assigned, which the log labels NAI base64.
     */
    public FlowTS43(Context context, int slotId, FlowManager handler, DefaultArtifactVersion version) {
        super(context, slotId, handler, version);

        if ("none".equals(FlowManager.getsInfoManager().getTs43ImsiFormat())) {
            SubsLog.d("no IMSI for TS43");
            // With a null IMSI, both createAcquireConfigurationRequest and
            // createManageSubscriptionRequest pass null as the terminal IMSI.
            mTerminal_Imsi = null;
        } else if ("plain".equals(FlowManager.getsInfoManager().getTs43ImsiFormat())) {
            SubsLog.d("plain IMSI for TS43");
            mTerminal_Imsi = mTelephonyManagerWrapper.getSubscriberId();
        } else {
            SubsLog.d("NAI base64 for TS43");
        }
        // The polling interval starts at zero. It changes only when fetchCompanionConfiguration
        // sees a configuration with service status 2, so responses with no activating service
        // report 0.
        mPollingInterval = 0;
    }

    /**
     * Static entry point so the anonymous callback can run the reuse check on a given flow
     * instance (it passes FlowTS43.this). The iccid must already be normalized, because only the
     * installed side is normalized before comparing.
     */
    public static boolean checkProfileReuseCase(FlowTS43 mFlowTS43, String iccid) {
        return mFlowTS43.isProfileReuseCase(iccid);
    }

    /**
     * Handles the characteristics nested inside one companion configuration, and acts only on
     * DownloadInfo. Enum valueOf throws IllegalArgumentException for a type name it does not know,
     * and nothing here catches it, so that exception reaches the caller.
     */
    private void fetchCompanionConfigurationCharacteristics(List<Rcc14Response.Characteristic> characteristics) {
        if (characteristics != null) {
            for (Rcc14Response.Characteristic characteristic : characteristics) {
                com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.CharacteristicTypes type =
                        com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.CharacteristicTypes.valueOf(characteristic.getType());
                switch (type) {
                    case DownloadInfo:
                        // Each DownloadInfo characteristic replaces mDownloadInfo, so when several
                        // are present the last one processed wins.
                        fetchDownloadInfo(characteristic.getParms());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reports whether the profile to download is already installed on the secondary device. Each
     * installed ICCID is normalized and compared for equality, and the first match returns true.
     * An empty installed list gives false.
     */
    private boolean isProfileReuseCase(String iccid) {
        List<String> installedIccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();

        for (String installedIccid : installedIccids) {
            String normalizedInstalledIccid = normalizedIccid(installedIccid);
            if (iccid.equals(normalizedInstalledIccid)) {
                SubsLog.d("profile reuse case");
                return true;
            }
        }

        return false;
    }

    /**
     * Callback for the service-check AcquireConfiguration call. On success it reports one
     * CheckServiceData per installed ICCID, or result 1013 when no eSIM profile exists. Transport
     * failures, non-success HTTP codes and parse exceptions each take their own error path.
     */
    @Override
    public Callback<Rcc14Response> acquireConfigurationCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();

                String errorInfoId = "25";  // AcquireConfiguration
                // A fresh EsErrorCode is made on every callback so an earlier call's code and
                // message never leak into this report. "CF" marks a connection failure, as opposed
                // to an HTTP status or "EC".
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName(errorInfoId);
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode, 0);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                String errorInfoId = "25"; // AcquireConfiguration
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName(errorInfoId);
                // The HTTP status is recorded first, so every later failure branch reports it
                // unless it is overwritten with "EC".
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                try {
                    if (response.raw().isSuccessful()) {
                        // Only a parse result of 1 counts as success; every other value ends in a
                        // FAIL with code 4001.
                        int ret = parseResponseBody(response);
                        if (ret == 1) {
                            SubsLog.d("AcquireConfigurationForMdc response : OPERATION_RESULT_SUCCESS");

                            // The service list is built from the stored configurations before
                            // initEsCompanionConfiguration is called, so the order of these two
                            // lines matters.
                            List<CheckServiceData> serviceList = compareServiceConfiguration();
                            FlowManager.getsInfoManager().initEsCompanionConfiguration();

                            if (serviceList != null) {
                                // A polling interval is sent only if at least one service is still
                                // ACTIVATING. For example, entries [ACTIVATED, ACTIVATING] send
                                // mPollingInterval, while [ACTIVATED, DEACTIVATED] send 0.
                                boolean isActivating = false;
                                for (CheckServiceData cs : serviceList) {
                                    if (cs.getServiceStatus() == ServiceStatus.ACTIVATING) {
                                        isActivating = true;
                                        break;
                                    }
                                }

                                if (!isActivating) {
                                    sendResponse(OperationResult.SUCCESS, 1000, null, null, serviceList, null, 0);
                                } else {
                                    sendResponse(OperationResult.SUCCESS, 1000, null, null, serviceList, null, mPollingInterval);
                                }
                            } else {
                                // A null list means no eSIM profile exists on the secondary
                                // device, which is reported as result 1013 with no data.
                                sendResponse(OperationResult.SUCCESS, 1013, null, null, null, null, 0);
                            }
                        } else {
                            SubsLog.d("AcquireConfigurationForMdc response is not OPERATION_RESULT_SUCCESS");
                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode, 0);
                        }
                    } else {
                        SubsLog.d("For subscription, AcquireConfiguration Response is not correct : " + response.raw().code());
                        // A non-success HTTP status goes to errorHandle with the call and this
                        // same callback, keeping the HTTP code as the error code.
                        errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    SubsLog.d("For Service, AcquireConfiguration Request failed : " + e.getMessage());
                    e.printStackTrace();
                    // Any exception raised while handling a successful response, including enum
                    // lookups of unknown names or number parsing, is reported with "EC" in place
                    // of the HTTP status.
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * Callback for the subscription AcquireConfiguration call. After a successful parse, the value
     * of mUIMediatorRequest picks the branch: 3 handles download or activation, 22 checks download
     * info, 18 just acknowledges, and any other value runs the service-status check.
     */
    @Override
    public Callback<Rcc14Response> acquireConfigurationForSubscriptionCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();

                String errorInfoId = "22";  // AcquireConfiguration
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName(errorInfoId);
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                String errorInfoId = "22"; // AcquireConfiguration
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName(errorInfoId);
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                try {
                    if (response.raw().isSuccessful()) {
                        int ret = parseResponseBody(response);
                        if (ret == 1) {
                            SubsLog.d("AcquireConfigurationForSubscription response : OPERATION_RESULT_SUCCESS");

                            // For request 3, download info from the server takes priority over
                            // comparing ICCIDs. Provisioning is turned off because the profile
                            // itself will be delivered.
                            if (mUIMediatorRequest == 3) {
                                if (mDownloadInfo != null) {
                                    mProvisioningRequired = false;
                                    String profileICCID = mDownloadInfo.getProfileIccid();

                                    // The profile ICCID is normalized before the reuse check
                                    // because isProfileReuseCase normalizes only the installed
                                    // side.
                                    if (!TextUtils.isEmpty(profileICCID)) {
                                        String iccid = normalizedIccid(profileICCID);
                                        // If the offered profile is already installed, it reports
                                        // 1005 and returns early so that 1004 with the download
                                        // info is not also sent.
                                        if (checkProfileReuseCase(FlowTS43.this, iccid)) {
                                            sendResponse(OperationResult.SUCCESS,
                                                    1005,
                                                    null, null, null, null, 0);
                                            return;
                                        }
                                    }
                                    sendResponse(OperationResult.SUCCESS,
                                            1004,
                                            null, mDownloadInfo, null, null, 0);
                                } else {
                                    // Without download info, the first matching installed ICCID
                                    // decides the outcome. The stored configurations are reset
                                    // only after that comparison has read them.
                                    CompanionServiceStatus cs = compareSecondaryDeviceIccidsTs43();
                                    FlowManager.getsInfoManager().initEsCompanionConfiguration();
                                    SubsLog.d("compareSecondaryDeviceIccids : " + cs);

                                    switch (cs) {
                                        case NOT_SUBSCRIBED:
                                            // With no matching subscription the flow moves on to a
                                            // ManageSubscription request instead of answering the
                                            // UI here.
                                            manageSubscription();
                                            break;
                                        case ACTIVATED:
                                            mProvisioningRequired = false;
                                            sendResponse(OperationResult.SUCCESS,
                                                    1005,
                                                    null, null, null, null, 0);
                                            break;
                                        case DEACTIVATED:
                                            // Only a deactivated but reusable service marks
                                            // provisioning as required, and it reports 1002.
                                            mProvisioningRequired = true;
                                            sendResponse(OperationResult.SUCCESS,
                                                    1002,
                                                    null, null, null, null, 0);
                                            break;
                                        case DEACTIVATED_NO_REUSE:
                                            // The no-reuse ICCIDs recorded during the comparison
                                            // are removed from the installed list first, so the
                                            // ManageSubscription request built next lists only the
                                            // remaining ICCIDs.
                                            excludeDeactivatedNoReuseICCID();
                                            manageSubscription();
                                            break;
                                        case ACTIVATING:
                                            mProvisioningRequired = false;
                                            // While activating, the polling interval picked up
                                            // from the activating configuration goes to the UI
                                            // with result 1007.
                                            sendResponse(OperationResult.SUCCESS,
                                                    1007,
                                                    null, null, null, null, mPollingInterval);
                                            break;
                                        // Any other status sends nothing from this branch.
                                        default:
                                            break;
                                    }
                                }
                            } else if (mUIMediatorRequest == 18) {
                                sendResponse(OperationResult.SUCCESS,
                                        1000,
                                        null, null, null, null);
                            } else if (mUIMediatorRequest == 22) {
                                if (mDownloadInfo != null) {
                                    sendResponse(OperationResult.SUCCESS,
                                            1012,
                                            null, mDownloadInfo, null, null, 0);
                                } else {
                                    CompanionServiceStatus cs = compareSecondaryDeviceIccidsTs43();
                                    FlowManager.getsInfoManager().initEsCompanionConfiguration();
                                    SubsLog.d("compareSecondaryDeviceIccids : " + cs);

                                    if (cs == CompanionServiceStatus.ACTIVATED) {
                                        sendResponse(OperationResult.SUCCESS,
                                                1012,
                                                null, null, null, null, 0);
                                    } else {
                                        sendResponse(OperationResult.SUCCESS,
                                                1011,
                                                null, null, null, null, mPollingInterval);
                                    }
                                }
                            } else if (mUIMediatorRequest == 18) {
                                sendResponse(OperationResult.SUCCESS,
                                        1000,
                                        null, null, null, null);
                            } else {
                                // For any other request the result depends only on service status.
                                // The shared configurations and no-reuse records are reset after
                                // the switch, because compareServiceConfiguration inside the cases
                                // still reads them.
                                CompanionServiceStatus cs = compareSecondaryDeviceIccidsTs43();
                                SubsLog.d("compareSecondaryDeviceIccids : " + cs);

                                switch (cs) {
                                    case NOT_SUBSCRIBED:
                                    // A no-reuse match is treated like not subscribed here. Its
                                    // recorded ICCID is not removed from the installed list, and
                                    // the record is discarded by initNoReUseIccids below.
                                    case DEACTIVATED_NO_REUSE:
                                        List<CheckServiceData> serviceList = compareServiceConfiguration();
                                        // A null list, meaning no eSIM profile, gives 1013;
                                        // otherwise the per-ICCID service list is returned with
                                        // result 1000.
                                        if (serviceList == null) {
                                            sendResponse(OperationResult.SUCCESS,
                                                    1013,
                                                    null, null, null, null, 0);
                                        } else {
                                            sendResponse(OperationResult.SUCCESS,
                                                    1000,
                                                    null, null, serviceList, null, 0);
                                        }
                                        break;
                                    case ACTIVATED:
                                    case ACTIVATING:
                                        // ACTIVATED and ACTIVATING come only when an eSIM profile
                                        // exists. That is the same condition under which
                                        // compareServiceConfiguration returns a list, and only
                                        // ACTIVATING carries the polling interval.
                                        List<CheckServiceData> currentServiceList = compareServiceConfiguration();
                                        sendResponse(OperationResult.SUCCESS,
                                                1000,
                                                null, null, currentServiceList, null,
                                                cs == CompanionServiceStatus.ACTIVATING ? mPollingInterval : 0);
                                        break;
                                    case DEACTIVATED:
                                        // A deactivated service is handed to manageService instead
                                        // of being reported straight away.
                                        manageService();
                                        break;
                                    default:
                                        break;
                                }
                                FlowManager.getsInfoManager().initEsCompanionConfiguration();
                                FlowManager.getsInfoManager().initNoReUseIccids();
                            }
                        } else if (mParseResponseBodyResult == 3) {
                            mFlowHandler.sendEmptyMessage(22);
                        } else {
                            SubsLog.d("AcquireConfigurationForSubscription response is not OPERATION_RESULT_SUCCESS");
                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode, 0);
                        }
                    } else {
                        SubsLog.d("For subscription, AcquireConfiguration Request failed : " + response.raw().code());
                        errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    SubsLog.d("For subscription, AcquireConfiguration Response is not correct : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * Records request 22, which acquireConfigurationForSubscriptionCallback checks when choosing
     * its result, then posts message 18 carrying the input to the flow handler. The value must be
     * set before the message is posted.
     */
    @Override
    public void checkDownloadInfo(CheckDownloadInfoRequest input) {
        mUIMediatorRequest = 22;
        mFlowHandler.obtainMessage(18, input).sendToTarget();
    }

    /**
     * Maps the installed ICCIDs to a single companion status. Installed ICCIDs are scanned in
     * order, each against every stored configuration, and the first normalized match with status 1
     * to 4 returns at once. For example, installed [A, B] with configurations B=1 and A=3 returns
     * DEACTIVATED, because A is checked first. A match with any other status is skipped and the
     * scan goes on.
     */
    public CompanionServiceStatus compareSecondaryDeviceIccidsTs43() {
        // NOT_SUBSCRIBED is the result both when no eSIM profile exists and when no installed
        // ICCID matches a status-1-to-4 configuration.
        CompanionServiceStatus status = CompanionServiceStatus.NOT_SUBSCRIBED;
        if (FlowManager.getsInfoManager().isEsimProfileExist()) {
            SubsLog.d("eSIM profile is exist");
            List<String> installedIccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
            List<CompanionConfigurationTS43> configurations = FlowManager.getsInfoManager().getEsCompanionConfigurationsTS43();

            for (String installedIccid : installedIccids) {
                String normalizedInstalledIccid = normalizedIccid(installedIccid);

                for (CompanionConfigurationTS43 config : configurations) {
                    if (normalizedInstalledIccid.equals(normalizedIccid(config.getIccid()))) {
                        if (config.getServiceStatus() == 1) {
                            SubsLog.d("Secondary device service is already activated");
                            return CompanionServiceStatus.ACTIVATED;
                        } else if (config.getServiceStatus() == 2) {
                            SubsLog.d("Secondary device service is activating");
                            return CompanionServiceStatus.ACTIVATING;
                        } else if (config.getServiceStatus() == 3) {
                            SubsLog.d("Secondary device service is deactivated");
                            return CompanionServiceStatus.DEACTIVATED;
                        } else if (config.getServiceStatus() == 4) {
                            SubsLog.d("Secondary device service is deactivated no reuse");
                            // The raw, un-normalized installed ICCID is recorded, because
                            // excludeDeactivatedNoReuseICCID later removes that exact value from
                            // the installed list.
                            FlowManager.getsInfoManager().addNoReUseIccid(installedIccid);
                            return CompanionServiceStatus.DEACTIVATED_NO_REUSE;
                        }
                    }
                }
            }
            SubsLog.d("Installed Iccid is not found from ES");
            return status;
        } else {
            SubsLog.d("No Installed Iccid");
            return status;
        }
    }

    /**
     * Builds one CheckServiceData per installed ICCID, in installed order, or returns null when no
     * eSIM profile exists. An entry with no matching configuration keeps NO_DATA, NOT_SUBSCRIBED
     * and UNKNOWN support. When several configurations match the same ICCID, each one overwrites
     * the fields the previous one set.
     */
    @Override
    public List<CheckServiceData> compareServiceConfiguration() {
        if (FlowManager.getsInfoManager().isEsimProfileExist()) {
            SubsLog.d("eSIM profile is exist");
            List<CheckServiceData> list = new ArrayList<>();
            List<String> installedIccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
            List<CompanionConfigurationTS43> configurations = FlowManager.getsInfoManager().getEsCompanionConfigurationsTS43();

            for (String installedIccid : installedIccids) {
                CheckServiceData data = CheckServiceData.builder()
                        .secondaryDeviceIccid(installedIccid)
                        .subscriptionStatus(SubscriptionStatus.NO_DATA)
                        .serviceStatus(ServiceStatus.NOT_SUBSCRIBED)
                        .callForkStatus(ServiceSupport.UNKNOWN)
                        .msgSyncStatus(ServiceSupport.UNKNOWN)
                        .logSyncStatus(ServiceSupport.UNKNOWN).build();

                String normalizedInstalledIccid = normalizedIccid(installedIccid);

                // With null or empty configurations, every entry keeps the defaults built above.
                if (configurations != null && !configurations.isEmpty()) {
                    for (CompanionConfigurationTS43 config : configurations) {
                        if (normalizedInstalledIccid.equals(normalizedIccid(config.getIccid()))) {
                            // Once an ICCID matches, all three services start as NOT_SUPPORT. Only
                            // call forking can be raised, and the service name is compared
                            // case-insensitively: "SharedNumber" gives SUPPORT and "FamilyNumber"
                            // gives FAMILYNUMBER.
                            data.setCallForkStatus(ServiceSupport.NOT_SUPPORT);
                            data.setMsgSyncStatus(ServiceSupport.NOT_SUPPORT);
                            data.setLogSyncStatus(ServiceSupport.NOT_SUPPORT);
                            if ("SharedNumber".equalsIgnoreCase(config.getCompanionDeviceService())) {
                                data.setCallForkStatus(ServiceSupport.SUPPORT);
                            } else if ("FamilyNumber".equalsIgnoreCase(config.getCompanionDeviceService())) {
                                data.setCallForkStatus(ServiceSupport.FAMILYNUMBER);
                            }
                            // Statuses 1 and 2 both count as subscribed. Status 3 is subscribed
                            // but deactivated, and status 4 is deactivated with NO_REUSE. Any
                            // other status, including the 0 stored when the server sent none,
                            // keeps the NO_DATA and NOT_SUBSCRIBED defaults even though support is
                            // now NOT_SUPPORT.
                            switch (config.getServiceStatus()) {
                                case 1:
                                    data.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
                                    data.setServiceStatus(ServiceStatus.ACTIVATED);
                                    break;
                                case 2:
                                    data.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
                                    data.setServiceStatus(ServiceStatus.ACTIVATING);
                                    break;
                                case 4:
                                    data.setSubscriptionStatus(SubscriptionStatus.NO_REUSE);
                                    data.setServiceStatus(ServiceStatus.DEACTIVATED);
                                    break;
                                case 3:
                                    data.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
                                    data.setServiceStatus(ServiceStatus.DEACTIVATED);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                list.add(data);
            }
            return list;
        } else {
            SubsLog.d("No Installed Iccid");
            return null;
        }
    }

    /**
     * Builds the AcquireConfiguration body from version 1, the current subscription id and the
     * stored auth token. Terminal info comes from the primary ICCID and IMSI, and companion
     * terminal info is added by the request class itself. The same request is built whichever flag
     * is passed.
     */
    @Override
    public AcquireConfigurationRequest createAcquireConfigurationRequest(boolean isSubscription) throws IllegalArgumentException {
        AcquireConfigurationRequest.Builder builder = new AcquireConfigurationRequest.Builder()
                .setVers(1)
                .setSubscriptionId(mSubscriptionId)
                .setToken(PreferenceHelper.getAuthToken());
        // mTerminal_Imsi may be null or the plain subscriber id, depending on the IMSI format
        // chosen in the constructor.
        AcquireConfigurationRequest.makeTerminalInfo(builder, mTerminal_iccid, mTerminal_Imsi);
        AcquireConfigurationRequest.makeCompanionTerminalInfo(builder);
        AcquireConfigurationRequest request = builder.build();
        request.isValid();
        return request;
    }

    @Override
    public ManageSubscriptionRequest createManageSubscriptionRequest() throws IllegalArgumentException {
        // Operation type 1 is used for UNSUBSCRIBE and 2 for CHANGE_SUBSCRIPTION; any other change
        // type, or none, keeps 0.
        int operationType = 0;

        if (FlowManager.getsInfoManager().getChangeSubscriptionType() == ChangeSubscriptionType.UNSUBSCRIBE) {
            operationType = 1;
        } else if (FlowManager.getsInfoManager().getChangeSubscriptionType() == ChangeSubscriptionType.CHANGE_SUBSCRIPTION) {
            operationType = 2;
        }

        // Companion details are read from the info manager when the request is built. The
        // companion ICCID list is therefore the installed list as it stands then, after any
        // no-reuse ICCIDs have been removed.
        ManageSubscriptionRequest.Builder builder = new ManageSubscriptionRequest.Builder()
                .setOperationType(operationType)
                .setVers(1)
                .setTerminalId(FlowManager.getsInfoManager().getPrimaryDeviceId())
                .setSubscriptionId(mSubscriptionId)
                .setTerminalIccid(mTerminal_iccid)
                .setTerminalImsi(mTerminal_Imsi)
                .setCompanionTerminalId(FlowManager.getsInfoManager().getSecondaryDeviceImei())
                .setEid(FlowManager.getsInfoManager().getSecondaryDeviceEid())
                .setCompanionTerminalIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids())
                .setCompanionTerminalVendor("Samsung")
                .setCompanionTerminalModel(FlowManager.getsInfoManager().getSecondaryDeviceModelName())
                .setCompanionTerminalSwVersion(FlowManager.getsInfoManager().getSecondaryDeviceSwVersion())
                .setToken(PreferenceHelper.getAuthToken())
                .setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName());

        // The companion device service is included unless the info manager marks it as not
        // supported for ManageSubscription.
        if (!FlowManager.getsInfoManager().isCompanionServiceNotSupportForManageSubscription()) {
            builder.setCompanionDeviceService(FlowManager.getsInfoManager().getCompanionDeviceService());
        }

        return builder.build();
    }

    /**
     * Removes every ICCID that compareSecondaryDeviceIccidsTs43 recorded as no-reuse from the
     * installed list, then clears the record. It only has an effect after that comparison has run,
     * and it must run before manageSubscription builds its request.
     */
    public void excludeDeactivatedNoReuseICCID() {
        List<String> installedIccids = FlowManager.getsInfoManager().getNoReUseIccids();

        for (String iccid : installedIccids) {
            FlowManager.getsInfoManager().removeSecondaryDeviceIccid(iccid);
            SubsLog.d("no reuse ICCID is removed from installed ICCID list");
        }
        FlowManager.getsInfoManager().initNoReUseIccids();
    }

    /**
     * Walks the top-level characteristics. DownloadInfo is parsed directly, and each companion
     * entry under CompanionConfigurations is stored before its nested DownloadInfo is parsed. Type
     * names the enum does not know throw from valueOf and are not caught here.
     */
    @Override
    public void fetchApplicationCharacteristics(List<Rcc14Response.Characteristic> characteristics) {
        if (characteristics != null) {
            for (Rcc14Response.Characteristic characteristic : characteristics) {
                com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.CharacteristicTypes type =
                        com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.CharacteristicTypes.valueOf(characteristic.getType());
                switch (type) {
                    case DownloadInfo:
                        fetchDownloadInfo(characteristic.getParms());
                        break;
                    case CompanionConfigurations:
                        if (characteristic.getCharacteristics() != null) {
                            for (Rcc14Response.Characteristic companion : characteristic.getCharacteristics()) {
                                // The field is cleared for each companion so that a service name
                                // from an earlier entry cannot drive the kids-mode check when this
                                // entry has no CompanionDeviceService parameter.
                                mCurrentCompanionDeviceService = null;
                                fetchCompanionConfiguration(companion.getParms());

                                // The configuration has already been stored by this point; only
                                // its nested download info is skipped on a mismatch. For example,
                                // with kids mode off and a "FamilyNumber" entry, the entry is
                                // saved but its DownloadInfo is ignored. An entry with no service
                                // name is never skipped.
                                if (mCurrentCompanionDeviceService != null) {
                                    if (!FlowManager.getsInfoManager().getKidsMode()
                                            && mCurrentCompanionDeviceService.toLowerCase().equalsIgnoreCase("FamilyNumber")) {
                                        SubsLog.d("It's not kids mode but CompanionDeviceService is FamilyNumber. pass to check downloadInfo");
                                        continue;
                                    } else if (FlowManager.getsInfoManager().getKidsMode()
                                            && mCurrentCompanionDeviceService.toLowerCase().equalsIgnoreCase("SharedNumber")) {
                                        SubsLog.d("It's kids mode but CompanionDeviceService is SharedNumber. pass to check downloadInfo");
                                        continue;
                                    }
                                }
                                fetchCompanionConfigurationCharacteristics(companion.getCharacteristics());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Collects one companion configuration from its parameters and appends it to the info
     * manager's list. Missing parameters keep their defaults: an empty ICCID and service, and
     * status 0. Unknown parameter names and non-numeric status or interval values throw here
     * without being caught.
     */
    @Override
    public void fetchCompanionConfiguration(List<Rcc14Response.Parm> parms) {
        if (parms != null) {
            String iccid = "";
            String companionDeviceService = "";
            int serviceStatus = 0;
            int rawInterval = 0;

            for (Rcc14Response.Parm parm : parms) {
                com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.ResponseParmTypes type =
                        com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.ResponseParmTypes.valueOf(parm.getName());
                if (type == com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.ResponseParmTypes.ICCID) {
                    // ICCID values are masked in the log; every other parameter is logged as
                    // received.
                    SubsLog.d("name=\"" + parm.getName() + "\" value=\"" + SubsLog.privacyLog(parm.getValue()) + "\"");
                } else {
                    SubsLog.d("name=\"" + parm.getName() + "\" value=\"" + parm.getValue() + "\"");
                }

                switch (type) {
                    case CompanionDeviceService:
                        companionDeviceService = parm.getValue();
                        // Also published in a field so that fetchApplicationCharacteristics can
                        // run its kids-mode check after this call returns.
                        mCurrentCompanionDeviceService = companionDeviceService;
                        break;
                    case ICCID:
                        iccid = parm.getValue();
                        break;
                    case ServiceStatus:
                        serviceStatus = Integer.valueOf(parm.getValue());
                        break;
                    case PollingInterval:
                        // The raw interval is not stored in the configuration. It is used only
                        // below, and only when this entry is activating.
                        rawInterval = Integer.valueOf(parm.getValue());
                        break;
                    default:
                        break;
                }
            }
            CompanionConfigurationTS43 configuration = CompanionConfigurationTS43.builder()
                    .entitlementServerVendor(FlowManager.getsInfoManager().getEntitlementServerVendor())
                    .iccid(iccid)
                    .companionDeviceService(companionDeviceService)
                    .serviceStatus(serviceStatus)
                    .build();

            FlowManager.getsInfoManager().addCompanionConfigurationTS43(configuration);

            // service status 2: activating
            if (serviceStatus == 2) {
                if (FlowManager.getsInfoManager().isCustomPollingIntervalSupported()) {
                    mPollingInterval = FlowManager.getsInfoManager().getCustomPollingInterval();
                } else {
                    mPollingInterval = rawInterval;
                }
                SubsLog.d("activating.. pollingInterval : " + mPollingInterval);
            }
        } else {
            SubsLog.d("Empty CompanionConfiguration");
        }
    }

    /**
     * Replaces mDownloadInfo with a new object filled from the parameters, or sets it to null when
     * no parameters are given. Each call discards the previous info, so across several calls the
     * last one wins. Unknown parameter names are caught per parameter, so the remaining parameters
     * are still read.
     */
    @Override
    public void fetchDownloadInfo(List<Rcc14Response.Parm> parms) {
        if (parms != null) {
            mDownloadInfo = new DownloadInfo();

            for (Rcc14Response.Parm parm : parms) {
                // The activation code is masked in the log; the other parameters are logged as
                // received.
                SubsLog.d("name=\"" + parm.getName() + "\" value=\""
                        + ("ProfileActivationCode".equals(parm.getName()) ? SubsLog.privacyLog(parm.getValue()) : parm.getValue())
                        + "\"");

                try {
                    com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.ResponseParmTypes type =
                            com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung.ResponseParmTypes.valueOf(parm.getName());
                    switch (type) {
                        case ProfileSmdpAddress:
                            String smdp = parm.getValue();
                            mDownloadInfo.setProfileSmdpAddress(smdp);
                            break;
                        case ProfileActivationCode:
                            try {
                                // The activation code is decoded from base64 when possible. If
                                // decoding throws IllegalArgumentException, the raw value is kept
                                // as the activation code.
                                mDownloadInfo.setActivationCode(StrUtils.base64ToString(parm.getValue()));
                            } catch (IllegalArgumentException e) {
                                SubsLog.e("activation code is not encoded in base64 format : " + SubsLog.privacyLog(parm.getValue()));
                                mDownloadInfo.setActivationCode(parm.getValue());
                            }
                            break;
                        case ProfileIccid:
                            mDownloadInfo.setProfileIccid(parm.getValue());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SubsLog.e("unknown characteristic type : " + e.getMessage());
                }
            }
        } else {
            SubsLog.d("Empty DownloadInfo");
            mDownloadInfo = null;
        }
    }

    /**
     * Callback for ManageSubscription. After a successful parse, mSubscriptionResult picks the
     * outcome: 1 sends a WebView request for the subscription page, 2 sends the download info, and
     * any other value fails with 4001.
     */
    @Override
    public Callback<Rcc14Response> manageSubscriptionCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();

                String errorInfoId = "23";  // ManageSubscription
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName(errorInfoId);
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                String errorInfoId = "23"; // ManageSubscription
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName(errorInfoId);
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

                try {
                    if (response.raw().isSuccessful()) {
                        int ret = parseResponseBody(response);
                        if (ret == 1) {
                            SubsLog.d("ManageSubscription response : OPERATION_RESULT_SUCCESS");

                            if (mSubscriptionResult == 1) {
                                String subscriptionServiceContentsType = FlowManager.getsInfoManager().getSubscriptionServiceContentsType();
                                WebViewData webviewData;
                                HashMap<String, String> headers = new HashMap<>();

                                // A non-empty content type means a POST of the extracted URL
                                // parameters to the subscription service URL. The value "json"
                                // gets an application/json header, and any other value gets
                                // text/xml. A null or empty type falls back to a plain GET of the
                                // URL built by makeSubscriptionUrl.
                                if (subscriptionServiceContentsType != null && !subscriptionServiceContentsType.isEmpty()) {
                                    if (subscriptionServiceContentsType.equals("json")) {
                                        headers.put("Content-type", "application/json");
                                    } else {
                                        headers.put("Content-type", "text/xml; charset=UTF-8");
                                    }

                                    // The User-Agent header is added only when the info manager
                                    // enables it for ManageSubscription.
                                    if (FlowManager.getsInfoManager().isUserAgentForManageSubscription()) {
                                        headers.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());
                                        SubsLog.d("ManageSub-" + "ts43" + " 2 getUserAgent : " + FlowManager.getsInfoManager().getUserAgent());
                                    }

                                    String urlParams = FlowManager.getsInfoManager().getSubscriptionServiceUrlParams();
                                    urlParams = extractEncodedBody(urlParams);
                                    SubsLog.s("Extracted susbcriptionServiceUrlParams : " + urlParams);

                                    webviewData = WebViewData.builder()
                                        .methodType(HttpMethod.POST)
                                        .headers(headers)
                                        .url(FlowManager.getsInfoManager().getSubscriptionServiceUrl())
                                        .body(urlParams)
                                        .build();
                                } else {
                                    headers.put("Content-type", "text/plain; charset=UTF-8");

                                    if (FlowManager.getsInfoManager().isUserAgentForManageSubscription()) {
                                        headers.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());
                                        SubsLog.d("ManageSub-" + "ts43" + " 1 getUserAgent : " + FlowManager.getsInfoManager().getUserAgent());
                                    }

                                    webviewData = WebViewData.builder()
                                        .methodType(HttpMethod.GET)
                                        .headers(headers)
                                        .url(makeSubscriptionUrl())
                                        .build();
                                }

                                // Whether provisioning is required after the WebView step follows
                                // the service-config support flag, set before the 1003 result is
                                // sent.
                                mProvisioningRequired = FlowManager.getsInfoManager().isServiceConfigSupport();
                                sendResponse(OperationResult.SUCCESS, 1003,
                                        webviewData, null, null, null);
                            } else if (mSubscriptionResult == 2) {
                                // A result of 2 needs download info from this response; without it
                                // the call fails with 4001 and the HTTP status as the error code.
                                if (mDownloadInfo != null) {
                                    mProvisioningRequired = false;
                                    sendResponse(OperationResult.SUCCESS, 1004,
                                            null, mDownloadInfo, null, null);
                                } else {
                                    SubsLog.d("DownloadInfo is Empty");
                                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                }
                            } else {
                                SubsLog.d("content body is not correct");
                                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                            }
                        } else {
                            SubsLog.d("ManageSubscription response is not OPERATION_RESULT_SUCCESS");
                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                        }
                    } else {
                        SubsLog.d("ManageSubscription Request failed : " + response.raw().code());
                        errorHandle("ManageSubscription", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    // As in the other callbacks, an exception while handling a successful response
                    // sets "EC" and goes through errorHandle with this same callback.
                    SubsLog.d("ManageSubscription Response is not correct : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("ManageSubscription", call, this, response, mEsErrorCode);
                }
            }
        };
    }
}
