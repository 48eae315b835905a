/*
 * Lazily caches a few SMP settings and a binder handle in one process-wide object, and forwards
 * JSON requests over that binder. Each getter reads its field, and only when the field is null
 * does it lock the SmpPreferences singleton, fetch the stored value and keep it, so a value is
 * read at most once while it stays non-null. toString gives a compact labeled summary for the
 * type-0 instance that getInstance builds.
 */
package com.samsung.android.sdk.smp.common.preference;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.wear_companion.dN;
import com.google.android.gms.internal.wear_companion.fN;
import com.google.android.gms.internal.wear_companion.st;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.samsung.android.sdk.smp.SmpConstants;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SleepCoachingMetrics;

public final class PreferenceCache {

    public static PreferenceCache INSTANCE = null;

    // selects the form of toString()
    public final int type;
    public Object aid;
    public Object userOptIn;
    public Object sppAppId;
    public Object pushMode;
    public Object deviceId;
    public Object binderService;

    /**
     * Leaves every cache field null, so each getter loads its value on first use.
     */
    public PreferenceCache(int type) {
        this.type = type;
    }

    public PreferenceCache() {
        type = 2;
        aid = "";
        userOptIn = "";
        deviceId = "";
        pushMode = new SleepCoachingMetrics[0];
        sppAppId = "";
        binderService = "";
    }

    /**
     * The class-level lock keeps two threads from building separate instances; type 0 selects the
     * labeled toString form.
     */
    public static synchronized PreferenceCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreferenceCache(0);
        }
        return INSTANCE;
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                // The spp app id is shown only as whether it is empty, e.g. "S:true" for a null or
                // empty id, so the id itself is never printed.
                return "D:" + (String) deviceId +
                        ", U:" + (String) userOptIn +
                        ", S:" + TextUtils.isEmpty(((String) sppAppId)) +
                        ", M:" + (String) binderService +
                        ", P:" + SmpConstants.PushModeForHkAndMo.getName(((SmpConstants.PushModeForHkAndMo) pushMode));
            default:
                return super.toString();
        }
    }

    public String getAid(Context context) {
        // When no aid is stored the field stays null, so the lookup repeats on every call until a
        // value exists.
        if (aid == null) {
            SmpPreferences preferences = SmpPreferences.obtain(context);
            synchronized (preferences) {
                aid = preferences.j("aid", null);
            }
        }
        return ((String) aid);
    }

    public SmpConstants.PushModeForHkAndMo getPushMode(Context context) {
        if (pushMode == null) {
            SmpPreferences preferences = SmpPreferences.obtain(context);
            synchronized (preferences) {
                // With no stored mode, the name of FCM_PRIMARY_MODE is parsed, so a fresh install
                // resolves to that mode.
                String mode = preferences.j("push_mode", SmpConstants.PushModeForHkAndMo.FCM_PRIMARY_MODE.name());
                pushMode = SmpConstants.PushModeForHkAndMo.fromString(mode);
            }
        }
        return ((SmpConstants.PushModeForHkAndMo) pushMode);
    }

    public String getSppAppId(Context context) {
        if (sppAppId == null) {
            SmpPreferences preferences = SmpPreferences.obtain(context);
            synchronized (preferences) {
                sppAppId = preferences.j("spp_app_id", null);
            }
        }
        return ((String) sppAppId);
    }

    public boolean isMarketingOptIn() {
        return "true".equals(((String) binderService));
    }

    public boolean isUserOptIn(Context context) {
        if (userOptIn == null) {
            boolean optIn;
            SmpPreferences preferences = SmpPreferences.obtain(context);
            synchronized (preferences) {
                optIn = preferences.b("user_opt_in_option");
            }
            // Kept as the strings "true" or "false" so that null can still mean not loaded; once
            // set, later changes to the stored option are not seen here.
            userOptIn = optIn ? "true" : "false";
        }
        return "true".equals(((String) userOptIn));
    }

    public synchronized void sendRequest(String requestJSON,
            st epsCallback) {
        // Both arguments are checked before the binder is touched.
        if (requestJSON == null) throw new NullPointerException("requestJSON is marked non-null but is null");
        if (epsCallback == null) throw new NullPointerException("epsCallback is marked non-null but is null");
        try {
            final fN epsBinderService =((fN) binderService);
            // With no binder, the failure is reported by sending empty message 5 to the Handler
            // held in userOptIn, and nothing is sent.
            if (epsBinderService == null) {
                OdsaLog.e("Binder service is null (Request failed)");
                ((Handler) userOptIn).sendEmptyMessage(5);
                return;
            }
            ((dN) epsBinderService).s0(requestJSON, epsCallback);
        } catch (RemoteException e) {
            // A RemoteException from the call is logged with its stack trace and reported through
            // the same message 5 as a missing binder.
            OdsaLog.e("Remote exception occured (Request failed)" + Log.getStackTraceString(e));
            ((Handler) userOptIn).sendEmptyMessage(5);
        }
    }
}
