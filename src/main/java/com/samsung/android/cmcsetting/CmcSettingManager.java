package com.samsung.android.cmcsetting;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.cmcsetting.listeners.ChangeListener;
import com.samsung.android.cmcsetting.listeners.DismissListener;
import com.samsung.android.cmcsetting.listeners.EventMarker;
import com.samsung.android.cmcsetting.listeners.ResultListener;
import com.samsung.android.cmcsetting.listeners.StateCallback;

import java.util.ArrayList;

/**
 * The platform's call and message continuity settings: e(context) connects, a() disconnects.
 * Values are asked of the CMC settings provider (c) or read from Settings.Global (d) where the
 * platform keeps them there (static e). Listeners are kept and notified through a
 * CmcObserverManager, one observer per kind of setting.
 */
public class CmcSettingManager {
    private static final String TAG = "CmcSettingManager";
    /** The CMC settings provider; the platform's provider answers the calls named below. */
    public static final Uri PROVIDER_URI = Uri.parse("content://com.samsung.android.cmc.settings");

    /** Whether the platform keeps the CMC values in Settings.Global too, so d can be read first. */
    public static boolean e;
    /** This device's CMC role ("pd" or "sd"), read when connecting. */
    private static String deviceType;

    /** Calls on the CMC settings provider; null until e(context). */
    public com.samsung.android.smartswitchfileshare.c c;
    /** Reads of the CMC values in Settings.Global; null until e(context). */
    public GlobalValues d;
    private final CmcObserverManager observers = new CmcObserverManager();

    /** Reads one CMC value of Settings.Global; b gives -2 when the key is not there. */
    public static final class GlobalValues {
        private final Context context;

        GlobalValues(Context context) {
            this.context = context;
        }

        public int b(String key) {
            return Settings.Global.getInt(context.getContentResolver(), key, -2);
        }
    }

    public void e(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        c = new com.samsung.android.smartswitchfileshare.c(app, PROVIDER_URI);
        d = new GlobalValues(app);
        e = Settings.Global.getString(app.getContentResolver(), "cmc_activation") != null;
        deviceType = Settings.Global.getString(app.getContentResolver(), "cmc_device_type");
        observers.context = app;
        observers.mainActivationUri = Settings.Global.getUriFor("cmc_activation");
        observers.callActivationUri = Settings.Global.getUriFor("cmc_call_activation");
        observers.networkModeUri = Settings.Global.getUriFor("cmc_network_type");
        observers.lineInfoUri = Uri.withAppendedPath(PROVIDER_URI, "lines");
        observers.deviceInfoUri = Uri.withAppendedPath(PROVIDER_URI, "devices");
        observers.saInfoUri = Uri.withAppendedPath(PROVIDER_URI, "sa_info");
        Log.d(TAG, "init : global db(" + e + "), device type(" + deviceType + ")");
    }

    /** Stops observing every setting and forgets the connection; listeners are dropped. */
    public void a() {
        if (observers.context != null) {
            observers.unregisterObserversOfType(EventManager.OBSERVER_TYPE.mainActivation);
            observers.unregisterObserversOfType(EventManager.OBSERVER_TYPE.callActivation);
            observers.unregisterObserversOfType(EventManager.OBSERVER_TYPE.networkMode);
            observers.unregisterObserversOfType(EventManager.OBSERVER_TYPE.lineInfo);
            observers.unregisterObserversOfType(EventManager.OBSERVER_TYPE.deviceInfo);
            observers.unregisterObserversOfType(EventManager.OBSERVER_TYPE.saInfo);
        }
        observers.mainActivationListeners = null;
        observers.callActivationListeners = null;
        observers.networkModeListeners = null;
        observers.lineInfoListeners = null;
        observers.deviceInfoListeners = null;
        observers.saInfoListeners = null;
        observers.context = null;
        c = null;
        d = null;
    }

    /** Whether e(context) has connected, so the provider can be asked. */
    public boolean h() {
        if (c == null) {
            Log.e(TAG, "not initialized");
            return false;
        }
        return true;
    }

    /** Whether this device is a secondary device, the one that asks about the primary's SIMs. */
    public static boolean f() {
        return "sd".equalsIgnoreCase(deviceType);
    }

    /** The ids of the enrolled devices, or null. */
    public ArrayList<String> b() {
        if (!h()) {
            return null;
        }
        Bundle answer = c.D(null, "get_device_id_list");
        return answer != null ? answer.getStringArrayList("device_id_list") : null;
    }

    /** The enrolled device of this id, or null. */
    public DeviceInfo c(String deviceId) {
        if (!h() || deviceId == null) {
            return null;
        }
        Bundle extras = new Bundle();
        extras.putString("device_id", deviceId);
        Bundle answer = c.D(extras, "get_device_info");
        if (answer == null || answer.getInt("result", -1) != 1) {
            return null;
        }
        DeviceInfo info = new DeviceInfo();
        info.deviceId = deviceId;
        info.slot = answer.getInt("sim_slot_index", -1);
        info.category = enumOf(CmcSettingManagerConstants.DeviceCategory.class, answer.getString("device_category"),
                CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_UNDEFINED);
        info.type = enumOf(CmcSettingManagerConstants.DeviceType.class, answer.getString("device_type"),
                CmcSettingManagerConstants.DeviceType.DEVICE_TYPE_UNDEFINED);
        info.messageEnabled = answer.getInt("message_activation", 0) == 1;
        info.callForkingEnabled = answer.getInt("call_activation", 0) == 1;
        info.remote = answer.getBoolean("remote", false);
        return info;
    }

    /** Whether the first setup of continuity has been done (a line is registered). */
    public boolean d() {
        return h() && c.A("get_fre", "fre", null) == 1;
    }

    /** Whether the primary device's SIM in this slot is an eSIM. */
    public boolean g(int slot) {
        if (!h()) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putInt("sim_slot_index", slot);
        return c.x("is_esim_card_on_pd", "esim_card_on_pd", extras);
    }

    public boolean i(ActionCallback listener) {
        observers.mainActivationListeners = add(observers.mainActivationListeners, listener);
        return observe(EventManager.OBSERVER_TYPE.mainActivation);
    }

    public boolean i(EventMarker listener) {
        observers.callActivationListeners = add(observers.callActivationListeners, listener);
        return observe(EventManager.OBSERVER_TYPE.callActivation);
    }

    public boolean i(ResultListener listener) {
        observers.saInfoListeners = add(observers.saInfoListeners, listener);
        return observe(EventManager.OBSERVER_TYPE.saInfo);
    }

    public boolean i(ChangeListener listener) {
        observers.lineInfoListeners = add(observers.lineInfoListeners, listener);
        return observe(EventManager.OBSERVER_TYPE.lineInfo);
    }

    public boolean i(StateCallback listener) {
        observers.deviceInfoListeners = add(observers.deviceInfoListeners, listener);
        return observe(EventManager.OBSERVER_TYPE.deviceInfo);
    }

    public boolean i(DismissListener listener) {
        observers.networkModeListeners = add(observers.networkModeListeners, listener);
        return observe(EventManager.OBSERVER_TYPE.networkMode);
    }

    public boolean j(ActionCallback listener) {
        return remove(observers.mainActivationListeners, listener, EventManager.OBSERVER_TYPE.mainActivation);
    }

    public boolean j(EventMarker listener) {
        return remove(observers.callActivationListeners, listener, EventManager.OBSERVER_TYPE.callActivation);
    }

    public boolean j(ResultListener listener) {
        return remove(observers.saInfoListeners, listener, EventManager.OBSERVER_TYPE.saInfo);
    }

    public boolean j(ChangeListener listener) {
        return remove(observers.lineInfoListeners, listener, EventManager.OBSERVER_TYPE.lineInfo);
    }

    public boolean j(StateCallback listener) {
        return remove(observers.deviceInfoListeners, listener, EventManager.OBSERVER_TYPE.deviceInfo);
    }

    public boolean j(DismissListener listener) {
        return remove(observers.networkModeListeners, listener, EventManager.OBSERVER_TYPE.networkMode);
    }

    private static ArrayList add(ArrayList list, Object listener) {
        ArrayList result = list != null ? list : new ArrayList();
        if (listener != null && !result.contains(listener)) {
            result.add(listener);
        }
        return result;
    }

    private boolean observe(EventManager.OBSERVER_TYPE type) {
        if (!h()) {
            return false;
        }
        observers.registerObserver(type);
        return true;
    }

    /** Removes the listener; the setting stops being observed once its last listener is gone. */
    private boolean remove(ArrayList list, Object listener, EventManager.OBSERVER_TYPE type) {
        if (list == null || !list.remove(listener)) {
            return false;
        }
        if (list.isEmpty() && observers.context != null) {
            observers.unregisterObserversOfType(type);
        }
        return true;
    }

    private static <T extends Enum<T>> T enumOf(Class<T> type, String name, T fallback) {
        if (name != null) {
            for (T constant : type.getEnumConstants()) {
                String full = constant.name();
                if (full.equalsIgnoreCase(name) || full.regionMatches(true, full.length() - name.length() - 1,
                        "_" + name, 0, name.length() + 1)) {
                    return constant;
                }
            }
        }
        return fallback;
    }
}
