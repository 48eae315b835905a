/*
 * Request body for fetching one category on a target device. The device part lives in
 * DeviceFetchRequestBody. Gson also writes inherited fields, so the JSON carries categoryId next
 * to the superclass fields.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.DeviceFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;

public class CategoryFetchRequestBody extends DeviceFetchRequestBody {
    /**
     * Category Fetch API Request Body
     * categoryId: Type String
     * Category to fetch
     * targetDeviceInfo: TargetDeviceInfo object
     */

    @SerializedName("categoryId")
    private String mCategoryId;

    /**
     * The device info goes to the superclass constructor, which must run first. The category id is
     * only set after it.
     */
    public CategoryFetchRequestBody(final String categoryId, final TargetDeviceInfo targetDeviceInfo) {
        super(targetDeviceInfo);

        mCategoryId = categoryId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(final String categoryId) {
        mCategoryId = categoryId;
    }
}
