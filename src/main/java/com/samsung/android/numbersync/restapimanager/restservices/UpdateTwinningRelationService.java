/*
 * Sends twinning-relation update requests to the remote API and reports the parsed relation to the
 * caller's callback. Four fixed-purpose methods fill in the service id, the id type "ctn_id" and
 * usually the role, then delegate to one of three general methods, each targeting its own
 * endpoint. Each general method builds a fresh service from BaseServiceGenerator and packs the six
 * optional fields into an UpdateTwinningRelationRequestBody. It attaches the common header map and
 * enqueues the call through the inherited createCallback, with a converter that pulls a
 * TwinningRelation out of the response. The class itself declares no fields.
 */
package com.samsung.android.numbersync.restapimanager.restservices;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.DataModelConverter;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.TwinningApiServiceInterface;
import com.samsung.android.numbersync.restapimanager.restapiutils.BaseServiceGenerator;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.apimodels.UpdateTwinningRelationRequestBody;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.apimodels.UpdateTwinningRelationResponseBody;
import com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels.TwinningRelation;

public class UpdateTwinningRelationService extends BaseService {

  /**
   * For the CLOUD_EMSI service, sends only the secondary device id and ICCID with the primary
   * role; status, the notification flag and name go as null.
   */
  public void updatePrimaryCloudoEmsiTwinningRelation(String id, String secondaryDeviceId,
      String secondaryDeviceIccid, RestApiCallback<TwinningRelation> callback) {
    updateTwinningRelation(TwinningServiceId.CLOUD_EMSI.getValue(), id,
        "ctn_id",
        secondaryDeviceId, secondaryDeviceIccid, null, null, null, TwinningRole.PRIMARY.getValue(), callback);
  }

  /**
   * For the MSSI service, sends status, the notification flag, name and the caller's role, leaving
   * both secondary device fields null.
   */
  public void updatePrimaryMultiSimTwinningRelation(String id, String role, String name,
      String status, Boolean isPrimaryNotified,
      RestApiCallback<TwinningRelation> callback
  ) {
    updateTwinningRelation(TwinningServiceId.MSSI.getValue(), id,
        "ctn_id",
        null, null, status, isPrimaryNotified, name, role, callback);
  }

  /**
   * Uses the network-status endpoint; the body carries only the role, so every other field is
   * null.
   */
  public void updatePrimaryMultiSimTwinningRelationNetworkStatus(
      String id, String role, RestApiCallback<TwinningRelation> callback
  ) {
    updateTwinningRelationNetworkStatus(TwinningServiceId.MSSI.getValue(), id,
        "ctn_id",
        null, null, null, null, null, role, callback);
  }

  /**
   * Sends the status with the role fixed to primary, through the status endpoint whose response is
   * the relation itself.
   */
  public void updatePrimaryMultiSimTwinningRelationStatus(
      String id, String status, RestApiCallback<TwinningRelation> callback
  ) {
    updateTwinningRelationStatus(TwinningServiceId.MSSI.getValue(), id,
        "ctn_id",
        null, null, status, null, null, TwinningRole.PRIMARY.getValue(), callback);
  }

  public void updateTwinningRelation(
      @NonNull String serviceId, String id, @NonNull String idType,
      String secondaryDeviceId, String secondaryDeviceIccid, String status,
      Boolean isPrimaryNotified, String name, String role,
      RestApiCallback<TwinningRelation> callback) {
    // A service instance is created on every call rather than kept in a field.
    TwinningApiServiceInterface tasi = new BaseServiceGenerator().createService(
        TwinningApiServiceInterface.class);
    // Arguments go in the constructor's order: secondary device id, ICCID, status,
    // isPrimaryNotified, name, role; all but one are Strings, so a swapped pair still compiles.
    UpdateTwinningRelationRequestBody body = new UpdateTwinningRelationRequestBody(
        secondaryDeviceId, secondaryDeviceIccid, status, isPrimaryNotified, name, role
    );
    tasi.updateTwinningRelation(serviceId, id, idType, CommonHeaders.getCommonHeaderMap(), body)
        .enqueue(createCallback(new DataModelConverter<UpdateTwinningRelationResponseBody, TwinningRelation>() {

          @NonNull
          @Override
          public TwinningRelation convertResponse(UpdateTwinningRelationResponseBody body) {
            // The relation is read from the wrapper's twinningRelation field, so the response must
            // nest it under that key.
            return body.getTwinningRelation();
          }
        }, callback));
  }

  public void updateTwinningRelationNetworkStatus(
      @NonNull String serviceId, String id, @NonNull String idType,
      String secondaryDeviceId, String secondaryDeviceIccid, String status,
      Boolean isPrimaryNotified, String name, String role,
      RestApiCallback<TwinningRelation> callback) {
    TwinningApiServiceInterface tasi = new BaseServiceGenerator().createService(
        TwinningApiServiceInterface.class);
    UpdateTwinningRelationRequestBody body = new UpdateTwinningRelationRequestBody(
        secondaryDeviceId, secondaryDeviceIccid, status, isPrimaryNotified, name, role);
    // Same body and conversion as updateTwinningRelation; only the endpoint differs.
    tasi.updateTwinningRelationNetworkStatus(serviceId, id, idType, CommonHeaders.getCommonHeaderMap(), body)
        .enqueue(createCallback(new DataModelConverter<UpdateTwinningRelationResponseBody, TwinningRelation>() {

          @NonNull
          @Override
          public TwinningRelation convertResponse(UpdateTwinningRelationResponseBody body) {
            return body.getTwinningRelation();
          }
        }, callback));
  }

  public void updateTwinningRelationStatus(
      @NonNull String serviceId, String id, @NonNull String idType,
      String secondaryDeviceId, String secondaryDeviceIccid, String status,
      Boolean isPrimaryNotified, String name, String role,
      RestApiCallback<TwinningRelation> callback) {
    TwinningApiServiceInterface tasi = new BaseServiceGenerator().createService(
        TwinningApiServiceInterface.class);
    UpdateTwinningRelationRequestBody body = new UpdateTwinningRelationRequestBody(
        secondaryDeviceId, secondaryDeviceIccid, status, isPrimaryNotified, name, role);
    // The status endpoint returns the relation itself rather than a wrapping response body.
    tasi.updateTwinningRelationStatus(serviceId, id, idType, CommonHeaders.getCommonHeaderMap(), body)
        .enqueue(createCallback(new DataModelConverter<TwinningRelation, TwinningRelation>() {

          @NonNull
          @Override
          public TwinningRelation convertResponse(TwinningRelation twinningRelation) {
            // getTwinningRelation returns the same object, so this converter passes the parsed
            // relation through unchanged.
            return twinningRelation.getTwinningRelation();
          }
        }, callback));
  }
}
