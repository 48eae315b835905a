/*
 * Static helpers that answer questions about the device and app environment: target SDK, device
 * platform, foldable and screen class, notification channel state, network transport, region,
 * locale, power and data-saver state, package metadata and system properties. They hold no state
 * and query platform services or Samsung floating features on each call. Most failures are caught,
 * logged under tag "a" and turned into a fallback such as -1, false, null or "na";
 * isChannelBlocked and getSystemProperty throw instead.
 */
package com.samsung.android.sdk.smp.common.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.support.wearable.phone.PhoneDeviceType;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.wrappers.a_2;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public abstract class CommonUtils2 {

    /**
     * Passed as the flags argument to the a_2 lookups and used as a character index.
     */
    public static final int ZERO = 0;

    public static int getTargetSdkVersion(Context context) {
        if (context != null) {
            try {
                PackageInfo pkgInfo = a_2.X(ZERO, context.getPackageName(), context);
                int version = pkgInfo.applicationInfo.targetSdkVersion;
                g_2.z("a", "target version : " + version);
                return version;
            } catch (Exception e) {
                g_2.i("a", e.getMessage());
            }
        }
        // -1 means the context was null or the package lookup failed.
        return -1;
    }

    public static String getDevicePlatform(Context context) {
        // Only watches report a platform, that of the paired phone; a phone or tablet gets null.
        String os = context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "AndroidWear" : "Android";
        if ("AndroidWear".equals(os)) {
            // Obtain the platform of connected phone for wearable devices
            // ANDROID(1), IOS(2)
            switch (PhoneDeviceType.getPhoneDeviceType(context)) {
                case 1:
                    return "Android";

                case 2:
                    return "iOS";

                default:
                    return "unknown";
            }
        } else {
            return null;
        }
    }

    public static boolean isFoldDevice() {
        try {
            SemFloatingFeature mFloatingFeature = SemFloatingFeature.getInstance();

            // Either floating-feature flag marks the device as foldable.
            if (mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD") || mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH")) {
                return true;
            }
        } catch (Exception | Error ex) {
            g_2.R("a", "Fail to fetch fold feature. " + ex.toString());
        }
        return false;
    }

    public static boolean isChannelBlocked(Context context, String channelId) throws InternalException.IllegalPushChannelException {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }

        // The app-wide block is checked first, so a blocked app reports every channel as blocked,
        // even an empty or unknown id.
        if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return true;
        }

        if (TextUtils.isEmpty(channelId)) {
            return false;
        }

        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        // A named channel that was never created is an error rather than "not blocked", so callers
        // must create the channel before checking it.
        if (channel == null) {
            g_2.i("a", "channel not created : " + channelId);
            throw new InternalException.IllegalPushChannelException();
        }

        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return true;
        }

        return false;
    }

    public static String getContentsType(Context context) {
        String contentsType = "type3";

        // Order matters: a foldable is type2 even if it is a watch or narrow, and any other watch
        // is type3 without the width check.
        if (isFoldDevice()) {
            contentsType = "type2";
            g_2.z("a", "isFoldDevice : true, contents type : " + contentsType);
            return contentsType;
        }

        String os = context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "AndroidWear" : "Android";
        if ("AndroidWear".equals(os)) {
            return contentsType;
        }

        int smallestScreenDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        // For example 600 dp or more gives type2, while 411 dp gives type1.
        if (smallestScreenDp >= 600) {
            contentsType = "type2";
        } else {
            contentsType = "type1";
        }
        return contentsType;
    }

    public static boolean isChinaRegion() {
        final String iso = getCountryIsoCode();
        // Accepts both two- and three-letter codes; a null code gives false.
        return "CN".equals(iso) || "CHN".equals(iso);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = a_2.X(ZERO, packageName, context);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
            WatchFaceUtils.logException(e, new StringBuilder("isPkgInstalled error. "), "a");
        }
        return false;
    }

    public static boolean isAppDisabled(Context context) {
        try {
            ApplicationInfo appInfo = a_2.S(ZERO, context.getPackageName(), context);
            // Any lookup failure counts as enabled.
            return !appInfo.enabled;

        } catch (Exception e) {
            WatchFaceUtils.logException(e, new StringBuilder("isAppDisabled error. "), "a");
            return false;
        }
    }

    public static boolean isNotificationVisible(Context context, int notiId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notiList = nm.getActiveNotifications();

        // Matches by id only, so a notification with the same id but a different tag also counts.
        for (StatusBarNotification noti : notiList) {
            if (noti.getId() == notiId) {
                g_2.z("a", "notification(" + notiId + ") visible : true");
                return true;
            }
        }
        g_2.z("a", "notification(" + notiId + ") visible : false");
        return false;
    }

    public static boolean isSppPackage(Context context) {
        if (context != null) {
            // A null context answers false.
            return "com.sec.spp.push".equals(context.getPackageName());
        }
        return false;
    }

    public static boolean isForceActivationMode() {
        try {
            String activationMode = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_SMP_CONFIG_SPP_ACTIVATION_MODE");
            if (!TextUtils.isEmpty(activationMode)) {
                g_2.z("a", "spp activation feature : " + activationMode);
            }
            // Exact match only; a missing feature or any thrown error means normal mode.
            return "force_activation_mode".equals(activationMode);

        } catch (Exception | Error e) {
            return false;
        }
    }

    public static String getNetworkType(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            g_2.R("a", "Need permission ACCESS_NETWORK_STATE");
            return "na";
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            g_2.i("a", "ConnectivityManager is null");
            return "na";
        }

        Network network = manager.getActiveNetwork();
        if (network == null) {
            g_2.i("a", "Network is null");
            return "na";
        }

        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            g_2.i("a", "NetworkCapabilities is null");
            return "na";
        }

        // Transports are tested in this order, so ethernet wins over all and a network reporting
        // both Wi-Fi and cellular is "wifi".
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "eth";

        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";

        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return "bt";

        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // Stays 0 when READ_PHONE_STATE is missing or no TelephonyManager exists, as well as
            // when the reported type is 0.
            int networkType = 0;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                g_2.R("a", "Need permission READ_PHONE_STATE");

            } else {
                TelephonyManager manager2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager2 == null) {
                    g_2.i("a", "TelephonyManager is null");

                } else {
                    networkType = manager2.getDataNetworkType();
                }
            }

            // A nonzero type is sent as its number, e.g. 13 gives "13"; 0 becomes "mobile".
            return (networkType == 0) ? "mobile" : Integer.toString(networkType);
        }

        return "na";
    }

    public static boolean isRtlLocale() {
        Locale systemLocale = Locale.getDefault();

        if (systemLocale != null) {
            // Direction is judged from the first character of the locale's display name, so a name
            // starting with a Hebrew or Arabic letter gives true.
            char startChar = systemLocale.getDisplayName().charAt(ZERO);
            byte directionality = Character.getDirectionality(startChar);

            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPowerSaveOn(Context context) {
        boolean result = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            result = powerManager.isPowerSaveMode();
        }

        if (result) {
            g_2.z("a", "power save mode on");
        }
        return result;
    }

    public static boolean isDataSaverOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the ENABLED status counts; an app exempted from data saver reads as off.
        if (connectivityManager != null && connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            g_2.z("a", "data saver mode on");
            return true;
        }
        return false;
    }

    public static boolean isAllAreaSupported() {
        String region = "allArea";
        // With region fixed to "allArea", the first char 'a' matches neither case and the result
        // is true; a value starting with 'c' would allow only China, one with 'g' everywhere but
        // China unless force activation is on.
        switch (region.charAt(0)) {
            case 'c':
                return isChinaRegion();
            case 'g':
                return isForceActivationMode() || !isChinaRegion();
            default:
                return true;
        }
    }

    public static String getCountryIsoCode() {
        try {
            String iso = CommonUtils2.getSystemProperty("ro.csc.countryiso_code");
            if (!TextUtils.isEmpty(iso)) {
                // Only non-empty values are trimmed, so an empty string comes back unchanged, and
                // null comes back only on failure.
                iso = iso.trim();
            }
            return iso;
        } catch (Exception e) {
            g_2.R("a", "get country iso code fail. " + e.toString());
        }
        return null;
    }

    public static String getSystemProperty(String key) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The platform class is reached by reflection; get is static, so the class passed as
        // receiver is ignored by invoke. Reflection failures propagate to the caller.
        Class<?> c = Class.forName("android.os.SystemProperties");
        Method get = c.getMethod("get", String.class);
        return (String) (get.invoke(c, key));
    }

    public static String getLocaleCode() {
        Locale systemLocale = Locale.getDefault();
        // Gives for example "en_US"; a locale with no country gives "en_".
        return systemLocale.getLanguage().trim() + "_" + systemLocale.getCountry().trim();
    }

    public static Bundle getPackageMetadata(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            g_2.R("a", "fail to get metadata. package is null");
            return null;
        }

        try {
            final int flags = PackageManager.GET_META_DATA;
            ApplicationInfo applicationInfo = a_2.S(flags, packageName, context);
            // metaData is null when the package declares none, so callers must handle null on
            // success too.
            return applicationInfo.metaData;

        } catch (Exception ex) {
            g_2.R("a", "fail to get metadata. " + ex.toString());
            return null;
        }
    }
}
