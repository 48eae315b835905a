/*
 * Response body for the activation-code call: Gson fills the nested TwinningRelationActivationCode
 * from the JSON key twinningRelationActivationCode, and the getter calls NSLog.i on every call
 * before handing that object back.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningactivationcode.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelationActivationCode;

import java.io.Serializable;

public class CreateTwinningActivationCodeResponseBody implements Serializable {

    @SerializedName("twinningRelationActivationCode")
    @Expose
    private TwinningRelationActivationCode twinningRelationActivationCode;
    private static final String TAG = "CreateTwinningActivationCodeResponseBody";

    /**
     * Gson does not run this constructor when deserializing a class without a no-argument
     * constructor, unless an InstanceCreator is registered, so this log line comes from instances
     * built in code.
     */
    public CreateTwinningActivationCodeResponseBody(TwinningRelationActivationCode twinningRelationActivationCode) {
        this.twinningRelationActivationCode = twinningRelationActivationCode;
        NSLog.i(TAG, "CreateTwinningActivationCodeResponseBody", "CreateTwinningActivationCodeResponseBody constructor has been called");

    }

    public TwinningRelationActivationCode getTwinningRelationActivationCode() {
        NSLog.i(TAG, "TwinningRelationActivationCode", "returning twinningRelationActivationCode");
        return twinningRelationActivationCode;
    }

}
