/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.util;

import android.content.Context;
import android.os.Build;
import android.os.SemSystemProperties;
import android.telephony.TelephonyManager;

import com.samsung.scsp.framework.core.SContext;

import java.util.Locale;

/**
 * The device facts the SDK sends about the target device: e the model name, h the model code,
 * i the platform version, k the country code, m the sales code (CSC), n the OS version.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String e() {
        return Build.MODEL;
    }

    public static String h() {
        return Build.DEVICE;
    }

    public static String i() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String k() {
        return fromContext(SContext.a());
    }

    public static String m() {
        return SemSystemProperties.get("ro.csc.sales_code", "");
    }

    public static String n() {
        return Build.VERSION.RELEASE;
    }

    /** The country code: the network's, else the SIM's, else the locale's; upper case. */
    public static String fromContext(Context context) {
        String country = null;
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                country = telephony.getNetworkCountryIso();
                if (country == null || country.isEmpty()) {
                    country = telephony.getSimCountryIso();
                }
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }
}
