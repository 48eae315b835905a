/*
 * Request payload that Gson serializes as a single "utterance" field holding the text passed to
 * the constructor.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import com.google.gson.annotations.SerializedName;

public class UtteranceRequestBody {

    @SerializedName("utterance")
    private String mUtterance;

    /**
     * A null value is kept, and default Gson output then omits the key.
     */
    public UtteranceRequestBody(String utterance) {
        mUtterance = utterance;
    }

    public String getUtterance() {
        return mUtterance;
    }

    public void setUtterance(String utterance) {
        mUtterance = utterance;
    }
}
