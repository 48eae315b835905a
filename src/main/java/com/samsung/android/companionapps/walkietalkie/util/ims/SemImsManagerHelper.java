/*
 * Reads the device's own phone numbers through the Samsung IMS API, one SIM slot at a time.
 * connectService counts the slots and calls getImsManager for each. getImsManager creates one
 * manager per slot id, caches it in a static map shared by every helper instance, and starts its
 * connection. A connected manager registers a registration listener. The first valid own number it
 * reports is saved under that slot id, and then every cached manager is disconnected and the map
 * emptied.
 */
package com.samsung.android.companionapps.walkietalkie.util.ims;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.samsung.android.companionapps.walkietalkie.util.Logger;
import com.samsung.android.companionapps.walkietalkie.util.WkTkUtils;
import com.samsung.android.ims.SemImsManager;
import com.samsung.android.ims.SemImsRegistration;
import com.samsung.android.ims.SemImsRegistrationError;
import com.samsung.android.ims.SemImsRegistrationListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class SemImsManagerHelper {
    private static final String TAG = SemImsManagerHelper.class.getSimpleName();
    private final Context mContext;
    // one IMS manager per phone id
    private static final Map<Integer, SemImsManager> SAMSUNG_IMS_MANAGER_CACHE = new ConcurrentHashMap<>();

    /**
     * Serves as the forEach callback in disconnectService; phoneId is used only in the log line.
     */
    private static void disconnectManager(Integer phoneId, SemImsManager imsManager) {
        Logger.i(TAG, "disconnectService phoneId - " + phoneId);
        imsManager.disconnectService();
    }

    public SemImsManagerHelper(final Context context) {
        mContext = context;
    }

    /**
     * This will connect to get phone numbers using the samsung imsManager Api
     */
    public void connectService() {
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            int simSlotCount;
            // API level 30 (R) and up use getActiveModemCount, older releases getPhoneCount; with
            // a count of 2 the loop below sets up ids 0 and 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                simSlotCount = tm.getActiveModemCount();
            } else {
                simSlotCount = tm.getPhoneCount();
            }
            Logger.i(TAG, "connectService, simSlotCount : " + simSlotCount);
            for (int i = 0; i < simSlotCount; i++) {
                getImsManager(mContext, i);
            }
        } catch (NoSuchMethodError  | Exception e) {
            // The loop runs inside this try, so if an error occurs after some slots are set up,
            // those slots stay connected and the rest are skipped.
            Logger.e(TAG, "getPhoneSimSlotCount Ex: " + e.getMessage());
        }
    }

    /**
     * This will disconnect the service for connections with the samsung API
     */
    public void disconnectService() {
        // The map is static, so this disconnects managers created by any helper instance, and
        // clearing it lets the next connectService build fresh ones.
        SAMSUNG_IMS_MANAGER_CACHE.forEach(SemImsManagerHelper::disconnectManager);
        SAMSUNG_IMS_MANAGER_CACHE.clear();
    }

    /**
     * @param context : context
     * @param phoneId : phoneId
     */
    public void getImsManager(Context context, int phoneId) {
        // Negative ids are clamped, so phoneId -1 uses slot 0 and shares its cache entry.
        final int id = Math.max(0, phoneId);
        if (SAMSUNG_IMS_MANAGER_CACHE.containsKey(id)) {
            Logger.d(TAG, "getImsManager reuses imsmanager [" + id + "]");
            return;
        }
        SemImsManager mImsManager = new SemImsManager(context, new SemImsManager.ImsServiceConnectionListener() {
            @Override
            public void onConnected() {
                Logger.i(TAG, "onConnected mImsManager, phoneId : " + id);
                // The manager is read back from the map because the local being initialised cannot
                // be referenced inside its own initializer. Null means the entry was removed
                // before the connection finished.
                SemImsManager mImsManager = SAMSUNG_IMS_MANAGER_CACHE.get(id);

                if (mImsManager == null) {
                    Logger.w(TAG, "warning : instance of semImsManager is null ... But it is not an issue ... ignore");
                    return;
                }

                mImsManager.registerImsRegistrationListener(new SemImsRegistrationListener() {
                    @Override
                    public void onRegistered(SemImsRegistration semImsRegistration) {
                        Logger.i(TAG, "onRegistered");
                        if (semImsRegistration == null) {
                            Logger.e(TAG, "onRegistered: semImsRegistration is null.");
                            return;
                        }
                        String msisdn = semImsRegistration.getOwnNumber();
                        // A rejected number is dropped without saving, and the managers stay
                        // connected.
                        if (!isValidNumber(msisdn)) {
                            return;
                        }
                        // Saved with this helper's mContext, not the context argument passed to
                        // getImsManager.
                        WkTkUtils.saveMsisdnToSp(mContext, id, msisdn);
                        Logger.i(TAG, "phoneId = " + id + ", msisdn = " + Logger.inspector(msisdn));

                        // Ends the session for all slots, not only this one, so the first valid
                        // number stops lookups on every slot.
                        disconnectService();
                    }
                    @Override
                    public void onDeregistered(SemImsRegistration semImsRegistration, SemImsRegistrationError semImsRegistrationError) {
                        Logger.i(TAG, "onDeregistered " + id);
                    }
                });
            }

            @Override
            public void onDisconnected() {
                Logger.i(TAG, "onDisconnected mImsManager, phoneId : " + id);
                // Dropping the entry lets a later getImsManager for this id build a new manager
                // instead of returning early.
                SAMSUNG_IMS_MANAGER_CACHE.remove(id);
            }

        }, id);
        // Stored before connectService so onConnected can find it. A second call for the same id
        // reuses the cached manager.
        SAMSUNG_IMS_MANAGER_CACHE.put(id, mImsManager);
        mImsManager.connectService();
        Logger.d(TAG, "getImsManager created imsmanager [" + id + "]");
    }

    public boolean isValidNumber(String phoneNumber) {
        // Pattern.matches tests the whole string, so this part fails only for all-letter input.
        // "abcdef" fails, "12345" fails the 6–15 length rule, and "12345678" passes.
        boolean isValid = (!Pattern.matches("[a-zA-Z]+", phoneNumber))
                && phoneNumber.length() >= 6
                && phoneNumber.length() <= 15;
        Logger.d(TAG, "isValidNumber " + isValid);
        return isValid;
    }
}
