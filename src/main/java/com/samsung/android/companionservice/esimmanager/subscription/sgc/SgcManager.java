/*
 * Picks, from a JSON list of operator records in a SetOperatorInfoRequest, the record that fits
 * the SIM in a given slot, and posts the outcome to the FlowManager handler as message 13.
 * parseOperatorInfo first stores the secondary device model and B2B flag in fields, then calls
 * getMatchedOperator, whose filters isTargetModel and checkB2Bcase read those fields, so they must
 * be set before matching starts. Matching tries carrier id first, then IMSI subset and GID1
 * prefixes, and falls back to records with wildcard network entries. The chosen record gets its
 * URL placeholders filled and is stored with sender id and vendor settings before success is
 * posted.
 */
package com.samsung.android.companionservice.esimmanager.subscription.sgc;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

public class SgcManager {

    /**
     * Overwritten on each parseOperatorInfo call; when it is empty, every record is skipped and no
     * match is found.
     */
    private String mSecondaryDeviceModel;
    /**
     * Compared with each record's b2bSupport in checkB2Bcase.
     */
    private boolean bIsB2B;
    private Handler mFlowManagerHandler;

    public SgcManager(FlowManager flowManager) {
        // Every outcome of parseOperatorInfo, success or failure, is posted to this handler.
        mFlowManagerHandler = flowManager.getHandler();
    }

    /**
     * A record that lists no target models fits any device. Otherwise one listed model must be a
     * substring of the secondary model, so a listed SM-R9 matches SM-R900.
     */
    private boolean isTargetModel(SgcGetOperatorInfoResponse operatorInfo) {
        final List<String> targetModels = operatorInfo.getTargetModels();

        if (targetModels == null || targetModels.isEmpty()) {
            SubsLog.d("targetModel is not declared");
            return true;
        }

        for (String model : targetModels) {
            SubsLog.d("targetModel : " + model);
            if (mSecondaryDeviceModel.contains(model)) {
                SubsLog.d("found model from targetModelList : " + mSecondaryDeviceModel);
                return true;
            }
        }

        SubsLog.d("operatorInfo is not for " + mSecondaryDeviceModel);
        return false;
    }

    /**
     * Returns true only when the SIM reports a known carrier id and the record declares a
     * non-empty carrierId. A true result lets the carrier id alone decide the record; false falls
     * through to network matching.
     */
    private boolean isValidCarrierId(SgcGetOperatorInfoResponse operatorInfo, int simCarrierId) {

        if (simCarrierId == TelephonyManager.UNKNOWN_CARRIER_ID) {
            SubsLog.d("unknown simCarrierId");
            return false;
        }

        String simCarrierIdstr = Integer.toString(simCarrierId);
        SubsLog.d("simCarrierId : " + simCarrierIdstr);

        if (TextUtils.isEmpty(simCarrierIdstr)) {
            SubsLog.d("invalid simCarrierId");
            return false;
        }

        String carrierId = operatorInfo.getCarrierId();
        SubsLog.d("carrierId from operatorInfo : " + carrierId);

        if (TextUtils.isEmpty(carrierId)) {
            SubsLog.d("carrierId is not declared");
            return false;
        }

        return true;
    }

    /**
     * Compares the SIM id as a decimal string with the trimmed record value, so 1839 matches "
     * 1839 " but not "01839". It relies on isValidCarrierId having confirmed that carrierId is
     * non-empty.
     */
    private boolean isMatchedCarrierId(SgcGetOperatorInfoResponse operatorInfo, int simCarrierId) {
        String carrierId = operatorInfo.getCarrierId();
        String simCarrierIdstr = Integer.toString(simCarrierId);

        if(simCarrierIdstr.equals(carrierId.trim())) {
            SubsLog.d("carrierId is matched");
            return true;
        }
        SubsLog.d("carrierId is not matched");
        return false;
    }

    /**
     * A record that omits b2bSupport fits both modes, and any declared value other than SUPPORT
     * (in any case) counts as not supported. Only an explicit mismatch is rejected: B2B mode with
     * 2, or non-B2B mode with 1.
     */
    private boolean checkB2Bcase(SgcGetOperatorInfoResponse operatorInfo) {
        int b2bSupport = 0; // 0: not_support_info, 1:support, 2:not_support
        if (operatorInfo.getB2bSupport() != null && !operatorInfo.getB2bSupport().isEmpty()) {
            if (operatorInfo.getB2bSupport().equalsIgnoreCase("SUPPORT")) {
                b2bSupport = 1;
                SubsLog.d(operatorInfo.getId() + " : B2bSupport : SUPPORT");
            } else {
                b2bSupport = 2;
                SubsLog.d(operatorInfo.getId() + " : B2bSupport : NOT SUPPORT");
            }
        } else {
            SubsLog.d(operatorInfo.getId() + " : B2bSupport is not declared");
        }

        if ((bIsB2B && b2bSupport == 2) || (!bIsB2B && b2bSupport == 1)) {
            SubsLog.d("B2B mode not matched");
            SubsLog.d("b2b mode? " + bIsB2B + " : b2bsupport? " + b2bSupport);
            return false;
        }
        return true;
    }

    /**
     * Returns the first record that passes the model and B2B filters and then matches by carrier
     * id, subset prefix, GID1 prefix, or both prefixes. Only if no record matches this way does it
     * fall back to the wildcard counts gathered along the way.
     */
    private SgcGetOperatorInfoResponse getMatchedOperator(Context context, final List<SgcGetOperatorInfoResponse> operatorInfos,
            String mcc, String mnc, int slotIndex) {
        SubsLog.s("getMatchedOperator(): mcc = " + mcc + ", mnc = " + mnc);

        if (operatorInfos == null || operatorInfos.isEmpty()) {
            SubsLog.e("empty operatorInfos: return null");
            return null;
        }

        String subset;
        String gid1;
        int simCarrierId;
        ITelephonyManagerWrapper tm = new TelephonyManagerWrapper(context.getApplicationContext(), slotIndex);
        // Counts, for each record, its network entries that declare neither subset nor GID1.
        Map<SgcGetOperatorInfoResponse, AtomicInteger> candidates = new ConcurrentHashMap<>();

        String imsi = tm.getSubscriberId();
        if (!TextUtils.isEmpty(imsi)) {
            // Only the length of mcc plus mnc is used, so with mcc 310, mnc 260 and IMSI
            // 310260123456789, start is 6 and the subset is 123456789. An IMSI shorter than that
            // makes substring throw, which ends as code 5000.
            int start = (mcc + mnc).length();
            subset = imsi.substring(start, imsi.length());
        } else {
            subset = null;
        }

        SubsLog.s("subset: " + subset);

        gid1 = tm.getGroupIdLevel1();
        SubsLog.s("gid1: " + gid1);

        simCarrierId = tm.getSimCarrierId();

        for (SgcGetOperatorInfoResponse operatorInfo : operatorInfos) {
            if (TextUtils.isEmpty(mSecondaryDeviceModel) || !isTargetModel(operatorInfo) ) {
                continue;
            }

            if(!checkB2Bcase(operatorInfo)) {
                continue;
            }

            // A usable carrier id settles the record on its own: on a mismatch the record is
            // skipped without looking at its network entries.
            if(isValidCarrierId(operatorInfo, simCarrierId)) {
                if(isMatchedCarrierId(operatorInfo, simCarrierId)) {
                    return operatorInfo;
                }
                continue;
            }

            List<SgcGetOperatorInfoResponse.SupportedNetworkInfo> supportedNetworkInfo = operatorInfo
                    .getSupportedNetworkInfo();
            for (SgcGetOperatorInfoResponse.SupportedNetworkInfo networkInfo : supportedNetworkInfo) {

                // An entry like this fits any SIM, so it adds one vote instead of returning; a
                // record with three such entries counts 3.
                if (TextUtils.isEmpty(networkInfo.getSubset()) && TextUtils.isEmpty(networkInfo.getGid1())) {
                    SubsLog.d("add to candidates(empty gid1): " + operatorInfo.getName());
                    candidates.putIfAbsent(operatorInfo, new AtomicInteger());
                    candidates.get(operatorInfo).incrementAndGet();
                    continue;
                }

                if (!TextUtils.isEmpty(networkInfo.getSubset())) {
                    // Prefix tests ignore case, and a null SIM subset or GID1 never matches a
                    // non-empty entry value.
                    if (!StringUtils.startsWithIgnoreCase(subset, networkInfo.getSubset())) {
                        continue;
                    } else if (TextUtils.isEmpty(networkInfo.getGid1())){
                        SubsLog.d("matched subset: " + operatorInfo.getName());
                        return operatorInfo;
                    } else if (StringUtils.startsWithIgnoreCase(gid1, networkInfo.getGid1())) {
                        SubsLog.d("matched subset and gid1 : " + operatorInfo.getName());
                        return operatorInfo;
                    }
                } else {
                    if (!TextUtils.isEmpty(networkInfo.getGid1())
                            && StringUtils.startsWithIgnoreCase(gid1, networkInfo.getGid1())) {
                        SubsLog.d("matched gid1: " + operatorInfo.getName());
                        return operatorInfo;
                    }
                }
            }
        }

        if (candidates.isEmpty()) {
            SubsLog.d("not found candidate operatorInfo!!");
            return null;
        }

        SgcGetOperatorInfoResponse maxCandidate = null;
        // On a tie, the key met first in the map's iteration order is kept, and that order does
        // not follow list order.
        for (Object entry : candidates.keySet()) {
            if (maxCandidate == null) {
                maxCandidate = (SgcGetOperatorInfoResponse)entry;
            } else {
                AtomicInteger maxCnt = candidates.get(maxCandidate);
                AtomicInteger newCnt = candidates.get((SgcGetOperatorInfoResponse)entry);
                if (maxCnt.get() < newCnt.get()) {
                    maxCandidate = (SgcGetOperatorInfoResponse)entry;
                }
            }
        }

        // The first listed record wins unless its count is strictly lower than the highest. A
        // non-candidate counts 0, while every candidate has at least 1. So with A first and counts
        // A=2, B=2, the result is A; with A=1, B=2, it is B.
        SgcGetOperatorInfoResponse testMatchedOperator = operatorInfos.get(0);
        int testMatchedCnt = candidates.containsKey(testMatchedOperator)
                ? candidates.get(testMatchedOperator)
                .get()
                : 0;
        if (testMatchedCnt < candidates.get(maxCandidate).get()) {
            return maxCandidate;
        } else {
            return testMatchedOperator;
        }
    }

    /**
     * Replaces the placeholders inside the record's own list through the iterator. Null entries
     * and a null or empty list are left unchanged; smdp.<MCC><MNC> with 310 and 260 becomes
     * smdp.310260.
     */
    private void replaceMccMnc(SetOperatorInfoRequest setOperatorInfoRequest, List<String> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }

        ListIterator<String> listIterator = uris.listIterator();
        while (listIterator.hasNext()) {
            String uri = listIterator.next();
            if (uri != null) {
                String replacedUri = uri.replaceAll("<MCC>", setOperatorInfoRequest.getPrimaryMcc())
                        .replaceAll("<MNC>", setOperatorInfoRequest.getPrimaryMnc());
                listIterator.set(replacedUri);
            }
        }
    }

    /**
     * Codes posted: 5001 when no record fits, 5000 when anything throws, and 1000 with the chosen
     * record on success.
     */
    public void parseOperatorInfo(Context context, SetOperatorInfoRequest setOperatorInfoRequest) {
        SgcGetOperatorInfoResponse sgcOperatorInfo = null;
        final String sgcJsonRawData = setOperatorInfoRequest.getOperatorData();
        SubsLog.s("sgcJsonRawData : " + sgcJsonRawData);
        mSecondaryDeviceModel = setOperatorInfoRequest.getSecondaryDeviceModel();
        bIsB2B = setOperatorInfoRequest.isB2B();

        try {
            List<SgcGetOperatorInfoResponse> operatorInfos =
                    SgcGetOperatorInfoResponse.createGson().fromJson(sgcJsonRawData,
                            new TypeToken<List<SgcGetOperatorInfoResponse>>(){}.getType());

            sgcOperatorInfo = getMatchedOperator(context, operatorInfos, setOperatorInfoRequest.getPrimaryMcc(),
                    setOperatorInfoRequest.getPrimaryMnc(), setOperatorInfoRequest.getSlotIndex());

            if (sgcOperatorInfo == null) {
                mFlowManagerHandler.obtainMessage(13, SetOperatorInfoResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(5001)
                        .build())
                        .sendToTarget();
                return;
            }

            replaceMccMnc(setOperatorInfoRequest, sgcOperatorInfo.getSmdpUrl());
            replaceMccMnc(setOperatorInfoRequest, sgcOperatorInfo.getSmdpTestUrl());
            replaceMccMnc(setOperatorInfoRequest, sgcOperatorInfo.getEntitlementUrl());
            replaceMccMnc(setOperatorInfoRequest, sgcOperatorInfo.getEntitlementLabUrl());

            SubsLog.d("matched operatorInfo: " + sgcOperatorInfo.getName()
                    + ", id : " + sgcOperatorInfo.getId());

            FlowManager.getsInfoManager().setKidsMode(setOperatorInfoRequest.isKidsMode());
            FlowManager.getsInfoManager().setOperatorInfo(sgcOperatorInfo);

            String esSenderId = sgcOperatorInfo.getEsSenderId();
            // The literal string null, in any case, counts as absent. Absence clears only the info
            // manager value and leaves the stored preference as it was.
            if (!TextUtils.isEmpty(esSenderId) && !"null".equalsIgnoreCase(esSenderId)) {
                FlowManager.getsInfoManager().setEsSenderId(esSenderId);
                PreferenceHelper.putEsSenderId(esSenderId);
            } else {
                SubsLog.d("no EsSenderId");
                FlowManager.getsInfoManager().setEsSenderId(null);
            }

            // support entitlement & non entitlement case both
            if (sgcOperatorInfo.isEntitlementSupported()) {
                // TS.43 capable devices always use vendor 1
                if (true == FlowManager.getsInfoManager().isSupportTS43()) {
                    PreferenceHelper.putEsVendor(1);
                } else {
                    PreferenceHelper.putEsVendor(sgcOperatorInfo.getEntitlementServerVendor());
                }
            } else {
                PreferenceHelper.putEsVendor(0);
            }
            mFlowManagerHandler.obtainMessage(13,
                    new SetOperatorInfoResponse(OperationResult.SUCCESS, 1000, sgcOperatorInfo, null))
                    .sendToTarget();

        } catch (Exception e) {
            // The success message is the last statement in the try, so reaching this point means
            // only the failure result is posted.
            e.printStackTrace();
            SubsLog.e("JSONException: " + e.getMessage());
            mFlowManagerHandler.obtainMessage(13,
                    SetOperatorInfoResponse.builder()
                            .result(OperationResult.FAIL)
                            .resultCode(5000)
                            .build())
                    .sendToTarget();
        }
    }
}
