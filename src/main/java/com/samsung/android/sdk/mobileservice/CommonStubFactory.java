/*
 * Turns a service binder into an ICommonService handle for the data-source machinery of the base
 * class. Depending on factoryType it returns nothing, the in-process implementation when the
 * binder lives in this process, or a CommonServiceProxy that forwards calls over the binder.
 */
package com.samsung.android.sdk.mobileservice;

import android.os.IBinder;
import android.os.IInterface;

import com.samsung.android.sdk.mobileservice.common.ICommonService;
import com.samsung.android.sdk.mobileservice.common.CommonServiceProxy;

public final class CommonStubFactory extends DataSourceKey {
    public final int factoryType;

    @Override
    public final IInterface createInterface(IBinder binder) {
        // Type 0 always yields null; type 1 and every other value take the same steps, so type 7
        // behaves like type 1.
        switch (this.factoryType) {
            case 0:
                return null;
            case 1: {
                ICommonService commonService = null;
                if (binder == null) {
                    // A missing binder yields null rather than a proxy with no target.
                    return null;
                }
                // This is non-null only when the service runs in this process and its descriptor
                // matches; otherwise calls must cross the binder through the proxy.
                IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.mobileservice.common.ICommonService");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof ICommonService)) {
                    CommonServiceProxy commonServiceProxy = new CommonServiceProxy();
                    commonServiceProxy.remote = binder;
                    commonService = commonServiceProxy;
                } else {
                    commonService = (ICommonService) queryLocalInterface;
                }
                return commonService;
            }
            default: {
                ICommonService commonService = null;
                if (binder != null) {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.mobileservice.common.ICommonService");
                    ICommonService iCommonService = (queryLocalInterface == null || !(queryLocalInterface instanceof ICommonService)) ? null : (ICommonService) queryLocalInterface;
                    if (iCommonService == null) {
                        CommonServiceProxy commonServiceProxy = new CommonServiceProxy();
                        commonServiceProxy.remote = binder;
                        iCommonService = commonServiceProxy;
                    }
                    commonService = iCommonService;
                }
                return commonService;
            }
        }
    }

    /**
     * The five strings and the runnable go unchanged to the base constructor; factoryType only
     * picks the branch in createInterface.
     */
    public CommonStubFactory(String str, String str2, String str3, String str4, String str5, ActivityTaskRunnable activityTaskRunnable, int factoryType) {
        super(str, str2, str3, str4, str5, activityTaskRunnable);
        this.factoryType = factoryType;
    }
}
