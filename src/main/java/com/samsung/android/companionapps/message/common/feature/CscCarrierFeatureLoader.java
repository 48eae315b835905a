package com.samsung.android.companionapps.message.common.feature;

import android.os.Build;
import android.os.SemSystemProperties;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.b;
import com.samsung.android.feature.SemCscFeature;
import com.hadoopz.MyDroidLib.orm.core.LoggingCallback;
import com.samsung.android.app.watchmanager.plugin.selibrary.floatingfeature.SeCarrierFeatureProvider;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

import java.util.HashMap;

import kotlin.reflect.full.a_2;

/**
 * CscCarrierFeatureLoader
 *
 * This class used to make & get cscfeature & carrierfeature with floatingfeature.
 *
 * # structure
 *
 * Support Target : All
 * HashMaps(keep each sim carrier feature map)
 *   mFeaturesSim1   : Feature - name,value          // - carrier_feature
 *   mFeaturesSim2   : Feature - name,value          // - carrier_feature(dual SIM)
 *
 * 1. if enable Carrier Feature(isSupportCarrierFeature : sdk >= 31)
 *  - load carrier feature
 *
 * 2. if enable Network Feature(isSupportNetworkFeature : sdk == 30)
 *  - load network feature
 *
 * 3. if support sim feaature (isSupportSimFeature : sdk >= 30)
 *  - load sim feature (use inner function)
 *
 * 4. if not support anything previous
 *  - load inner feature (use inner function)
 */
public class CscCarrierFeatureLoader {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "WMP/CscCarrierFeatureLoader";

    /* inner value */
    private static final String KEY_GSM_SIM_OPERATOR_NUMERIC = "gsm.sim.operator.numeric";
    /**
     * Compared with Build.MODEL using exact, case-sensitive equality. Only this model takes the
     * MCC-based DisableMMS path.
     */
    private static final String TOKYO_OLYMPIC_EDITION_MODEL = "SM-G991Q";

    /**
     * Save carrier feature data for supporting at SIM 1
     */
    private HashMap<String, Object> mFeaturesSim1 = new HashMap<>();

    /**
     * Save carrier feature data for supporting at SIM 2
     */
    private HashMap<String, Object> mFeaturesSim2= new HashMap<>();

    /* instance of CscCarrierFeatureLoader */
    private static CscCarrierFeatureLoader sInstance;

    /**
     * Get the instance of CscCarrierFeatureLoader.
     *
     * If one object exists using singleton pattern,
     * We just return sInstance.
     *
     * @return the instance of CscCarrierFeatureLoader.
     */
    public static synchronized CscCarrierFeatureLoader getInstance() {

        /**
         * Make null-check.
         *
         * In Android,
         * we can access to the same data using every thread.
         * So, we must make null-check for using singleton pattern.
         */
        if (sInstance == null) {
            // Created lazily under the class lock. Through getInstance() the maps are therefore
            // filled only once and never reloaded, so a later SIM change is not reflected here.
            sInstance = new CscCarrierFeatureLoader();
        }

        return sInstance;
    }

    /**
     * This construct will be
     * a helper for getInstance method.
     *
     * - load feature by isSecDevice()
     */
    public CscCarrierFeatureLoader() {

        // When isSecDevice() is false, both maps stay empty and every getter returns its default:
        // false, null, or the value passed in.
        if (PhoneDeviceConfig.isSecDevice()) {
            loadFeature();
        }
    }

    /**
     * loadFeature
     *
     * this is called by the constructor.
     * for loading feature with considering within SIM.
     *
     * set flow with sdk version and other condition.
     */
    private void loadFeature() {

        //  1. set feature not affected by other feature.
        loadFeatureDisableLog();

        //  2. Also, set external connection feature.
        //  this code will be invoked always.
        loadFeatureEnableMmsUnicodeFileNameEncoding();
        loadFeatureEnableOMA13NameEncoding();

        //  Also, load feature for embedded feature.
        mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISPLAYMMSTIMEAS,
                SemCscFeature.getInstance().getString(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISPLAYMMSTIMEAS));
        // These keys are stored for SIM1 only. A slot-1 lookup finds them through the fallback to
        // mFeaturesSim1.
        mFeaturesSim1.put(CscCarrierFeatureTag.CscRil.TAG_CSCFEATURE_RIL_SUPPORTESIM,
                SemCscFeature.getInstance().getBoolean(CscCarrierFeatureTag.CscRil.TAG_CSCFEATURE_RIL_SUPPORTESIM));
        mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLECPM,
                SemCscFeature.getInstance().getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLECPM));

        //  3. call next flow to get feature.
        if (isSupportSimFeature()) {

            /**
             * if all condition can be true,
             * we just made feature for sim.
             */
            loadSimFeature();
        } else {

            //  3-1. feature for sdk 29 and below

            //  1. load message feature
            mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG,
                    SemCscFeature.getInstance().getString(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG));
            // Below SDK 30 nothing is written to mFeaturesSim2, so slot-1 lookups always fall
            // through to these SIM1 values.
            mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS,
                    SemCscFeature.getInstance().getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS));
        }
    }

    /**
     * check is tokyo olympic edition SM-G991Q devices
     */
    private boolean isTokyoOlympicEditionDevice() {
        // Exact match against the device model string.
        return TOKYO_OLYMPIC_EDITION_MODEL.equals(Build.MODEL);
    }
    /**
     * Check the length of feature condition
     *
     * @return true - sdk >= 31
     *         false - sdk < 31
     */
    public boolean isSupportCarrierFeature() {
        // S is 31.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Check the length of feature condition
     *
     * @return true - sdk == 30
     *         false - otherwise
     */
    public boolean isSupportNetworkFeature() {
        // R is 30, and only 30. At 31 and above, loadSimFeature takes the carrier path instead.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
    }

    /**
     * Loads, from floating feature, features
     * that the device supports.
     *
     * the flow will be changed when support dual sim
     */
    private void loadNetworkFeature() {

        Log.i(TAG, "loadNetworkFeature");

        // Slot 0 fills the SIM1 map. On single-SIM devices SIM2 stays empty, so slot-1 reads fall
        // back to SIM1.
        mFeaturesSim1.putAll(loadNetworkFeatureBySim(0));
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            mFeaturesSim2.putAll(loadNetworkFeatureBySim(1));
        }
    }
    /**
     * Loads network features for each SIM
     *
     * @param simNum sim slot numbers
     * @return map saved network feature for sim slot
     */
    private HashMap<String, Object> loadNetworkFeatureBySim(int simNum) {
        HashMap<String, Object> simFeature = new HashMap<>();

        /* load message feature */
        simFeature.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG,
                SemCscFeature.getInstance().getString(simNum, CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG));

        // On this model the value comes from the SIM's country code instead of the feature source.
        // isJapaneseSim() reads one property with no slot, so both slots get the same value.
        if (isTokyoOlympicEditionDevice()) {
            simFeature.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS,
                    isJapaneseSim());
        } else {
            simFeature.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS,
                    SemCscFeature.getInstance().getBoolean(simNum, CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLEMMS));
        }

        return simFeature;
    }

    /**
     * Check the length of feature condition
     * enable sim feature
     *
     * @return true - sdk >= 30
     *         false - sdk < 30
     */
    public boolean isSupportSimFeature() {
        // R is 30. This covers both the network path (30) and the carrier path (31 and above).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * This is supported at sdk level and version.
     *
     * 1. get LOGS feature.
     * disable enable logs.(sdk 30 and below)
     * [if value is true, we will disable log.]
     *
     */
    public void loadFeatureDisableLog() {

        boolean state = false;
        // The CSC value is read only up to SDK 30. Above that the key is always stored as false,
        // so Feature.isEnableLogs() reports true.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            state = SemCscFeature.getInstance().getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLELOGS,
                    state);
        }
        mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_DISABLELOGS, state);
    }

    /**
     * This supported at every sdk version,
     * and will supported at sdk level and version.
     *
     * 1. get MMS filename encoding feature.
     * enable unicode encoding for mms filename.(sdk 33 and below)
     * if sdk level is higher than sdk 33,
     * value will depend on SalesCode.isKor
     *
     */
    public void loadFeatureEnableMmsUnicodeFileNameEncoding() {

        boolean state = false;
        // TIRAMISU is 33. From 34 on, the value comes from the sales code instead of CSC.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            state = SemCscFeature.getInstance().getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLEMMSUNICODEFILENAMEENCODING);
        } else {
            state = SalesCode.isKor;
        }
        mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLEMMSUNICODEFILENAMEENCODING, state);
    }

    /**
     * This supported at every sdk version,
     * and will supported at sdk level and version.
     *
     * 1. get OMA 13 feature.
     * enable name encoding.(sdk 33 and below)
     * if sdk level is higher than sdk 33,
     * value will depend on SalesCode.isKor or isChn
     *
     */
    public void loadFeatureEnableOMA13NameEncoding() {

        boolean state = false;
        // Same split at 33. Above it, a Korean or Chinese sales code enables the encoding.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            state = SemCscFeature.getInstance().getBoolean(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLEOMA13NAMEENCODING);
        } else {
            state = SalesCode.isKor || SalesCode.isChn;
        }
        mFeaturesSim1.put(CscCarrierFeatureTag.CscMessage.TAG_CSCFEATURE_MESSAGE_ENABLEOMA13NAMEENCODING, state);
    }

    /**
     * Check the length of feature condition.
     * if all condition can be true,
     * we just made feature for sim.
     *
     * 1. if enable CarrierFeature(loadCarrierFeatures)
     *      condition : isSupportCarrierFeature~
     *
     * 2. if enable NetworkFeature(loadNetworkFeature)
     *      condition : isSupportNetworkFeature~
     */
    public void loadSimFeature() {

        Log.i(TAG, "loadSimFeature");

        // condition SDK 31 and above
        if (isSupportCarrierFeature()) {
            loadCarrierFeatures();
        } else if (isSupportNetworkFeature()) {  // condition SDK 30(R)
            // Only SDK 30 reaches this branch, because loadFeature calls loadSimFeature only at 30
            // and above.
            loadNetworkFeature();
        }
    }

    /**
     * Loads, from floating feature, features
     * that the device supports. (using per sim slot)
     */
    private void loadCarrierFeatures() {

        Log.i(TAG, "loadCarrierFeatures");

        mFeaturesSim1.putAll(loadCarrierFeatures(0));
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            // Slot 1 features go into mFeaturesSim2 only on multi-SIM devices.
            mFeaturesSim2.putAll(loadCarrierFeatures(1));
        }
    }

    /**
     * Loads carrier features for each SIM
     *
     * @param simNum sim slot number
     * @return map saved carrier feature for sim slot
     */
    @NonNull
    private HashMap<String, Object> loadCarrierFeatures(int simNum) {

        HashMap<String, Object> simFeature = new HashMap<>();

        /* create the shared carrier feature provider on first use */
        if (b.b_3 == null) {
            // The implementation chosen depends on a_2.H(). The field is static, so once set it is
            // reused for slot 1 and for later calls.
            if (a_2.H()) {
                b.b_3 = new SeCarrierFeatureProvider();
            } else {
                b.b_3 = new LoggingCallback(9);
            }
        }

        /* load message feature */
        simFeature.put(CscCarrierFeatureTag.CarrierMessage.TAG_CARRIERFEATURE_MESSAGE_CONFIGOPGROUPMSG,
                b.b_3.getString(simNum));

        // Same MCC-based override as the SDK 30 path, stored under the Carrier key.
        if (isTokyoOlympicEditionDevice()) {
            simFeature.put(CscCarrierFeatureTag.CarrierMessage.TAG_CARRIERFEATURE_MESSAGE_DISABLEMMS,
                    isJapaneseSim());
        } else {
            if (b.b_3 == null) {
                if (a_2.H()) {
                    b.b_3 = new SeCarrierFeatureProvider();
                } else {
                    b.b_3 = new LoggingCallback(9);
                }
            }
            simFeature.put(CscCarrierFeatureTag.CarrierMessage.TAG_CARRIERFEATURE_MESSAGE_DISABLEMMS,
                    b.b_3.isEnabled(simNum));
        }
        return simFeature;
    }

    /**
     * This method returns the value of BooleanFeature
     * with the feature name for SIM1.
     *
     * @param key           key of feature
     * @param defaultValue  default value if value doesn't exist
     * @return              feature value(boolean)
     */
    public boolean getBoolean(String key, boolean defaultValue) {

        // Always reads SIM1, whatever SIM is active.
        return getBooleanInternal(mFeaturesSim1, key, defaultValue);
    }

    /**
     * This method returns the value of StringFeature
     * with the feature name
     *
     * @param key           key of feature
     * @return              feature value(String)
     */
    public String getString(String key) {

        // A missing key returns null.
        return getStringInternal(mFeaturesSim1, key, null);
    }

    /**
     * This method returns the value of BooleanFeature
     * with the feature name for SIM slot.
     *
     * @param simNum    sim slot number
     * @param key       key of feature
     * @return          feature value(boolean)
     */
    public boolean getBoolean(int simNum, String key) {

        return getBoolean(simNum, key, false);
    }

    /**
     * This method returns the value of StringFeature
     * with the feature name
     *
     * @param key           key of feature
     * @param defaultValue  default value if value doesn't exist
     * @return              feature value(String)
     */
    public String getString(String key, String defaultValue) {

        return getStringInternal(mFeaturesSim1, key, defaultValue);
    }

    /**
     * This method returns the value of BooleanFeature
     * with the feature name for SIM slot.
     *
     * @param simNum        sim slot number
     * @param key           key of feature
     * @param defaultValue  default value if value doesn't exist
     * @return              feature value(boolean)
     */
    public boolean getBoolean(int simNum, String key, boolean defaultValue) {

        // Slot 1 uses mFeaturesSim2 only when that map holds the key. Any other slot number (0, 2,
        // -1) and any SIM2 miss read mFeaturesSim1, so SIM1-only keys such as DisableLogs are also
        // visible through slot 1.
        if (simNum == 1 && mFeaturesSim2 != null && mFeaturesSim2.containsKey(key)) {
            return getBooleanInternal(mFeaturesSim2, key, defaultValue);
        } else {
            return getBooleanInternal(mFeaturesSim1, key, defaultValue);
        }
    }

    /**
     * This method returns the value of StringFeature
     * with the feature name
     *
     * @param simNum    sim slot number
     * @param key       key of feature
     * @return          feature value(String)
     */
    public String getString(int simNum, String key) {

        return getString(simNum, key, null);
    }

    /**
     * This method returns the value of StringFeature
     * with the feature name for SIM slot.
     *
     * @param simNum        sim slot number
     * @param key           key of feature
     * @param defaultValue  default value if value doesn't exist
     * @return              feature value(String)
     */
    public String getString(int simNum, String key, String defaultValue) {

        // Same fallback rule as getBoolean(int, String, boolean).
        if (simNum == 1 && mFeaturesSim2 != null && mFeaturesSim2.containsKey(key)) {
            return getStringInternal(mFeaturesSim2, key, defaultValue);
        } else {
            return getStringInternal(mFeaturesSim1, key, defaultValue);
        }
    }

    /**
     * Return boolean feature correspond to key at specific feature map
     *
     * @param features      Map of feature
     * @param key           key of feature
     * @param defaultValue  default value if value doesn't exist
     * @return              feature value(boolean)
     */
    private boolean getBooleanInternal(HashMap<String, Object> features, String key, boolean defaultValue) {

        Object value = features.get(key);
        if (value == null) {
            return defaultValue;
        } else {
            // A missing key and a stored null both give defaultValue. A non-Boolean value stored
            // under the key, such as a String, throws ClassCastException on unboxing.
            return (boolean) value;
        }
    }

    /**
     * Return String feature correspond to key at specific feature map
     *
     * @param features      Map of feature
     * @param key           key of feature
     * @param defaultValue  default value if value doesn't exist
     * @return              feature value(String)
     */
    private String getStringInternal(HashMap<String, Object> features, String key, String defaultValue) {

        Object value = features.get(key);
        if (value == null) {
            return defaultValue;
        } else {
            // A non-String value stored under the key throws ClassCastException.
            return (String) value;
        }
    }

    /**
     * Check is SIM(Carrier) device is from Japan
     *
     * @return true - is Japanese SIM
     */
    private boolean isJapaneseSim() {
        // The operator numeric starts with the three-digit MCC, and 440 and 441 are Japan's codes.
        // For example, "44010" gives true, while an unset or empty property gives false.
        String serviceProvider = SemSystemProperties.get(KEY_GSM_SIM_OPERATOR_NUMERIC);
        return !TextUtils.isEmpty(serviceProvider)
                && (serviceProvider.startsWith("440") || serviceProvider.startsWith("441"));
    }
}
