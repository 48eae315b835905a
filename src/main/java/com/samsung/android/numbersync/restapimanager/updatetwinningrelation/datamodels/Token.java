/*
 * Holds one entry of the token list inside a TwinningRelation, filled by Gson from the JSON keys
 * in each @SerializedName. It declares no constructor, so Gson creates it through the implicit
 * no-argument constructor and sets fields directly, and any key missing from the response leaves
 * its field null.
 */
package com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Token implements Serializable {

  @Expose
  @SerializedName("apiFQDN")
  private String apiFQDN;

  @Expose
  @SerializedName("oAuthFQDN")
  private String oAuthFQDN;

  @Expose
  @SerializedName("type")
  private String type;

  @Expose
  @SerializedName("value")
  private String value;

  public String getApiFQDN() {
    return this.apiFQDN;
  }

  public String getOAuthFQDN() {
    return this.oAuthFQDN;
  }

  public String getType() {
    return this.type;
  }

  public String getValue() {
    return this.value;
  }

  public void setApiFQDN(String apiFQDN) {
    this.apiFQDN = apiFQDN;
  }

  public void setOAuthFQDN(String oAuthFQDN) {
    this.oAuthFQDN = oAuthFQDN;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
