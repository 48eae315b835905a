package com.samsung.android.plugin.sharedlib.cmc.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.cmcsetting.CmcSettingManagerConstants;
import com.samsung.android.cmcsetting.a_2;
import com.samsung.android.cmcsetting.listeners.b;
import com.samsung.android.cmcsetting.listeners.c;
import com.samsung.android.cmcsetting.listeners.d;
import com.samsung.android.cmcsetting.listeners.e_2;
import com.samsung.android.cmcsetting.listeners.f_2;

import java.util.List;

/**
 * Backend contract behind CmcSettingWrapper, which calls init on construction and deInit on close.
 */
public interface ICmcSetting {
    void deInit();

    public boolean getCmcCallActivation(@Nullable String str);

    @Nullable
    List<String> getDeviceIdList();

    /**
     * This a_2 is the cmcsetting type, not the listener a_2 used by the listener overloads below.
     */
    @Nullable
    a_2 getDeviceInfo(@Nullable String str);

    public boolean getFre();

    int getLineActiveSimSlot();

    @Nullable
    String getLineId();

    public boolean getOwnCmcActivation();

    boolean getOwnCmcCallActivation();

    public CmcSettingManagerConstants.NetworkMode getOwnNetworkMode();

    @Nullable
    public String getOwnerDeviceId();

    /**
     * Must not return null; the wrapper itself falls back to an empty string.
     */
    @NonNull
    public String getPhoneNumberOnPd(int i);

    @Nullable
    public String getSaUserId();

    @NonNull
    public List<Integer> getSelectedSimSlotsOnPd();

    void init();

    boolean isDualSimSupported();

    boolean isEsimCardOnPd(int i);

    /**
     * Overloads are picked by the listener's static type, so each listener must be unregistered
     * through the same overload it was registered with.
     */
    boolean registerListener(@NonNull com.samsung.android.cmcsetting.listeners.a_2 listener);

    public boolean registerListener(@NonNull d listener);

    public boolean registerListener(@NonNull e_2 listener);

    public boolean registerListener(@NonNull b listener);

    public boolean registerListener(@NonNull f_2 listener);

    public boolean registerListener(@NonNull c listener);

    boolean unregisterListener(@NonNull com.samsung.android.cmcsetting.listeners.a_2 listener);

    public boolean unregisterListener(@NonNull d listener);

    public boolean unregisterListener(@NonNull e_2 listener);

    public boolean unregisterListener(@NonNull b listener);

    public boolean unregisterListener(@NonNull f_2 listener);

    public boolean unregisterListener(@NonNull c listener);
}
