/*
 * Sends the user from a calling feature to the right screen of the com.sec.android.app.shealth app
 * or the com.samsung.android.shealthmonitor app on the phone. If the app is missing it falls back
 * to an app store, and if it is disabled it opens the system app-details page. Each public launch
 * method checks three things in order: whether the package is installed, whether it is enabled,
 * and its version code. It then builds an ACTION_VIEW deep link, a launcher intent, a settings
 * intent or a store intent. Store choice takes three steps: isChinaModel picks a candidate list,
 * getInstalledStore returns the index of the first installed store, and getIntent or
 * getIntentForSHM turns that index back into an intent, so all three must agree on list order. The
 * isSupported* predicates share the same installed, enabled and version gate and differ only in
 * their threshold.
 */
package com.samsung.android.waterplugin.activity.inlinecue.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every member is static and is called on the class. No method keeps state between calls, and each
 * one queries PackageManager or TelephonyManager fresh.
 */
public class HealthConnectivityLaunch {

    private static final String LOG = "HealthConnectivityLaunch >> ";
    private static final String TAG = HealthConnectivityLaunch.class.getSimpleName();
    /**
     * Both version getters return this when the package lookup fails. Each gate tests for it
     * before comparing, and at -1 it is below every threshold constant.
     */
    public static final int SHEALTH_VERSION_EMPTY = -1;
    /**
     * The thresholds are compared numerically against PackageInfo.versionCode. For example,
     * SHEALTH_VERSION_6_1_8_6 (6186000) is above SHEALTH_VERSION_6_1_8 (6180000), so an installed
     * 6185000 passes the snore minimum but not the blood-oxygen minimum.
     */
    private static final int SHEALTH_VERSION_6_1_8_6 = 6186000;
    private static final int SHEALTH_VERSION_6_1_8 = 6180000;
    private static final int SHEALTH_VERSION_6_0_9 = 6090000;
    private static final int SHEALTH_VERSION_4_7 = 4700000;
    private static final int SHEALTH_VERSION_6_27_0_0 = 6270000;
    private static final int SHEALTH_VERSION_6_0_0 = 6000000;
    private static final int SHEALTH_VERSION_6_2_0_0 = 6200000;
    private static final int SHEALTH_VERSION_6_24_0_0 = 6240000;
    private static final int SHEALTH_VERSION_6_24_0_89 = 6240089;
    private static final int SHEALTH_VERSION_6_30_0_0 = 6300000;

    /**
     * Every feature link below appends its own query string to this base.
     * startSamsungHealthDetailPage parses the result with Uri.parse and restricts it to the
     * shealth package, so no browser receives it.
     */
    public static final String SAMSUNG_HEALTH_DEEP_LINK = "https://shealth.samsung.com/deepLink?";
    // Blood Oxygen
    public static final String OXYGEN_SETTING_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.sleep&action=view&&destination=spo2.setting&src=watchTips";
    /**
     * Each *_MINIMUM_VERSION pairs with the link declared just above it, as the deeplink and
     * minimumVersion arguments of launchShealthDetails. An installed version below the minimum
     * gets the generic link from sendDeepLink instead of this page.
     */
    public static final int OXYGEN_SETTINGS_MINIMUM_VERSION = SHEALTH_VERSION_6_1_8_6;
    // Snore
    public static final String SNORE_SETTING_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.sleep&action=view&&destination=snore.setting&src=watchTips";
    public static final int SNORE_SETTINGS_MINIMUM_VERSION = SHEALTH_VERSION_6_1_8;
    // Advanced Measurements
    public static final String ADVANCED_MEASUREMENT_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.sleep&action=view&destination=advanced.measurement&src=watchTips";
    /**
     * This uses 6240089 rather than SHEALTH_VERSION_6_24_0_0 (6240000). Builds 6240000 through
     * 6240088 therefore still get the generic link.
     */
    public static final int ADVANCED_MEASUREMENT_MINIMUM_VERSION = SHEALTH_VERSION_6_24_0_89;
    // Bodys Battery Level
    public static final String BODYS_BATTERY_LEVEL_SHEALTH_DEEPLINK= SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.vitality&action=view&destination=main&v_s=6.27&src=watchTips";
    /**
     * Versions below 4700000 never reach the deep-link branch of startSamsungHealthDetailPage. A
     * minimum of SHEALTH_VERSION_4_7 therefore means every version that gets a deep link gets this
     * specific page.
     */
    public static final int BODYS_BATTERY_LEVEL_MINIMUM_VERSION = SHEALTH_VERSION_4_7;
    // Set Targets
    public static final String SET_TARGETS_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "action=view&sc_id=tracker.weight&destination=target&src=watchTips";
    public static final int SET_TARGETS_MINIMUM_VERSION = SHEALTH_VERSION_4_7;
    // Running Coach
    public static final String RUNNING_COACH_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "action=view&sc_id=tracker.exercise&destination=periodization_training&target=select_about_or_detail&src=watchTips";
    public static final int RUNNING_COACH_MINIMUM_VERSION = SHEALTH_VERSION_6_30_0_0;
    // Custom workout routine
    public static final String CUSTOM_WORKOUT_ROUTINE_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.exercise&action=view&destination=create_routine&v_s=6.24&src=watchTips";
    public static final int CUSTOM_WORKOUT_ROUTINE_MINIMUM_VERSION = SHEALTH_VERSION_4_7;
    // Monitor childs health data
    public static final String MONITOR_CHILDS_HEALTH_DATA_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=app.main&action=view&destination=mypage&v_s=6.27&src=watchTips";
    /**
     * Example: an installed 6270000 opens this page (6270000 >= 6270000), but a link paired with
     * SHEALTH_VERSION_6_30_0_0 falls back to the generic page on the same build.
     */
    public static final int MONITOR_CHILDS_HEALTH_DATA_MINIMUM_VERSION = SHEALTH_VERSION_6_27_0_0;
    // Vascular Load
    public static final String VASCULAR_LOAD_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.vascular_load&action=view&destination=main&reset=1&v_s=6.30&src=watchTips";
    public static final int VASCULAR_LOAD_MINIMUM_VERSION = SHEALTH_VERSION_6_30_0_0;
    // Mindfulness
    public static final String MINDFULNESS_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=mood&action=view&destination=main&src=watchTips";
    public static final int MINDFULNESS_MINIMUM_VERSION = SHEALTH_VERSION_6_30_0_0;
    // Antioxidant Index
    public static final String ANTIOXIDANT_INDEX_SHEALTH_DEEPLINK = SAMSUNG_HEALTH_DEEP_LINK
            + "sc_id=tracker.antioxidant&action=view&destination=main&reset=1&v_s=6.30&src=watchTips";
    public static final int ANTIOXIDANT_INDEX_MINIMUM_VERSION = SHEALTH_VERSION_6_30_0_0;
    public static class ExtraKey {
        public static final String ACTION = "action";
        public static final String LAUNCH_INTENT = "launch_intent";
        public static final String CALLING_PACKAGE_NAME = "calling_package_name";
        public static final String CALLING_COMPONENT_NAME = "calling_component_name";
        public static final String TARGET_SERVICE_CONTROLLER_ID = "target_service_controller_id";
        public static final String DEVICE_ID = "device_id";
        public static final String DESTINATION_MENU = "destination_menu";
    }

    /**
     * These are the package names of the candidate stores. The index that getInstalledStore
     * returns is a position in its own list, not one of these fields, and getIntent and
     * getIntentForSHM decode that same position.
     */
    public static class Store {
        /**
         * getInstalledStore returns -1 when no candidate store is installed. getIntent and
         * getIntentForSHM then return null, and the start methods only log.
         */
        public static final int IDX_NO_AVAILABLE_STORE = -1;
        public static final String PKG_GALAXY_APPS = "com.sec.android.app.samsungapps";
        /**
         * This is an activity class name, not a package. It is paired with PKG_GALAXY_APPS in a
         * ComponentName to make an explicit intent for store index 0.
         */
        public static final String PKG_GALAXY_APPS_MAIN = "com.sec.android.app.samsungapps.Main";
        public static final String PKG_CN_360_STORE = "com.qihoo.appstore";
        public static final String PKG_CN_BAIDU = "com.baidu.appsearch";
        public static final String PKG_CN_QQ = "com.tencent.android.qqdownloader";
        public static final String PKG_GOOGLE_PLAY = "com.android.vending";
    }

    /**
     * These extra names are put only on the index-0 store intent. The GUID extra carries the
     * package that the store should open.
     */
    public static class GalaxyAppsExtrakey {
        public static String DIRECT_CALL = "directcall";
        public static String CALLER_TYPE = "CallerType";
        public static String GUID = "GUID";
    }

    /**
     * The class is not in the public SDK, so getCountryCodeFromCsc reaches it through reflection
     * instead of a direct call.
     */
    private static final String SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties";

    /**
     * Reads one system property through SystemProperties.get(String). isChinaModel compares the
     * result with "CN", and only on devices where isSamsungDevice is true.
     */
    private static String getCountryCodeFromCsc() {
        try {
            Class<?> c = Class.forName(SYSTEM_PROPERTIES_CLASS_NAME);
            Method get = c.getMethod("get", String.class);

            // get is static, so the receiver passed to invoke is ignored. The returned Object is
            // cast to String.
            return (String) get.invoke(c, "ro.csc.countryiso_code");
        } catch (Exception ignored) {
        }

        // Any reflective failure ends here. "unknown" never equals "CN", so isChinaModel then
        // treats the device as non-China and does not fall back to telephony.
        return "unknown";
    }

    /**
     * Get the first installed store.
     *
     * @param context context.
     * @return index.
     * China model: 0: Galaxy Store, 1: 360 Store, 2: Baidu Store, 3: QQ store
     * Other models: 0: Galaxy Store, 1: Google Play
     * -1: No available Store
     */
    public static int getInstalledStore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            throw new IllegalStateException("PackageManager is null");
        }
        // List order is priority order, and the returned value is a list index. China builds can
        // return 0 to 3, others 0 or 1, matching the cases that getIntent handles.
        ArrayList<String> installedStore = new ArrayList<>();
        if (HealthConnectivityLaunch.isChinaModel(context)) {
            // Because the list grows from empty, add(index, ...) with consecutive indices behaves
            // as an append.
            installedStore.add(0, Store.PKG_GALAXY_APPS);
            installedStore.add(1, Store.PKG_CN_360_STORE);
            installedStore.add(2, Store.PKG_CN_BAIDU);
            installedStore.add(3, Store.PKG_CN_QQ);
        } else {
            installedStore.add(0, Store.PKG_GALAXY_APPS);
            installedStore.add(1, Store.PKG_GOOGLE_PLAY);
        }

        Log.i(TAG, LOG + "getInstalledStore : " + installedStore.toString());
        // The first store that resolves wins. For example, on a non-China device with only the
        // PKG_GOOGLE_PLAY package present, index 0 throws and is logged, and index 1 returns 1.
        for (int i = 0; i < installedStore.size(); i++) {
            try {
                // A missing package throws NameNotFoundException instead of returning null. That
                // exception is caught, and the loop moves on to the next candidate.
                PackageInfo info = pm.getPackageInfo(installedStore.get(i), 0);
                if (info != null) {
                    return i;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, LOG + "Exception : " + e.toString());
            }
        }

        return Store.IDX_NO_AVAILABLE_STORE;
    }

    /**
     * Builds the store intent for the com.sec.android.app.shealth package from an index produced
     * by getInstalledStore. Returns null only for IDX_NO_AVAILABLE_STORE.
     */
    private static Intent getIntent(Context context, int storeType) {
        Log.v(TAG, LOG + "getIntent() storeType : " + storeType);

        if (storeType == Store.IDX_NO_AVAILABLE_STORE) {
            Log.e(TAG, LOG + "getIntent() not found store type");
            return null;
        }

        Intent intent = new Intent();
        if (storeType == 0) {
            intent.setComponent(new ComponentName(Store.PKG_GALAXY_APPS, Store.PKG_GALAXY_APPS_MAIN));
            intent.setPackage(Store.PKG_GALAXY_APPS);
            intent.putExtra(GalaxyAppsExtrakey.DIRECT_CALL, true);
            intent.putExtra(GalaxyAppsExtrakey.CALLER_TYPE, 1);
            intent.putExtra(GalaxyAppsExtrakey.GUID, "com.sec.android.app.shealth");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d(TAG, LOG + "getIntent() intent : " + intent.toString());
            return intent;
        }

        // isChinaModel is evaluated again here. It must give the same answer as in
        // getInstalledStore, or an index would map to a different store than the one found
        // installed.
        if (HealthConnectivityLaunch.isChinaModel(context)) {
            switch (storeType) {
                case 1:
                    intent.setData(Uri.parse("market://details?id=com.sec.android.app.shealth"));
                    intent.setPackage(Store.PKG_CN_360_STORE);
                    break;
                case 2:
                    intent.setData(Uri.parse("market://details?id=com.sec.android.app.shealth"));
                    intent.setPackage(Store.PKG_CN_BAIDU);
                    break;
                case 3:
                    intent.setData(Uri.parse("market://details?id=com.sec.android.app.shealth"));
                    intent.setPackage(Store.PKG_CN_QQ);
                    break;
                default:
                    break;
            }
        } else {
            // Off China builds only index 1 is given data. Any other index leaves the intent with
            // just the flag added below.
            if (storeType == 1) {
                intent.setData(Uri.parse("market://details?id=com.sec.android.app.shealth"));
                intent.setPackage(Store.PKG_GOOGLE_PLAY);
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d(TAG, LOG + "getIntent() intent : " + intent.toString());
        return intent;
    }

    /**
     * Mirrors getIntent case for case but names the com.samsung.android.shealthmonitor package in
     * the GUID extra and the market URI. A change to store order has to be made in both methods.
     */
    private static Intent getIntentForSHM(Context context, int storeType) {
        Log.v(TAG, LOG + "getIntentForSHM() storeType : " + storeType);

        if (storeType == Store.IDX_NO_AVAILABLE_STORE) {
            Log.e(TAG, LOG + "getIntentForSHM() not found store type");
            return null;
        }

        Intent intent = new Intent();
        if (storeType == 0) {
            intent.setComponent(new ComponentName(Store.PKG_GALAXY_APPS, Store.PKG_GALAXY_APPS_MAIN));
            intent.setPackage(Store.PKG_GALAXY_APPS);
            intent.putExtra(GalaxyAppsExtrakey.DIRECT_CALL, true);
            intent.putExtra(GalaxyAppsExtrakey.CALLER_TYPE, 1);
            intent.putExtra(GalaxyAppsExtrakey.GUID, "com.samsung.android.shealthmonitor");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d(TAG, LOG + "getIntentForSHM() intent : " + intent.toString());
            return intent;
        }

        if (HealthConnectivityLaunch.isChinaModel(context)) {
            switch (storeType) {
                case 1:
                    intent.setData(Uri.parse("market://details?id=com.samsung.android.shealthmonitor"));
                    intent.setPackage(Store.PKG_CN_360_STORE);
                    break;
                case 2:
                    intent.setData(Uri.parse("market://details?id=com.samsung.android.shealthmonitor"));
                    intent.setPackage(Store.PKG_CN_BAIDU);
                    break;
                case 3:
                    intent.setData(Uri.parse("market://details?id=com.samsung.android.shealthmonitor"));
                    intent.setPackage(Store.PKG_CN_QQ);
                    break;
                default:
                    break;
            }
        } else {
            if (storeType == 1) {
                intent.setData(Uri.parse("market://details?id=com.samsung.android.shealthmonitor"));
                intent.setPackage(Store.PKG_GOOGLE_PLAY);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d(TAG, LOG + "getIntentForSHM() intent : " + intent.toString());
        return intent;
    }

    /**
     * Reads the MCC of each SIM from the network operator.
     *
     * @return True if the MCC of either SIM is 460 (China)
     */
    private static boolean getMccFromOperator(TelephonyManager tm) {
        //adding mcc from operator if sim is not ready
        boolean chinaModel = false;
        // With zero defaults, a slot that is not parsed can never match 460.
        int opNumSim1Code = 0, opNumSim2Code = 0;
        String operator = tm.getNetworkOperator();
        Log.d(TAG, LOG + "getMccFromOperator() - operator : " + operator);
        try {
            // A string shorter than five characters, for example "" on a device with no network,
            // skips all parsing, and the method returns false.
            if (operator != null && operator.length() >= 5) {
                // A comma-separated value is read as one operator per SIM slot, and each entry is
                // checked for its own length.
                String[] opSim = operator.split(",");
                if (opSim.length == 1) {
                    if (!(opSim[0].length() < 5)) {
                        // The first three characters are parsed as the MCC. For example, "46001"
                        // gives 460.
                        opNumSim1Code = Integer.parseInt(opSim[0].substring(0, 3));
                    }
                } else {
                    // With three or more entries neither slot is parsed, both codes stay 0, and
                    // the result is false.
                    if (opSim.length == 2) {
                        if (!(opSim[0].length() < 5)) {
                            opNumSim1Code = Integer.parseInt(opSim[0].substring(0, 3));
                        }
                        if (!(opSim[1].length() < 5)) {
                            opNumSim2Code = Integer.parseInt(opSim[1].substring(0, 3));
                        }
                    }
                }
            }

            Log.d(TAG, "isInChina." + "opNumSim1Code=" + opNumSim1Code + " / opNumSim2Code=" + opNumSim2Code);
            // A match in either slot is enough. For example, "310260,46000" gives 310 and 460, so
            // the result is true.
            if (opNumSim1Code == 460 || opNumSim2Code == 460) {
                chinaModel = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return chinaModel;
    }

    /**
     * Get SHealthMonitor version code.
     *
     * @return SHealthMonitor version code. If not exist, return -1.
     */
    public static int getSHealthMonitorVersionCode(Context context) {
        // This throws for a null Context, unlike isChinaModel, which returns false.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        int version = SHEALTH_VERSION_EMPTY;

        PackageManager packageManager = context.getPackageManager();

        try {
            // Flags 0 request no extra package details. Only versionCode and versionName are read.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.samsung.android.shealthmonitor", 0);
            Log.i(TAG, LOG + "getSHealthMonitorVersionCode() : Version Code = " + packageInfo.versionCode + "\n"
                    + "getSHealthMonitorVersionCode() : Version Name = " + packageInfo.versionName + ""
            );

            // This line is reached only when the lookup succeeds. Otherwise version stays at
            // SHEALTH_VERSION_EMPTY.
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Get SHealth version code.
     *
     * @return SHealth version code. If not exist, return -1.
     */
    public static int getSHealthVersionCode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        int version = SHEALTH_VERSION_EMPTY;

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.sec.android.app.shealth", 0);
            Log.i(TAG, LOG + "getSHealthVersionCode() : Version Code = " + packageInfo.versionCode + "\n"
                    + "getSHealthVersionCode() : Version Name = " + packageInfo.versionName + ""
            );

            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Decides the store list in this order: a null Context gives false; a device reporting samsung
     * uses only the system property; any other device uses the SIM country ISO if the SIM is ready
     * and the ISO is non-empty, and otherwise the operator MCC.
     */
    public static boolean isChinaModel(Context context) {
        boolean isChina = false;
        Log.d(TAG, LOG + "isChinaModel()");

        if (context == null) {
            Log.e(TAG, LOG + "isChinaModel(), context is null");
            return isChina;
        }

        // Once this branch is taken, its answer is final, even when the property read returned
        // "unknown".
        if (isSamsungDevice()) {
            Log.d(TAG, LOG + "isChinaModel() - samsung device, isChina : " + "CN".equalsIgnoreCase(getCountryCodeFromCsc()));

            isChina = "CN".equalsIgnoreCase(getCountryCodeFromCsc());
            return isChina;
        }

        Log.d(TAG, LOG + "isChinaModel() - non-samsung device");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            Log.e(TAG, LOG + "isChinaModel() - TelephonyManager is null.");
            return isChina;
        }

        // adding Country Code from sim
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            Log.d(TAG, LOG + "isChinaModel() - sim ready");
            String countryCode = tm.getSimCountryIso();
            if (countryCode != null && !countryCode.isEmpty()) {
                isChina = "CN".equalsIgnoreCase(countryCode);
                Log.d(TAG, LOG + "isChinaModel() - sim mcc : " + isChina);
                return isChina;
            }
            Log.e(TAG, "Fail to get country code from sim");
        }

        // This is reached when the SIM is not ready, or when the ready SIM gave no country ISO.
        isChina = getMccFromOperator(tm);
        return isChina;
    }

    private static boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Lower-casing with Locale.US keeps the match independent of the device language. A null
        // manufacturer gives false.
        return null != manufacturer && manufacturer.toLowerCase(Locale.US).contains("samsung");
    }

    /**
     * For a missing package this throws instead of returning false. The callers either check
     * isShealthInstalled first or catch IllegalStateException. ApplicationInfo.enabled is false
     * when the app has been disabled on the device.
     */
    public static boolean isShealthEnabled(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        boolean isEnabled;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.sec.android.app.shealth", PackageManager.GET_META_DATA);
            isEnabled = applicationInfo.enabled;
            Log.i(TAG, LOG + " isShealthEnabled : " + isEnabled);
            return isEnabled;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            throw new IllegalStateException("com.sec.android.app.shealth is not installed.");
        }
    }

    /**
     * Reports presence only, with no enabled or version check. A null Context throws
     * IllegalStateException here, where most other methods throw IllegalArgumentException.
     */
    public static boolean isShealthInstalled(Context context) {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        Log.i(TAG, LOG + "getShealthPackageStatus()");
        try {
            context.getPackageManager().getApplicationInfo("com.sec.android.app.shealth", PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isShealthMonitorEnabled(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        boolean isEnabled;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.samsung.android.shealthmonitor", PackageManager.GET_META_DATA);
            isEnabled = applicationInfo.enabled;
            Log.i(TAG, LOG + " isShealthMonitorEnabled : " + isEnabled);
            return isEnabled;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            throw new IllegalStateException("com.samsung.android.shealthmonitor is not installed.");
        }
    }

    public static boolean isShealthMonitorInstalled(Context context) {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        Log.i(TAG, LOG + "isShealthMonitorInstalled: getSHMPackageStatus()");
        try {
            context.getPackageManager().getApplicationInfo("com.samsung.android.shealthmonitor", PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shared gate pattern: installed, then enabled, then a known version code, then version >=
     * threshold. Any failure returns false, and none of them throws to the caller except the
     * null-Context exception from isShealthInstalled.
     */
    public static boolean isSupportedSHealthInstalledForTipsBodyMeasurement(Context context) {
        Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement()");
        if (!isShealthInstalled(context)) {
            Log.i(TAG, LOG + "isSupportedSHealthInstalledForTipsBodyMeasurement() isShealthInstalled returned false");
            return false;
        }
        Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() isShealthInstalled returned true");
        try {
            // This catch covers the package disappearing between the installed check and this
            // call.
            boolean isEnabled = isShealthEnabled(context);
            Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() isShealthEnabled returned " + isEnabled);
            if (isEnabled) {
                int isVersioncode = getSHealthVersionCode(context);
                Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() getSHealthVersionCode returned " + isVersioncode);
                if (isVersioncode == SHEALTH_VERSION_EMPTY) {
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() getSHealthVersionCode is empty");
                    return false;
                } else {
                    // The comparison is inclusive at SHEALTH_VERSION_6_2_0_0. For example, 6199999
                    // returns false and 6200000 returns true.
                    if (isVersioncode < SHEALTH_VERSION_6_2_0_0) {
                        Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() version is less than 6.20.0");
                        return false;
                    }
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() version is equal or more than 6.20.0");
                    return true;
                }
            } else {
                return false;
            }
        } catch (IllegalStateException e) {
            Log.i(TAG, "isSupportedSHealthInstalledForTipsBodyMeasurement() try catch error " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same gate as the body-measurement check, with the threshold SHEALTH_VERSION_6_0_9 (6090000).
     */
    public static boolean isSupportedSHealthInstalledForTipsPredictCycle(Context context) {
        Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle()");
        if (!isShealthInstalled(context)) {
            Log.i(TAG, LOG + "isSupportedSHealthInstalledForTipsPredictCycle() isShealthInstalled returned false");
            return false;
        }
        Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() isShealthInstalled returned true");
        try {
            boolean isEnabled = isShealthEnabled(context);
            Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() isShealthEnabled returned " + isEnabled);
            if (isEnabled) {
                int isVersioncode = getSHealthVersionCode(context);
                Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() getSHealthVersionCode returned " + isVersioncode);
                if (isVersioncode == SHEALTH_VERSION_EMPTY) {
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() getSHealthVersionCode is empty");
                    return false;
                } else {
                    if (isVersioncode < SHEALTH_VERSION_6_0_9) {
                        Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() version is less than 6.09");
                        return false;
                    }
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() version is equal or more than 6.09");
                    return true;
                }
            } else {
                return false;
            }
        } catch (IllegalStateException e) {
            Log.i(TAG, "isSupportedSHealthInstalledForTipsPredictCycle() try catch error " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same gate, with the lowest threshold in the class among these checks, SHEALTH_VERSION_6_0_0
     * (6000000).
     */
    public static boolean isSupportedSHealthInstalledForTipsRouteForWorkout(Context context) {
        Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout()");
        if (!isShealthInstalled(context)) {
            Log.i(TAG, LOG + "isSupportedSHealthInstalledForTipsRouteForWorkout() isShealthInstalled returned false");
            return false;
        }
        Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() isShealthInstalled returned true");
        try {
            boolean isEnabled = isShealthEnabled(context);
            Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() isShealthEnabled returned " + isEnabled);
            if (isEnabled) {
                int isVersioncode = getSHealthVersionCode(context);
                Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() getSHealthVersionCode returned " + isVersioncode);
                if (isVersioncode == SHEALTH_VERSION_EMPTY) {
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() getSHealthVersionCode is empty");
                    return false;
                } else {
                    if (isVersioncode < SHEALTH_VERSION_6_0_0) {
                        Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() version is less than 6.0.0");
                        return false;
                    }
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() version is equal or more than 6.0.0");
                    return true;
                }
            } else {
                return false;
            }
        } catch (IllegalStateException e) {
            Log.i(TAG, "isSupportedSHealthInstalledForTipsRouteForWorkout() try catch error " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same gate, with SHEALTH_VERSION_6_1_8_6 (6186000), which is the value
     * OXYGEN_SETTINGS_MINIMUM_VERSION also uses.
     */
    public static boolean isSupportedSHealthInstalledForTipsSleep(Context context) {
        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep()");
        if (!isShealthInstalled(context)) {
            Log.i(TAG, LOG + "isSupportedSHealthInstalledForTipsSleep() isShealthInstalled returned false");
            return false;
        }
        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() isShealthInstalled returned true");
        try {
            boolean isEnabled = isShealthEnabled(context);
            Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() isShealthEnabled returned " + isEnabled);
            if (isEnabled) {
                int isVersioncode = getSHealthVersionCode(context);
                Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() getSHealthVersionCode returned " + isVersioncode);
                if (isVersioncode == SHEALTH_VERSION_EMPTY) {
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() getSHealthVersionCode is empty");
                    return false;
                } else {
                    if (isVersioncode < SHEALTH_VERSION_6_1_8_6) {
                        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() version is less than 6.18.6");
                        return false;
                    }
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() version is equal or more than 6.18.6");
                    return true;
                }
            } else {
                return false;
            }
        } catch (IllegalStateException e) {
            Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() try catch error " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same gate, written with a single result variable and one return. Every failed step leaves
     * result false instead of returning early.
     */
    public static boolean isSupportedSHealthInstalledForTipsSleepCoaching(Context context) {
        boolean result = false;
        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleepCoaching()");
        if (isShealthInstalled(context)) {
            Log.i(TAG, "isSupportedSHealthInstalledForTipsSleepCoaching() isShealthInstalled returned true");
            try {
                boolean isEnabled = isShealthEnabled(context);
                Log.i(TAG, "isSupportedSHealthInstalledForTipsSleepCoaching() isShealthEnabled returned " + isEnabled);
                if (isEnabled) {
                    int versionCode = getSHealthVersionCode(context);
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsSleepCoaching() getSHealthVersionCode returned " + versionCode);
                    if (versionCode != SHEALTH_VERSION_EMPTY) {
                        Log.i(TAG,"isSupportedSHealthInstalledForTipsSleepCoaching() getSHealthVersionCode is not empty");
                        // Inclusive at 6240089. For example, 6240088 stays false and 6240089 sets
                        // true.
                        if (versionCode >= SHEALTH_VERSION_6_24_0_89) {
                            Log.i(TAG, "isSupportedSHealthInstalledForTipsSleepCoaching() version is greater than 6.24.0.089");
                            result = true;
                        }
                    }
                } else {
                    Log.i(TAG, "SHealth is not enabled");
                }
            }
            catch (IllegalStateException e) {
                Log.i(TAG, "isSupportedSHealthInstalledForTipsSleepCoaching() try catch error " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
        else {
            Log.i(TAG, LOG + "isSupportedSHealthInstalledForTipsSleepCoaching() isShealthInstalled returned false");
        }
        return result;
    }

    /**
     * Three-way decision: an enabled app goes to startSamsungHealth, a disabled app goes to its
     * system app-details page, and a missing app goes to a store. The extra String parameters are
     * passed through unchanged.
     */
    public static void launchSamsungHealth(Context context, String packageName, String componentName,
                                           String serviceControllerId, String deviceId, String action, String destinationMenu) throws IllegalArgumentException, IllegalStateException {
        // isChinaModel runs for this log line before the null check. It returns false for a null
        // Context, so the IllegalArgumentException below is still reached.
        Log.i(TAG, LOG + "launchSamsunghealth() : " + isChinaModel(context));
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (isShealthInstalled(context)) {
            boolean isEnabled;
            try {
                isEnabled = isShealthEnabled(context);
            } catch (IllegalStateException e) {
                // The package can vanish between the two checks. The message is kept, and the
                // exception type declared to callers stays IllegalStateException.
                throw new IllegalStateException(e.getMessage());
            }
            Log.i(TAG, LOG + "isShealthEnabled : " + isEnabled);
            if (isEnabled) {
                startSamsungHealth(context, packageName, componentName, serviceControllerId, deviceId, action, destinationMenu);
            } else {
                startShealthApplicationInfo(context);
            }
        } else {
            startAppStore(context);
        }
    }

    /**
     * Same three-way decision as launchSamsungHealth. The enabled branch opens deeplink only if
     * the installed version reaches minimumVersion.
     */
    public static void launchShealthDetails(Context context, String deeplink, int minimumVersion) throws IllegalArgumentException, IllegalStateException {
        Log.i(TAG, LOG + "launchShealthDetails() : " + isChinaModel(context));
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (isShealthInstalled(context)) {
            boolean isEnabled;
            try {
                isEnabled = isShealthEnabled(context);
            } catch (IllegalStateException e) {
                throw new IllegalStateException(e.getMessage());
            }
            Log.i(TAG, LOG + "isShealthEnabled : " + isEnabled);
            if (isEnabled) {
                startSamsungHealthDetailPage(context, deeplink, minimumVersion);
            } else {
                startShealthApplicationInfo(context);
            }
        } else {
            startAppStore(context);
        }
    }

    /**
     * Same three-way decision for the com.samsung.android.shealthmonitor package. Every exception,
     * including the one for a null Context, is logged and swallowed, so a failure shows no screen.
     */
    public static void launchSleepApnea(Context context) {
        Log.i(TAG, LOG + "launchSleepApnea() : called");
        try {
            if (isShealthMonitorInstalled(context)) {
                boolean isShealthMonitorEnabled = isShealthMonitorEnabled(context);
                Log.i(TAG, LOG + "isShealthMonitorEnabled : " + isShealthMonitorEnabled);
                if (isShealthMonitorEnabled) {
                    startSleepApnea(context);
                } else {
                    startShealthMonitorApplicationInfo(context);
                }
            } else {
                Log.i(TAG, LOG + "isShealthMonitorInstalled : false");
                startAppStoreForSHM(context);
            }
        } catch (Exception e) {
            Log.i(TAG, LOG + "exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Opens the fixed "me" destination. It is used for every version from 4700000 up when no
     * specific page applies.
     */
    private static void sendDeepLink(Context context) {
        String deeplink = SAMSUNG_HEALTH_DEEP_LINK + "sc_id=app.main&action=view&destination=me&src=watchTips";
        Uri uri = Uri.parse(deeplink);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage keeps the https link inside the target app. If that app cannot resolve it,
        // startActivity throws ActivityNotFoundException, which the callers' catch blocks log.
        intent.setPackage("com.sec.android.app.shealth");

        context.startActivity(intent);
        Log.i(LOG, TAG + "sendDeepLink is called");
    }

    /**
     * setFlags replaces any existing flags with NEW_TASK alone. The link is used exactly as the
     * caller passed it.
     */
    private static void sendDeepLinkDetails(Context context, String deeplink) {
        Uri uri = Uri.parse(deeplink);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.sec.android.app.shealth");
        context.startActivity(intent);
        Log.i(LOG, TAG + "sendDeepLinkDetails is called");
    }

    /**
     * Its only caller, startSleepApnea, invokes it inside a try block, so a failed start is logged
     * there.
     */
    private static void sendDeepLinkSleepApnea(Context context) {
        Log.i(LOG, TAG + "sendDeepLinkSleepApnea is called");
        String deeplink = "https://shealthmonitor.samsung.com/deepLink?type=SLEEP&action=ONBOARDING&src=watchTips";
        Uri deepLinkUri = Uri.parse(deeplink);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(deepLinkUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.samsung.android.shealthmonitor");
        context.startActivity(intent);
    }

    private static void startAppStore(Context context) {
        Log.i(TAG, LOG + "startAppStore()");
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // getInstalledStore can throw IllegalStateException when there is no PackageManager. An
        // index of -1 makes getIntent return null, and that null is handled below.
        Intent intent = getIntent(context, getInstalledStore(context));

        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.i(TAG, LOG + "startAppStore(), intent is null.");
        }
    }

    /**
     * Same flow as startAppStore, but the store is sent to the com.samsung.android.shealthmonitor
     * listing through getIntentForSHM.
     */
    private static void startAppStoreForSHM(Context context) {
        Log.i(TAG, LOG + "startAppStoreForSHM()");
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Intent intent = getIntentForSHM(context, getInstalledStore(context));
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.i(TAG, LOG + "startAppStoreForSHM(), intent is null.");
        }
    }

    /**
     * Re-reads the version because the package may have been removed since launchSamsungHealth
     * checked it. An empty version is sent to the store.
     */
    private static void startSamsungHealth(Context context, String packageName, String componentName,
                                           String serviceControllerId, String deviceId, String action, String destinationMenu) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Log.i(TAG, LOG + "startSamsungHealth()");
        int versionCode = getSHealthVersionCode(context);

        if (versionCode == SHEALTH_VERSION_EMPTY) {
            startAppStore(context);
            return;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();

            // Example: 4600000 is below SHEALTH_VERSION_4_7, so the app is opened through its
            // launcher component. CLEAR_TASK drops any existing task so the app starts at its root
            // screen.
            if (versionCode < SHEALTH_VERSION_4_7) {
                // If no launch intent resolves, the exception that results is caught below and
                // only logged.
                intent.setComponent(pm.getLaunchIntentForPackage("com.sec.android.app.shealth").getComponent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                context.startActivity(intent);
            } else {
                // Versions from 4700000 up always get the generic deep link here, whatever the
                // other arguments hold.
                sendDeepLink(context);
                Log.d(TAG, "startSamsungHealth() intent.getStringExtra(ExtraKey.DEVICE_ID)" + intent.getStringExtra("device_id"));
            }
        } catch (Exception e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Picks among three screens by version: the launcher below 4700000, the generic link below
     * minimumVersion, and otherwise the caller's deeplink.
     */
    private static void startSamsungHealthDetailPage(Context context, String deeplink, int minimumVersion) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Log.i(TAG, LOG + "startSamsungHealthDetailPage()");
        int versionCode = getSHealthVersionCode(context);

        if (versionCode == SHEALTH_VERSION_EMPTY) {
            startAppStore(context);
            return;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();

            // This literal equals SHEALTH_VERSION_4_7, so this boundary must move together with
            // the BODYS_BATTERY, SET_TARGETS and CUSTOM_WORKOUT minimums.
            if (versionCode < 4700000) {
                intent.setComponent(pm.getLaunchIntentForPackage("com.sec.android.app.shealth").getComponent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                Log.i(TAG, "SHealth version" + versionCode);
                // Example: with minimumVersion 6300000 and an installed 6240089, the generic link
                // opens. At 6300000 or above, the caller's page opens.
                if(versionCode < minimumVersion){
                    sendDeepLink(context);
                }
                else {
                    sendDeepLinkDetails(context, deeplink);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens the system app-info screen,
     * where a disabled app can be re-enabled.
     */
    private static void startShealthApplicationInfo(Context context) {
        Log.d(TAG, LOG + "startShealthApplicationInfo()");
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:com.sec.android.app.shealth"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void startShealthMonitorApplicationInfo(Context context) {
        Log.d(TAG, LOG + "startShealthMonitorApplicationInfo()");
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:com.samsung.android.shealthmonitor"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike startSamsungHealth, a null Context here only logs and returns. An empty version code
     * sends the user to the store instead of the deep link.
     */
    private static void startSleepApnea(Context context) {
        Log.i(TAG, LOG + "startSleepApnea() called");
        if (context == null) {
            Log.i(TAG, LOG + "startSleepApnea() context is null");
            return;
        }
        int versionCode = getSHealthMonitorVersionCode(context);
        Log.v(TAG, "SHealth monitor version: " + versionCode);
        if (versionCode == SHEALTH_VERSION_EMPTY) {
            startAppStoreForSHM(context);
            return;
        }

        try {
            sendDeepLinkSleepApnea(context);
        } catch (Exception e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }
    }
}
