/*
 * Contract for reading CMC settings and registering listeners, in one overload per listener type.
 * CmcSettingWrapper implements it and forwards each call to another ICmcSetting chosen at
 * construction. Nullability annotations here fix the return contract the wrapper's fallbacks keep.
 */
package com.samsung.android.plugin.sharedlib.cmc.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.cmcsetting.CmcSettingManagerConstants;
import com.samsung.android.cmcsetting.DeviceInfo;
import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.cmcsetting.listeners.EventMarker;
import com.samsung.android.cmcsetting.listeners.ResultListener;
import com.samsung.android.cmcsetting.listeners.ChangeListener;
import com.samsung.android.cmcsetting.listeners.StateCallback;
import com.samsung.android.cmcsetting.listeners.DismissListener;

import java.util.List;

public interface ICmcSetting {
    /**
     * Ends use of the settings source. CmcSettingWrapper.close also calls it on the delegate.
     */
    void deInit();

    public boolean getCmcCallActivation(@Nullable String str);

    @Nullable
    List<String> getDeviceIdList();

    /**
     * The enrolled device with this id, or null.
     */
    @Nullable
    DeviceInfo getDeviceInfo(@Nullable String str);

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
     * Declared non-null, so implementations return an empty string rather than null when no number
     * is available.
     */
    @NonNull
    public String getPhoneNumberOnPd(int i);

    @Nullable
    public String getSaUserId();

    /**
     * Declared non-null, so an implementation with nothing to report returns an empty list, as the
     * wrapper does.
     */
    @NonNull
    public List<Integer> getSelectedSimSlotsOnPd();

    /**
     * Prepares the settings source. CmcSettingWrapper calls it on its delegate once in its
     * constructor.
     */
    void init();

    boolean isDualSimSupported();

    boolean isEsimCardOnPd(int i);

    /**
     * The boolean result is the implementation's success flag. The wrapper also returns false when
     * it has no delegate.
     */
    boolean registerListener(@NonNull ActionCallback listener);

    public boolean registerListener(@NonNull ChangeListener listener);

    public boolean registerListener(@NonNull StateCallback listener);

    public boolean registerListener(@NonNull EventMarker listener);

    public boolean registerListener(@NonNull DismissListener listener);

    public boolean registerListener(@NonNull ResultListener listener);

    boolean unregisterListener(@NonNull ActionCallback listener);

    public boolean unregisterListener(@NonNull ChangeListener listener);

    public boolean unregisterListener(@NonNull StateCallback listener);

    public boolean unregisterListener(@NonNull EventMarker listener);

    public boolean unregisterListener(@NonNull DismissListener listener);

    public boolean unregisterListener(@NonNull ResultListener listener);
}
