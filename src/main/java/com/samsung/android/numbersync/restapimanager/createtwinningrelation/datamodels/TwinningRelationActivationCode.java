/*
 * Holds an activation code together with its address and expiration value, as Gson reads them from
 * JSON.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TwinningRelationActivationCode implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * serialize = false means that, with a Gson instance that honors Expose, address and
     * expirationDate are read from responses but never written, so a request carrying this object
     * sends only code.
     */
    @SerializedName("address")
    @Expose(serialize = false)
    private String address;
    @SerializedName("expirationDate")
    @Expose(serialize = false)
    private Long expirationDate;

    public TwinningRelationActivationCode(String code, String address, Long expirationDate) {
        this.code = code;
        this.address = address;
        this.expirationDate = expirationDate;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

}
