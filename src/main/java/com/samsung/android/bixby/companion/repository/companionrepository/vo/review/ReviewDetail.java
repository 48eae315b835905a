/*
 * Holds a page of reviews as Gson maps it from JSON: the listed reviews, a separate myReview
 * entry, an average rating, per-star counts in ReviewRating and a total count. toString joins its
 * own summary with each Review's dump.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewDetail {

    @Expose
    @SerializedName("data")
    private List<Review> mData;

    @Expose
    @SerializedName("myReview")
    private Review mMyReview;

    @Expose
    @SerializedName("rating")
    private float mRating;

    @Expose
    @SerializedName("ratingTotalCount")
    private ReviewRating mRatingTotalCount;

    /**
     * mTotalCount is a separate server value, and nothing here ties it to the size of mData.
     */
    @Expose
    @SerializedName("totalCount")
    private int mTotalCount;

    public List<Review> getData() {
        return mData;
    }

    public Review getMyReview() {
        return mMyReview;
    }

    public float getRating() {
        return mRating;
    }

    public ReviewRating getRatingTotalCount() {
        return mRatingTotalCount;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setData(List<Review> data) {
        mData = data;
    }

    public void setMyReview(Review myReview) {
        mMyReview = myReview;
    }

    public void setRating(float rating) {
        this.mRating = rating;
    }

    public void setRatingTotalCount(ReviewRating ratingTotalCount) {
        this.mRatingTotalCount = ratingTotalCount;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }

    @Override
    public String toString() {
        // Appends myReview through String.valueOf, so a missing review prints "null", and then
        // appends each listed review's own dump. A null list adds nothing; for example, totalCount
        // 0 with no data ends right after "my review:\tnull".
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("=========");
        sb.append("\n");
        sb.append("totalCount:\t");
        sb.append(mTotalCount);
        sb.append("\n");
        sb.append("rating:\t");
        sb.append(mRating);
        sb.append("\n");
        sb.append("my review:\t");
        sb.append(mMyReview);
        if (mData != null) {
            for (Review review : mData) {
                sb.append(review.toString());
            }
        }
        return sb.toString();
    }

}
