/*
 * Wraps the JSON "hints" array as a list of Hint objects; a missing key leaves the list null
 * rather than empty.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HintList {
    @SerializedName("hints")
    private List<Hint> mHints;

    public List<Hint> getHints() {
        return mHints;
    }

    public void setHints(List<Hint> hints) {
        mHints = hints;
    }
}
