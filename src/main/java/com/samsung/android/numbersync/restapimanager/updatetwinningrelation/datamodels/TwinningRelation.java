/*
 * Holds a twinning relation as parsed by Gson from the update responses, either directly or
 * through UpdateTwinningRelationResponseBody. Fields are set reflectively from the JSON keys, and
 * the setters let callers build or adjust one locally.
 */
package com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TwinningRelation implements Serializable {

  @Expose
  @SerializedName("id")
  private String id;

  /**
   * Primitive boolean, unlike the request body's Boolean, so a response without isPrimaryNotified
   * reads as false rather than null.
   */
  @Expose
  @SerializedName("isPrimaryNotified")
  private boolean isPrimaryNotified;

  @Expose
  @SerializedName("name")
  private String name;

  @Expose
  @SerializedName("primaryAddress")
  private String primaryAddress;

  @Expose
  @SerializedName("primaryDeviceVMAddress")
  private String primaryDeviceVMAddress;

  @Expose
  @SerializedName("secondaryAddress")
  private String secondaryAddress;

  @Expose
  @SerializedName("secondaryDeviceICCID")
  private String secondaryDeviceICCID;

  @Expose
  @SerializedName("status")
  private String status;

  /**
   * The JSON value is a list of Token objects; if the key is absent the field stays null rather
   * than an empty list.
   */
  @Expose
  @SerializedName("token")
  private List<Token> token;

  public String getId() {
    return this.id;
  }

  public boolean getIsPrimaryNotified() {
    return this.isPrimaryNotified;
  }

  public String getName() {
    return this.name;
  }

  public String getPrimaryAddress() {
    return this.primaryAddress;
  }

  public String getPrimaryDeviceVMAddress() {
    return this.primaryDeviceVMAddress;
  }

  public String getSecondaryAddress() {
    return this.secondaryAddress;
  }

  public String getSecondaryDeviceICCID() {
    return this.secondaryDeviceICCID;
  }

  public String getStatus() {
    return this.status;
  }

  public List<Token> getToken() {
    return this.token;
  }

  /**
   * Returns this object, which lets the status converter in UpdateTwinningRelationService call
   * getTwinningRelation on a bare relation the same way the other converters call it on the
   * response wrapper.
   */
  public TwinningRelation getTwinningRelation() {
    return this;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsPrimaryNotified(boolean isPrimaryNotified) {
    this.isPrimaryNotified = isPrimaryNotified;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPrimaryAddress(String primaryAddress) {
    this.primaryAddress = primaryAddress;
  }

  public void setPrimaryDeviceVMAddress(String primaryDeviceVMAddress) {
    this.primaryDeviceVMAddress = primaryDeviceVMAddress;
  }

  public void setSecondaryAddress(String secondaryAddress) {
    this.secondaryAddress = secondaryAddress;
  }

  public void setSecondaryDeviceICCID(String secondaryDeviceICCID) {
    this.secondaryDeviceICCID = secondaryDeviceICCID;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setToken(List<Token> token) {
    this.token = token;
  }
}
