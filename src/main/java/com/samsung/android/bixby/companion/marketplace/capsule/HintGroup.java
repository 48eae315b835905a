/*
 * Value holder for a named group of hint strings with a primary and secondary name and an
 * executable flag.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.utils.ListUtils;

import java.util.List;
import java.util.Objects;

public class HintGroup {
    private final String mPrimaryName;
    private final String mSecondaryName;
    private final List<String> mHints;
    final boolean mExecutable;

    public HintGroup(String primaryName, String secondaryName, List<String> hints, boolean executable) {
        // Null names become empty strings, so the name getters never return null.
        this.mPrimaryName = Objects.toString(primaryName, "");
        this.mSecondaryName = Objects.toString(secondaryName, "");
        // The list from ListUtils.emptyIfNull is kept and returned by getHints as it is, with no
        // copy made here.
        this.mHints = ListUtils.emptyIfNull(hints);
        this.mExecutable = executable;
    }

    public List<String> getHints() {
        return this.mHints;
    }

    public String getPrimaryName() {
        return this.mPrimaryName;
    }

    public String getSecondaryName() {
        return this.mSecondaryName;
    }

    public boolean isExecutable() {
        return this.mExecutable;
    }
}
