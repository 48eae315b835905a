/*
 * Wraps a capsule's detail together with a list of similar capsules. The class has no setters, so
 * only Gson fills them, from the "capsule" and "similarCapsuleList" keys.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;

import java.util.List;

public class Capsule {
    @SerializedName("capsule")
    private CapsuleDetail mCapsuleDetail;

    @SerializedName("similarCapsuleList")
    private List<CapsuleSimple> mSimilarCapsuleList;

    public CapsuleDetail getCapsuleDetail() {
        return mCapsuleDetail;
    }

    public List<CapsuleSimple> getSimilarCapsuleList() {
        return mSimilarCapsuleList;
    }

    /**
     * Delegates to CapsuleDetail.toString, so it throws NullPointerException when the response had
     * no "capsule" key and mCapsuleDetail is still null.
     */
    @Override
    public String toString() {
        return mCapsuleDetail.toString();
    }
}
