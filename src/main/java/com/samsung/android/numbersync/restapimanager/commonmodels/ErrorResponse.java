/*
 * Models an error returned by the REST API: Gson maps errorId, message, variables and errorUrl to
 * JSON keys, while the HTTP status and a connection-timeout flag are extra fields that callers
 * fill in. The with* methods change this object and return it, so calls can be chained.
 */
package com.samsung.android.numbersync.restapimanager.commonmodels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***************************************************************************************************
 * This model class is for API error responses
 **************************************************************************************************/
public class ErrorResponse implements Serializable {

    @SerializedName("errorId")
    @Expose
    private String errorId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("variables")
    @Expose
    @Nullable
    private List<String> variables;

    @SerializedName("errorUrl")
    @Expose
    private String errorUrl;

    /**
     * Neither field is set by the constructor or carries Gson annotations; httpCode stays 0 and
     * the timeout flag stays false until their setters are called.
     */
    private int httpCode;
    private boolean isConnectionTimeoutError = false;


    /**
     * variables and errorUrl may be null; getVariables later returns whatever list was given here,
     * not a copy.
     */
    public ErrorResponse(String errorId, String message, @Nullable List<String> variables,@Nullable String errorUrl) {
        this.errorId = errorId;
        this.message = message;
        this.variables = variables;
        this.errorUrl = errorUrl;
    }

    public String getErrorId() {
        return errorId;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    @Nullable
    public List<String> getVariables() {
        return variables;
    }

    public boolean isConnectionTimeoutError() {
        return isConnectionTimeoutError;
    }

    public void setConnectionTimeoutError(boolean connectionTimeoutError) {
        isConnectionTimeoutError = connectionTimeoutError;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setVariables(@Nullable List<String> variables) {
        this.variables = variables;
    }

    /**
     * For example, withErrorId("x").withMessage("y") updates both fields on the one instance it
     * was called on, with no new object created.
     */
    @NonNull
    public ErrorResponse withErrorId(String errorId) {
        this.errorId = errorId;
        return this;
    }

    @NonNull
    public ErrorResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    @NonNull
    public ErrorResponse withVariables(List<String> variables) {
        this.variables = variables;
        return this;
    }

}
