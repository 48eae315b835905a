/*
 * Classifies the phone's SIMs and operators for eSIM flows. Mainland China detection needs MCC
 * "460" together with one of the enum's MNCs, checked across every phone SIM or only the watch's
 * selected SIM. Operator names are matched exactly, and a watch counts as self-payment when its
 * sales code appears in a lookup string. It also copies stored operator preferences into a
 * device's module data and shortens long display names.
 */
package com.samsung.android.companionservice.esim.utils;

import android.content.Context;

import androidx.constraintlayout.widget.a_2;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.model.SimInfo;

public class CsEsimOperatorUtil {
    private static final String TAG = "CsEsimOperatorUtil";
    /**
     * Uses the application context, so callers need no Context of their own.
     */
    public static boolean isHavingChinaSim() {
        return CsEsimOperatorUtil.isHavingChinaSim(HMApplication.INSTANCE.getAppContext());
    }
    
    /**
     * True as soon as any phone SIM matches; an empty SIM list gives false.
     */
    public static boolean isHavingChinaSim(Context context) {
        for(SimInfo info : CsSimCardUtil.getPhoneSimList(context)) {
            if(isChinaOperatorSim(info.getMcc(), info.getMnc())) return true;
        }
        return false;
    }

    /**
     * Unlike isHavingChinaSim, this checks only the SIM selected for the given watch.
     */
    public static boolean isChinaOperator(String deviceId) {
        int selectedSimID = CsSimCardUtil.getSelectedSimID(HMApplication.INSTANCE.getAppContext(), deviceId);
        return isChinaOperatorSim(CsSimCardUtil.getMCC(selectedSimID), CsSimCardUtil.getMNC(selectedSimID));
    }
    /**
     * Both tests must pass: the MCC must match "460" and the MNC must match an entry of
     * MainLandChinaOperator, as judged by CsEsimUtil.compareValue.
     */
    private static boolean isChinaOperatorSim(String mcc, String mnc) {
        boolean ret = (CsEsimUtil.compareValue(mcc, "460")) && MainLandChinaOperator.isChinaMnc(mnc);
        LogHelper.logBoolean("isChinaOperatorSim() - result : ", TAG, ret);
        return ret;
    }

    /**
     * Exact, case-sensitive comparisons against the operator name; null gives false.
     */
    public static boolean isPhoneOperatorSKT(String operatorName) {
        return "SK Telecom".equals(operatorName);
    }

    public static boolean isPhoneOperatorKT(String operatorName) {
        return "KT".equals(operatorName);
    }

    public static boolean isPhoneOperatorVivo(String operatorName) {
        return "Vivo".equals(operatorName);
    }

    public static boolean isPhoneOperatorDTAC(String operatorName) {
        return "DTAC".equals(operatorName);
    }

    /**
     * A null lookup code gives false. Both codes are lowercased and matched by substring, so a
     * lookup string "ABC,XYZ" and a watch code "xyz" give true.
     */
    public static boolean isSelfPaymentWatch(String deviceID, String selfPayment) {
        String csc = CsGMFeatureInfo.getSelfPaymentCSC(selfPayment);
        if (csc == null) {
            return false;
        }

        CapabilityDataCategory deviceInfo = (CapabilityDataCategory) (new WearData().getWatchData(deviceID).getDataCategory(1));
        String currDeviceCSC = deviceInfo.getSalesCode(HMApplication.INSTANCE.getAppContext()).toLowerCase();

        CsEsimLog.d(TAG, "isSelfPaymentWatch() - lookup csc : " + csc.toLowerCase() + ", watch csc : " + currDeviceCSC);
        return csc.toLowerCase().contains(currDeviceCSC);
    }

    // load operator info from preferences into the device's eSIM module data
    public static void loadOpertorInfo(String deviceId) {
        CsEsimLog.d(TAG, "loadOpertorInfo()");
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
        // supportedGear is read back from the module data and passed through unchanged, so the
        // bulk setter keeps its current value.
        String resultESSupport = CsEsimPrefUtils.getString("esim_operator_info", "es_support");
        String resultOnlineSupport = CsEsimPrefUtils.getString("esim_operator_info", "online_support");
        String resultQrSupport = CsEsimPrefUtils.getString("esim_operator_info", "qr_support");
        String resultOfflineSupport = CsEsimPrefUtils.getString("esim_operator_info", "offline_support");
        String resultCallForkStatus = CsEsimPrefUtils.getString("esim_operator_info", "result_callfork_status");
        String extendedAuthSupport = CsEsimPrefUtils.getString("esim_operator_info", "extendedAuth_support");
        String oneNumberQueryAllowed = CsEsimPrefUtils.getString("esim_operator_info", "one_number_query_allowed");
        int supportedGear = esimModuleData.getSupportedGear();
        String operatorName = CsEsimPrefUtils.getString("esim_operator_info", "operator_name");

        esimModuleData.setEsimModuleData(
                resultESSupport,
                resultOnlineSupport,
                resultQrSupport,
                resultOfflineSupport,
                extendedAuthSupport,
                resultCallForkStatus,
                supportedGear,
                oneNumberQueryAllowed
        );

        esimModuleData.setOperatorName(operatorName);
    }

    /**
     * displayName must not be null. Names of five characters or fewer, such as "Phone", are
     * returned unchanged; longer names go through a_2.d(5, 0, displayName).
     */
    public static String updateDisplayNameRemovingICCID(String displayName){
        final int MAX_BOUND = 5;

        if (displayName.length() > MAX_BOUND){
            String displayNameSubString = a_2.d(MAX_BOUND, 0, displayName);
            return displayNameSubString;
        }
        return displayName;
    }

    /**
     * Fourteen MNC codes that count as mainland China operators when the MCC is "460".
     */
    public enum MainLandChinaOperator{
        CMCC_00("00"),
        CMCC_02("02"),
        CMCC_07("07"),
        CMCC_08("08"),
        CMCC_10("10"),
        CMCC_20("20"),
        CMCC_30("30"),
        CTC_03("03"),
        CTC_11("11"),
        CTC_12("12"),
        CU_01("01"),
        CU_06("06"),
        CU_09("09"),
        CB_15("15");

        public String mnc;
        MainLandChinaOperator(String mnc){
            this.mnc = mnc;
        }

        /**
         * Linear scan that stops at the first entry whose MNC matches; no match gives false.
         */
        public static boolean isChinaMnc(String mnc) {
            for(MainLandChinaOperator operator : values()) {
                if(CsEsimUtil.compareValue(operator.mnc, mnc)) return true;
            }
            return false;
        }
    }
}
