/*
 * Answers eSIM questions about a companion device over a bound-service interface by handing each
 * call to profile, SIM-info and utility helpers. The PLMN query reads the device's stored profile
 * list and returns the PLMN of its first enabled profile. The other calls forward to static
 * helpers, and the only state kept is the Context given at construction, which the support check
 * uses.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.content.Context;

import com.samsung.android.companionservice.aidl.esim.IEsimProvider;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.manager.CsSimInfoManager;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class EsimProvider extends IEsimProvider.Stub {
    private static final String TAG = EsimProvider.class.getSimpleName();
    private Context mContext;

    public EsimProvider(Context context) {
        this.mContext = context;
    }

    /**
     * Walks the list in stored order and returns the first enabled profile, so if several are
     * enabled the earlier one wins. A null list, or a list with no enabled entry, yields null.
     */
    private ProfileInfo getProfile(String deviceID) {
        ArrayList<ProfileInfo> list = CsProfileManager.getInstance().getList(deviceID);
        if (list != null) {
            Iterator<ProfileInfo> it = list.iterator();
            while (it.hasNext()) {
                ProfileInfo info = it.next();
                if (info.isEnabled()) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override // com.samsung.android.companionservice.aidl.esim.IEsimProvider
    public String getProfilePlmn(String deviceID) {
        // With no enabled profile for the device there is no PLMN, so callers across the interface
        // must accept a null result.
        ProfileInfo profileInfo = getProfile(deviceID);
        if (profileInfo != null) {
            return profileInfo.getPlmn();
        }
        return null;
    }

    @Override // com.samsung.android.companionservice.aidl.esim.IEsimProvider
    public boolean isEsimSupport(String deviceID) {
        return CsEsimUtil.isSupportESIM2Activation(this.mContext, deviceID);
    }

    @Override // com.samsung.android.companionservice.aidl.esim.IEsimProvider
    public boolean getIsSimChanged() {
        CsEsimLog.d(TAG, "getIsSimChanged");
        return CsSimInfoManager.isSimChanged();
    }

    @Override // com.samsung.android.companionservice.aidl.esim.IEsimProvider
    public boolean isOperatorInfoAvailable() {
        boolean result = CsEsimUtil.isOperatorInfoAvailable();
        LogHelper.w("isOperatorInfoAvailable() - result : ", TAG, result);
        return result;
    }
}
