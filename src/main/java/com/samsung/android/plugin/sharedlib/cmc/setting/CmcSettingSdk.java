/*
 * Implements ICmcSetting on top of one CmcSettingManager per instance. Most getters first call the
 * manager's h(), and when it returns false they return a fixed default (false, -1, null, an empty
 * string or an empty list) without querying. Otherwise they send a named query through the
 * manager's c or d member and turn the integer, string or bundle answer into a boolean, slot,
 * enum, string or list. Queries about SIMs on the PD also require the static f() to be true, and
 * some read a global value first before falling back to the c query. The listener overloads log
 * and forward to i and j.
 */
package com.samsung.android.plugin.sharedlib.cmc.setting;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.cmcsetting.CmcSettingManager;
import com.samsung.android.cmcsetting.CmcSettingManagerConstants.DeviceType;
import com.samsung.android.cmcsetting.CmcSettingManagerConstants.NetworkMode;
import com.samsung.android.cmcsetting.DeviceInfo;
import com.samsung.android.cmcsetting.ShipBuildCheck;
import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.cmcsetting.listeners.ChangeListener;
import com.samsung.android.cmcsetting.listeners.DismissListener;
import com.samsung.android.cmcsetting.listeners.EventMarker;
import com.samsung.android.cmcsetting.listeners.ResultListener;
import com.samsung.android.cmcsetting.listeners.StateCallback;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class can be used only on API level 29 (Q) or higher.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class CmcSettingSdk implements ICmcSetting {

    /**
     * Each instance creates its own manager, so listeners registered through one instance reach
     * only that manager.
     */
    private final CmcSettingManager mCmcSetting = new CmcSettingManager();
    private final Context mContext;

    public CmcSettingSdk(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public void init() {
        // Passes the stored context to the manager. No getter calls init itself.
        mCmcSetting.e(mContext);
    }

    @Override
    public void deInit() {
        mCmcSetting.a();
    }

    @Override
    public boolean getCmcCallActivation(@Nullable String ID) {
        boolean activated = false;
        if (mCmcSetting.h()) {
            com.samsung.android.smartswitchfileshare.c provider = mCmcSetting.c;
            Bundle bundle = new Bundle();
            // A null ID is stored as a null "device_id" entry rather than left out.
            bundle.putString("device_id", ID);
            int activation = provider.A("get_activations", "call_activation", bundle);
            Log.i("CmcSettingManager",
                    androidx.browser.trusted.c.d(activation, "getCmcCallActivation : deviceId( : ", ID,
                            "), cmcActivation(", ")"));
            // Only an answer of exactly 1 counts as activated; 0, negative or any other code gives
            // false, as does a false h().
            if (activation == 1) {
                activated = true;
            }
        }
        return activated;
    }

    @Override
    @Nullable
    public List<String> getDeviceIdList() {
        // Returned unchanged without the h() gate, so it can be null.
        return mCmcSetting.b();
    }

    @Override
    @Nullable
    public DeviceInfo getDeviceInfo(@Nullable String ID) {
        // Forwarded without the h() gate; the ID may be null and the result can be null.
        return mCmcSetting.c(ID);
    }

    @Override
    public boolean getFre() {
        // Forwarded as is, without the h() gate.
        return mCmcSetting.d();
    }

    @Override
    public int getLineActiveSimSlot() {
        // Defaults to -1, and any negative answer also maps to -1: a reply of -2 gives -1, while 0
        // or 1 is returned as is.
        int slot = -1;
        if (mCmcSetting.h()) {
            int activeSlot = mCmcSetting.c.A("get_line_active_sim_slot", "active_sim_slot", null);
            StringFormatter.logValue(activeSlot, "getLineActiveSimSlot : ", "CmcSettingManager");
            if (activeSlot >= 0) {
                slot = activeSlot;
            }
        }
        return slot;
    }

    @Override
    @Nullable
    public String getLineId() {
        String lineId = null;
        if (mCmcSetting.h()) {
            // Stays null when h() is false or when the query returns null.
            lineId = mCmcSetting.c.H("get_line_id", "line_id", null);
            // The line id is masked on ship builds
            Log.d("CmcSettingManager", "getLineId : " + (ShipBuildCheck.isProductShip ? "xxxxx" : "" + lineId));
        }
        return lineId;
    }

    @Override
    public boolean getOwnCmcActivation() {
        boolean activated = false;
        if (mCmcSetting.h()) {
            // Reads the "cmc_activation" key through the d member; only 1 means activated, and
            // every other value gives false.
            int value = mCmcSetting.d.b("cmc_activation");
            androidx.constraintlayout.widget.a_2.v(value, "getOwnCmcActivation : ", "CmcSettingManager");
            if (value == 1) {
                activated = true;
            }
        }
        return activated;
    }

    @Override
    public boolean getOwnCmcCallActivation() {
        boolean activated = false;
        if (mCmcSetting.h()) {
            // Same rule as getOwnCmcActivation, using the "cmc_call_activation" key.
            int value = mCmcSetting.d.b("cmc_call_activation");
            androidx.constraintlayout.widget.a_2.v(value, "getOwnCmcCallActivation : ", "CmcSettingManager");
            if (value == 1) {
                activated = true;
            }
        }
        return activated;
    }

    @Override
    public NetworkMode getOwnNetworkMode() {
        Log.d("CmcSettingManager", "getOwnNetworkMode");
        NetworkMode mode;
        // Returns null rather than UNDEFINED when h() is false, so callers must handle both.
        if (!mCmcSetting.h()) {
            mode = null;
        } else {
            int networkType = mCmcSetting.d.b("cmc_network_type");
            StringFormatter.logValue(networkType, "own network mode : ", "CmcSettingManager");
            // 0 maps to the mobile network mode, 1 to Wi-Fi only, and any other code, such as -2,
            // to UNDEFINED.
            mode = networkType == 0 ? NetworkMode.NETWORK_MODE_USE_MOBILE_NETWORK
                    : networkType == 1 ? NetworkMode.NETWORK_MODE_WIFI_ONLY
                    : NetworkMode.NETWORK_MODE_UNDEFINED;
        }
        return mode;
    }

    @Override
    @Nullable
    public String getOwnerDeviceId() {
        // Returns the id of the first device whose type is DEVICE_TYPE_PD. If there are
        // several, list order decides which one is returned.
        if (mCmcSetting.b() != null) {
            for (String deviceId : (ArrayList<String>) mCmcSetting.b()) {
                DeviceInfo deviceInfo = mCmcSetting.c(deviceId);
                // Devices whose info is null are skipped. Null is returned when the list is null
                // or contains no PD device.
                if (deviceInfo != null && deviceInfo.type == DeviceType.DEVICE_TYPE_PD) {
                    return deviceInfo.deviceId;
                }
            }
        }
        return null;
    }

    @Override
    @NonNull
    public String getPhoneNumberOnPd(int slotId) {
        Log.d("CmcSettingManager", "getPhoneNumberOnPd, slotIndex : " + slotId);
        // Never returns null: the empty string covers a false gate, an invalid slot and a null
        // answer.
        String phoneNumber = "";
        if (mCmcSetting.h() && CmcSettingManager.f()) {
            // Only slot indexes 0 and 1 are queried; for example, slot 2 is logged as invalid and
            // gives "".
            if (slotId != 0 && slotId != 1) {
                androidx.media3.session.legacy.a_2.u(slotId, "invalid slot : ", "CmcSettingManager");
            } else {
                com.samsung.android.smartswitchfileshare.c provider = mCmcSetting.c;
                Bundle bundle = new Bundle();
                bundle.putInt("sim_slot_index", slotId);
                String pdPhoneNumber =
                        provider.H("get_phone_number_on_pd", "phone_number_on_pd", bundle);
                if (pdPhoneNumber == null) {
                    Log.e("CmcSettingManager", "pdPhoneNumber is null");
                } else {
                    phoneNumber = pdPhoneNumber;
                }
            }
        }
        return phoneNumber;
    }

    @Override
    @Nullable
    public String getSaUserId() {
        Log.d("CmcSettingManager", "getSamsungAccountInfo");
        com.samsung.android.sdk.smp.spsclient.b accountInfo;
        if (!mCmcSetting.h()) {
            accountInfo = null;
        } else {
            // The user id goes into b_3 and the token into c_3. Both start as "", so a null bundle
            // or a failed result leaves the id as "".
            accountInfo = new com.samsung.android.sdk.smp.spsclient.b(13, false);
            accountInfo.b_3 = "";
            accountInfo.c_3 = "";
            BaseBundle bundle = mCmcSetting.c.D(null, "get_sa_info");
            if (bundle != null) {
                // The fields are copied only when the result is 1; a missing result key reads as
                // -1 and counts as failure. On success, a missing samsung_user_id key makes the
                // returned id null.
                if (bundle.getInt("result", -1) == 1) {
                    accountInfo.b_3 = bundle.getString("samsung_user_id");
                    accountInfo.c_3 = bundle.getString("access_token");
                    Log.d("CmcSettingManager", "getSamsungAccountInfo success");
                } else {
                    Log.e("CmcSettingManager",
                            "getSamsungAccountInfo fail : " + bundle.getString("error_reason"));
                }
            }
        }
        // Only the user id is returned; the access token read into c_3 is not. Null comes back
        // only when h() is false.
        return accountInfo != null ? (String) accountInfo.b_3 : null;
    }

    @Override
    @NonNull
    public List<Integer> getSelectedSimSlotsOnPd() {
        Log.d("CmcSettingManager", "getSelectedSimSlotsOnPd");
        ArrayList<Integer> list;
        // Returns an empty list, not null, when h() or f() is false.
        if (!mCmcSetting.h()) {
            list = new ArrayList<>();
        } else if (!CmcSettingManager.f()) {
            list = new ArrayList<>();
        } else {
            // When the static e flag is set, the global value is tried first: 0 gives [0], 1 gives
            // [1], 2 gives [0, 1], and any other code except -2 gives an empty list.
            if (CmcSettingManager.e) {
                int selected = mCmcSetting.d.b("cmc_selected_sims_on_pd");
                // -2: no value in the global db, fall back to the provider query
                if (selected != -2) {
                    androidx.constraintlayout.widget.a_2.v(selected,
                            "getSelectedSimSlotsOnPd success with global db : ", "CmcSettingManager");
                    if (selected == 0) {
                        return new ArrayList<>(Arrays.asList(0));
                    }
                    if (selected == 1) {
                        return new ArrayList<>(Arrays.asList(1));
                    }
                    if (selected == 2) {
                        return new ArrayList<>(Arrays.asList(0, 1));
                    }
                    return new ArrayList<>();
                }
            }
            // Fallback query through c; a null answer becomes an empty list, so the result is
            // never null.
            list = (ArrayList<Integer>) mCmcSetting.c.E("get_selected_sim_slots_on_pd",
                    "selected_sim_slots_on_pd");
            if (list == null) {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    @Override
    public boolean isDualSimSupported() {
        boolean supported = false;
        if (mCmcSetting.h() && CmcSettingManager.f()) {
            // Same global-first rule as getSelectedSimSlotsOnPd: a stored 1 means supported, and
            // any other code except -2 returns false at once.
            if (CmcSettingManager.e) {
                int value = mCmcSetting.d.b("cmc_is_dual_sim_supported");
                // -2: no value in the global db, fall back to the provider query
                if (value != -2) {
                    androidx.constraintlayout.widget.a_2.v(value,
                            "isDualSimSupported success with global db : ", "CmcSettingManager");
                    if (value == 1) {
                        supported = true;
                    }
                    return supported;
                }
            }
            // Reached when the e flag is false or the global value is -2.
            supported = mCmcSetting.c.x("is_dual_sim_supported", "dual_sim_supported", null);
            zt.y("isDualSimSupported : ", "CmcSettingManager", supported);
        }
        return supported;
    }

    @Override
    public boolean isEsimCardOnPd(int slotIndex) {
        // Forwarded without the h() or f() gate that the other PD SIM queries use.
        return mCmcSetting.g(slotIndex);
    }


    /**
     * Each of the six listener types has a register overload and an unregister overload, and the
     * compile-time type picks which one runs. Every overload passes the listener to the manager's
     * i or j and returns that boolean unchanged; only the logged listener name differs.
     */
    @Override
    public boolean registerListener(@NonNull ActionCallback listener) {
        Log.d("CmcSettingManager", "registerListener : CmcActivationInfoChangedListener");
        return mCmcSetting.i(listener);
    }

    @Override
    public boolean unregisterListener(@NonNull ActionCallback listener) {
        Log.d("CmcSettingManager", "unregisterListener : CmcActivationInfoChangedListener");
        return mCmcSetting.j(listener);
    }

    @Override
    public boolean registerListener(@NonNull EventMarker listener) {
        Log.d("CmcSettingManager", "registerListener : CmcCallActivationInfoChangedListener");
        return mCmcSetting.i(listener);
    }

    @Override
    public boolean unregisterListener(@NonNull EventMarker listener) {
        Log.d("CmcSettingManager", "unregisterListener : CmcCallActivationInfoChangedListener");
        return mCmcSetting.j(listener);
    }

    @Override
    public boolean registerListener(@NonNull ResultListener listener) {
        Log.d("CmcSettingManager", "registerListener : CmcSamsungAccountInfoChangedListener");
        return mCmcSetting.i(listener);
    }

    @Override
    public boolean unregisterListener(@NonNull ResultListener listener) {
        Log.d("CmcSettingManager", "unregisterListener : CmcSamsungAccountInfoChangedListener");
        return mCmcSetting.j(listener);
    }

    @Override
    public boolean registerListener(@NonNull ChangeListener listener) {
        Log.d("CmcSettingManager", "registerListener : CmcLineInfoChangedListener");
        return mCmcSetting.i(listener);
    }

    @Override
    public boolean unregisterListener(@NonNull ChangeListener listener) {
        Log.d("CmcSettingManager", "unregisterListener : CmcLineInfoChangedListener");
        return mCmcSetting.j(listener);
    }

    @Override
    public boolean registerListener(@NonNull StateCallback listener) {
        Log.d("CmcSettingManager", "registerListener : CmcDeviceInfoChangedListener");
        return mCmcSetting.i(listener);
    }

    @Override
    public boolean unregisterListener(@NonNull StateCallback listener) {
        Log.d("CmcSettingManager", "unregisterListener : CmcDeviceInfoChangedListener");
        return mCmcSetting.j(listener);
    }

    @Override
    public boolean registerListener(@NonNull DismissListener listener) {
        Log.d("CmcSettingManager", "registerListener : CmcNetworkModeInfoChangedListener");
        return mCmcSetting.i(listener);
    }

    @Override
    public boolean unregisterListener(@NonNull DismissListener listener) {
        Log.d("CmcSettingManager", "unregisterListener : CmcNetworkModeInfoChangedListener");
        return mCmcSetting.j(listener);
    }
}
