/*
 * Request body for creating a twinning relation, set only through its constructor and read only by
 * Gson serialization, since it has no getters or setters. It carries the role, the secondary
 * line's name, address and ICCID, two flags, an optional activation code and an optional token
 * list.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningrelation.apimodels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelationActivationCode;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningToken;

import java.io.Serializable;
import java.util.List;

public class CreateTwinningRelationRequestBody implements Serializable {

    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("secondaryAddress")
    @Expose
    private String secondaryAddress;
    @SerializedName("secondaryDeviceICCID")
    @Expose
    private String secondaryDeviceIccid;
    /**
     * Both flags are boxed Booleans, so null is a third state distinct from false; how null is
     * written depends on the Gson instance's null handling.
     */
    @SerializedName("isPrimaryNotified")
    @Expose
    private Boolean isPrimaryNotified;
    @SerializedName("updateICCID")
    @Expose
    private Boolean updateIccid;
    /**
     * Sent under the key activationCode. In TwinningRelationActivationCode only code is marked for
     * serialization, so address and expirationDate are left out when the Gson instance honors
     * Expose.
     */
    @SerializedName("activationCode")
    @Expose
    private TwinningRelationActivationCode twinningRelationActivationCode;
    @SerializedName("token")
    @Expose
    @Nullable
    private List<TwinningToken> twinningToken;

    /**
     * Maps the caller's child parameters onto the wire fields: childName to name, childCtn to
     * secondaryAddress and childIccid to secondaryDeviceICCID.
     */
    public CreateTwinningRelationRequestBody(@NonNull String role, @Nullable String childName, @Nullable String childCtn, @Nullable String childIccid, @Nullable Boolean isPrimaryNotified,
                                             @Nullable Boolean updateIccid, @Nullable TwinningRelationActivationCode twinningRelationActivationCode, @Nullable List<TwinningToken> twinningToken) {
        this.role = role;
        this.name = childName;
        this.secondaryAddress = childCtn;
        this.secondaryDeviceIccid = childIccid;
        this.isPrimaryNotified = isPrimaryNotified;
        this.updateIccid = updateIccid;
        this.twinningRelationActivationCode = twinningRelationActivationCode;
        this.twinningToken = twinningToken;
    }

}
