/*
 * Adds a nested data object of the same compact type to QuickCommandSimple, so one Gson read
 * accepts both the flat fields and a payload wrapped under data. getData() is null when there is
 * no data key.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickCommandSimpleWithOldFormat extends QuickCommandSimple {
    @SerializedName("data")
    @Expose
    private QuickCommandSimple mData;

    public QuickCommandSimple getData() {
        return mData;
    }

    public void setData(QuickCommandSimple data) {
        mData = data;
    }
}
