/*
 * Holds one review mapped by Gson, and identifies it solely by its id. equals and hashCode both
 * look only at mId, so hash-based collections and List.contains treat two reviews with the same id
 * as the same review, even if their rating or comment differ. toString prints a short summary that
 * starts with a separator, which ReviewDetail reuses when it dumps its list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Review {

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("comment")
    private String mComment;

    @Expose
    @SerializedName("rating")
    private float mRating;

    @Expose
    @SerializedName("isDeleted")
    private boolean mIsDeleted;

    @Expose
    @SerializedName("causeByDeleted")
    private int mCauseByDeleted;

    @Expose
    @SerializedName("createdAt")
    private long mCreatedAt;

    @Expose
    @SerializedName("modifiedAt")
    private long mModifiedAt;

    /**
     * Assigns every field exactly as given, with no range check on rating and no checks on the
     * other values.
     */
    public Review(String id, String name, String comment, float rating, boolean isDeleted,
            int causeByDeleted, long createdAt, long modifiedAt) {
        mId = id;
        mName = name;
        mComment = comment;
        mRating = rating;
        mIsDeleted = isDeleted;
        mCauseByDeleted = causeByDeleted;
        mCreatedAt = createdAt;
        mModifiedAt = modifiedAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof Review)) {
            return false;
        }

        Review that = (Review) obj;
        // Only the ids are compared; Objects.equals makes two reviews with null ids equal, while a
        // null id and a non-null id are unequal.
        if (!Objects.equals(mId, that.mId)) {
            return false;
        }

        return true;
    }

    public int getCauseByDeleted() {
        return mCauseByDeleted;
    }

    public String getComment() {
        return mComment;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public String getId() {
        return mId;
    }

    public long getModifiedAt() {
        return mModifiedAt;
    }

    public String getName() {
        return mName;
    }

    public float getRating() {
        return mRating;
    }

    @Override
    public int hashCode() {
        // Hashes the id twice through Objects.hash, so the result depends only on mId and stays
        // consistent with equals; a null id gives 31*(31*1+0)+0 = 961.
        return Objects.hash(mId, mId);
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setCauseByDeleted(int causeByDeleted) {
        this.mCauseByDeleted = causeByDeleted;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public void setCreatedAt(long createdAt) {
        this.mCreatedAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.mIsDeleted = deleted;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setModifiedAt(long modifiedAt) {
        this.mModifiedAt = modifiedAt;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRating(float rating) {
        this.mRating = rating;
    }

    @Override
    public String toString() {
        // Prints only id, name, comment and rating, leaving out deletion state and timestamps. The
        // output starts with a newline and a separator so that it can be appended directly after
        // another dump.
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("=========");
        sb.append("\n");
        sb.append("id:\t");
        sb.append(mId);
        sb.append("\n");
        sb.append("name:\t");
        sb.append(mName);
        sb.append("\n");
        sb.append("comment:");
        sb.append(mComment);
        sb.append("\n");
        sb.append("rating:");
        sb.append(mRating);
        return sb.toString();
    }
}
