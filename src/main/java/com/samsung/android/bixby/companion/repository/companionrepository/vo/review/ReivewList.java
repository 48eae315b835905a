/*
 * Wraps the "reviewList" JSON key, which holds a single ReviewDetail object rather than an array;
 * the constructor also lets callers build one directly.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReivewList {

    @Expose
    @SerializedName("reviewList")
    private ReviewDetail mReviewDetail;

    public ReivewList(ReviewDetail reviewDetail) {
        mReviewDetail = reviewDetail;
    }

    public ReviewDetail getReviewDetail() {
        return mReviewDetail;
    }

    public void setReviewDetail(ReviewDetail reviewDetail) {
        this.mReviewDetail = reviewDetail;
    }

}
