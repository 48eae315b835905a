/*
 * Groups the capsules, hints and plain keyword strings returned for a search keyword request, with
 * Gson filling each list from its own JSON key. Equality and hashing compare the values of all
 * three lists.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class KeywordList {
    @SerializedName("capsuleList")
    private List<CapsuleForSearch> mCapsuleList;

    @SerializedName("hintList")
    private List<HintForSearch> mHintList;

    @SerializedName("keywordList")
    private List<String> mKeywordList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeywordList)) return false;
        KeywordList that = (KeywordList) o;
        // Objects.equals treats two null lists as equal. Otherwise list equality falls to element
        // equals, and CapsuleForSearch and HintForSearch do not override it, so those elements
        // match only when they are the same objects.
        return Objects.equals(getCapsuleList(), that.getCapsuleList()) &&
                Objects.equals(getHintList(), that.getHintList()) &&
                Objects.equals(getKeywordList(), that.getKeywordList());
    }

    public List<CapsuleForSearch> getCapsuleList() {
        return mCapsuleList;
    }

    public List<HintForSearch> getHintList() {
        return mHintList;
    }

    public List<String> getKeywordList() {
        return mKeywordList;
    }

    @Override
    public int hashCode() {
        // Hashes the same three lists that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(getCapsuleList(), getHintList(), getKeywordList());
    }

    public void setCapsuleList(List<CapsuleForSearch> capsuleList) {
        mCapsuleList = capsuleList;
    }

    public void setHintList(List<HintForSearch> hintList) {
        mHintList = hintList;
    }

    public void setKeywordList(List<String> keywordList) {
        mKeywordList = keywordList;
    }
}
