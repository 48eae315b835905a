/*
 * Carries the fields of a twinning-relation update request, written to JSON by Gson under the
 * names in each @SerializedName annotation. UpdateTwinningRelationService creates one per call
 * through the constructor and passes it to the API interface as the request body.
 */
package com.samsung.android.numbersync.restapimanager.updatetwinningrelation.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateTwinningRelationRequestBody implements Serializable {

  @Expose
  @SerializedName("secondaryDeviceID")
  private String secondaryDeviceID;

  @Expose
  @SerializedName("secondaryDeviceICCID")
  private String secondaryDeviceICCID;

  @Expose
  @SerializedName("status")
  private String status;

  /**
   * Boxed Boolean rather than boolean so callers can pass null when the flag is not part of the
   * update, as every fixed-purpose service method except updatePrimaryMultiSimTwinningRelation
   * does.
   */
  @Expose
  @SerializedName("isPrimaryNotified")
  private Boolean isPrimaryNotified;

  @Expose
  @SerializedName("name")
  private String name;

  @Expose
  @SerializedName("role")
  private String role;

  /**
   * Takes all six fields positionally with no checks; any may be null, and the JSON keys for the
   * id fields keep the uppercase ID and ICCID spelling.
   */
  public UpdateTwinningRelationRequestBody(String secondaryDeviceID,
      String secondaryDeviceICCID,
      String status,
      Boolean isPrimaryNotified,
      String name,
      String role
  ) {
    this.secondaryDeviceID = secondaryDeviceID;
    this.secondaryDeviceICCID = secondaryDeviceICCID;
    this.status = status;
    this.isPrimaryNotified = isPrimaryNotified;
    this.name = name;
    this.role = role;
  }

  public Boolean getIsPrimaryNotified() {
    return this.isPrimaryNotified;
  }

  public String getName() {
    return this.name;
  }

  public String getRole() {
    return this.role;
  }

  public String getSecondaryDeviceICCID() {
    return this.secondaryDeviceICCID;
  }

  public String getSecondaryDeviceID() {
    return this.secondaryDeviceID;
  }

  public String getStatus() {
    return this.status;
  }

  public void setIsPrimaryNotified(Boolean isPrimaryNotified) {
    this.isPrimaryNotified = isPrimaryNotified;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public void setSecondaryDeviceICCID(String secondaryDeviceICCID) {
    this.secondaryDeviceICCID = secondaryDeviceICCID;
  }

  public void setSecondaryDeviceID(String secondaryDeviceID) {
    this.secondaryDeviceID = secondaryDeviceID;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
