/*
 * Wraps the platform's CMC settings behind ICmcSetting and forwards every call to one delegate,
 * chosen once in the constructor. The delegate is built only when CmcSharedUtil.isCmcSupported
 * reports support. It is CmcSettingSdk on API levels above P and CmcSettingLegacy otherwise, and
 * init is called on it right away. When there is no delegate, each method returns a fixed fallback
 * instead: false, null, 0, an empty string, an empty list or NETWORK_MODE_UNDEFINED. Because the
 * class is AutoCloseable, try-with-resources ends the delegate's life through close, which calls
 * deInit.
 */
package com.samsung.android.plugin.sharedlib.cmc.setting;

import android.content.Context;
import android.os.Build;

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
import com.samsung.android.plugin.sharedlib.cmc.log.Logger;
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil;

import java.util.Collections;
import java.util.List;

public class CmcSettingWrapper implements ICmcSetting, AutoCloseable {
    private static final String TAG = "CmcSettingWrapper";
    /**
     * Null exactly when the support check failed, and final, so every method's null test sees the
     * same answer for the object's whole life.
     */
    private final ICmcSetting mCmcSetting;

    public CmcSettingWrapper(@NonNull Context context) {
        if (CmcSharedUtil.isCmcSupported(context)) {
            // SDK_INT > P means API 29 or later, so a device on P (28) itself gets
            // CmcSettingLegacy.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                mCmcSetting = new CmcSettingSdk(context);
            } else {
                mCmcSetting = new CmcSettingLegacy(context);
            }
            // Runs outside any try, so a SecurityException thrown by the delegate's init escapes
            // the constructor instead of being logged like in the other methods.
            mCmcSetting.init();
        } else {
            Logger.w(TAG, "isCmcSupported=false");
            // Leaving the field null is what turns every later call into its fallback value rather
            // than an exception.
            mCmcSetting = null;
        }
    }

    /**
     * Unlike deInit, this does not catch SecurityException, so one thrown by the delegate reaches
     * the try-with-resources caller. The field is not cleared, so a second close calls the
     * delegate's deInit again.
     */
    @Override
    public void close() throws Exception {
        if (mCmcSetting != null) {
            mCmcSetting.deInit();
        }
    }

    /**
     * Same delegate call as close, but a SecurityException is logged and swallowed here.
     */
    @Override
    @Deprecated
    public void deInit() {
        try {
            if (mCmcSetting != null) {
                mCmcSetting.deInit();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean getCmcCallActivation(@Nullable String str) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getCmcCallActivation(str);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    @Nullable
    public List<String> getDeviceIdList() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getDeviceIdList();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    @Nullable
    public DeviceInfo getDeviceInfo(@Nullable String str) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getDeviceInfo(str);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Has no try block, so a SecurityException from the delegate reaches the caller. Most getters
     * in this class catch it instead.
     */
    @Override
    public boolean getFre() {
        if (mCmcSetting != null) {
            return mCmcSetting.getFre();
        }
        return false;
    }

    @Override
    public int getLineActiveSimSlot() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getLineActiveSimSlot();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return 0;
    }

    @Override
    @Nullable
    public String getLineId() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getLineId();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public boolean getOwnCmcActivation() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getOwnCmcActivation();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean getOwnCmcCallActivation() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getOwnCmcCallActivation();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public CmcSettingManagerConstants.NetworkMode getOwnNetworkMode() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getOwnNetworkMode();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return CmcSettingManagerConstants.NetworkMode.NETWORK_MODE_UNDEFINED;
    }

    @Override
    @Nullable
    public String getOwnerDeviceId() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getOwnerDeviceId();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    @NonNull
    public String getPhoneNumberOnPd(int i) {
        if (mCmcSetting != null) {
            return mCmcSetting.getPhoneNumberOnPd(i);
        }
        return "";
    }

    @Override
    @Nullable
    public String getSaUserId() {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.getSaUserId();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    @NonNull
    public List<Integer> getSelectedSimSlotsOnPd() {
        if (mCmcSetting != null) {
            return mCmcSetting.getSelectedSimSlotsOnPd();
        }
        return Collections.emptyList();
    }

    /**
     * The constructor already calls init on the delegate, so calling this as well runs the
     * delegate's init a second time.
     */
    @Override
    @Deprecated
    public void init() {
        try {
            if (mCmcSetting != null) {
                mCmcSetting.init();
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean isDualSimSupported() {
        if (mCmcSetting != null) {
            return mCmcSetting.isDualSimSupported();
        }
        return false;
    }

    @Override
    public boolean isEsimCardOnPd(int i) {
        if (mCmcSetting != null) {
            return mCmcSetting.isEsimCardOnPd(i);
        }
        return false;
    }

    @Override
    public boolean registerListener(@NonNull ActionCallback listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.registerListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean unregisterListener(@NonNull ActionCallback listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.unregisterListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean registerListener(@NonNull EventMarker listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.registerListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean unregisterListener(@NonNull EventMarker listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.unregisterListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean registerListener(@NonNull DismissListener listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.registerListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean unregisterListener(@NonNull DismissListener listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.unregisterListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean registerListener(@NonNull ChangeListener listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.registerListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean unregisterListener(@NonNull ChangeListener listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.unregisterListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean registerListener(@NonNull ResultListener listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.registerListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean unregisterListener(@NonNull ResultListener listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.unregisterListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean registerListener(@NonNull StateCallback listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.registerListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean unregisterListener(@NonNull StateCallback listener) {
        try {
            if (mCmcSetting != null) {
                return mCmcSetting.unregisterListener(listener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }
}
