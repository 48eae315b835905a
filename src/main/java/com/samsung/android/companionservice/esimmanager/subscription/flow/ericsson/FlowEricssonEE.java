/*
 * Runs the eSIM subscription steps against an entitlement server through three callback-based REST
 * requests, and reports every outcome to the client through sendResponse.
 * serviceEntitlementStatus() checks the "esim" entitlement and stores the web-sheet URLs in
 * mWebSheetInfo. registeredDevices() fetches the service instances registered for the secondary
 * device's EID and classifies their eUICC state. manageService() gets a web-sheet session token,
 * which sendWebViewDataToClient() packs into a POST request for the client's web view. Progress is
 * signalled by posting messages 12, 13 or 19 to mFlowHandler, while state shared between the steps
 * lives in mCheckServiceDataList, mWebSheetInfo, mEsErrorCode and the inherited isFailureCase
 * flag.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model.PreActivationWebSheetBody;
import com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model.WebSheetInfo;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.DeviceInstance;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EsimDevice;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.Euicc;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManageServiceRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManageServiceResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RegisteredDevicesRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RequestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RegisteredDevicesResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlement;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlementStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlementStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceInstance;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceItem;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceSupport;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.SubscriptionStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the FlowEricsson request and result hooks. ICCIDs are compared after padding
 * normalization, and only service instances whose eSIM device carries the secondary device's EID
 * are considered.
 */
public class FlowEricssonEE extends FlowEricsson {

    /**
     * Holds the per-ICCID status entries collected during one request cycle; they are sent as the
     * data list of a SUCCESS response. registeredDevices() and manageService() clear the list
     * before sending their requests. getEuiccState(List), checkOneNumberResult2 and the
     * manageService callback append to it.
     */
    private List<CheckServiceData> mCheckServiceDataList = new ArrayList<>();

    /**
     * These static forwarders are used by the anonymous Retrofit callbacks below, which pass
     * FlowEricssonEE.this; each one delegates to the matching private member of the given
     * instance.
     */
    public static int queryEuiccState(FlowEricssonEE that, List serviceInstanceList) {
        return that.getEuiccState(serviceInstanceList);
    }

    public static List queryServiceInstanceList(FlowEricssonEE that, RegisteredDevicesResponse registeredDevicesResponse) {
        return that.getServiceInstanceList(registeredDevicesResponse);
    }

    /**
     * Returns the live field, not a copy, so entries a caller adds show up in any later response
     * that sends mCheckServiceDataList.
     */
    public static List getCheckServiceDataList(FlowEricssonEE that) {
        return that.mCheckServiceDataList;
    }

    public static void handleCheckOneNumberResult(FlowEricssonEE that, List serviceInstanceList) {
        that.checkOneNumberResult2(serviceInstanceList);
    }

    public FlowEricssonEE(Context context, int slotId, FlowManager flowManager) {
        // isFailureCase starts false. In this class it is set true only by registeredDevices
        // handling and checkOneNumberResult2, and sendWebViewDataToClient reads it to choose
        // between FAIL and SUCCESS.
        super(context, slotId, flowManager);
        isFailureCase = false;
    }

    /**
     * Flattens the service instances of every device in the response and keeps only those whose
     * eSIM device EID equals the secondary device's EID, so every returned instance has a non-null
     * EsimDevice. Null device lists, null service lists and null eSIM devices are logged and
     * skipped. The result is an empty list, never null, when nothing matches.
     */
    private List<ServiceInstance> getServiceInstanceList(RegisteredDevicesResponse registeredDevicesResponse) {
        List<DeviceInstance> deviceInstanceList = registeredDevicesResponse.getDeviceInfos();
        List<ServiceInstance> serviceInstances = new ArrayList<ServiceInstance>();

        if (deviceInstanceList != null) {

            for (DeviceInstance deviceInstance : deviceInstanceList) {
                List<ServiceInstance> serviceInstanceList = deviceInstance.getServiceInstances();
                if (serviceInstanceList != null) {
                    for (ServiceInstance serviceInstance : serviceInstanceList) {
                        EsimDevice checkEsimDevice = serviceInstance.getEsimDevice();
                        if (checkEsimDevice == null) {
                            SubsLog.d("esimDevice is null");
                            continue;
                        }
                        // The comparison is an exact, case-sensitive String.equals on the server's
                        // EID against the info manager's EID.
                        if (checkEsimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {
                            SubsLog.d("find serviceInstance for this EID");
                            serviceInstances.add(serviceInstance);
                        } else {
                            SubsLog.d("serviceInstance for different EID");
                            continue;
                        }
                    }
                } else {
                    SubsLog.d("service-Instances is null");
                }
            }
        } else {
            SubsLog.d("no deviceInstances");
        }

        return serviceInstances;
    }

    /**
     * Returns the eUICC state of the single service instance in a manage-service response. It
     * returns -1 when the instance has no eSIM device, belongs to another EID, has an empty ICCID,
     * or matches none of the local ICCIDs. State 3 is returned without any ICCID check.
     */
    private int getEuiccState(ManageServiceResponse manageServiceResponse) {
        ServiceInstance mServiceInstance = manageServiceResponse.getServiceInstance();
        EsimDevice esimDevice = mServiceInstance.getEsimDevice();
        SubsLog.d("EsimDevice : " + esimDevice);

        int euiccState = -1;// default state

        if (esimDevice != null) {
            if (esimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {
                Euicc euicc = esimDevice.getEuicc();
                SubsLog.d("euicc state : " + euicc.getState());
                if (euicc.getState() == 3) {
                    euiccState = 3;
                } else {
                    // Both the locally known ICCIDs and the ICCID from the server are normalized,
                    // so a trailing padding F on either side is dropped before the comparison.
                    String iccidFromEuicc = euicc.getIccid();
                    if (!TextUtils.isEmpty(iccidFromEuicc) && FlowManager.getsInfoManager().getSecondaryDeviceIccids() != null) {
                        for (String iccidFromInfoManager : FlowManager.getsInfoManager().getSecondaryDeviceIccids()) {
                            // Every local ICCID that matches assigns the same euicc state, so the
                            // result is that state as soon as one ICCID matches. The euiccState !=
                            // 1 guard only prevents reassignment after a match in state 1.
                            if (normalizedIccid(iccidFromEuicc).equals(normalizedIccid(iccidFromInfoManager)) && euiccState != 1) {
                                SubsLog.d("matched euicc state : " + euicc.getState());
                                euiccState = euicc.getState();
                            }
                        }
                    }
                }
            }
        }

        return euiccState;
    }

    /**
     * Combines the eUICC states of the EID-filtered instances from getServiceInstanceList; that
     * method guarantees a non-null EsimDevice here, and instances without an eUICC are skipped.
     * State 3 on any instance returns 3 at once. Otherwise the result is 1 if any matching
     * instance is in state 1, else the state of the last matching instance, else -1. Example:
     * matching instances in states 2, 1 and 4 set euiccState to 2, then 1, and it stays 1.
     */
    private int getEuiccState(List<ServiceInstance> serviceInstances) {
        EsimDevice checkEsimDevice;
        int euiccState = -1;

        for (ServiceInstance serviceInstance : serviceInstances) {
            checkEsimDevice = serviceInstance.getEsimDevice();
            SubsLog.d("EsimDevice : " + checkEsimDevice);

            Euicc euicc = checkEsimDevice.getEuicc();
            if (euicc == null) {
                SubsLog.d("euicc is null");
                continue;
            }
            SubsLog.d("euicc state : " + euicc.getState());
            // Returning here keeps any entries that earlier instances already appended to
            // mCheckServiceDataList.
            if (euicc.getState() == 3) {
                return 3;
            }
            String iccidFromEuicc = euicc.getIccid();
            if (!TextUtils.isEmpty(iccidFromEuicc) && FlowManager.getsInfoManager().getSecondaryDeviceIccids() != null) {
                for (String iccidFromInfoManager : FlowManager.getsInfoManager().getSecondaryDeviceIccids()) {
                    if (normalizedIccid(iccidFromEuicc).equals(normalizedIccid(iccidFromInfoManager))) {
                        SubsLog.d("matched euicc state : " + euicc.getState());
                        // As a side effect, each matching local ICCID appends one entry: mode 2
                        // (ACTIVATED) for state 1 and mode 3 (ACTIVATING) for state 2. Other
                        // states append nothing, and the original unnormalized local ICCID is
                        // stored.
                        if (euicc.getState() == 1) {
                            mCheckServiceDataList.add(setServiceData(2, iccidFromInfoManager));
                        } else if (euicc.getState() == 2) {
                            mCheckServiceDataList.add(setServiceData(3, iccidFromInfoManager));
                        }
                        if (euiccState != 1) {
                            SubsLog.d("updated euicc state : " + euicc.getState());
                            euiccState = euicc.getState();
                        }
                    }
                }
            }


        }

        return euiccState;
    }

    /**
     * Null and empty input both return null, so comparing a real ICCID against a missing one with
     * equals gives false.
     */
    private String normalizedIccid(String iccid) {
        if (iccid == null) {
            return null;
        }
        if (iccid.isEmpty()) {
            return null;
        }

        //remove last padding "F"
        if (iccid.length() == 20 && iccid.endsWith("F")) {
            SubsLog.d("remove last padding F");
            iccid = iccid.substring(0,19);
        }

        return iccid;
    }

    /**
     * Applies the same padding rule element by element into a new list in the same order, and
     * returns null for a null list. Unlike normalizedIccid, an empty-string element is kept as an
     * empty string rather than turned into null. In this class it is used only for the ICCIDs sent
     * in the manageService request.
     */
    private List<String> normalizedIccids(List<String> iccids) {
        if (iccids == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        for (String iccid : iccids) {
            //remove last padding "F"
            if (iccid.length() == 20 && iccid.endsWith("F")) {
                SubsLog.d("remove last padding F");
                list.add(iccid.substring(0,19));
            } else {
                list.add(iccid);
            }
        }
        return list;
    }

    /**
     * Builds one CheckServiceData entry per local ICCID from the EID-filtered service instances.
     * Mode 5 is used for every ICCID when the list is null or empty. Any mode 5 sets
     * isFailureCase, and nothing here clears it again, so a failure on one ICCID decides the
     * outcome for all of them.
     */
    private void checkOneNumberResult2(List<ServiceInstance> serviceInstanceList) {
        int mode = -1;
        if (FlowManager.getsInfoManager().getSecondaryDeviceIccids() != null) {
            for (String secondaryIccidFromInfoManager : FlowManager.getsInfoManager().getSecondaryDeviceIccids()) {
                if (serviceInstanceList != null && !serviceInstanceList.isEmpty()) {
                    mode = checkOneNumberService2(serviceInstanceList, secondaryIccidFromInfoManager);
                } else {
                    mode = 5;
                    SubsLog.e("serviceInstanceList is null");
                }
                if (mode == 5) {
                    isFailureCase = true;
                }
                mCheckServiceDataList.add(setServiceData(mode, secondaryIccidFromInfoManager));
            }
            // Only the mode of the last ICCID is tested for 6, while isFailureCase covers a 5 from
            // any ICCID. Example: ICCIDs giving 2 then 6 post message 13; giving 6 then 2 they
            // answer SUCCESS 1000 with both entries.
            SubsLog.d("isFailureCase : " + isFailureCase + " mode : " + mode);
            if (isFailureCase || mode == 6) {
                mFlowHandler.sendEmptyMessage(13);
            } else {
                sendResponse(OperationResult.SUCCESS, 1000,
                        null, null, mCheckServiceDataList, null);
            }
        } else {
            // Without a local ICCID list, the answer is SUCCESS with code 1013 and no data list.
            SubsLog.d("no installed profile");
            sendResponse(OperationResult.SUCCESS, 1013,
                    null, null, null, null);
        }

    }

    /**
     * Maps one local ICCID to a mode by scanning the instances of the secondary EID that carry an
     * eUICC. State 3 on any scanned eUICC returns 6 at once. A matching ICCID gives 2 for state 1,
     * 3 for state 2, 7 for state 5 and 5 for anything else, and no match gives 6. The scan stops
     * at the first match, so a state-3 instance after it is never seen.
     */
    private int checkOneNumberService2(List<ServiceInstance> serviceInstanceList, String secondaryIccidFromInfoManager) {
        int mode = -1;
        EsimDevice esimDevice;

        int state = -1;

        // Example: a local 20-character ICCID ending in F is cut to 19 characters, so it matches a
        // server ICCID equal to those 19 characters, and a state of 2 then yields mode 3.
        secondaryIccidFromInfoManager = normalizedIccid(secondaryIccidFromInfoManager);

        for (ServiceInstance serviceInstance : serviceInstanceList) {
            if (serviceInstance.getEsimDevice() != null) {
                esimDevice = serviceInstance.getEsimDevice();
                SubsLog.d("esimDevice - mode: " + esimDevice.getMode() + "- eid: " + esimDevice.getEid());
                if (esimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {
                    if (esimDevice.getEuicc() != null) {
                        Euicc euicc = esimDevice.getEuicc();
                        state = euicc.getState();
                        SubsLog.d("esimDeive - state: " + state);
                        String iccidFromEusim = euicc.getIccid();

                        if (state == 3) {
                            return 6;
                        }

                        // This check only logs. A state-5 instance holding a different ICCID
                        // leaves the mode untouched here, unlike in checkOneNumberService.
                        if (state == 5 && !secondaryIccidFromInfoManager.equals(normalizedIccid(iccidFromEusim))) {
                            SubsLog.d("transfer case");
                        }

                        if (secondaryIccidFromInfoManager.equals(normalizedIccid(iccidFromEusim))) {
                            if (euicc.getState() == 1/*Activated*/) {
                                mode = 2;
                            } else if (euicc.getState() == 2/*Activating*/) {
                                mode = 3;
                            } else if (state == 5) {
                                mode = 7;
                            } else {
                                mode = 5;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // -1 means no scanned instance held this ICCID, which is reported the same way as a
        // state-3 eUICC.
        if (mode == -1) {
            mode = 6;
        }

        return mode;
    }

    /**
     * Translates a mode into a CheckServiceData for one ICCID. Mode 2 gives ALREADY_SUBSCRIBED and
     * ACTIVATED; mode 3 gives ALREADY_SUBSCRIBED and ACTIVATING; modes 4 and 5 give NO_DATA and
     * NOT_SUBSCRIBED. Mode 6 gives NEED_TO_SUBSCRIBE and mode 7 gives NO_REUSE, both DEACTIVATED.
     * Any other mode, such as 0 or 1 from checkOneNumberService or 0 from
     * checkServiceConfigResult, keeps only the three UNKNOWN feature statuses and the ICCID, and
     * this method sets no subscription or service status.
     */
    @Override
    public CheckServiceData setServiceData(int mode, String secondaryIccidFromInfoManager) {
        CheckServiceData checkServiceData = CheckServiceData.builder()
            .callForkStatus(ServiceSupport.UNKNOWN)
            .logSyncStatus(ServiceSupport.UNKNOWN)
            .msgSyncStatus(ServiceSupport.UNKNOWN)
            .secondaryDeviceIccid(secondaryIccidFromInfoManager)
            .build();

        if (mode == 2) {
            checkServiceData.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
            checkServiceData.setServiceStatus(ServiceStatus.ACTIVATED);
            // Each feature is raised to SUPPORT on its own when its support value from the info
            // manager is positive. A zero or negative value leaves it UNKNOWN, so an activated
            // entry can mix SUPPORT and UNKNOWN.
            if (FlowManager.getsInfoManager().getCallForkSupport() > 0) {
                checkServiceData.setCallForkStatus(ServiceSupport.SUPPORT);
            }
            if (FlowManager.getsInfoManager().getMsgSyncSupport() > 0) {
                checkServiceData.setMsgSyncStatus(ServiceSupport.SUPPORT);
            }
            if (FlowManager.getsInfoManager().getLogSyncSupport() > 0) {
                checkServiceData.setLogSyncStatus(ServiceSupport.SUPPORT);
            }
        } else if (mode == 3) {
            checkServiceData.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
            checkServiceData.setServiceStatus(ServiceStatus.ACTIVATING);
        } else if (mode == 5 || mode == 4) {
            checkServiceData.setSubscriptionStatus(SubscriptionStatus.NO_DATA);
            checkServiceData.setServiceStatus(ServiceStatus.NOT_SUBSCRIBED);
        } else if (mode == 6) {
            // Modes 6 and 7 rebuild the object from scratch, so every feature becomes NOT_SUPPORT
            // instead of the UNKNOWN defaults set above.
            checkServiceData = CheckServiceData.builder()
                .subscriptionStatus(SubscriptionStatus.NEED_TO_SUBSCRIBE)
                .serviceStatus(ServiceStatus.DEACTIVATED)
                .callForkStatus(ServiceSupport.NOT_SUPPORT)
                .logSyncStatus(ServiceSupport.NOT_SUPPORT)
                .msgSyncStatus(ServiceSupport.NOT_SUPPORT)
                .secondaryDeviceIccid(secondaryIccidFromInfoManager)
                .build();
        } else if (mode == 7) {
            checkServiceData = CheckServiceData.builder()
                .subscriptionStatus(SubscriptionStatus.NO_REUSE)
                .serviceStatus(ServiceStatus.DEACTIVATED)
                .callForkStatus(ServiceSupport.NOT_SUPPORT)
                .logSyncStatus(ServiceSupport.NOT_SUPPORT)
                .msgSyncStatus(ServiceSupport.NOT_SUPPORT)
                .secondaryDeviceIccid(secondaryIccidFromInfoManager)
                .build();
        }
        return checkServiceData;
    }

    /**
     * Classifies each local ICCID directly from every device instance in the response, not from an
     * EID-filtered list. It answers SUCCESS 1000 with one entry per ICCID, or SUCCESS 1013 with no
     * data when there is no ICCID list. mode is not reset between ICCIDs, but the device list is
     * the same on every iteration, so a null device list leaves mode 4 (NO_DATA) for all of them.
     */
    @Override
    public void checkOneNumberResult(RegisteredDevicesResponse registeredDevicesResponse) {
        int mode = 4;
        List<CheckServiceData> serviceDataList = new ArrayList<>();

        if (FlowManager.getsInfoManager().getSecondaryDeviceIccids() != null) {
            for (String secondaryDeviceIccid : FlowManager.getsInfoManager().getSecondaryDeviceIccids()) {
                if (registeredDevicesResponse.getDeviceInfos() != null) {
                    mode = checkOneNumberService(registeredDevicesResponse.getDeviceInfos(),
                            secondaryDeviceIccid);
                    SubsLog.d("secondaryIccidFromInfoManager - " + secondaryDeviceIccid + " mode: " + mode);
                }

                CheckServiceData serviceData = setServiceData(mode, secondaryDeviceIccid);
                serviceDataList.add(serviceData);
            }
            sendResponse(OperationResult.SUCCESS, 1000,
                    null, null, serviceDataList, null);
        } else {
            // no installed profiles
            sendResponse(OperationResult.SUCCESS, 1013,
                    null, null, null, null);
        }
    }

    /**
     * Scans every service instance of every device, looking only at those with the secondary EID
     * and an eUICC. State 3 returns 6 at once. A state-5 instance with a different ICCID sets mode
     * 6, and that value persists. The first instance whose ICCID matches ends the scan. Example:
     * instances [state 5 with another ICCID, state 4 with this ICCID] give 6, and the second
     * instance alone gives 4.
     */
    @Override
    public int checkOneNumberService(List<DeviceInstance> deviceInstances, String secondaryIccidFromInfoManager) {
        int mode = 4;
        EsimDevice esimDevice;

        int state = -1;

        secondaryIccidFromInfoManager = normalizedIccid(secondaryIccidFromInfoManager);

        for (DeviceInstance deviceInstance : deviceInstances) {
            if (deviceInstance.getServiceInstances() != null) {
                for (ServiceInstance serviceInstance : deviceInstance.getServiceInstances()) {
                    if (serviceInstance.getEsimDevice() != null) {
                        esimDevice = serviceInstance.getEsimDevice();
                        SubsLog.d("esimDevice - mode: " + esimDevice.getMode() + "- eid: " + esimDevice.getEid());
                        if (esimDevice.getEid().equals(FlowManager.getsInfoManager().getSecondaryDeviceEid())) {
                            if (esimDevice.getEuicc() != null) {
                                Euicc euicc = esimDevice.getEuicc();
                                state = euicc.getState();
                                SubsLog.d("esimDeive - state: " + state);
                                String iccidFromEusim = euicc.getIccid();

                                if (state == 3) {
                                    return 6;
                                }

                                if (state == 5 && !secondaryIccidFromInfoManager.equals(normalizedIccid(iccidFromEusim))) {
                                    SubsLog.d("transfer case");
                                    mode = 6;
                                }

                                // For a matching ICCID, device mode 0 returns 0 for state 1 and 1
                                // for state 2, and device mode 1 returns 2 and 3 for those states.
                                // Any other device mode or state returns the mode accumulated so
                                // far, either 4 or 6.
                                if (secondaryIccidFromInfoManager.equals(normalizedIccid(iccidFromEusim))) {
                                    Integer mode_from_device = esimDevice.getMode();
                                    if (mode_from_device == 0) {
                                        if (euicc.getState() == 1/*Activated*/) {
                                            return 0;
                                        } else if (euicc.getState() == 2/*Activating*/) {
                                            return 1;
                                        }
                                    } else if (mode_from_device == 1) {
                                        if (euicc.getState() == 1/*Activated*/) {
                                            return 2;
                                        } else if (euicc.getState() == 2/*Activating*/) {
                                            return 3;
                                        }
                                    }
                                    return mode;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mode;
    }


    /**
     * Turns a manage-service response into the client answer using getEuiccState. States 0 and 4
     * fail with 4010 and state 5 fails with 4020. Every other state, including -1, 1, 2 and 3,
     * succeeds with one entry for the first local ICCID, which requires a non-empty local ICCID
     * list.
     */
    @Override
    public void checkServiceConfigResult(ManageServiceResponse response) {
        int state = getEuiccState(response);

        if (state == 0 || state == 4) {
            sendResponse(OperationResult.FAIL, 4010,
                    null, null, null, mEsErrorCode);
        } else if (state == 5/* TRANSFER_POSSIBLE*/) {
            sendResponse(OperationResult.FAIL, 4020,
                    null, null, null, mEsErrorCode);
        } else {
            List<CheckServiceData> serviceDataList = new ArrayList<>();
            int mode = 0;
            String secondaryIccidFromInfoManager = FlowManager.getsInfoManager()
                    .getSecondaryDeviceIccids().get(0);
            // The entry's mode comes from the response code: 1000 gives 2 and 1500 gives 3. Any
            // other code keeps mode 0, which setServiceData turns into an entry with only UNKNOWN
            // features.
            switch (response.getResponseCode()) {
                case 1000:
                    mode = 2;
                    break;
                case 1500:
                    mode = 3;
                    break;
            }
            CheckServiceData serviceData = setServiceData(mode, secondaryIccidFromInfoManager);
            serviceDataList.add(serviceData);
            sendResponse(OperationResult.SUCCESS, 1000,
                    null, null, serviceDataList, null);
        }
    }

    /**
     * Sends a request with code 1233 that carries the primary device id, the secondary EID and
     * IMEI, the normalized and filtered ICCIDs, and an "esim" service item, then handles the reply
     * asynchronously. A session token in a 1000 or 1500 reply goes to sendWebViewDataToClient;
     * every other outcome ends in errorHandle or a FAIL response.
     */
    @Override
    public void manageService() {
        Callback<List<ManageServiceResponse>> callbackManageService = new Callback<List<ManageServiceResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<ManageServiceResponse>> call,
                    @NonNull Response<List<ManageServiceResponse>> response) {
                // A new error record is made for each reply. Its code starts as the HTTP status
                // and is overwritten by each response code read, so a FAIL response reports the
                // last code seen or one of the marker strings set below.
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("33");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                try {
                    // isSuccessful() on the raw response covers 2xx statuses. Any other status
                    // fails with 4001 and the HTTP status as the error code.
                    if (response.raw().isSuccessful()) {
                        SubsLog.d("ManageServiceResponse is successful");
                        // The body is a list of messages. Message 2 is checked for an
                        // authentication error, and the first message 1233 decides the outcome. A
                        // message 2 without an auth error lets the loop continue, and a null body
                        // throws inside the try and is reported by the catch block.
                        for (ManageServiceResponse manageServiceResponse : response.body()) {
                            SubsLog.d("MessageID : " + manageServiceResponse.getMessageId()
                                    + " ResponseCode  : " + manageServiceResponse.getResponseCode());
                            mEsErrorCode.setErrCode(String.valueOf(manageServiceResponse.getResponseCode()));
                            if (manageServiceResponse.getMessageId() == 2) {
                                if (isAuthErrorStatus(manageServiceResponse.getResponseCode())) {
                                    SubsLog.d("3gppAuthentication status error. Handle error");
                                    errorHandle("manageService", call, this, response, mEsErrorCode);
                                    return;
                                }
                            }

                            if (manageServiceResponse.getMessageId() == 1233) {
                                switch (manageServiceResponse.getResponseCode()) {
                                    case 1000:
                                    case 1500:
                                        if (manageServiceResponse.hasWebSheetSessionToken()) {
                                            // For request type 7 outside CHECK_ONE_NUMBER and
                                            // without a failure, an ACTIVATING entry for the first
                                            // local ICCID is added first. sendWebViewDataToClient
                                            // then sends it in the same response, because a
                                            // non-failure response includes mCheckServiceDataList.
                                            if (mUIMediatorRequest == 7
                                                    && mCheckServiceType != CheckServiceType.CHECK_ONE_NUMBER
                                                    && !isFailureCase) {
                                                String secondaryIccidFromInfoManager = FlowManager.getsInfoManager().getSecondaryDeviceIccids().get(0);
                                                getCheckServiceDataList(FlowEricssonEE.this).add(setServiceData(3, secondaryIccidFromInfoManager));
                                            }
                                            sendWebViewDataToClient(manageServiceResponse.getWebSheetSessionToken());
                                        } else {
                                            SubsLog.d("WebSheetSessionToken is not exist");
                                            mEsErrorCode.setErrCode("UR");
                                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                        }
                                        return;
                                    // Code 1055 fails with 4010, the same result code
                                    // checkServiceConfigResult uses for states 0 and 4.
                                    case 1055:
                                        sendResponse(OperationResult.FAIL, 4010,
                                                null, null, null, mEsErrorCode);
                                        return;
                                    case 1026:
                                    case 1001:
                                    case 1005:
                                    case 1003:
                                    case 1111:
                                    case 1006:
                                    case 1112:
                                        // These response codes are handed to errorHandle together
                                        // with the call, this callback and the raw response.
                                        errorHandle("manageService", call, this, response, mEsErrorCode);
                                        return;
                                    default:
                                        SubsLog.d("unexpected response code");
                                        mEsErrorCode.setErrCode("UR");
                                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                        return;
                                }
                            }
                        }
                        // Reached only when the body held no message 1233 and no message 2 with an
                        // auth error.
                        SubsLog.d("there is no message ID in the response");
                        mEsErrorCode.setErrCode("UR");
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    } else {
                        SubsLog.d("ForWebSheet - ManageServiceRequest is failed");
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, including a malformed body, fails
                    // with 4001 and the marker "EC" plus the exception message.
                    LogHelper.logException(e, new StringBuilder("ForWebSheet - ManageService Response is not correct : "));
                    mEsErrorCode.setErrCode("EC");
                    mEsErrorCode.setErrString(e.getMessage());
                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                }
            }

            @Override
            public void onFailure(Call<List<ManageServiceResponse>> call, Throwable t) {
                // Transport failures, as opposed to non-2xx HTTP replies, report the marker "CF"
                // with the throwable's message.
                SubsLog.d("The Ericsson server connection failed");
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("33");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }
        };

        try {
            SubsLog.d("checkTCcase : " + mCheckTCcase);

            ServiceItem serviceItem = new ServiceItem("esim", true);
            // Clearing the list here drops entries collected by earlier steps, such as
            // registeredDevices state checks, so a later response carries only what this reply
            // adds. mCheckTCcase is reset at the same time.
            mCheckServiceDataList.clear();
            mCheckTCcase = false;
            // The ICCIDs sent are the local ones with padding removed and then passed through
            // filteredInstalledIccids. The token type is read from PreferenceHelper both for the
            // type argument and for getToken.
            List<RequestBase> mManageServiceRequest = ManageServiceRequest.make(PreferenceHelper.getLastTokenType(),
                    getToken(PreferenceHelper.getLastTokenType()),
                    1233,
                    FlowManager.getsInfoManager().getPrimaryDeviceId(),
                    FlowManager.getsInfoManager().getSecondaryDeviceEid(),
                    FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                    filteredInstalledIccids(normalizedIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids())),
                    serviceItem);
            mRestService.manageService(mManageServiceRequest, callbackManageService);
        } catch (Exception e) {
            SubsLog.d("ForWebSheet - ManageServiceRequest is not valid : " + e.getMessage());
            mEsErrorCode = new EsErrorCode();
            mEsErrorCode.setApiName("33");
            mEsErrorCode.setErrCode("IR");
            mEsErrorCode.setErrString(e.getMessage());
            sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
        }

    }


    /**
     * Requests the devices registered for the secondary EID. On a 1232 message with code 1000 it
     * acts on mUIMediatorRequest: 7 checks one-number or service-configuration state, 14 opens the
     * management web sheet, and 3 checks state with result codes 1005 and 1007. Other request
     * types do nothing further. mCheckServiceDataList is cleared before the request, so the
     * entries that getEuiccState or checkOneNumberResult2 add belong to this reply only.
     */
    @Override
    public void registeredDevices() {
        Callback<List<RegisteredDevicesResponse>> callbackRegisteredDevices = new Callback<List<RegisteredDevicesResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RegisteredDevicesResponse>> call,
                                   @NonNull Response<List<RegisteredDevicesResponse>> response) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("32");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                try {
                    SubsLog.d("registeredDevices() - state : " + mFlowHandler.getState());
                    if (response.raw().isSuccessful()) {
                        SubsLog.d("RegisteredDevicesResponse is successful");
                        // bHasMessageResp records whether a 1232 message was seen, and without one
                        // the reply fails with "UR". Every branch that handles 1232 leaves the
                        // loop, so later messages in the body are ignored.
                        boolean bHasMessageResp = false;
                        for (RegisteredDevicesResponse registeredDevicesResponse : response.body()) {
                            SubsLog.d("MessageID : " + registeredDevicesResponse.getMessageId()
                                    + " ResponseCode  : " + registeredDevicesResponse.getResponseCode());
                            mEsErrorCode.setErrCode(String.valueOf(registeredDevicesResponse.getResponseCode()));
                            if (registeredDevicesResponse.getMessageId() == 2) {
                                if (isAuthErrorStatus(registeredDevicesResponse.getResponseCode())) {
                                    SubsLog.d("3gppAuthentication status error. Handle error");
                                    errorHandle("registeredDevices", call, this, response, mEsErrorCode);
                                    return;
                                }
                            }
                            if (registeredDevicesResponse.getMessageId() == 1232) {
                                bHasMessageResp = true;
                                if (registeredDevicesResponse.getResponseCode() == 1000) {
                                    List<ServiceInstance> serviceInstanceList =
                                            queryServiceInstanceList(FlowEricssonEE.this, registeredDevicesResponse);
                                    switch (mUIMediatorRequest) {
                                        case 7:
                                            // CHECK_ONE_NUMBER hands the whole decision to
                                            // checkOneNumberResult2. This break leaves only the
                                            // inner switch, and the break after the switch leaves
                                            // the loop.
                                            if (mCheckServiceType == CheckServiceType.CHECK_ONE_NUMBER) {
                                                handleCheckOneNumberResult(FlowEricssonEE.this, serviceInstanceList);
                                                break; // exit switch
                                            }
                                            // getServiceInstanceList never returns null, so this
                                            // really tests for no instance with the secondary EID.
                                            // SERVICE_CONFIG treats that as a failure,
                                            // SERVICE_CONFIG_OFFLINE does not, and other types
                                            // leave isFailureCase unchanged.
                                            if (serviceInstanceList == null || serviceInstanceList.isEmpty()) {
                                                if (mCheckServiceType == CheckServiceType.SERVICE_CONFIG) {
                                                    SubsLog.d("not found serviceInstance for this EID");
                                                    isFailureCase = true;
                                                } else if (mCheckServiceType == CheckServiceType.SERVICE_CONFIG_OFFLINE) {
                                                    SubsLog.d("not found serviceInstance for this EID but not error case");
                                                    isFailureCase = false;
                                                }
                                            } else {
                                                // States 1 and 2 answer at once with the entries
                                                // getEuiccState appended. States 0, 4 and 5 mark a
                                                // failure, while 3 and -1 clear it, and all of these
                                                // continue to the web-sheet step. Any other value
                                                // leaves isFailureCase as it was.
                                                int euiccState = queryEuiccState(FlowEricssonEE.this, serviceInstanceList);
                                                SubsLog.d("euiccState : " + euiccState);
                                                switch (euiccState) {
                                                    case -1:
                                                        SubsLog.d("default state");
                                                        isFailureCase = false;
                                                        break;
                                                    case 1://Activated
                                                        SubsLog.d("profile is already activated");
                                                        sendResponse(OperationResult.SUCCESS,
                                                                1000,
                                                                null, null, getCheckServiceDataList(FlowEricssonEE.this), null);
                                                        return;
                                                    case 3://New
                                                        SubsLog.d("new subscription");
                                                        isFailureCase = false;
                                                        break;
                                                    case 4:
                                                    case 5://Transfer_possible
                                                    case 0:
                                                        isFailureCase = true;
                                                        SubsLog.d("send manageService for showing error page");
                                                        break;
                                                    case 2://Activating
                                                        SubsLog.d("profile is under activating");
                                                        sendResponse(OperationResult.SUCCESS,
                                                                1000,
                                                                null, null, getCheckServiceDataList(FlowEricssonEE.this), null);
                                                        return;
                                                }
                                            }
                                            // Continuing needs the pre-activation field in
                                            // mWebSheetInfo, which serviceEntitlementStatus fills.
                                            // If it is present, message 13 is posted to
                                            // mFlowHandler; otherwise the reply fails with 4001
                                            // and "UR".
                                            if (mWebSheetInfo.hasWebSheetPreActivationField()) {
                                                SubsLog.d("WebSheetPreActivationField is exist");
                                                mFlowHandler.sendEmptyMessage(13);
                                            } else {
                                                SubsLog.d("WebSheetPreActivationField is not exist");
                                                mEsErrorCode.setErrCode("UR");
                                                sendResponse(OperationResult.FAIL, 4001,
                                                        null, null, null, mEsErrorCode);
                                            }
                                            break;
                                        case 14:
                                            // The management token is read from this response by
                                            // getMgmtToken and, when present, is sent straight to
                                            // the client as a web view without any state check.
                                            String sessionToken = getMgmtToken(registeredDevicesResponse);
                                            if (sessionToken != null) {
                                                sendWebViewDataToClient(sessionToken);
                                            } else {
                                                SubsLog.d("no mgmtToken");
                                                mEsErrorCode.setErrCode("UR");
                                                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                            }
                                            break;
                                        // This is the same state evaluation as case 7, but without
                                        // check-service types: an empty instance list is never a
                                        // failure. States 1 and 2 answer with 1005 and 1007 and no
                                        // data list, although getEuiccState still appends its
                                        // entries to mCheckServiceDataList.
                                        case 3:
                                            if (serviceInstanceList != null && !serviceInstanceList.isEmpty()) {
                                                int euiccState = queryEuiccState(FlowEricssonEE.this, serviceInstanceList);
                                                SubsLog.d("euiccState : " + euiccState);
                                                switch (euiccState) {
                                                    case -1:
                                                        SubsLog.d("default state");
                                                        isFailureCase = false;
                                                        break;
                                                    case 1://Activated
                                                        SubsLog.d("profile is already activated");
                                                        sendResponse(OperationResult.SUCCESS, 1005,
                                                                null, null, null, null);
                                                        return;
                                                    case 3://New
                                                        SubsLog.d("new subscription");
                                                        isFailureCase = false;
                                                        break;
                                                    case 4:
                                                    case 5://Transfer_possible
                                                    case 0:
                                                        isFailureCase = true;
                                                        SubsLog.d("send manageService for showing error page");
                                                        break;
                                                    case 2://Activating
                                                        SubsLog.d("profile is under activating");
                                                        sendResponse(OperationResult.SUCCESS, 1007,
                                                                null, null, null, null);
                                                        return;
                                                }
                                            } else {
                                                SubsLog.d("not found serviceInstance for this EID but not error case");
                                                isFailureCase = false;
                                            }
                                            if (mWebSheetInfo.hasWebSheetPreActivationField()) {
                                                SubsLog.d("WebSheetPreActivationField is exist");
                                                mFlowHandler.sendEmptyMessage(13);
                                            } else {
                                                SubsLog.d("WebSheetPreActivationField is not exist");
                                                mEsErrorCode.setErrCode("UR");
                                                sendResponse(OperationResult.FAIL, 4001,
                                                        null, null, null, mEsErrorCode);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break; // exit for (RegisteredDevices response : response.body())

                                } else if (registeredDevicesResponse.getResponseCode() == 1026
                                        || registeredDevicesResponse.getResponseCode() == 1001
                                        || registeredDevicesResponse.getResponseCode() == 1005
                                        || registeredDevicesResponse.getResponseCode() == 1003
                                        || registeredDevicesResponse.getResponseCode() == 1111
                                        || registeredDevicesResponse.getResponseCode() == 1006
                                        || registeredDevicesResponse.getResponseCode() == 1112) {
                                    errorHandle("serviceEntitlementStatus", call, this, response, mEsErrorCode);
                                    break; // exit for (RegisteredDevices response : response.body())

                                } else {
                                    SubsLog.d("unexpected response code");
                                    mEsErrorCode.setErrCode("UR");
                                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                    break; // exit for (RegisteredDevices response : response.body())
                                }
                            }
                        }
                        if (bHasMessageResp == false) {
                            SubsLog.d("there is no message ID in the response");
                            mEsErrorCode.setErrCode("UR");
                            sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                        }
                    } else {
                        SubsLog.d("registeredDevices Request failed");
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    }
                } catch (Exception e) {
                    LogHelper.logException(e, new StringBuilder("RegisteredDevices Response is not correct : "));
                    mEsErrorCode.setErrCode("EC");
                    mEsErrorCode.setErrString(e.getMessage());
                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RegisteredDevicesResponse>> call, @NonNull Throwable t) {
                SubsLog.d("The Ericsson server connection failed");
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("32");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }

        };

        try {
            // remove all list data before request RegisteredDevices
            mCheckServiceDataList.clear();

            // Only the secondary device's EID is queried, wrapped in a one-element list, together
            // with the token and the primary device id.
            List<RequestBase> mRegisteredDevicesRequest = RegisteredDevicesRequest.make(PreferenceHelper.getLastTokenType(),
                    getToken(PreferenceHelper.getLastTokenType()),
                    FlowManager.getsInfoManager().getPrimaryDeviceId(),
                    Arrays.asList(FlowManager.getsInfoManager().getSecondaryDeviceEid()));
            mRestService.asyncRegisteredDevices(mRegisteredDevicesRequest, callbackRegisteredDevices);
        } catch (Exception e) {
            SubsLog.d("RegisteredDevicesRequest is not valid : " + e.getMessage());
            mEsErrorCode = new EsErrorCode();
            mEsErrorCode.setApiName("32");
            mEsErrorCode.setErrCode("IR");
            mEsErrorCode.setErrString(e.getMessage());
            sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
        }

    }

    /**
     * Packs the session token with the secondary device's EID, IMEI, filtered ICCIDs and nickname
     * into a JSON body, and wraps it in a POST WebViewData with a JSON content type and an HTML
     * Accept header. The response code is 1003 either way. isFailureCase chooses between FAIL
     * carrying mEsErrorCode and SUCCESS carrying mCheckServiceDataList.
     */
    @Override
    public void sendWebViewDataToClient(String sessionToken) {
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Content-type", "application/json");
        requestHeaders.put("Accept", "text/html");

        // The ICCIDs here pass through filteredInstalledIccids without padding normalization,
        // unlike those sent in the manageService request.
        PreActivationWebSheetBody body = new PreActivationWebSheetBody(
                sessionToken,
                FlowManager.getsInfoManager().getSecondaryDeviceEid(),
                FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                filteredInstalledIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids()),
                FlowManager.getsInfoManager().getSecondaryDeviceNickName());

        Gson gson = new Gson();
        String url;
        String bodyString;

        // Both branches serialize the same body. Only the URL differs: request type 14 uses the
        // management web-sheet URL and every other type uses the pre-activation URL.
        if (mUIMediatorRequest == 14) {
            bodyString = gson.toJson(body);
            url = mWebSheetInfo.getManagementWebSheetUrl();
        } else {
            bodyString = gson.toJson(body);
            url = mWebSheetInfo.getWebSheetPreActivationUrl();
        }

        WebViewData webViewData = WebViewData.builder()
                    .methodType(HttpMethod.POST)
                    .headers(requestHeaders)
                    .url(url)
                    .body(bodyString)
                    .build();

        // mProvisioningRequired is cleared before the response is sent, whether the response
        // reports success or failure.
        mProvisioningRequired = false;

        sendResponse(isFailureCase ? OperationResult.FAIL : OperationResult.SUCCESS,
                1003,
                webViewData, null,
                isFailureCase ? null : mCheckServiceDataList,
                isFailureCase ? mEsErrorCode : null);
    }

    /**
     * Asks for the primary device's entitlements and looks for an "esim" entry with entitlement
     * status 1000 or 1047. If that entry has the web-sheet pre-activation flag, it fills
     * mWebSheetInfo with the entry's URLs. It then answers SUCCESS 3011 for request type 9, posts
     * message 19 for type 14 only when the management web sheet is offered, and posts message 19
     * for any other type. Without the flag, mWebSheetInfo is set to null and the reply fails.
     */
    @Override
    public void serviceEntitlementStatus() {
        Callback<List<ServiceEntitlementStatusResponse>> callbackServiceEntitlementStatus = new Callback<List<ServiceEntitlementStatusResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceEntitlementStatusResponse>> call,
                                   @NonNull Response<List<ServiceEntitlementStatusResponse>> response) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("31");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                try {
                    if (response.raw().isSuccessful()) {
                        SubsLog.d("ServiceEntitlementStatusResponse is successful");
                        for (ServiceEntitlementStatusResponse serviceEntitlementStatusResponse : response.body()) {
                            SubsLog.d("MessageID : " + serviceEntitlementStatusResponse.getMessageId()
                                    + " ResponseCode  : " + serviceEntitlementStatusResponse.getResponseCode());
                            mEsErrorCode.setErrCode(String.valueOf(serviceEntitlementStatusResponse.getResponseCode()));
                            // Message 2 is checked only for an authentication error; otherwise the
                            // loop moves on to the next message.
                            if (serviceEntitlementStatusResponse.getMessageId() == 2) {
                                if (isAuthErrorStatus(serviceEntitlementStatusResponse.getResponseCode())) {
                                    SubsLog.d("3gppAuthentication status error. Handle error");
                                    errorHandle("serviceEntitlementStatus", call, this, response, mEsErrorCode);
                                    return;
                                }
                            }
                            if (serviceEntitlementStatusResponse.getMessageId() == 1231) {
                                if (serviceEntitlementStatusResponse.getResponseCode() == 1000) {

                                    List<ServiceEntitlement> serviceEntitlements =
                                            serviceEntitlementStatusResponse.getServiceEntitlements();
                                    // A 1000 reply with a null entitlement list is skipped. The
                                    // loop moves on and, unless another message 1231 follows, ends
                                    // in the "UR" failure below.
                                    if (serviceEntitlements != null) {
                                        // When notifications are enabled, message 12 is posted
                                        // before the entitlements are examined, whatever their
                                        // outcome.
                                        if (serviceEntitlementStatusResponse.isEnableNotifications()) {
                                            mFlowHandler.sendEmptyMessage(12);
                                        }

                                        for (ServiceEntitlement serviceEntitlement : serviceEntitlements) {
                                            // An "esim" entry with any other status records that
                                            // status in the error code and in
                                            // mServiceEntitlementStatusResponseCode, and the loop
                                            // continues, so a later entitled "esim" entry still
                                            // wins.
                                            if (serviceEntitlement.getServiceName().equals("esim")) {
                                                mEsErrorCode.setErrCode(String.valueOf(serviceEntitlement.getEntitlementStatus()));

                                                mServiceEntitlementStatusResponseCode =
                                                        serviceEntitlement.getEntitlementStatus();

                                                if ((serviceEntitlement.getEntitlementStatus() == 1000)

                                                    || (serviceEntitlement.getEntitlementStatus() == 1047)) {
                                                    SubsLog.d("eSIM ServiceEntitlementStatus is entitled");
                                                    if (serviceEntitlement.isWebSheetPreActivation()) {//EE phase2
                                                        SubsLog.d("EE phase2");

                                                        // Storing mWebSheetInfo here is what lets
                                                        // registeredDevices pass its pre-activation check
                                                        // and lets sendWebViewDataToClient pick its URL.
                                                        mWebSheetInfo = WebSheetInfo.builder()
                                                            .webSheetPreActivation(serviceEntitlement.isWebSheetPreActivation())
                                                            .webSheetPreActivationUrl(serviceEntitlement.getWebsheetPreActivationUrl())
                                                            .managementWebSheetUrl(serviceEntitlement.getManagementWebsheetUrl())
                                                            .tcUrl(serviceEntitlement.getTcUrl())
                                                            .build();

                                                        switch (mUIMediatorRequest) {
                                                            case 9:
                                                                sendResponse(OperationResult.SUCCESS,
                                                                        3011,
                                                                        null, null, null, null);
                                                                break;
                                                            case 14:
                                                                if (serviceEntitlement.isManagementWebsheet()) {
                                                                    mFlowHandler.sendEmptyMessage(19);
                                                                } else {
                                                                    mEsErrorCode.setErrCode("UR");
                                                                    sendResponse(OperationResult.FAIL, 4001,
                                                                            null, null, null, mEsErrorCode);
                                                                }
                                                                break;
                                                            default:
                                                                mFlowHandler.sendEmptyMessage(19);
                                                                break;
                                                        }
                                                    } else {
                                                        SubsLog.d("not support EE phase1");
                                                        mWebSheetInfo = null;
                                                        mEsErrorCode.setErrCode("UR");
                                                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                        // Reached when no "esim" entry is entitled. The error code
                                        // then holds the status of the last "esim" entry seen, or
                                        // else the response code, and the reply fails with 3010.
                                        SubsLog.d("eSIM ServiceEntitlementStatus is not entitled");
                                        sendResponse(OperationResult.FAIL, 3010, null, null, null, mEsErrorCode);
                                        return;

                                    }
                                } else if (serviceEntitlementStatusResponse.getResponseCode() == 1026
                                        || serviceEntitlementStatusResponse.getResponseCode() == 1001
                                        || serviceEntitlementStatusResponse.getResponseCode() == 1005
                                        || serviceEntitlementStatusResponse.getResponseCode() == 1003
                                        || serviceEntitlementStatusResponse.getResponseCode() == 1111
                                        || serviceEntitlementStatusResponse.getResponseCode() == 1006
                                        || serviceEntitlementStatusResponse.getResponseCode() == 1112) {
                                    // These response codes are handed to errorHandle with the
                                    // call, this callback and the raw response, which ends the
                                    // handling of this reply.
                                    errorHandle("serviceEntitlementStatus", call, this, response, mEsErrorCode);
                                    return;
                                } else {
                                    SubsLog.d("unexpected response code");
                                    mEsErrorCode.setErrCode("UR");
                                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                                    return;
                                }
                            }
                        }
                        SubsLog.d("there is no message ID in the response");
                        mEsErrorCode.setErrCode("UR");
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    } else {
                        SubsLog.d("ServiceEntitlementStatus Request failed");
                        sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                    }
                } catch (Exception e) {
                    LogHelper.logException(e, new StringBuilder("ServiceEntitlementStatus Response is not correct : "));
                    mEsErrorCode.setErrCode("EC");
                    mEsErrorCode.setErrString(e.getMessage());
                    sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServiceEntitlementStatusResponse>> call, @NonNull Throwable t) {
                SubsLog.d("The Ericsson server connection failed");
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("31");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
            }
        };

        try {
            // The request carries only the token type, the token and the primary device id.
            // Failures while building or sending it report 5000 with the marker "IR" under API
            // name "31".
            List<RequestBase> serviceEntitlementStatusRequest = ServiceEntitlementStatusRequest.make(PreferenceHelper.getLastTokenType(),
                    getToken(PreferenceHelper.getLastTokenType()),
                    FlowManager.getsInfoManager().getPrimaryDeviceId());
            mRestService.asyncServiceEntitlementStatus(serviceEntitlementStatusRequest, callbackServiceEntitlementStatus);
        } catch (Exception e) {
            SubsLog.d("ServiceEntitlementStatusRequest is not valid : " + e.getMessage());
            mEsErrorCode = new EsErrorCode();
            mEsErrorCode.setApiName("31");
            mEsErrorCode.setErrCode("IR");
            mEsErrorCode.setErrString(e.getMessage());
            sendResponse(OperationResult.FAIL, 5000, null, null, null, mEsErrorCode);
        }
    }
}
