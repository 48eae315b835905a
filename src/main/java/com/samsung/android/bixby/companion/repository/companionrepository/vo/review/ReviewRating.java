/*
 * Maps the per-star JSON entries "one" through "five" to boxed Integers, which stay null when a
 * key is absent. These fields carry no @Expose, so a Gson instance that excludes unexposed fields
 * leaves all five null, and callers that unbox a getter must handle null.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.review;

import com.google.gson.annotations.SerializedName;

public class ReviewRating {

    @SerializedName("five")
    private Integer mFive;

    @SerializedName("four")
    private Integer mFour;

    @SerializedName("one")
    private Integer mOne;

    @SerializedName("three")
    private Integer mThree;

    @SerializedName("two")
    private Integer mTwo;

    public Integer getFive() {
        return mFive;
    }

    public Integer getFour() {
        return mFour;
    }

    public Integer getOne() {
        return mOne;
    }

    public Integer getThree() {
        return mThree;
    }

    public Integer getTwo() {
        return mTwo;
    }

    public void setFive(Integer five) {
        this.mFive = five;
    }

    public void setFour(Integer four) {
        this.mFour = four;
    }

    public void setOne(Integer one) {
        this.mOne = one;
    }

    public void setThree(Integer three) {
        this.mThree = three;
    }

    public void setTwo(Integer two) {
        this.mTwo = two;
    }


}
