/*
 * Extends ResponseSimple with a "detail" list of strings, so a reply keeps whatever ResponseSimple
 * maps plus these entries, which stay null when the key is missing.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.review;

import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseSimple;

import java.util.List;

public class ReviewResponse extends ResponseSimple {

    @Expose
    @TypeConverters(StringTypeConverter.class)
    @SerializedName("detail")
    private List<String> mDetail;

    public List<String> getDetail() {
        return mDetail;
    }

    public void setDetail(List<String> detail) {
        this.mDetail = detail;
    }

}
