/*
 * Saves, restores and relays eSIM notifications for one paired device at a time, keeping the saved
 * state in a SharedPreferences file named from the device ID. hide() goes through TYPES_TO_REMAIN
 * and, for each notification currently notified, records a flag, its string extras encoded as
 * "key:value" and its carrier, then hides it. show() reads those entries back, rebuilds and shows
 * each notification for the device, then wipes the file. clear() hides and discards instead of
 * keeping. onReceive maps the intent's "notification_type" extra to a Type, then either leaves
 * test mode or forwards the intent to the action receiver, and hides the notification when
 * "notification_delete" is set.
 */
package com.samsung.android.companionservice.esim.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.notification.EsimNotification.Type;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.HashSet;
import java.util.Set;

public class EsimNotificationManager extends BroadcastReceiver {
    private final static String TAG = EsimNotificationManager.class.getSimpleName();
    /**
     * Explicit target for forwarded action broadcasts, resolved inside the package of the Context
     * passed to onReceive.
     */
    private static final String NOTIFICATION_RECEIVER_CLASS
            = "com.samsung.android.waterplugin.esim.notification.EsimNotificationActionReceiver";
    /**
     * show() splits each saved entry at the first separator, so a value may contain ':' but a key
     * may not: "a:b:c" restores as key "a", value "b:c".
     */
    private static final String SEPARATOR = ":";

    /*
     * Notifications that are saved by hide() and restored by show()
     */
    private static final Type[] TYPES_TO_REMAIN = {
        Type.ACTIVATING,
        Type.ACTIVATE_COMPLETED,
        Type.ACTIVATION_FAILED,
        Type.SIM_CHANGE,
        Type.SETUP_NETWORK,
        Type.REGISTER_ESIM_CHINA_APP,
        Type.BG_DOWNLOAD_PREPARING,
        Type.BG_DOWNLOAD_ADDING,
        Type.BG_DOWNLOAD_ADDED,
        Type.BG_DOWNLOAD_RECONNECT,
        Type.BG_DOWNLOAD_ERROR,
        Type.BG_DOWNLOAD_ES_ERROR
    };

    /**
     * Shared static state written by every getSharedPreference call and set to null when the
     * context is null; show() reads it right after its own lookup, so it reflects the most recent
     * call.
     */
    private static String mSharedPrerefenceFileName = null;

    /**
     * hide() saves and hides the notifications that remain, and the clear that follows throws that
     * saved state away, so nothing is left for a later show() to restore.
     */
    public static void clear(Context context, String deviceID) {
        CsEsimLog.d(TAG, "clear()");
        hide(context, deviceID);
        clearSharedPreference(context, deviceID);
    }

    private static void clearSharedPreference(Context context, String deviceID) {
        SharedPreferences.Editor editor = getSharedPreferenceEditor(context, deviceID);
        if (editor != null) {
            // commit() writes synchronously and returns whether the write succeeded, which is what
            // gets logged.
            boolean result = editor.clear().commit();
            LogHelper.logBoolean("clearSharedPreference() - result : ", TAG, result);
        } else {
            CsEsimLog.e(TAG, "clearSharedPreference() - editor is null");
        }
    }

    /**
     * The file name is rebuilt from deviceID on each call, so every device has its own file.
     */
    private static SharedPreferences getSharedPreference(Context context, String deviceID) {
        SharedPreferences preference = null;

        if (context != null) {
            // Rebuilt from deviceID with the "_esim_notification" suffix and overwrites the
            // previous name.
            mSharedPrerefenceFileName = CsEsimUtil.getSharedPreferenceFileName(
                    deviceID, "_esim_notification");
            preference = context.getSharedPreferences(mSharedPrerefenceFileName, Context.MODE_PRIVATE);
        } else {
            CsEsimLog.e(TAG, "getSharedPreference() - context is null");
            // Reset so that show() cannot read a name left over from an earlier call for another
            // device.
            mSharedPrerefenceFileName = null;
        }

        return preference;
    }

    private static SharedPreferences.Editor getSharedPreferenceEditor(
            Context context, String deviceID) {
        SharedPreferences sharedPref;
        sharedPref = getSharedPreference(context, deviceID);
        if (sharedPref != null) {
            return sharedPref.edit();
        }
        return null;
    }

    public static void hide(Context context, String deviceID) {
        SharedPreferences.Editor editor = getSharedPreferenceEditor(context, deviceID);
        if (editor == null) {
            CsEsimLog.e(TAG, "hide() - couldn't get preference editor");
            return;
        }

        // Entries from an earlier hide() are dropped first, so only notifications visible right
        // now get restored later.
        editor.clear();

        for (Type type : TYPES_TO_REMAIN) {
            EsimNotification notification = EsimNotification.getInstance(type);
            if (notification.isNotified()) {
                CsEsimLog.d(TAG, "hide() - saving : " + type);
                BaseBundle bundle = notification.getExtra();
                Set<String> keys = bundle.keySet();
                Set<String> bundleStrings = new HashSet<>();
                for (String key : keys) {
                    // BaseBundle.getString returns null for values that are not Strings, so such
                    // extras are skipped and are not restored.
                    String value = bundle.getString(key);
                    if (value != null) {
                        bundleStrings.add(key + SEPARATOR + value);
                    }
                }

                // show() decides whether to restore a type by this flag alone, so it is written
                // even when there are no extras or carrier.
                editor.putBoolean(type.name(), true);
                // An empty set is not stored, and show() reads a missing set as "no extras".
                if (bundleStrings.size() > 0) {
                    editor.putStringSet(type.name() + "_bundle",
                            bundleStrings);
                }
                if (notification.getCarrier() != null)
                    editor.putString(type.name() + "_carrier",
                            notification.getCarrier());
                // Hidden only after its state has been put into the editor, so the extras read
                // above are still those of the visible notification.
                notification.hide();
            }
        }
        // A single commit writes the flags, extras and carriers of all saved types together.
        editor.commit();
    }

    public static void hideProfile(String profileId) {
        // Null or empty IDs return here before any notification is looked at.
        if (TextUtils.isEmpty(profileId)) {
            CsEsimLog.e(TAG, "hideProfile() - bundle is null");
            return;
        }

        CsEsimLog.d(TAG, "hideProfile() - profileId : " + CsEsimUtil.convertLog(profileId));

        // Goes through every Type, not just TYPES_TO_REMAIN, and hides each notified one whose
        // "profile_id" extra equals profileId exactly.
        for (Type type : Type.values()) {
            EsimNotification notification = EsimNotification.getInstance(type);
            if (notification.isNotified()) {
                BaseBundle bundle = notification.getExtra();
                if (bundle != null) {
                    String notifiedProfileId

                            = bundle.getString("profile_id", null);
                    CsEsimLog.d(TAG, "hideProfile() - notifiedProfileId : "
                            + notifiedProfileId);
                    if (profileId.equals(notifiedProfileId)) {
                        CsEsimLog.d(TAG, "hideProfile() - profileId is matched. hide notification");
                        notification.hide();
                    }
                }
            }
        }
    }

    public static void show(Context context, String deviceID) {
        LogHelper.logString("show() - deviceID : ", deviceID, TAG);
        // With a null ID the method returns before the preference file is opened, so nothing is
        // restored and nothing is cleared.
        if (deviceID == null) {
            return;
        }

        SharedPreferences pref = getSharedPreference(context, deviceID);
        if (pref == null) {
            CsEsimLog.e(TAG, "show() - couldn't get preference");
            return;
        }

        // Checks that the name just built by getSharedPreference contains the deviceID text; if it
        // does not, the method returns without restoring and leaves the file in place.
        if (!mSharedPrerefenceFileName.contains(deviceID)) {
            CsEsimLog.d(TAG, "show() - deviceId is different from saved");
            return;
        }

        for (Type type : TYPES_TO_REMAIN) {
            if (pref.getBoolean(type.name(), false)) {
                CsEsimLog.d(TAG, "show() - loading : " + type);
                // create(deviceID) ties the rebuilt notification to this device before the carrier
                // and extras are put back.
                EsimNotification notification
                        = EsimNotification.getInstance(type).create(deviceID);

                String carrier
                        = pref.getString(type.name()
                                        + "_carrier",
                                null);
                if (carrier != null)
                    notification.setCarrier(carrier);

                Set<String> bundleStrings
                        = pref.getStringSet(
                                type.name() + "_bundle",
                                null);
                if (bundleStrings != null) {
                    for (String bundleString : bundleStrings) {
                        // Entries that have no separator are skipped, not restored with an empty
                        // value.
                        int separatorIndex = bundleString.indexOf(SEPARATOR);
                        if (separatorIndex < 0)
                            continue;
                        String key;
                        String value;
                        try {
                            key = bundleString.substring(0, separatorIndex);
                            value = bundleString.substring(separatorIndex + 1);
                        } catch (StringIndexOutOfBoundsException err) {
                            CsEsimLog.e(TAG,
                                    "show() - there is wrong data : " + bundleString
                                            + " / type : " + type);
                            continue;
                        }

                        notification.putExtra(key, value);
                    }
                }
                // Shown only after the carrier and all extras are set, so the notification is
                // built from the complete saved state.
                notification.show();
            }
        }
        // Wiped after restoring, so a second show() for the same device restores nothing.
        clearSharedPreference(context, deviceID);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        CsEsimLog.i(TAG, "onReceive() - action : " + action + " / bundle : " + bundle);
        // Both an action and extras are needed, because the action is reused for the forwarded
        // broadcast and the type is read from the extras.
        if ((action == null) || (bundle == null)) {
            return;
        }

        if (bundle.containsKey("notification_type")) {
            String type = bundle.getString("notification_type", null);
            EsimNotification.Type typeEnum;
            try {
                // valueOf throws NullPointerException for a null name and IllegalArgumentException
                // for an unknown one; the catch below handles both and logs the type.
                typeEnum = EsimNotification.Type.valueOf(type);
                LogHelper.logString("onReceive() - send notification action broadcast. type : ", type, TAG);

                // The action is handled only when isShowing() is true for the type; the delete
                // check below runs either way.
                if (typeEnum.isShowing()) {
                    // For the test-mode notification the action turns test mode off:
                    // setTestMode(false) stores "off" and hides this notification, and the profile
                    // count is reset to 0.
                    if (typeEnum.equals(EsimNotification.Type.ESIM_TEST_MODE)) {
                        CsEsimTestUtil.setTestMode(false);
                        CsEsimTestUtil.setProfileCount(0);
                    } else {
                        if (context != null) {
                            // A new explicit intent with the same action and all the original
                            // extras, delivered to the receiver named by
                            // NOTIFICATION_RECEIVER_CLASS in this app's package.
                            Intent broadcastIntent
                                    = new Intent(action);
                            broadcastIntent.setComponent(
                                    new ComponentName(context.getPackageName(),
                                    NOTIFICATION_RECEIVER_CLASS))
                                    .putExtras(bundle);
                            context.sendBroadcast(broadcastIntent);
                        } else {
                            CsEsimLog.e(TAG, "context is null");
                        }
                    }
                }
                // Independent of isShowing(), so a delete request hides the notification even when
                // no action was forwarded.
                if (bundle.getBoolean("notification_delete", false)) {
                    CsEsimLog.d(TAG, "onReceive() - delete notification");

                    EsimNotification notification
                            = EsimNotification.getInstance(typeEnum);
                    notification.hide();
                }
            } catch (NullPointerException | IllegalArgumentException err) {
                CsEsimLog.e(TAG, "onReceive() - wrong type : " + type);
            }
        }
    }
}
