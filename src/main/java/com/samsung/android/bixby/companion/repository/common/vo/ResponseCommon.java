/*
 * Generic response wrapper: "result" holds the outcome, and "detail" holds a payload whose type T
 * is chosen by whoever deserializes it.
 */
package com.samsung.android.bixby.companion.repository.common.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCommon<T> {
    /**
     * Gson learns the type T only from the full generic type it is given, such as one built with a
     * TypeToken.
     */
    @SerializedName("detail")
    @Expose
    private T detail;
    @SerializedName("result")
    @Expose
    private Result result;

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
