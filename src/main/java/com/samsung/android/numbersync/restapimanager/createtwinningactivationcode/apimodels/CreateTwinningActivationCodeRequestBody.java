/*
 * Request body for creating a twinning activation code: Gson writes the single role field under
 * the JSON key role, and the constructor calls NSLog.i with TAG each time an instance is built in
 * code.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningactivationcode.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.common.NSLog;

import java.io.Serializable;

public class CreateTwinningActivationCodeRequestBody implements Serializable {

    @SerializedName("role")
    @Expose
    private String role;
    private static final String TAG = "CreateTwinningActivationCodeRequestBody";

    public CreateTwinningActivationCodeRequestBody(String role) {
        this.role = role;
        NSLog.i(TAG, "CreateTwinningActivationCodeRequestBody", "CreateTwinningActivationCodeRequestBody constructor has been called");

    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
