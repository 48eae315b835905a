/*
 * Static helpers for a per-slot country ISO lookup through TelephonyManager, a simple phone-number
 * length check, and storage of per-slot numbers in the default shared preferences. Numbers live
 * under two separate key sets: the SP_KEY pair used by readMsisdnFromSp, saveMsisdnToSp and
 * removeMsisdnFromSp, and the PREV_SP_KEY pair used by the two ForCompare methods, which the SIM
 * receiver uses to remember the last number read per slot. Slot 0 maps to the *_SLOT_0 keys and
 * slot 1 to the *_SLOT_1 keys; any other slot reads as empty and writes nothing.
 */
package com.samsung.android.companionapps.walkietalkie.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * WkTkUtils class to ease all the util method calls.
 */
public class WkTkUtils {

    private static final String TAG = WkTkUtils.class.getSimpleName();

    public static final String SP_KEY_MSISDN_SLOT_0 = "msisdn_slot_0";
    public static final String SP_KEY_MSISDN_SLOT_1 = "msisdn_slot_1";
    public static final String PREV_SP_KEY_MSISDN_SLOT_0 = "prev_msisdn_slot_0";
    public static final String PREV_SP_KEY_MSISDN_SLOT_1 = "prev_msisdn_slot_1";
    public static int SIM_SLOT_1 = 0;
    public static int SIM_SLOT_2 = 1;

    /**
     * Returns the Android build version.
     *
     * @param context The context to use
     * @return version as an integer
     */
    public static int androidBuildVersion(Context context) {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Returns the upper-case country ISO of the SIM (or else the network) for the given slot,
     * "NO_MCC" if none is available or "MCC_NO_PERM" without phone state permission.
     */
    public static String getCurrentCountryIso(Context context, int simSlot) {
        Logger.i(TAG, "getCurrentCountryIso");
        // check if permission is granted
        String countryIso = "NO_MCC";
        // Without READ_PHONE_STATE the lookup is skipped and MCC_NO_PERM comes back, which keeps a
        // missing permission apart from a missing country.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                countryIso = telephonyManager.getSimCountryIso(); // for sim based country iso
                Logger.i(TAG, "getSimBasedCountryIso : " + countryIso);
                if (countryIso == null || countryIso.length() < 1) {
                    // From API 30 the network lookup takes the slot index, so each slot can report
                    // its own network country; earlier levels use the default network's ISO for
                    // every slot.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        countryIso = telephonyManager.getNetworkCountryIso(simSlot);
                    } else {
                        countryIso = telephonyManager.getNetworkCountryIso(); // for network based country iso
                    }
                    Logger.i(TAG, "getNetworkBasedCountryIso : " + countryIso);
                }

                if (countryIso == null || countryIso.length() < 1) {
                    // neither SIM nor network country ISO available
                    countryIso = "NO_MCC";
                }
            } catch (Exception e) {
                // An exception keeps whatever countryIso held at that point, NO_MCC or the SIM
                // value already read, and is only logged.
                Logger.e(TAG, "exception=" + e.getMessage());
            }
        } else {
            Logger.e(TAG, "getCurrentCountryIso: No read phone state permission!");
            countryIso = "MCC_NO_PERM";
        }
        // Locale.ROOT makes "in" become "IN" whatever the device language.
        return countryIso != null ? countryIso.toUpperCase(Locale.ROOT) : "NO_MCC";
    }

    /**
     * Is model name Samsung.
     *
     * @param context The context to use
     * @return true if Samsung
     */
    public static boolean isDeviceModelNameSamsung(Context context) {
        return SharedCommonUtils.isSamsungDevice();
    }

    /**
     * Rejects strings made only of letters, then needs 6 to 15 characters inclusive: "abcdef"
     * fails as letters only, "12345" fails on length, and "12ab34" passes.
     */
    public static boolean isValidNumber(String number) {
        boolean isValidNumber = false;

        if (!Pattern.matches("[a-zA-Z]+", number) &&
                number.length() >= 6 &&
                number.length() <= 15) {
            isValidNumber = true;
        }
        Logger.d(TAG, "isValidNumber " + isValidNumber);
        return isValidNumber;
    }

    /**
     * Checks if Walkie Talkie is supported.
     *
     * @param context The context to use
     * @return always true
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    public static boolean isWalkieTalkieSupported(Context context) {
        return true;
    }

    public static String readMsisdnFromSp(Context context, int simSlot) {
        Logger.i(TAG, "readMsisdnFromSp");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            Logger.d(TAG, "No shared preference");
            return "";
        }
        // An unknown slot keeps this empty default and is only logged, so it reads the same as a
        // slot never saved.
        String msisdn = "";
        if (simSlot == SIM_SLOT_1) {
            msisdn = sharedPreferences.getString(SP_KEY_MSISDN_SLOT_0, "");
        } else if (simSlot == SIM_SLOT_2) {
            msisdn = sharedPreferences.getString(SP_KEY_MSISDN_SLOT_1, "");
        } else {
            Logger.d(TAG, "Wrong slot id : " + simSlot);
        }
        Logger.d(TAG, "get msisdn - slot : " + simSlot + ", msisdn : " + Logger.inspector(msisdn));
        return msisdn;
    }

    /**
     * Same lookup as readMsisdnFromSp but on the PREV_SP_KEY pair; the receiver treats an empty
     * result as a slot that had no number last time.
     */
    public static String readMsisdnFromSpForCompare(Context context, int simSlot) {
        Logger.i(TAG, "readMsisdnFromSpForCompare");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            Logger.w(TAG, "No shared preference ss compare");
            return "";
        }
        String msisdn = "";
        if (simSlot == SIM_SLOT_1) {
            msisdn = sharedPreferences.getString(PREV_SP_KEY_MSISDN_SLOT_0, "");
        } else if (simSlot == SIM_SLOT_2) {
            msisdn = sharedPreferences.getString(PREV_SP_KEY_MSISDN_SLOT_1, "");
        } else {
            Logger.e(TAG, "Wrong slot id : " + simSlot);
        }
        Logger.d(TAG, "get msisdn - slot : " + simSlot + ", msisdn : " + Logger.inspector(msisdn));
        return msisdn;
    }

    /**
     * Removes only the SP_KEY entry; the PREV_SP_KEY comparison value stays.
     */
    public static void removeMsisdnFromSp(Context context, int simSlot) {
        Logger.i(TAG, "removeMsisdnFromSp");
        Logger.d(TAG, "remove MSISDN - slot : " + simSlot);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            Logger.w(TAG, "No shared preference");
            return;
        }
        if (simSlot == SIM_SLOT_1) {
            // apply changes the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the change.
            sharedPreferences.edit().remove(SP_KEY_MSISDN_SLOT_0).apply();
        } else if (simSlot == SIM_SLOT_2) {
            sharedPreferences.edit().remove(SP_KEY_MSISDN_SLOT_1).apply();
        } else {
            Logger.e(TAG, "Wrong slot id : " + simSlot);
        }
    }

    /**
     * Writes the SP_KEY entry; an unknown slot changes nothing and is only logged.
     */
    public static void saveMsisdnToSp(Context context, int simSlot, String msisdn) {
        Logger.i(TAG, "saveMsisdnToSp");
        Logger.d(TAG, "save MSISDN - slot : " + simSlot + ", msisdn : " + Logger.inspector(msisdn));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            Logger.w(TAG, "No shared preference");
            return;
        }
        if (simSlot == SIM_SLOT_1) {
            sharedPreferences.edit().putString(SP_KEY_MSISDN_SLOT_0, msisdn).apply();
        } else if (simSlot == SIM_SLOT_2) {
            sharedPreferences.edit().putString(SP_KEY_MSISDN_SLOT_1, msisdn).apply();
        } else {
            Logger.e(TAG, "Wrong slot id : " + simSlot);
        }
    }

    /**
     * Writes the value readMsisdnFromSpForCompare returns; the receiver stores "" here when a
     * slot's number disappears, so a later empty reading for that slot no longer triggers a send.
     */
    public static void saveMssisdnForSSCompare(Context context, int simSlot, String msisdn) {
        Logger.i(TAG, "saveMssisdnForSSCompare");
        Logger.d(TAG, "save MSISDN - slot : " + simSlot + ", msisdn : " + Logger.inspector(msisdn));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            Logger.w(TAG, "No shared preference ss compare");
            return;
        }
        if (simSlot == SIM_SLOT_1) {
            sharedPreferences.edit().putString(PREV_SP_KEY_MSISDN_SLOT_0, msisdn).apply();
        } else if (simSlot == SIM_SLOT_2) {
            sharedPreferences.edit().putString(PREV_SP_KEY_MSISDN_SLOT_1, msisdn).apply();
        } else {
            Logger.e(TAG, "Wrong slot id : " + simSlot);
        }
    }
}
