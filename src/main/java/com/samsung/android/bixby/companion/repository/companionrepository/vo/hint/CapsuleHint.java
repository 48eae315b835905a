/*
 * Describes one capsule's hints with its icon, id, name and hint strings mapped from JSON keys,
 * while toString renders only the hints, one per line.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapsuleHint {

    @SerializedName("capsuleIcon")
    @Expose
    private String mCapsuleIcon;

    @SerializedName("capsuleId")
    @Expose
    private String mCapsuleId;

    @SerializedName("capsuleName")
    @Expose
    private String mCapsuleName;

    @SerializedName("hintList")
    @Expose
    private List<String> mHintList;

    public String getCapsuleIcon() {
        return mCapsuleIcon;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getCapsuleName() {
        return mCapsuleName;
    }

    public List<String> getHintList() {
        return mHintList;
    }

    public void setCapsuleIcon(String capsuleIcon) {
        mCapsuleIcon = capsuleIcon;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setCapsuleName(String capsuleName) {
        mCapsuleName = capsuleName;
    }

    public void setHintList(List<String> hintList) {
        mHintList = hintList;
    }

    /**
     * Ignores icon, id and name, and follows each hint with a newline, so ["a", "b"] gives
     * "a\nb\n"; a null or empty list gives an empty string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The list is null when the JSON lacks "hintList".
        if (mHintList != null) {
            for (String hint : mHintList) {
                // A null entry is appended as the text "null".
                sb.append(hint);
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
