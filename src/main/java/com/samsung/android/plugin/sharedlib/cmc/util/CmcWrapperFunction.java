/*
 * Second step of the Optional chains in CmcSharedUtil: takes the hashed device id and, with the
 * caller's open CmcSettingWrapper, returns whether device info exists (mode 0) or the stored call
 * activation (any other mode).
 */
package com.samsung.android.plugin.sharedlib.cmc.util;

import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper;

import java.util.function.Function;

public final class CmcWrapperFunction implements Function {
    public final int mode;
    /**
     * Held from the caller's try-with-resources block, so apply must run before that wrapper
     * closes.
     */
    public final CmcSettingWrapper wrapper;

    public CmcWrapperFunction(CmcSettingWrapper wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final Object apply(Object argument) {
        String input = (String) argument;
        CmcSettingWrapper settingWrapper = this.wrapper;
        switch (this.mode) {
            case 0:
                return CmcSharedUtil.hasDeviceInfo(settingWrapper, input);
            default:
                return settingWrapper.getCmcCallActivation(input);
        }
    }
}
