/*
 * Answers carrier questions for a paired device using plain operator-name strings, the watch sales
 * code and CSC, and the MCC/MNC of the phone's selected SIM or of stored eSIM profiles. It also
 * drives the operator-info exchange. requestCheckOperatorInfo sets a scenario and sends the
 * request, and handleSuccessOperatorInfo copies the reply into the device's EsimModuleData and
 * adjusts its flags. resetOperatorInfo clears that data and its stored preference. Instance
 * methods are reached through one lazily created shared instance; the static methods need none.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;
import com.samsung.android.waterplugin.utils.HostManagerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * EsimOperatorUtil
 */
public class EsimOperatorUtil {
    private static final String TAG = "EsimOperatorUtil";
    /**
     * Maps a phone SIM operator name to the watch CSC codes accepted for it: three keys with two
     * or three codes each. It is an instance field filled by the initializer of an anonymous
     * HashMap subclass, and its keys are matched case-sensitively.
     */
    public final Map<String, String[]> GEAR_CSC = new HashMap<String, String[]>(){
        {
            put("SKT", new String[]{"SKC", "SKO", "SKG"});
            put("KT", new String[]{"KTC", "KTO", "KTG"});
            put("LGT", new String[]{"LUC", "LUO"});
        }
    };

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, that is on
     * the first getInstance call. JVM class initialization runs once, so every caller shares one
     * object.
     */
    public static class EsimOperatorUtilHolder {
        private static final EsimOperatorUtil INSTANCE = new EsimOperatorUtil();

        public static EsimOperatorUtil getInstance() {
            return INSTANCE;
        }
    }

    public static EsimOperatorUtil getInstance() {
        return EsimOperatorUtilHolder.getInstance();
    }

    public boolean isATTOperatorCarrier(String operatorName) {
        EsimLog.dw(TAG, "isATTOperatorCarrier() - operatorName : " + operatorName);

        // equalsIgnoreCase returns false for null, so a null name yields false; the same holds for
        // the other name checks below.
        if ("ATT".equalsIgnoreCase(operatorName)
                || "AT&T".equalsIgnoreCase(operatorName)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isKDDIOperatorCarrier(String operatorName) {
        EsimLog.dw(TAG, "isKDDIOperatorCarrier() - operatorName : " + operatorName);

        if ("KDDI".equalsIgnoreCase(operatorName)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isVerizonSalescode(String deviceid){
        // The sales code must be non-null, because String.concat in the log line throws a
        // NullPointerException on a null argument.
        String sales_code = CompanionServiceClient.INSTANCE.getWatchSalesCode(deviceid);
        EsimLog.dw(TAG, "isVerizonSalescode() - Salescode : ".concat(sales_code));

        if ("VZW".equalsIgnoreCase(sales_code)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isVerizonOperatorCarrier(String operatorName) {
        EsimLog.dw(TAG, "isVerizonOperatorCarrier() - operatorName : " + operatorName);

        if ("Verizon".equalsIgnoreCase(operatorName)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTMOOperatorCarrier(String operatorName) {
        EsimLog.dw(TAG, "isTMOOperatorCarrier() - operatorName : " + operatorName);

        // Unlike the neighbouring checks, this uses case-sensitive equals, so only the exact
        // spellings match.
        if ("T-Mobile".equals(operatorName)
                || "Metro by T-Mobile".equals(operatorName)) {
            return true;
        } else {
            return false;
        }
    }

    // Operator check for KT.
    public boolean isKTOperatorCarrier(String operatorName) {
        EsimLog.dw(TAG, "isKTOperatorCarrier() - operatorName : " + operatorName);

        if ("KT".equalsIgnoreCase(operatorName)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOperatorKorea(Context context, String deviceID) {
        SimInfo simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceID);
        if (simInfo == null) {
            return false;
        }
        String mcc = simInfo.getMcc();
        // The test MCC is read even outside test mode, but it is used only when
        // EsimTestUtil.isTestMode() is true.
        String testMccData = TestSimCard.getTestMCC(context);

        // In test mode the real SIM's MCC is ignored, yet a null SimInfo above still returns false
        // first. TextUtils.equals tolerates null, so a missing MCC gives false.
        if (EsimTestUtil.isTestMode()) {
            boolean testValue = TextUtils.equals("450", testMccData);
            LogUtils.esimWarnBool("isOperatorKorea() - Test value : ", TAG, testValue);
            return testValue;
        } else {
            boolean korValue = TextUtils.equals("450", mcc);
            LogUtils.esimWarnBool("isOperatorKorea() - korValue : ", TAG, korValue);
            return korValue;
        }
    }

    public boolean isMatchedKoreanOperatorWithSIMCarrier(Context context, String deviceId) {
        // Three checks run in order: the MCC check, then the presence of SIM info, then whether
        // the watch CSC is in the list mapped from the phone's SIM operator name.
        boolean isOperatorKR = getInstance().isOperatorKorea(context, deviceId);
        if (!isOperatorKR) {
            return false;
        }

        SimInfo simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceId);
        if (simInfo == null) {
            return false;
        }

        String phoneSimCarrier = SimCardUtil.getSIMOperatorName(context, deviceId);
        String gearCSC = HostManagerUtils.getGearCSC(context, deviceId);
        EsimLog.dw(TAG, "isMatchedKoreanOperatorWithSIMCarrier() - gearCSC : " + gearCSC
                + "phoneSimCarrier : " + phoneSimCarrier);

        // An operator name that is not a key, including null, gives a null list and falls through
        // to false. For example, with a key mapped to three codes and a watch CSC equal to the
        // second one, the loop returns true on its second pass.
        String[] cscList = GEAR_CSC.get(phoneSimCarrier);

        if (cscList != null) {
            for (String csc : cscList) {
                if (csc.equals(gearCSC)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void resetOperatorInfo(String deviceID) {
        EsimLog.dw(TAG, "resetOperatorInfo()");
        // Clears both the in-memory per-device module data and the persisted operator preference,
        // so later checks start from an empty state.
        EsimDataInterface.getInstance(deviceID).clear();
        EsimPrefUtils.clearPreference("esim_operator_info");
    }

    public static void requestCheckOperatorInfo(String deviceID) {
        EsimLog.dw(TAG, "requestCheckOperatorInfo() called");

        // The scenario type is recorded for this device before the request is issued.
        EsimPluginRequest.setPhoneScenarioType(deviceID, 7);

        EsimPluginRequest.requestOperatorInfo(deviceID);
    }

    public static void handleSuccessOperatorInfo(Context context, String deviceID, Bundle bundle) {
        // Absent keys read as false, 0 and null, so a reply that lacks a flag counts it as
        // unsupported.
        boolean isESSupport = bundle.getBoolean("es_support");
        boolean isOnlineSupport = bundle.getBoolean("online_support");
        boolean isQrSupport = bundle.getBoolean("qr_support");
        boolean isOfflineSupport = bundle.getBoolean("offline_support");
        boolean isCallForkStatus = bundle.getBoolean("result_callfork_status");
        boolean isExtendedAuth = bundle.getBoolean("extendedAuth_support");
        int mSupport_GearCSC = bundle.getInt("supported_Gear");
        String operatorName = bundle.getString("operator_name");

        EsimModuleData esimModuleData = EsimDataInterface.getInstance(deviceID);

        esimModuleData.setEsimModuleData(isESSupport, isOnlineSupport, isQrSupport,
                isOfflineSupport, isExtendedAuth, isCallForkStatus, mSupport_GearCSC);
        esimModuleData.setOperatorName(operatorName);

        // These overrides run after the raw values are stored and before address parsing, so an ES
        // flag cleared here also skips the address list.
        if (!SharedCommonUtils.isSamsungDevice()) {
            EsimLog.dw(TAG, "handleSuccessOperatorInfo() - non exampleco device");
            // Without extended authentication, ES support is turned off; offline support is turned
            // off as well when GMFeatureInfo's flag is set.
            if (!isExtendedAuth) {
                esimModuleData.setESSupport(false);
                if (GMFeatureInfo.getInstance().isNoDownloadNonSamsung()) {
                    esimModuleData.setOfflineSupport(false);
                }
            }
        }

        // Parse ES addresses.
        if (!getInstance().isChinaOperator(context, deviceID) && esimModuleData.getESSupport()) {
            ArrayList<String> esAdr = bundle.getStringArrayList("es_address");
            if (esAdr != null) {
                EsimLog.dw(TAG, "handleSuccessOperatorInfo() - esAdrList.size() : " + esAdr.size());
                esimModuleData.setESAdr(esAdr);
            }
        }
    }

    public boolean isOperatorProfileAlreadyExist(String deviceID, String operatorName) {
        EsimLog.dw(TAG, "isOperatorProfileAlreadyExist  operatorName" + operatorName);
        boolean sameOperatorProfileExists = false;
        // A null or empty profile list, or a null operatorName, gives false. Names compare
        // case-insensitively, and the first match stops the scan.
        ArrayList<ProfileInfo> esimProfileInfo = EsimUtil.getEsimProfileList(deviceID);
        if (esimProfileInfo != null && !esimProfileInfo.isEmpty()) {
            for (ProfileInfo profileInfo : esimProfileInfo) {
                String existingCarrier = profileInfo.getCarrierName();
                EsimLog.dw(TAG, "isOperatorProfileAlreadyExist  carrierName" + existingCarrier);
                if (existingCarrier != null && existingCarrier.equalsIgnoreCase(operatorName)) {
                    sameOperatorProfileExists = true;
                    break;
                }
            }
        }
        LogUtils.esimWarnBool("isOperatorProfileAlreadyExist  sameOperatorProfileExists",
                TAG, sameOperatorProfileExists);
        return sameOperatorProfileExists;
    }

    public  boolean isProfileSameCarrierWithPhone(Context context, String deviceId,
            String watchOperatorName, ProfileInfo profile) {
        SimInfo simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceId);
        if (simInfo != null && profile != null && watchOperatorName != null) {
            String mcc = simInfo.getMcc();
            String mnc = simInfo.getMnc();
            EsimLog.dw(TAG, "isProfileSameCarrierWithPhone() - mcc : " + mcc + ", mnc : "
                    + mnc + " / " + watchOperatorName + " / profile : " + profile);

            // An exact, case-sensitive carrier-name match wins first. Otherwise MCC and MNC must
            // be present on both the phone SIM and the profile, and both pairs must pass
            // EsimUtil.compareValue.
            if (watchOperatorName.equals(profile.getCarrierName())) {
                return true;
            }

            // Check if the mcc and mnc from the phone matches that of the profile
            if (mcc != null && mnc != null && profile.getMcc() != null && profile.getMnc() != null) {
                boolean result = EsimUtil.compareValue(mcc, profile.getMcc())
                        && EsimUtil.compareValue(mnc, profile.getMnc());
                LogUtils.esimWarnBool("isProfileSameCarrierWithPhone() - result : ", TAG, result);
                return result;
            }
        }

        return false;
    }

    public boolean isSpacetimeProfile(String profileId, String deviceId) {
        EsimLog.dw(TAG, "isSpacetimeProfile");
        boolean isSpacetime = false;
        ProfileInfo spacetimeProfile = null;
        ArrayList<ProfileInfo> esimProfileInfo = EsimUtil.getEsimProfileList(deviceId);
        if (esimProfileInfo != null && !esimProfileInfo.isEmpty()) {
            for (ProfileInfo profileInfo : esimProfileInfo) {
                String existingProfileId = profileInfo.getProfileId();
                // Profile IDs are matched case-insensitively; every stored profile must have a
                // non-null ID, because the call is made on it.
                if (existingProfileId.equalsIgnoreCase(profileId)) {
                    spacetimeProfile = profileInfo;
                    break;
                }
            }
        }
        if (spacetimeProfile != null) {
            String mcc = spacetimeProfile.getMcc();
            String mnc = spacetimeProfile.getMnc();
            String gid = spacetimeProfile.getGID();

            EsimLog.dw(TAG, "isSpacetimeProfile mcc: " + mcc + " mnc: " + mnc + " gid: " + gid);
            // MCC, MNC and GID must all equal the fixed values; a null field simply gives false.
            isSpacetime = ("310".equalsIgnoreCase(mcc))
                    && ("240".equalsIgnoreCase(mnc))
                    && ("4280".equalsIgnoreCase(gid));
        } else {
            EsimLog.dw(TAG, "isSpacetimeProfile is not spacetime");
        }

        return isSpacetime;
    }

    public static boolean isProfileFromKoreanOperator(ProfileInfo profileInfo) {
        if (profileInfo == null) {
            EsimLog.dw(TAG, "isProfileFromKoreanOperator() - profile info is null");
            return false;
        }

        String mcc = profileInfo.getMcc();
        String mnc = profileInfo.getMnc();
        // Calling equals on the literal tolerates null. The MNC is accepted in both two- and
        // three-digit form, so "05" and "005" both pass.
        boolean result = "450".equals(mcc)
                && ("05".equals(mnc)
                || "06".equals(mnc) || "005".equals(mnc)
                || "006".equals(mnc));

        LogUtils.appendAndLogEsim(zt.i("Korean Operator = ", " mcc: ", mcc, " mnc: ", result), mnc,
                TAG);
        return result;
    }

    public static boolean isProfileFromNorthAmericaOperator(ProfileInfo profileInfo) {
        if (profileInfo == null) {
            EsimLog.dw(TAG, "isProfileFromNorthAmerica ProfileInfo is NULL");
            return false;
        }

        EsimLog.dw(TAG, "isProfileFromNorthAmericaOperator() - profileInfo.getCarrierName() " +
                profileInfo.getCarrierName());

        // A null carrier name gives false; of the eight names, only the second is compared
        // case-sensitively.
        return profileInfo.getCarrierName() != null
                && ("T-Mobile".equalsIgnoreCase(profileInfo.getCarrierName())
                || "Metro by T-Mobile".equals(profileInfo.getCarrierName())
                || "Verizon".equalsIgnoreCase(profileInfo.getCarrierName())
                || "VZW".equalsIgnoreCase(profileInfo.getCarrierName())
                || "Sprint".equalsIgnoreCase(profileInfo.getCarrierName())
                || "AT&T".equalsIgnoreCase(profileInfo.getCarrierName())
                || "ATT".equalsIgnoreCase(profileInfo.getCarrierName())
                || "U.S. Cellular".equalsIgnoreCase(profileInfo.getCarrierName()));
    }

    public static boolean isCTCOperator(Context context, String deviceId) {
        SimInfo simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceId);
        if (simInfo == null) {
            return false;
        }

        String mcc = simInfo.getMcc();
        String mnc = simInfo.getMnc();
        // equalsIgnoreCase is called on the SIM values themselves, so a SimInfo with a null MCC or
        // MNC throws here instead of returning false.
        return mcc.equalsIgnoreCase("460")
                && (mnc.equalsIgnoreCase("03") || mnc.equalsIgnoreCase("11"));
    }

    public boolean isChinaOperator(Context context, String deviceID) {
        SimInfo simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceID);
        if (simInfo == null) {
            return false;
        }

        String mcc = simInfo.getMcc();
        String mnc = simInfo.getMnc();

        EsimLog.dw(TAG, "isChinaOperator() - mcc: " + mcc + " mnc: " + mnc);
        // The MCC must pass compareValue against one value, and the MNC must pass it against any
        // of thirteen listed values.
        boolean isChina = EsimUtil.compareValue(mcc, "460")
                && (EsimUtil.compareValue(mnc, "00")
                || EsimUtil.compareValue(mnc, "02")
                || EsimUtil.compareValue(mnc, "07")
                || EsimUtil.compareValue(mnc, "08")
                || EsimUtil.compareValue(mnc, "10")
                || EsimUtil.compareValue(mnc, "20")
                || EsimUtil.compareValue(mnc, "30")
                || EsimUtil.compareValue(mnc, "03")
                || EsimUtil.compareValue(mnc, "11")
                || EsimUtil.compareValue(mnc, "12")
                || EsimUtil.compareValue(mnc, "01")
                || EsimUtil.compareValue(mnc, "06")
                || EsimUtil.compareValue(mnc, "09"));
        return isChina;
    }

    public boolean isVodafoneUK(Context context, String deviceID) {
        SimInfo simInfo = SimCardUtil.getSelectedPhoneSimInfo(context, deviceID);
        if (simInfo == null) {
            return false;
        }

        String mcc = simInfo.getMcc();
        String mnc = simInfo.getMnc();
        // Both codes must match exactly; null values give false.
        return "234".equals(mcc) && "15".equals(mnc);
    }
}
