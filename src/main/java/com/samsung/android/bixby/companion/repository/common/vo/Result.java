/*
 * Gson model of a response's result part: its fields are filled from resultCode and resultMessage
 * in the JSON, and the setters let code build one by hand.
 */
package com.samsung.android.bixby.companion.repository.common.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result part of a server response: its code and message.
 */
public class Result {
    @SerializedName("resultCode")
    @Expose
    private String resultCode;

    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

}
