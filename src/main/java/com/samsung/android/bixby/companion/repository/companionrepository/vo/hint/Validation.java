/*
 * Reads a single boolean from the JSON key "validation", which is false when the key is absent.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import com.google.gson.annotations.SerializedName;

public class Validation {
    @SerializedName("validation")
    private boolean mIsValid;

    public boolean isValid() {
        return mIsValid;
    }

    public void setValid(boolean valid) {
        mIsValid = valid;
    }
}
