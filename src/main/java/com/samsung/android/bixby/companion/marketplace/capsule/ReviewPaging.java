/*
 * Paging state for a review list. Reviews accumulate across pages, while the total count, page
 * size and loading flag are set by the caller.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import java.util.ArrayList;
import java.util.List;

public class ReviewPaging {
    private boolean mLoading;
    private int mPagingSize;
    /**
     * Only grows, since there is no clear or remove, so getCurrentCount counts every review added
     * since construction.
     */
    private final List<Review> mReviews = new ArrayList();
    private int mTotalCount;

    public void addAll(List<Review> reviews) {
        this.mReviews.addAll(reviews);
    }

    public int getCurrentCount() {
        return this.mReviews.size();
    }

    public int getPagingSize() {
        return this.mPagingSize;
    }

    public List<Review> getReviews() {
        // Returns a copy, so callers cannot change the stored list through it.
        return new ArrayList(this.mReviews);
    }

    public int getTotalCount() {
        return this.mTotalCount;
    }

    public boolean isLoading() {
        return this.mLoading;
    }

    public void setLoading(boolean isLoading) {
        this.mLoading = isLoading;
    }

    public void setPagingSize(int pagingSize) {
        this.mPagingSize = pagingSize;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }
}
