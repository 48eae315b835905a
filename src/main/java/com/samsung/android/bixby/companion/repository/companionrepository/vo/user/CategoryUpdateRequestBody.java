/*
 * Request body that marks a category as default or not for a given target device. The device info
 * is kept by DeviceFetchRequestBody.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.DeviceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

public class CategoryUpdateRequestBody extends DeviceFetchRequestBody {
    /**
     * This is a primitive boolean, so the JSON always holds isDefault, and an unset value is
     * written as false.
     */
    @SerializedName("isDefault")
    private boolean mIsDefault;

    public CategoryUpdateRequestBody(final boolean isDefault, final TargetDeviceInfo targetDeviceInfo) {
        super(targetDeviceInfo);
        mIsDefault = isDefault;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public void setDefault(final boolean aDefault) {
        mIsDefault = aDefault;
    }
}
