package com.samsung.android.numbersync.restapimanager;

import androidx.annotation.NonNull;

import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningRole;
import com.samsung.android.numbersync.restapimanager.commonconstants.TwinningServiceId;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelationActivationCode;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningToken;
import com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility.Eligibility;
import com.samsung.android.numbersync.restapimanager.gettwinningrelationeligibility.GetTwinningRelationEligibilityResponseBody;
import com.samsung.android.numbersync.restapimanager.gettwinningrelations.GetTwinningRelationsResponseBody;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.numbersync.restapimanager.restservices.CreateTwinningRelationService;
import com.samsung.android.numbersync.restapimanager.restservices.DeleteTwinningRelationService;
import com.samsung.android.numbersync.restapimanager.restservices.GetTwinningRelationEligibilityService;
import com.samsung.android.numbersync.restapimanager.restservices.GetTwinningRelationsService;
import com.samsung.android.numbersync.restapimanager.restservices.UpdateTwinningRelationService;

import java.util.List;

import retrofit2.Call;

/**
 * This is a static entry point. Every call creates a new service instance, and results arrive
 * through the supplied callback.
 */
public class NumberSyncTwinning {

  private static final String TAG = "NumberSyncTwinning";

  /**
   * @param primeCtn - CTN of the primary device.
   * @param secondaryCtn - CTN of the device to be added as a twin.
   * @param notifyWatchStatus - Boolean value for notify twinning update.
   * @param activationCode - activation code of the relation.
   * @param tokens - List of tokens sent with the request.
   * @param restApiCallback - REST API Callback for handling the response.
   */
  public static void activateRelation(
      @NonNull final String primeCtn,
      final String secondaryCtn,
      @NonNull final Boolean notifyWatchStatus,
      @NonNull final TwinningRelationActivationCode activationCode,
      @NonNull final List<TwinningToken> tokens,
      @NonNull final RestApiCallback<TwinningRelation> restApiCallback) {

    // secondaryCtn is not marked @NonNull and is passed to the service unchanged.
    new CreateTwinningRelationService()
        .createPrimaryMssiTwinningRelation(
            primeCtn, secondaryCtn, notifyWatchStatus, activationCode, tokens, restApiCallback);
  }

  /**
   * @param primeCtn: primeCtn is used for primary Ctn value
   * @param secondaryCtn: secondaryCtn is used for secondary Ctn value
   * @param restApiCallback callback for the deleted relation
   */
  public static void deactivateRelation(
      @NonNull final String primeCtn,
      final String secondaryCtn,
      final RestApiCallback<com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels.TwinningRelation> restApiCallback) {
    NSLog.i(TAG, "deactivateRelation", "Deactivate relation process started");

    // The callback type here is the deletetwinningrelation TwinningRelation model, not the
    // createtwinningrelation one.
    new DeleteTwinningRelationService()
        .deletePrimaryMultiSimTwinningRelation(primeCtn, secondaryCtn, restApiCallback);
  }

  /**
   * @param restApiCallback callback for the list of twinning relations
   */
  public static Call<GetTwinningRelationsResponseBody>
      getSyncedWatchList(final RestApiCallback<List<TwinningRelation>> restApiCallback) {
    NSLog.i(TAG, "getSyncedWatchList", "Get synced watches process started");
    // No CTN is passed. The query is always fixed to the MSSI service in the PRIMARY role.
    return new GetTwinningRelationsService()
        .getTwinningRelationsByCtn(TwinningServiceId.MSSI, TwinningRole.PRIMARY, restApiCallback);
  }

  /**
   * Gets the twinning Relation eligibility.
   *
   * @param primaryCtn - Primary CTN
   * @param restApiCallback - RestApi Call back
   */
  public static Call<GetTwinningRelationEligibilityResponseBody> getTwinningRelationEligibility(
      @NonNull final String primaryCtn,
      @NonNull final RestApiCallback<List<Eligibility>> restApiCallback) {
    // The value the service returns is passed straight back, while the response itself is
    // delivered to restApiCallback.
    return new GetTwinningRelationEligibilityService()
        .getTwinningRelationEligibility(primaryCtn, restApiCallback);
  }

  /**
   * @param controlNumber controlNumber is used for primary Ctn value
   * @param id id is used for secondary Ctn value
   * @param restApiCallback callback for the updated relation
   */
  public static void updateTwinningStatus(
      final String controlNumber,
      final String id,
      final RestApiCallback<com.samsung.android.numbersync.restapimanager.updatetwinningrelation.datamodels.TwinningRelation> restApiCallback) {
    NSLog.i(TAG, "updateTwinningStatus", "updateTwinningStatus is called");
    // controlNumber is the primary CTN and id is the secondary one. Keep this argument order when
    // calling the service.
    new UpdateTwinningRelationService()
        .updatePrimaryMultiSimTwinningRelationStatus(controlNumber, id, restApiCallback);
  }
}
