/*
 * Static helpers for the number sync feature. They read and write small per-device
 * SharedPreferences files obtained through ContextHelper.getStorageContext, choose a client ID
 * from the stored auth server mode, fetch a Firebase messaging token, and check build, device,
 * network and feature flags. They also mask device IDs before logging and parse JSON responses
 * from streams. The deep-link save and get methods share one file name and key, so a link can be
 * read back only with the same id that was used to save it.
 */
package com.samsung.android.numbersync.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.browser.trusted.c;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.android.companionapps.message.common.MessageLog;

import _COROUTINE.ContextHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class NumberSyncUtil {
    /**
     * getName gives the fully qualified class name, so log lines carry the package path as well as
     * the class.
     */
    private static final String TAG = NumberSyncUtil.class.getName();

    /**
     * Passed to getToken as the authorized entity, with the scope "FCM".
     */
    private static final String SENDER_ID = "YOUR_FCM_SENDER_ID";

    /**
     * Returns "" when no link has been saved under this id. A null id is concatenated as "null",
     * so it still names a file.
     */
    public static String getATTDeepLinkFromSharedPreference(Context context, String id) {
        NSLog.i(TAG, "getATTDeepLinkFromSharedPreference",
                ">> Enter");

        String deeplinkUrl = "";
        String prefFileName = "FnNumberSyncDeepLink " + id;

        SharedPreferences mPrefs = ContextHelper.getStorageContext(context)
                .getSharedPreferences(prefFileName, Context.MODE_PRIVATE);

        deeplinkUrl = mPrefs.getString("FnNumberSyncDeeplinkUrl", "");
        return deeplinkUrl;
    }

    /**
     * Falls back to "NumberSyncServerModeProd" when the key is unset, so getClientId selects the
     * production ID by default.
     */
    public static String getAuthServerMode(Context context) {
        String prefFileName = "AuthServerStatus";
        SharedPreferences mPrefs = ContextHelper.getStorageContext(context)
                .getSharedPreferences(prefFileName, Context.MODE_PRIVATE);

        return mPrefs.getString("FnNumberSyncAuthServerMode",
                "NumberSyncServerModeProd");
    }

    public static String getClientId(Context context) {
        String clientId = "YOUR_CLIENT_ID_PROD";
        String authServerMode = getAuthServerMode(context);
        NSLog.i(TAG, "getClientId", "authServerMode: " + authServerMode);
        // Both the staging and dev modes map to the staging ID. Any other string, including the
        // prod mode or an unknown value, takes the default branch and gets the production ID.
        switch (authServerMode) {
            case "NumberSyncServerModeStaging":
                clientId = "YOUR_CLIENT_ID_STAGING";
                NSLog.i(TAG, "getClientId",
                        "CLIENT_ID set to CLIENT_ID_STAGING");
                break;
            case "NumberSyncServerModeDev":
                clientId = "YOUR_CLIENT_ID_STAGING";
                NSLog.i(TAG, "getClientId",
                        "DEV is selected but CLIENT_ID set to CLIENT_ID_STAGING");
                break;
            default:
                clientId = "YOUR_CLIENT_ID_PROD";
                NSLog.i(TAG, "getClientId",
                        "CLIENT_ID set to CLIENT_ID_PROD");
                break;
        }
        return clientId;
    }

    public static String getFirebaseMessagingServiceToken(Context context) {
        // initializeApp runs on every call, before FirebaseInstanceId.getInstance is used.
        FirebaseApp.initializeApp(context);

        String firebaseMessagingServiceToken = "";

        try {
            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
            if (null != firebaseInstanceId) {
                // getToken(String, String) is a synchronous call that can block on network I/O. If
                // it throws IOException, the method returns "".
                firebaseMessagingServiceToken =
                        firebaseInstanceId.getToken(SENDER_ID, "FCM");
                NSLog.i(TAG, "getFirebaseMessagingServiceToken",
                        "successfully received firebaseMessagingServiceToken: " +
                                firebaseMessagingServiceToken);
            } else {
                NSLog.i(TAG, "getFirebaseMessagingServiceToken",
                        "firebaseInstanceId is null");
            }
        }catch (IOException e) {
                 e.printStackTrace();
        }

        MessageLog.logNumberSync("returning firebaseMessagingServiceToken: ",
                firebaseMessagingServiceToken, TAG,
                "getFirebaseMessagingServiceToken");

        return firebaseMessagingServiceToken;
    }

    /**
     * Returns null in three cases: the context is null, the key is missing, or the stored value is
     * not a String, which raises ClassCastException and is caught.
     */
    private static String getPreferenceWithFilename(Context context, String prefFileName, String key) {
        String value = null;
        if(context==null){
            NSLog.e(TAG, "getPreferenceWithFilename()", "context is null.");
            return null;
        }
        SharedPreferences mPrefs = ContextHelper.getStorageContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        if(mPrefs != null) {
            try {
                value = mPrefs.getString(key, null);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        NSLog.i(TAG, "getPreferenceWithFilename", "prefFileName = " + prefFileName +
                ", key = " + key + " value=" + value);
        return value;
    }

    public static boolean isDeviceSonim() {
        boolean isRun = false;
        // Matches only three exact casings of the substring, so a mixed casing such as "sOnim"
        // returns false.
        if (android.os.Build.MANUFACTURER.contains("sonim") ||
                android.os.Build.MANUFACTURER.contains("SONIM") ||
                android.os.Build.MANUFACTURER.contains("Sonim")) {
            isRun = true;
            NSLog.i(TAG, "isDeviceSonim", "This is SONIM Device");
        }
        return isRun;
    }

    public static boolean isEngBinary() {
        boolean isEngBinary = false;
        try {
            // True only when the build type is exactly "eng". User and userdebug builds give
            // false, which turns on masking in maskDeviceId.
            isEngBinary = Build.TYPE.equals("eng");
        } catch (NoSuchMethodError e) {
            NSLog.e(TAG, "isEngBinary", e.toString());
        }
        return isEngBinary;
    }

    public static boolean isFirstNetNumberSyncCapable(Context context, String deviceId) {
        boolean isCapable = false;
        if (context == null) {
            NSLog.i(TAG, "isFirstNetNumberSyncCapable",
                    "context is null, returning false");
            return false;
        }

        // The preference file name is produced by c.f from the "NumberSyncCapability " prefix and
        // deviceId.
        String prefFileName = c.f("NumberSyncCapability ", deviceId);
        MessageLog.logNumberSync("filename: ", prefFileName, TAG,
                "isFirstNetNumberSyncCapable");

        SharedPreferences mPrefs = ContextHelper.getStorageContext(context).getSharedPreferences(
                prefFileName, Context.MODE_PRIVATE);
        // Reads the "NumberSyncSolution" flag, which defaults to false when the file or key is
        // absent.
        isCapable = mPrefs.getBoolean("NumberSyncSolution", false);

        MessageLog.logNumberSyncFlag("returning ", TAG,
                "isFirstNetNumberSyncCapable", isCapable);
        return isCapable;
    }

    public static boolean isFirstNetNumberSyncFeatureSupported(String numberSyncFeatureValue) {
        MessageLog.logNumberSync("NumberSyncFeatureValue: ", numberSyncFeatureValue,
                TAG, "isFirstNetNumberSyncFeatureSupported");

        // Only the exact string "HALO" passes. For example, " HALO" and "halo" both return false,
        // and null is rejected before equals is reached.
        if (null != numberSyncFeatureValue &&
                !numberSyncFeatureValue.trim().equals("") &&
                numberSyncFeatureValue.equals("HALO")) {
            NSLog.i(TAG, "isFirstNetNumberSyncFeatureSupported",
                    "Device Supports FirstNet NumberSync");
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;
        // A null context throws NullPointerException here, because only a null ConnectivityManager
        // is guarded.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true only when an active network exists and is both available and connected.
        isNetworkAvailable = (networkInfo!= null) &&networkInfo.isAvailable()&& networkInfo.isConnected();
        return isNetworkAvailable;
    }

    public static boolean isNumberSyncOn(Context context) {
        // equalsIgnoreCase(null) is false, so a null context, a missing key or a non-String value
        // all give false. "TRUE" and "True" give true.
        boolean isNumberSyncOn = "true".equalsIgnoreCase(getPreferenceWithFilename(context, "PrefSettings", "number_sync_state"));
        MessageLog.logNumberSyncFlag("state: ", TAG, "getNumberSyncOnOff()", isNumberSyncOn);
        return isNumberSyncOn;
    }

    public static String maskDeviceId(final String deviceId) {

        // Matches four pairs of hex digits, each followed by ':', '-' or '_'.
        final String deviceIdRegex = "([0-9A-Fa-f]{2}[:\\-_]){4}";

        final String replaceString = "##:##:##:##:";

        final Pattern pattern = Pattern.compile(deviceIdRegex);

        String maskedDeviceId = deviceId;

        // Masking is skipped on eng builds and for null or empty input, which is returned
        // unchanged.
        if (!isEngBinary() && !TextUtils.isEmpty(deviceId)) {
            // user binary so masking deviceId
            NSLog.i(TAG, "maskDeviceId",
                    "user binary, masking deviceId");
            final Matcher matcher = pattern.matcher(deviceId);
            // replaceAll masks every such run and rewrites its separators as ':'. Example:
            // "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF", because the remaining "EE-FF" has
            // fewer than four groups.
            maskedDeviceId =  matcher.replaceAll(replaceString);
        }

        MessageLog.logNumberSync("returning deviceId: ", maskedDeviceId,
                TAG, "");
        return maskedDeviceId;


    }

    public static JSONObject parseInputStream(InputStream inputStream) {
        JSONObject jsonObject = null;
        // InputStreamReader with no charset argument decodes using the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks. This is harmless for JSON whitespace
                // between tokens.
                sb.append(line);
            }
            JSONTokener tokener = new JSONTokener(sb.toString());
            jsonObject = new JSONObject(tokener);
        } catch (IOException e) {
            NSLog.i(TAG, "parseInputStream",
                    "IOException: " + e.getMessage());
        } catch (JSONException je) {
            NSLog.i(TAG, "parseInputStream",
                    "JSONException: " + je.getMessage());
        }

        // Returns null when reading fails or the text is not a JSON object. The caller must check
        // for null.
        return jsonObject;
    }

    public static void saveATTDeepLinkInSharedPreference(Context context, String
            deepLinkUrl, String id) {
        NSLog.i(TAG, "saveATTDeepLinkInSharedPreference",
                ">> Enter");

        String prefFileName = "FnNumberSyncDeepLink " + id;

        SharedPreferences mPrefs = ContextHelper.getStorageContext(context)
                .getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        // apply commits the change in the background, and getATTDeepLinkFromSharedPreference reads
        // it back through the same file name and key.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("FnNumberSyncDeeplinkUrl", deepLinkUrl);
        editor.apply();
        MessageLog.logNumberSync("saved deeplink in shared preference: ",
                deepLinkUrl, TAG, "saveATTDeepLinkInSharedPreference");
    }

}
