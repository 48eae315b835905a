/*
 * Static device-state helpers for complications. A number parsed from Build.MODEL and the
 * phone-detached flag are each computed lazily into static fields under the class lock, and later
 * calls reuse them. The detached flag is not cached until the setup wizard has run. Package and
 * provider name lists are built once at class load, and a helper opens the calendar app.
 */
package com.samsung.android.watch.watchface.complication;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.wear.phone.interactions.PhoneTypeHelper;

import java.util.Arrays;
import java.util.List;

public abstract class PairAndDetachModeUtil {
    /**
     * Null until computed; after that, the cached answer is returned without reading settings
     * again.
     */
    public static Boolean phoneDetached;
    /**
     * Null until isLteModel first runs; stays 0 if the model name holds no digits.
     */
    public static Integer modelNumber;
    public static final List supportedPackages;
    public static final List phonePackages;
    public static final List healthProviders;

    public static boolean isLteModel() {
        int number;
        synchronized (PairAndDetachModeUtil.class) {
            if (modelNumber == null) {
                modelNumber = 0;
                // Parse the first run of digits in the model name
                boolean inDigits = false;
                // Example: "AB-X1254C" reads 1, 2, 5 and 4, stops at C, and gives 1254.
                for (int index = 0; index < Build.MODEL.length(); ++index) {
                    char ch = Build.MODEL.charAt(index);
                    if ('0' <= ch && ch <= '9') {
                        inDigits = true;
                    } else if (inDigits) {
                        break;
                    }
                    if (!inDigits) continue;
                    modelNumber = modelNumber.intValue() * 10 + ch - 48;
                }
                Log.i("PairAndDetachModeUtil", "modelNumber:" + modelNumber);
            }
            Integer current = modelNumber;
            number = current == null ? 0 : current.intValue();
        }
        String string = String.valueOf(number);
        // Fewer than three digits, including the "0" left when the name has no digits, means there
        // is no third digit, so the answer is false.
        if (string.length() < 3) {
            Log.e("PairAndDetachModeUtil", "isLteModel(): modelNumber = [" + string + "]");
            return false;
        }
        // True when the third digit is 5: 1254 gives '5' and true, while 1234 gives false.
        return string.charAt(2) == '5';
    }

    /**
     * Locks the class, the same monitor isLteModel uses, so both caches share one lock.
     */
    public static synchronized boolean isPhoneDetached(Context context) {
        if (phoneDetached == null) {
            int setupDone;
            try {
                setupDone = Settings.System.getInt(context.getContentResolver(), "setup_wizard_has_run") != 0 ? 1 : 0;
            }
            catch (Settings.SettingNotFoundException e) {
                setupDone = 0;
            }
            // Returns false without caching, so a call made after setup checks again.
            if (setupDone == 0) {
                Log.d("PairAndDetachModeUtil", "setup wizard id not done yet!!");
                return false;
            }
            // Only device type 3 from PhoneTypeHelper is recorded as detached; any other type
            // caches false.
            PairAndDetachModeUtil.phoneDetached = PhoneTypeHelper.getPhoneDeviceType(context) == 3 ? Boolean.TRUE : Boolean.FALSE;
            Log.i("PairAndDetachModeUtil", "phoneDetached:" + phoneDetached);
        }
        return phoneDetached;
    }

    static {
        // Arrays.asList lists are fixed-size: set works, but add or remove throws.
        supportedPackages = Arrays.asList("com.samsung.android.bixby.agent", "com.samsung.android.mediacontroller", "com.samsung.android.shealthmonitor", "com.samsung.android.watch.watchface.complication.basic.calendar", "com.samsung.android.watch.watchface.complication.basic.mediacontroller", "com.samsung.android.watch.weather");
        phonePackages = Arrays.asList("com.samsung.android.app.contacts", "com.samsung.android.messaging", "com.samsung.android.watch.watchface.complication.basic.phone");
        healthProviders = Arrays.asList("com.samsung.android.watch.watchface.complication.shealth.MedicationProvider", "com.samsung.android.watch.watchface.complication.shealth.SleepCoachingProvider", "com.samsung.android.watch.watchface.complication.shealth.VitalityScoreProvider", "com.samsung.android.watch.watchface.complication.shealth.WeeklyVitalityScoreProvider", "com.samsung.android.wear.shealth.complications.food.FoodComplicationProviderService", "com.samsung.android.wear.shealth.complications.sleep.SleepComplicationProviderService", "com.samsung.android.wear.shealth.complications.together.TogetherComplicationProviderService", "com.samsung.android.wear.shealth.complications.womenhealth.WomenHealthComplicationProviderService");
    }

    /** Opens the calendar app, as a tap on a calendar complication does. */
    public static void launchCalendar(Context context) {
        Intent intent = new Intent(new com.samsung.android.watch.watchface.complicationbase.ComplicationIntents()
                .get(com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication.CALENDAR));
        // Needed when context is not an Activity, such as a service, because starting an activity
        // from outside one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Log.e("PairAndDetachModeUtil", "no calendar app: " + e.getMessage());
        }
    }
}
