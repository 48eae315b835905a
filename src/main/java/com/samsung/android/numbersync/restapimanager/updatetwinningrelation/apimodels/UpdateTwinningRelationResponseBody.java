/*
 * Wraps the relation returned by the plain update and network-status endpoints, which nest it
 * under a twinningRelation key; the service's converters unwrap it with getTwinningRelation.
 */
package com.samsung.android.numbersync.restapimanager.updatetwinningrelation.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels.TwinningRelation;

import java.io.Serializable;

public class UpdateTwinningRelationResponseBody implements Serializable {

  @Expose
  @SerializedName("twinningRelation")
  private TwinningRelation twinningRelation;

  public TwinningRelation getTwinningRelation() {
    return this.twinningRelation;
  }

  public void setTwinningRelation(TwinningRelation twinningRelation) {
    this.twinningRelation = twinningRelation;
  }
}
